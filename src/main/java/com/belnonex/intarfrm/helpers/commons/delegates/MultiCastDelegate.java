package com.belnonex.intarfrm.helpers.commons.delegates;

import java.util.LinkedList;

/**
 * 単一のメソッドを複数のオブジェクトに対し呼び出す(単数または複数)デリゲートクラスです。
 *
 *<p>・マルチキャストデリゲートでは、戻り値は void のみに対応しています。<br>
 *・invocationList へのデリゲートの追加・削除メソッドは、マルチキャストデリゲートが持つ invocationList の内容のみを
 * 参照し、デリゲートを追加または削除します。<br>
 * (参照オブジェクトは変更しません。)
 * <p>
 *<li>使用例)
 * <pre><code>
 *
 * MultiCastDelegate マルチデリゲート = new MultiCastDelegate(int.class, String.class);
 * </code></pre>
 *</li>
 */
public class MultiCastDelegate extends BaseDelegate {

	// ===============================================================================
	//   Fields
	// ===============================================================================

	/** 呼び出しリスト */
	private LinkedList<DelegateHandlerInfo> invocationList;

	// ===============================================================================
	//   Constructors
	// ===============================================================================

	/**
	 * マルチキャストデリゲートのインスタンスを生成します。
	 * @param parameterTypes パラメータ型オブジェクト配列
	 * @throws DelegateException デリゲート生成エラー
	 */
	public MultiCastDelegate(Class<?>... parameterTypes) {
		// The return type is fixed to void, and every added method is passed through checkMethod
		// against it before it joins the list.
		super(void.class, parameterTypes);
		this.invocationList = new LinkedList<DelegateHandlerInfo>();
	}

	// ===============================================================================
	//   Implementaions ... Single Cast Delegate
	// ===============================================================================

	/**
	 * デリゲートを実行します。<br>
	 * マルチキャストデリゲートに登録された複数のデリゲートをプロセス内同期にて処理します。<br>
	 * マルチデリゲート実行時はデリゲートの戻り値は無視し、単純に複数処理を実行するために使用します。
	 *
	 * @param params 引数配列
	 * @throws DelegateException メソッド実行失敗
	 */
	public void invoke(Object... params) {
		// Runs in list order on the caller's thread and ignores return values; an exception stops
		// the remaining handlers and propagates to the caller.
		for (DelegateHandlerInfo handler : this.invocationList) {
			handler.invoke(params);
		}
	}

	/**
	 * デリゲートを非同期にて実行します。
	 * 				実行後コールバック不要、エラー処理不要の場合
	 *
	 * @param params 引数配列
	 */
	public void asyncInvoke(Object[] params) {
		// With neither callback nor error handler, a failing handler is caught in the worker and
		// reported nowhere.
		this.asyncInvoke(params, null, null);
	}

	/**
	 * デリゲートを非同期にて実行します。
	 *				実行後コールバック不要、エラー処理必要の場合
	 *
	 * @param params 引数配列
	 * @param errorHandler 実行時例外を受け取るハンドラ
	 */
	public void asyncInvoke(Object[] params, AsyncErrorDelegate errorHandler) {
		this.asyncInvoke(params, null, errorHandler);
	}

	/**
	 * デリゲートを非同期にて実行します。
	 * 				エラー処理不要、コールバックは実行する場合
	 *
	 * @param params 引数配列
	 * @param callback コールバック
	 */
	public void asyncInvoke(Object[] params, CallbackDelegate callback) {
		this.asyncInvoke(params, callback, null);
	}

	/**
	 * デリゲートを非同期にて実行します。
	 * 				実行後コールバック必要、エラー処理必要の場合
	 *
	 * @param params 引数配列
	 * @param callback コールバック
	 * @param errorHandler 実行時例外を受け取るハンドラ
	 */
	public void asyncInvoke(Object[] params, CallbackDelegate callback, AsyncErrorDelegate errorHandler) {
		AsyncDelegateInvoker.invoke(this, params, callback, errorHandler);
	}

	/**
	 * マルチデリゲートの実行リストを取得します。
	 * @return 実行リスト
	 */
	public LinkedList<DelegateHandlerInfo> getInvocationList() {
		// Returns the live list, so entries added through it bypass checkMethod, and the async
		// worker iterates this same list.
		return this.invocationList;
	}

	/**
	 * マルチデリゲートの実行リストにデリゲートを追加します。
	 * @param delegate 追加するデリゲート
	 * @throws DelegateException リストに追加すべきデリゲート情報の型不整合 - 戻り値
	 */
	public void add(DelegateHandlerInfo delegate) {
		super.checkMethod(delegate.getMethod());
		// The check runs before the add, so a rejected delegate leaves the list unchanged;
		// duplicates are allowed and run once per entry.
		this.invocationList.add(delegate);
	}

	/**
	 * マルチデリゲートの実行リストにデリゲートを追加します。
	 * @param methodName 対象メソッド名
	 * @param target 対象クラス
	 * @throws DelegateException リストに追加すべきデリゲート情報の型不整合 - 戻り値
	 */
	public void add(String methodName, Class<?> target) {
		// 実行リストに追加します。
		DelegateHandlerInfo delegate = DelegateHandlerInfo.createStaticDelegate(
				methodName, target, this.parameterTypes);
		super.checkMethod(delegate.getMethod());
		this.invocationList.add(delegate);
	}

	/**
	 * マルチデリゲートの実行リストにデリゲートを追加します。
	 * @param methodName 対象メソッド名
	 * @param target 対象インスタンス
	 * @throws DelegateException リストに追加すべきデリゲート情報の型不整合 - 戻り値
	 */
	public void add(String methodName, Object target) {
		// 実行リストに追加します。
		DelegateHandlerInfo delegate = DelegateHandlerInfo.createInstanceDelegate(
				methodName, target, this.parameterTypes);
		super.checkMethod(delegate.getMethod());
		this.invocationList.add(delegate);
	}

	/**
	 * マルチデリゲートの実行リストからデリゲートを削除します。
	 * @param delegate 削除するデリゲート
	 */
	public void remove(DelegateHandlerInfo delegate) {
		// Removes only the first equal entry and does nothing if there is none.
		this.invocationList.remove(delegate);
	}

	/**
	 * マルチデリゲートの実行リストからデリゲートを削除します。
	 * @param index リストインデックス
	 */
	public void remove(int index) {
		// An index outside 0 to size()-1 throws IndexOutOfBoundsException.
		this.invocationList.remove(index);
	}

	/**
	 * マルチデリゲートの実行リスト数を取得します。
	 * @return リスト数
	 */
	public int size() {
		return this.invocationList.size();
	}
}
