package com.belnonex.intarfrm.helpers.commons.framework;

import com.belnonex.intarfrm.helpers.commons.items.FormItemInfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * クリックされたボタンの情報を保持するクラス。
 * 
 */
public class ClickedButtonInfo implements Serializable {

	/** 一意識別子。 */
	private final static long serialVersionUID = 1L;

	/** ボタンの情報。 */
	private final FormItemInfo buttonInfo;

	/** 行番号。 */
	private final Integer rowNo;

	/** ページ番号。 */
	private Integer pageNo;

	/** ソートキー情報。 */
	private ArrayList<String> sortKeys;

	/**
	 * コンストラクタ。
	 * 
	 * @param info
	 *            クリックされたボタンの情報。
	 * @param rowNum
	 *            行番号。
	 */
	public ClickedButtonInfo(final FormItemInfo info, final Integer rowNum) {
		// Button info and row number are fixed here. Page number and sort keys stay null until
		// they are set.
		this.buttonInfo = info;
		this.rowNo = rowNum;
	}

	/**
	 * ボタンIDを取得する。
	 * 
	 * @return ボタンID。
	 */
	public String getButtonId() {
		// Throws NullPointerException if the object was constructed with a null info.
		return this.buttonInfo.getId();
	}

	/**
	 * ボタンの情報を取得する。
	 * 
	 * @return ボタンの情報。
	 */
	public FormItemInfo getButtonInfo() {
		return this.buttonInfo;
	}

	/**
	 * 行番号を取得する。
	 * 
	 * @return 行番号。
	 */
	public Integer getRowNo() {
		return this.rowNo;
	}

	/**
	 * ページ番号を設定する。
	 * 
	 * @param pageNum
	 *            ページ番号。
	 */
	public void setPageNo(final Integer pageNum) {
		this.pageNo = pageNum;
	}

	/**
	 * ページ番号を取得する。
	 * 
	 * @return ページ番号。
	 */
	public Integer getPageNo() {
		return this.pageNo;
	}

	/**
	 * ソートキー情報を設定する。
	 * 
	 * @param keys
	 *            ソートキー情報。
	 */
	public void setSortKeys(final ArrayList<String> keys) {
		// The list is stored as given, not copied, so later changes by the caller show through
		// getSortKeys.
		this.sortKeys = keys;
	}

	/**
	 * ソートキー情報を取得する
	 * 
	 * @return ソートキー情報。
	 */
	public ArrayList<String> getSortKeys() {
		return this.sortKeys;
	}
}
