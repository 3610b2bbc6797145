/*
 * Exception for failures while building SQL text; its constructor is package-private, so only
 * classes in this package create it, giving just a message.
 */
package com.belnonex.intarfrm.helpers.models.entity;

import com.belnonex.intarfrm.helpers.commons.exceptions.IfmRuntimeException;

/**
 * <strong>SQL文の構築で発生した例外を示します。 </strong><br>
 * <br>
 */
public class SqlBuildingException extends IfmRuntimeException {

	/**
	 * serialVersionUID.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * コンストラクタ.
	 *
	 * @param message メッセージ
	 */
	SqlBuildingException(String message) {
		super(message);
	}
}
