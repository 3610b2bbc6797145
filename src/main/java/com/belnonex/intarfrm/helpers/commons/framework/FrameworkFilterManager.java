package com.belnonex.intarfrm.helpers.commons.framework;

/**
 * フレームワークのFilterの実装制御。
 */
public class FrameworkFilterManager {
	
	/** 
	 * 自身のシングルトン。
	 */
	private static FrameworkFilterManager instance = new FrameworkFilterManager();

	/**
	 * pre-filter 実装。
	 */
	private FrameworkFilterCollection preCollection;

	/**
	 * after-filter 実装。
	 */
	private FrameworkFilterCollection afterCollection;

	/**  
	 * コンストラクタ。
	 */	
	FrameworkFilterManager(){
		// Both lists start empty. Filters are added through the getters, which return these same
		// list instances.
		this.preCollection = new FrameworkFilterCollection();
		this.afterCollection = new FrameworkFilterCollection();
	}

	
	/**
	 * シングルトンインスタンスを取得する。
	 * @return FrameworkFilterManager
	 */
	public static FrameworkFilterManager getInstance() {		
		return instance;
	}

	/**
	 * 使用済のインスタンスの破棄。
	 */
	public static void releaseSource(){
		// After this call getInstance() returns null, and nothing in this class creates a new
		// instance.
		instance = null;
	}
	
	/**
	 * pre-filter コレクションの取得。
	 * @return pre-filter コレクション。
	 */
	public FrameworkFilterCollection getPreCollection(){
		return this.preCollection;
	}

	/**
	 * after-filter コレクションの取得。
	 * @return after-filter コレクション。
	 */
	public FrameworkFilterCollection getAfterCollection(){
		return this.afterCollection;
	}

}
