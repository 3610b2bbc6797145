package com.belnonex.intarfrm.helpers.commons.exceptions;

import com.belnonex.intarfrm.helpers.commons.utils.StringHelper;

/**
 * 【特化】引数に null または空が指定された場合にスローされます。
 * 引数名属性のみを表示します。
 */
public final class ArgumentNullException extends IfmRuntimeException {

	private static final long serialVersionUID = 1L;

	/**
	 * 引数名を指定して例外の実体を生成します。
	 * 空指定は例外とされません。
	 * @param paramName null指定された フレームワークの引数の引数名
	 */
	public ArgumentNullException(String paramName) {
		this(paramName, false);
	}

	/**
	 * 引数名を指定して例外の実体を生成します。
	 * 引数空指定を例外とするかは任意です。
	 * @param paramName null 指定された フレームワークの引数の引数名
	 * @param appendEmpty null または 空を例外とするか
	 */
	public ArgumentNullException(String paramName, boolean appendEmpty) {
		// appendEmpty only changes the message and no check is made here. For example, ("id",
		// true) gives "Argument is null or empty. name=id", and a null or empty paramName prints
		// "ARGS".
		super(String.format(
				"Argument is null%1$s. name=%2$s",
				appendEmpty ? " or empty" : "",
				StringHelper.isNullOrEmpty(paramName) ? "ARGS" : paramName));
	}

}
