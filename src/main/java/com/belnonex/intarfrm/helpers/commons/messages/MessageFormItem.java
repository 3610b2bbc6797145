package com.belnonex.intarfrm.helpers.commons.messages;

import java.io.Serializable;

/**
 * メッセージ対象のフォームのアイテム情報を表します。
 * 
 * <p>
 * カードに対して返されるサーバーメッセージの場合、{@code absRowIndex}  に元のテーブル上でのインデックスが設定されます。
 * </p>
 * 
 */
public class MessageFormItem implements Serializable {

	/**
	 * Serial Version UID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * アイテムID
	 */
	private String formItemId;

	/**
	 * アイテムID
	 * @return the formItemId
	 */
	public String getFormItemId() {
		return formItemId;
	}

	/**
	 * アイテムID
	 * @param fItemId the formItemId to set
	 */
	public void setFormItemId(String fItemId) {
		this.formItemId = fItemId;
	}

	/**
	 * 行インデックス（カードで発生した場合は、カード内の連番）
	 */
	private int rowIndex;

	/**
	 * 行インデックス（カードで発生した場合は、カード内の連番）
	 * @return the rowIndex
	 */
	public int getRowIndex() {
		return rowIndex;
	}

	/**
	 * 行インデックス（カードで発生した場合は、カード内の連番）
	 * @param rowIdx the rowIndex to set
	 */
	public void setRowIndex(int rowIdx) {
		this.rowIndex = rowIdx;
	}

	/**
	 * 行インデックス（カードで発生した場合、テーブル上での連番が設定されます。）
	 */
	private int absRowIndex;
	/**
	 * 行インデックス（カードで発生した場合、テーブル上での連番が設定されます。）
	 * @return the absRowIndex
	 */
	public int getAbsRowIndex() {
		return absRowIndex;
	}
	/**
	 * 行インデックス（カードで発生した場合、テーブル上での連番が設定されます。）
	 * @param absRowIdx
	 */
	public void setAbsRowIndex(int absRowIdx) {
		this.absRowIndex = absRowIdx;
	}



	/**
	 * インスタンスを構築します。
	 */
	public MessageFormItem() {
	}

	/**
	 * プロパティを指定し、インスタンスを構築します。
	 * @param fItemId アイテムID
	 */
	public MessageFormItem(String fItemId) {
		this.formItemId = fItemId;
		// -1 marks "no row". The no-argument constructor leaves both indexes at 0 instead.
		this.rowIndex = -1;
		this.absRowIndex = -1;
	}

	/**
	 * プロパティを指定し、インスタンスを構築します。
	 * @param msgFormItemId アイテムID
	 * @param rowIdx 行インデックス
	 */
	public MessageFormItem(String msgFormItemId, int rowIdx) {
		this.formItemId = msgFormItemId;
		this.rowIndex = rowIdx;
		// absRowIndex stays -1 unless a table position is given.
		this.absRowIndex = -1;
	}

	/**
	 * プロパティを指定し、インスタンスを構築します。
	 * @param msgFormItemId アイテムID
	 * @param rowIdx 行インデックス
	 * @param absRowIndex 絶対行インデックス
	 */
	public MessageFormItem(String msgFormItemId, int rowIdx, int absRowIndex) {
		this.formItemId = msgFormItemId;
		this.rowIndex = rowIdx;
		this.absRowIndex = absRowIndex;
	}

	/**
	 * 現在のオブジェクトが指定の値と等しいかどうかを比較します。
	 */
	@Override
	public boolean equals(Object obj){
		if (this == obj) {
			return true;
		}

		if(obj == null){
			return false;
		}

		if(!(obj instanceof MessageFormItem)){
			return false;
		}

		// Only formItemId and rowIndex are compared. Items that differ only in absRowIndex are
		// equal.
		MessageFormItem other = (MessageFormItem)obj;

		// A null ID equals only another null ID.
		if(formItemId == null){
			if(other.formItemId != null){
				return false;
			}
		}else if(!formItemId.equals(other.formItemId)){
			return false;

		}

		if(rowIndex != other.rowIndex){
			return false;
		}

		return true;
	}

	/**
	 * ハッシュコードを取得します。
	 */
	@Override
	public int hashCode(){
		// Uses the same two fields as equals, so equal items hash alike; keep both in step. A null
		// ID with rowIndex -1 gives 31*(31*1+0) + (-1) = 960.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((formItemId == null) ? 0 : formItemId.hashCode());
		result = prime * result + rowIndex;
		return result;
	}

}
