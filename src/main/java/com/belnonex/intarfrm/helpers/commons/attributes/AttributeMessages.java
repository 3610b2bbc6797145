/*
 * Holds the format strings for attribute errors. Each %1$s placeholder receives the single
 * argument given to StringHelper.formatString, such as the id that AttributeManager passes with
 * ATT0001.
 */
package com.belnonex.intarfrm.helpers.commons.attributes;

/**
 * 属性の例外メッセージ群を定義するクラスです。
 * 
 */
public abstract class AttributeMessages {
	
    /** 属性idが存在しません。 */
    public static final String ATT0001 = "Attribute is not found.  ID=[%1$s]";
    
    /** 属性のIdが不正です。先頭は”S[*]”or “N[*]”or”D”or”B”でなければなりません。 */
    public static final String ATT0002 = "AttributeId must start with S[*], N[*], D, or B.  AttributeId=[%1$s]";
    
    /** 属性のデータ型が正しくありません。 */
    public static final String ATT0003 = "DataType must be STRING or NUMBER.  DataType=[%1$s]";
    
    public static final String ATT0004 = "Attribute [%1$s] is initialized.";
    
    public static final String ATT0005 = "Attribute ID [%1$s] already exist.";
    
    /**
     * The DAR messages report failed lookups of caption resources and of conversion or length
     * check types. Each takes one argument, except DAR0003, which takes none.
     */
    public static final String DAR0001 = "Attribute caption resource is not found.  language=[%1$s]";
    
    public static final String DAR0002 = "Attribute caption is not found.  AttributeId=[%1$s]";
    
    public static final String DAR0003 = "AttributeResourceManager has not been Initialized.";
    
    public static final String DAR0004 = "Conversion type not found. Type = [%1$s]";

    public static final String DAR0005 = "LengthCheck type not found. Type = [%1$s]";
}
