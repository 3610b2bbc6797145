/*
 * Immutable pair of program ID and form ID used as a value key. Equality and hashing both ignore
 * letter case.
 */
package com.belnonex.intarfrm.helpers.commons.items;

import java.io.Serializable;
import java.util.Locale;

/**
 *  プログラムIDとフォームIDの組を保持する構造体です。
 * 
 *    
 *
 */
public final class FormIdentity implements Serializable {
	private static final long serialVersionUID = 1L;

	/*
	 * フィールド
	 */
	/** プログラムID */
	private String programId;
	/** フォームID */
	private String formId;

	/**
	 * @param programId プログラムID
	 * @param formId フォームID
	 */
	public FormIdentity(String programId, String formId) {
		super();

		// The setters are private, so both IDs are fixed after construction, which keeps the hash
		// code stable while the object sits in a hash map.
		this.setProgramId(programId);
		this.setFormId(formId);
	}

	/** プログラムID */
	private void setProgramId(String programId) {
		this.programId = programId;
	}

	/** プログラムID */
	public String getProgramId() {
		return this.programId;
	}

	/** フォームID */
	private void setFormId(String formId) {
		this.formId = formId;
	}

	/** フォームID */
	public String getFormId() {
		return this.formId;
	}

	/* プログラムID、フォームIDが同一の場合に同一とみなします。 */
	@Override
	public boolean equals(Object obj) {
		// The exact class must match, so the identity is never equal to null or to an object of
		// another type.
		if (obj == null || this.getClass() != obj.getClass()) {
			return false;
		} else {
			// Both IDs are compared ignoring case, so "PG1"/"F01" equals "pg1"/"f01". A null ID on
			// this object throws in equalsIgnoreCase. hashCode joins form ID and program ID with a
			// space and upper-cases the result in English, so both of those pairs hash as "F01
			// PG1". A null ID becomes the text "null" there instead of throwing.
			final FormIdentity other = (FormIdentity) obj;
			// 大文字小文字は同一とみなす
			return this.getFormId().equalsIgnoreCase(other.getFormId()) && this.getProgramId().equalsIgnoreCase(other.getProgramId());
		}
	}

	/**
	 * HashCode値を求めます
	 *
	 * @return hashCode値
	 */
	@Override
	public int hashCode() {
		// 大文字小文字を同一とするため、ENGLISHロケールで大文字化する
		return (this.getFormId() + " " + this.getProgramId()).toUpperCase(Locale.ENGLISH).hashCode();
	}
}
