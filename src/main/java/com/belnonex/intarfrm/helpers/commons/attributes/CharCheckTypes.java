/*
 * Lists the character check modes, each with a string code returned by getValue.
 * AttributeUtil.getClientCharCheckMode folds them into client modes 0, 1 and 2.
 */
package com.belnonex.intarfrm.helpers.commons.attributes;

/**
 * 入力文字チェックタイプを表す。<br/>
 * 
 */
public enum CharCheckTypes {
	
	NONE("0"), 
	REGEX("1"), 
	VALID_CHAR("2"),
	INVALID_CHAR("4"),
	REGEX_AND_VALID_CHAR("3"), 
	REGEX_AND_INVALID_CHAR("5");

    private String value;

    private CharCheckTypes(String value) {
        this.value = value;
    }

    /** 値を取得します. */
    public String getValue() {
        return value;
    }
}
