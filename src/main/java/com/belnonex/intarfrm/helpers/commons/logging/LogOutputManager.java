package com.belnonex.intarfrm.helpers.commons.logging;

public class LogOutputManager {

	private static boolean initialized = false;
	
	public void initialize(){
		if (initialized) return;
		initialized = true;
	}

	/**
	 * パッケージを含めないクラス名を取得します。
	 * 
	 * <p>
	 * {@code element} が {@code null} の場合は空の文字列が返ります。
	 * </p>
	 * 
	 * @param element
	 *            対象の {@code StackTraceElement}
	 * @return パッケージを含めないクラス名
	 */
	public static String getSimpleClassName(StackTraceElement element) {
		if (element == null)
			return "";
		String name = element.getClassName();
		// Keeps the text after the last dot, so "a.b.Foo" gives "Foo" and "a.Outer$Inner" gives
		// "Outer$Inner"; with no dot, lastIndexOf gives -1 and the whole name is kept.
		return name.substring(name.lastIndexOf(".") + 1);
	}

	/**
	 * メソッド名およびその行番号を取得します。
	 * 
	 * <p>
	 * {@code element} が {@code null} の場合は空の文字列が返ります。
	 * </p>
	 * 
	 * @param element
	 *            対象の {@code StackTraceElement}
	 * @return メソッド名およびその行番号
	 */
	public static String getMethodAndLineNo(StackTraceElement element) {
		if (element == null)
			return "";
		// Produces text such as "run [Line:42]".
		return String.format("%1$s [Line:%2$s]", element.getMethodName(), element.getLineNumber());
	}
	
}
