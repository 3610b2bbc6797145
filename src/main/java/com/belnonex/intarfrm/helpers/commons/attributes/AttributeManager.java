/*
 * Keeps one process-wide registry of AttributeInfo objects keyed by id, reached through
 * getInstance. Callers register attributes with addAttributeInfo and read them back with
 * getAttributeInfo, which throws AttributeException for an id that is not registered.
 */
package com.belnonex.intarfrm.helpers.commons.attributes;

import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;
import com.belnonex.intarfrm.helpers.commons.utils.OrdinalIgnoreCaseDictionary;
import com.belnonex.intarfrm.helpers.commons.utils.StringHelper;

/**
 * 属性を管理するクラスです。
 * 
 */
public class AttributeManager {
	
	/** 実体 */
	private static AttributeManager me = new AttributeManager();
	
	/**
	 * 属性の集合
	 */
	private OrdinalIgnoreCaseDictionary<AttributeInfo> attributes;
	
	/**
	 * この型のファクトリメソッド。
	 */
	public static AttributeManager getInstance(){
		return me;
	}

	/**
	 * 属性を管理するクラスを初期化します。
	 */
	protected AttributeManager() {
		this.attributes = new OrdinalIgnoreCaseDictionary<AttributeInfo>();
	}
	
	/**
	 * 属性の配列を取得します。
	 */
	public OrdinalIgnoreCaseDictionary<AttributeInfo> getAttributes(){
		// Returns the live dictionary held by the singleton, so changes made through it are seen
		// by every caller of getInstance.
		return this.attributes;
	}

	/**
	 * 属性を管理クラスに追加します。
	 * @param attribute 属性情報
	 */
	public void addAttributeInfo(AttributeInfo attribute){
		ArgumentValidator.checkNull(attribute, "attribute");
		attributes.put(attribute.getId(), attribute);
	}

	/**
	 * idを指定して属性インズタンスを取得します。
	 * @param id 属性id。<br/>
	 * [備考] 属性idは大文字小文字を区別しません。
	 * @return 属性を表すAttributeInfoクラスのインスタンス
	 */
	public AttributeInfo getAttributeInfo(String id){
		ArgumentValidator.checkStringNullOrEmpty(id, "id");
		
		// The explicit containsKey check makes a missing id fail with ATT0001 naming that id,
		// instead of returning whatever get yields for an absent key.
		if (! this.attributes.containsKey(id)) {
			throw new AttributeException(StringHelper.formatString(AttributeMessages.ATT0001, id));
		}

		return attributes.get(id);
	}
}
