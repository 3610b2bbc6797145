/*
 * Holds the format strings for resource and caption errors in this package. Placeholders use the
 * positional %n$s form, so arguments given to StringHelper.formatString must follow that order.
 */
package com.belnonex.intarfrm.helpers.commons.resources;

/** リソース専用のメッセージ定義 */
final class ResourceMessages {

    /**
     * The private constructor keeps the class constant-only.
     */
    private ResourceMessages() {
    }

    /** [%1$s] is not defined. */
    public static final String CRC0001 = "[%1$s] is not defined.";

    /**
     * キャプションリソースのクラスインスタンス作成に失敗した。
     */
    public static final String CRC0002 = "Can not create caption resource instance.  class=[%1$s]";
    
    /**
     * Takes the resource ID as the first argument and the culture as the second.
     */
    public static final String CRC0003 = "[%1$s] caption resource is not found.  language=[%2$s]";
    
    public static final String CRC0004 = "[%1$s] caption resource is not found. Id=[%2$s]";

    public static final String CRC0005 = "[%1$s] caption resource is not found. Id=[%2$s] key=[%3$s] language=[%4$s]";

    /**
	 * リソースファイルが見つからない。
	 */
    public static final String CRC0006 = "Resource file is not found. FileName=[%1$s]";

	   /** An element with the same key already exists.  */
    public static final String CRC0007 = "An element with the same key already exists. key=[%1$s]";
}
