package com.belnonex.intarfrm.helpers.commons.validating;

import com.belnonex.intarfrm.helpers.commons.beans.CardData;
import com.belnonex.intarfrm.helpers.commons.beans.DataStateType;
import com.belnonex.intarfrm.helpers.commons.beans.FormValueObject;
import com.belnonex.intarfrm.helpers.commons.beans.ListRowData;
import com.belnonex.intarfrm.helpers.commons.items.FormItemInfo;
import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;
import com.belnonex.intarfrm.helpers.commons.utils.StringHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The Class ValidationParameter.
 */
public class ValidationParameter {

	/** The bean. */
	private FormValueObject bean;

	/** The item. */
	private FormItemInfo item;

	/** The value. */
	private Object value;

	/** The null or empty. */
	private boolean nullOrEmpty;

	/** The system msg replace value list. */
	private List<String> systemMsgReplaceValues;

	/**
	 * Instantiates a new validation parameter.
	 * 
	 * @param cardData
	 *            the bean
	 * @param itemInfo
	 *            the item
	 */
	public ValidationParameter(CardData cardData, FormItemInfo itemInfo) {
		// Both arguments are checked before the item is read, so a null fails here and not later
		// as a NullPointerException.
		ArgumentValidator.checkNull(cardData, "cardData");
		ArgumentValidator.checkNull(itemInfo, "item");

		this.systemMsgReplaceValues = new ArrayList<String>();

		// A card bean takes only items that are not list items. isDisplayRow and toString cast the
		// bean to ListRowData whenever the item is not a card item.
		if (itemInfo.isListItem()) {
			throw new InputValidationException(StringHelper.formatString(
					"This method accept %1$s item only. Item=[%2$s].",
					"card", itemInfo.getUpperCaseId()));
		}

		this.bean = cardData;
		this.item = itemInfo;
		// The value and the empty flag are read once here, so later changes to the bean are not
		// seen through this parameter.
		this.value = bean.get(itemInfo);
		this.nullOrEmpty = bean.isNullOrEmpty(itemInfo);
	}

	/**
	 * Instantiates a new validation parameter.
	 * 
	 * @param rowData
	 *            the bean
	 * @param itemInfo
	 *            the item
	 */
	public ValidationParameter(ListRowData rowData, FormItemInfo itemInfo) {
		ArgumentValidator.checkNull(rowData, "rowData");
		ArgumentValidator.checkNull(itemInfo, "item");

		this.systemMsgReplaceValues = new ArrayList<String>();

		// A row bean rejects card items, which keeps the ListRowData casts in isDisplayRow and
		// toString valid.
		if (itemInfo.isCardItem()) {
			throw new InputValidationException(StringHelper.formatString(
					"This method accept %1$s item only. Item=[%2$s].",
					"list", itemInfo.getUpperCaseId()));
		}

		this.bean = rowData;
		this.item = itemInfo;
		this.value = bean.get(itemInfo);
		this.nullOrEmpty = bean.isNullOrEmpty(itemInfo);
	}

	/**
	 * Gets the data object.
	 * 
	 * @return the data object
	 */
	public FormValueObject getDataObject() {
		return this.bean;
	}

	/**
	 * Gets the item.
	 * 
	 * @return the item
	 */
	public FormItemInfo getItem() {
		return item;
	}

	/**
	 * Gets the value.
	 * 
	 * @return the value
	 */
	public Object getValue() {
		return value;
	}

	/**
	 * Gets the row index.
	 * 
	 * @return the row index
	 */
	public int getRowIndex() {
		// Only row parameters have a row index; card parameters throw instead of returning a
		// sentinel.
		if (bean instanceof ListRowData) {
			return ((ListRowData) bean).rowIndex();
		} else {
			throw new InputValidationException(StringHelper.formatString(
					"This method accept %1$s item only. Item=[%2$s].",
					"list", item.getUpperCaseId()));
		}
	}

	/**
	 * Gets the display row index.
	 * 
	 * @return the display row index
	 */
	public int getDisplayRowIndex() {
		// Returns -1 for a row that is not displayed, such as a deleted or detached row or one
		// without an owner. Card parameters throw.
		if (bean instanceof ListRowData) {
			if (isDisplayRow()) {
				ListRowData rowData = (ListRowData) bean;
				return rowData.getOwner().getDisplayRowIndex(getRowIndex());
			} else {
				return -1;
			}
		} else {
			throw new InputValidationException(String.format(
					"This method accept %1$s item only. Item=[%2$s].",
					"list", item.getUpperCaseId()));
		}
	}

	/**
	 * Gets the system msg replace values
	 * 
	 * @return the System msg replace list
	 */
	public List<String> getSystemMsgReplaceValues() {
		return systemMsgReplaceValues;
	}

	/**
	 * Sets the system msg replace value
	 * 
	 * @param values
	 */
	public void setSystemMsgReplaceValues(List<String> values) {
		// This replaces the held list outright. Validators use it to pass the text inserted into
		// the system message.
		this.systemMsgReplaceValues = values;
	}

	/**
	 * Checks if is null or empty.
	 * 
	 * @return true, if is null or empty
	 */
	public boolean isNullOrEmpty() {
		return nullOrEmpty;
	}

	/**
	 * Checks if is display row.
	 * 
	 * @return true, if is display row
	 */
	public boolean isDisplayRow() {
		if (item.isCardItem()) {
			return false;
		} else {
			ListRowData rowData = (ListRowData) bean;

			// A row with no owner, or a deleted or detached row, counts as not displayed, and the
			// owner is never asked about it.
			if (rowData.getOwner() == null
					|| rowData.dataState() == DataStateType.DELETED
					|| rowData.dataState() == DataStateType.DETACHED) {
				return false;
			} else {
				return rowData.getOwner().isDisplayRow(this.getRowIndex());
			}
		}
	}

	/**
	 * Update error status.
	 * 
	 * @param error
	 *            the error
	 */
	public void updateErrorStatus(ValidationError error) {
		// The error is stored on the bean under this item, not on the parameter.
		bean.putCheckError(item, error);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		if (item.isCardItem()) {
			return String.format("Item=[%1$s] Value=[%2$s]",
					item.getUpperCaseId(), value);
		} else {
			ListRowData row = (ListRowData) bean;
			return String.format("Item=[%1$s] Row=[%2$s] Value=[%3$s]",
					item.getUpperCaseId(), Integer.valueOf(row.rowIndex()),
					value);
		}
	}
}
