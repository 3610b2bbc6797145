/*
 * Holds one integer field that is only ever written, through its setter.
 */
package com.belnonex.intarfrm.helpers.commons.delegates;

/**
 * デリゲート内部クラスコンストラクタテスト用クラスです。
 */
public class DelegateTestExt {
	
	private int netIncome;

	/*
	 * データフィールドの設定メソッド.
	 */
	public void setNetIncome(int netIncome) {
		this.netIncome = netIncome;
	}

}
