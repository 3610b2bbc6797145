package com.belnonex.intarfrm.helpers.commons.validating;

import com.belnonex.intarfrm.helpers.commons.beans.AbstractListData;
import com.belnonex.intarfrm.helpers.commons.beans.ListRowData;
import com.belnonex.intarfrm.helpers.commons.beans.ManagedListData;
import com.belnonex.intarfrm.helpers.commons.items.FormListInfo;
import com.belnonex.intarfrm.helpers.commons.items.FormListMode;
import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * This class is a collection which returns all list rows to validate. The
 * callee does not need to consider start index of the rows.
 */
public class ValidationRowCollection implements Iterable<ListRowData> {

	/** The elements. */
	private LinkedList<ListRowData> elements;

	/** The owner. */
	private AbstractListData<? extends FormListInfo, ? extends ListRowData> owner;

	/** The start index. */
	private int startIndex;

	/**
	 * Instantiates a new validation row collection.
	 * 
	 * @param ownerDetails
	 *            the owner
	 */
	public ValidationRowCollection(
			AbstractListData<? extends FormListInfo, ? extends ListRowData> ownerDetails) {
		ArgumentValidator.checkNull(ownerDetails, "owner");

		// The rows are copied into this list at construction, so later changes to the owner's rows
		// are not reflected.
		this.elements = new LinkedList<ListRowData>();
		this.owner = ownerDetails;
		this.startIndex = 0;

		// In MODE_1 or PAGE_ROWS_ONLY validation, only the displayed rows of the current page are
		// collected. startIndex is then the page's first row index. Otherwise every managed row is
		// taken, and startIndex stays 0.
		if (ownerDetails.getInfo().getListMode() == FormListMode.MODE_1
				|| ownerDetails.getInfo().getListValidationMode() == ListValidationMode.PAGE_ROWS_ONLY) {
			for (ListRowData row : ownerDetails.displayRows()) {
				this.elements.add(row);
			}

			this.startIndex = ownerDetails.getPage().indexOfPageStartRow();
		} else {
			// In this branch the owner must be a ManagedListData, or the cast throws
			// ClassCastException.
			@SuppressWarnings("unchecked")
			ManagedListData<? extends FormListInfo, ? extends ListRowData> managedList = (ManagedListData<? extends FormListInfo, ? extends ListRowData>) ownerDetails;

			this.elements.addAll(managedList.rows());
		}
	}

	/**
	 * Gets the owner.
	 * 
	 * @return the owner
	 */
	public AbstractListData<? extends FormListInfo, ? extends ListRowData> getOwner() {
		return owner;
	}

	/**
	 * The index counts from the first collected row. In page mode that row sits at getStartIndex
	 * in the owner.
	 */
	public ListRowData get(int index) {
		return this.elements.get(index);
	}

	/**
	 * Gets the start index.
	 * 
	 * @return the start index
	 */
	public int getStartIndex() {
		return this.startIndex;
	}

	/* (non-Javadoc)
	 * @see java.lang.Iterable#iterator()
	 */
	@Override
	public Iterator<ListRowData> iterator() {
		return this.elements.iterator();
	}

	/**
	 * Size.
	 * 
	 * @return the int
	 */
	public int size() {
		return this.elements.size();
	}
}
