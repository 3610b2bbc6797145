/*
 * Holds the settings of one attribute: its id, an optional name, and the length, case, regex and
 * character check settings that validation code reads. The data type is fixed at construction from
 * the first letter of the id and has no setter. The other check settings start at NONE or at empty
 * strings and change only through their setters. The caption is not stored; it is looked up per
 * language from AttributeResourceManager by id each time it is requested.
 */
package com.belnonex.intarfrm.helpers.commons.attributes;

import com.belnonex.intarfrm.helpers.commons.langs.LanguageInfo;
import com.belnonex.intarfrm.helpers.commons.resources.AttributeResourceManager;
import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;

import java.io.Serializable;

/**
 * 属性に関する情報を格納します。<br/>
 * 
 */
public class AttributeInfo implements Serializable {
	
	private static final long serialVersionUID = 1L;

	private String id;
	
	private String name;
	
	private AttributeDataType dataType;
	
	private LengthCheckType lengthCheckType;
	
	private AlphabetConversionType alphabetType;
	
	private String serverRegexStr;
	
	private String clientRegexStr;

	private String checkString;
	
	private CharCheckTypes charCheckType;
	
	/**
	 * 属性情報を初期化します。
	 * @param id 属性id。<br/>
	 * 
	 * [備考] 属性idの先頭は"S*","N*","D","B"のいずれかでなければなりません。
	 * 
	 */
	public AttributeInfo(String id) {
		
		this.id = id;
		
		// Throws AttributeException when the first letter of the id is not S, N, D or B, so no
		// instance can exist with an unrecognised id. The match is case-sensitive, so an id such
		// as "s01" fails here even if it would later be looked up by a case-insensitive key.
		this.dataType = AttributeUtil.getAttributeDataType(id);
		this.lengthCheckType = LengthCheckType.NONE;
		this.alphabetType = AlphabetConversionType.NONE;
		// The regex and check strings start empty rather than null, so their getters return empty
		// strings until a setter is called.
		this.serverRegexStr = "";
		this.clientRegexStr = "";
		this.checkString = "";
		this.charCheckType = CharCheckTypes.NONE;
	}

	/**
	 * 属性idを取得します。
	 */
	public String getId() {
		return id;
	}

	/**
	 * 属性名を取得または設定します。
	 */
	public String getName() {
		return name;
	}

	/**
	 * 属性名を取得または設定します。
	 */
	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * 属性データ型を取得します。
	 */
	public AttributeDataType getDataType() {
		return dataType;
	}
	
	public LengthCheckType getLengthCheckType() {
		return lengthCheckType;
	}

	public void setLengthCheckType(LengthCheckType lengthCheckType) {
		this.lengthCheckType = lengthCheckType;
	}
	
	public AlphabetConversionType getAlphabetType() {
		return alphabetType;
	}

	public void setAlphabetType(AlphabetConversionType alphabetType) {
		this.alphabetType = alphabetType;
	}
	
	public String getServerRegexStr() {
		return serverRegexStr;
	}

	public void setServerRegexStr(String serverRegexStr) {
		this.serverRegexStr = serverRegexStr;
	}
	
	public String getClientRegexStr() {
		return clientRegexStr;
	}

	public void setClientRegexStr(String clientRegexStr) {
		this.clientRegexStr = clientRegexStr;
	}
	
	public String getCheckString() {
		return checkString;
	}

	public void setCheckString(String checkString) {
		this.checkString = checkString;
	}
	
	public CharCheckTypes getCharCheckType() {
		return charCheckType;
	}

	public void setCharCheckType(CharCheckTypes charCheckType) {
		this.charCheckType = charCheckType;
	}
	
	/**
	 * 属性名のリソースを取得します。
	 * @param lang 言語情報
	 * @return 属性名のリソース。
	 */
	public String getCaption(LanguageInfo lang) {
		// lang is checked before the lookup. The caption comes from the shared resource manager
		// keyed by this id, so it reflects that manager's state at the time of the call.
		ArgumentValidator.checkNull(lang, "lang");
		return AttributeResourceManager.getInstance().getCaption(this.id, lang);
	}
}
