/*
 * Identifies one form item, optionally at a row, by item id plus a row index and an absolute row
 * index, both -1 when not given. Instances compare equal only when all three values match.
 */
package com.belnonex.intarfrm.helpers.commons.items;

import java.io.Serializable;
import java.util.Objects;

public class FormItemTarget implements Serializable {
	private static final long serialVersionUID = 1L;

	// Inner variable
	private String formItemId;
	/**
	 * -1 marks no row. The two-argument constructor sets only rowIndex, so absRowIndex stays -1.
	 */
	private Integer rowIndex = -1;
	private Integer absRowIndex = -1;

	// Properties
	public String getFormItemId() {
		return formItemId;
	}

	public void setFormItemId(String formItemId) {
		this.formItemId = formItemId;
	}
	
	public Integer getRowIndex() {
		return rowIndex;
	}

	public void setRowIndex(Integer value) {
		rowIndex = value;
	}
	
	public Integer getAbsRowIndex() {
		return absRowIndex;
	}

	public void setAbsRowIndex(Integer value) {
		absRowIndex = value;
	}

	// Constructors
	public FormItemTarget() {
	}

	public FormItemTarget(String formItemId) {
		this.formItemId = formItemId;
	}

	public FormItemTarget(String formItemId, Integer rowIndex) {
		setFormItemId(formItemId);
		setRowIndex(rowIndex);
	}
	
	// #overrides
	@Override
	public boolean equals(Object obj) {
		if (obj == null || this.getClass() != obj.getClass()) {
			return false;
		}

		FormItemTarget other = (FormItemTarget) obj;
		return Objects.equals(this.getFormItemId(), other.getFormItemId())
				&& Objects.equals(this.getRowIndex(), other.getRowIndex())
				&& Objects.equals(this.getAbsRowIndex(), other.getAbsRowIndex());
	}

	@Override
	public int hashCode() {
		// XOR of the three component hashes; null components hash to 0.
		return Objects.hashCode(getFormItemId()) ^ Objects.hashCode(getRowIndex())
				^ Objects.hashCode(getAbsRowIndex());
	}
}
