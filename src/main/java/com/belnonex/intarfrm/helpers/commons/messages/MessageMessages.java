package com.belnonex.intarfrm.helpers.commons.messages;

import java.io.Serializable;

/**
 * メッセージを提供するクラスです。
 * 
 * <p>
 * IFフレームワーク上で使用されるメッセージを提供します。
 * </p>
 * 
 * <p>
 * <strong>ThreadSafe</strong>
 * </p>
 * 
 */
public class MessageMessages implements Serializable {

	/**
	 * Serial Version UID
	 */
	private static final long serialVersionUID = 1L;



	/**
	 * Can not create ReplaceParameterItems.  methodName=[%1$s]
	 */
	public static final String RPI0001 = "Can not create ReplaceParameterItems.  methodName=[%1$s]";


	/**
     * Message resource is not found.  language=[%1$s]
     */
    public static final String MR0001 = "Message resource is not found.  language=[%1$s]";




	/**
	 * Message is not found.  MessageId=[%1$s]
	 */
	public static final String MR0002 = "Message is not found.  MessageId=[%1$s]";


	/**
	 * An element with the same key already exists. key=[%1$s]
	 */
	public static final String MR0003 = "An element with the same key already exists. key=[%1$s]";



	/**
	 * Can not create instance.  class=[%1$s]
	 */
	public static final String MRF0001 = "Can not create instance.  class=[%1$s]";



	/**
	 * Can not get {0}, because target item is card item. Item=[{1}].  MessageId=[{2}]
	 */
	public static final String RV0001 = "Can not get %1$s, because target item is card item. Item=[%2$s].  MessageId=[%3$s]";


	/**
	 * This method accept {0} item only. Item=[{1}].
	 */
	public static final String RV0002 = "This method accept %1$s item only. Item=[%2$s].";



	/**
	 * Item is not member of list.  Item=[{0}] List=[{1}]
	 */
	public static final String SV0001 = "Item is not member of list.  Item=[%1$s] List=[%2$s]";




}
