package com.belnonex.intarfrm.helpers.commons.framework;

/**
 * A filter declines simply by returning. Any exception it throws propagates unchanged to the
 * caller.
 */
public interface IFrameworkFilter {

	/**
	 * Filterを通過させる。Filter側の都合で実行を抑止する場合は、メソッドを抜けるだけでよい。
	 * @param context FormActionContextインスタンス。
	 * @throws Exception Filter実行中の例外をそのまま流す
	 */
	void doFilter(FormActionContextBase context) throws Exception;

}
