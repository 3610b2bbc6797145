/*
 * Describes a list border inside a form group: its display row count, list mode, validation and
 * error message modes, and caption. Constructing one registers it with its owning group. Form,
 * data and caption lookups all go through that group.
 */
package com.belnonex.intarfrm.helpers.commons.items;

import com.belnonex.intarfrm.helpers.commons.beans.AbstractListData;
import com.belnonex.intarfrm.helpers.commons.exceptions.InvalidOperationException;
import com.belnonex.intarfrm.helpers.commons.resources.FormResourceSet;
import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;
import com.belnonex.intarfrm.helpers.commons.utils.StringHelper;
import com.belnonex.intarfrm.helpers.commons.validating.ListErrorMessageMode;
import com.belnonex.intarfrm.helpers.commons.validating.ListValidationMode;

public class FormListInfo extends FormBorderInfo {
	private static final long serialVersionUID = 1L;
	
	// Information
	private int displayRowCount;
	// Display row count used when 0 is set
	private final int maxDisplayRowCount = 10000000;
	private FormListMode listMode;
	private FormGroupInfo ownerGroup;
	private ListErrorMessageMode errorMessageMode;
	private ListValidationMode validationMode = ListValidationMode.PAGE_ROWS_ONLY;
	private String customCaptionKey;

	protected FormListInfo(FormGroupInfo ownerGroup, FormBorderType borderType)
			throws InfoException {
		super(borderType);
		
		// The group must be non-null, because the list adds itself to it during construction. The
		// defaults are MODE_1 and PAGE_ROWS_MESSAGE.
		ArgumentValidator.checkNull(ownerGroup, "ownerGroup");

		this.ownerGroup = ownerGroup;
		this.ownerGroup.addList(this);

		// Default setting
		this.listMode = FormListMode.MODE_1;
		this.errorMessageMode = ListErrorMessageMode.PAGE_ROWS_MESSAGE;
	}

	public final void setDisplayRowCount(int displayRowCount) {
		// A negative count throws InvalidOperationException with the count as its message. 0
		// stores 10000000, which stands for no practical limit. Until this is called, the count is
		// 0.
		if (displayRowCount < 0) {
			throw new InvalidOperationException(String.valueOf(displayRowCount));
		} else if (displayRowCount == 0) {
			this.displayRowCount = this.maxDisplayRowCount;
		} else {
			this.displayRowCount = displayRowCount;
		}
	}

	public final int getDisplayRowCount() {
		return this.displayRowCount;
	}

	public final FormListMode getListMode() {
		return this.listMode;
	}

	protected void setListMode(FormListMode listMode) {
		this.listMode = listMode;
	}

	@Override
	public FormInfo getOwnerForm() {
		return this.ownerGroup.getOwnerForm();
	}

	public AbstractListData<?, ?> getOwnerData() {
		// Resolves this list's data through the group's owner data on each call.
		return this.ownerGroup.getOwnerData().getListData(this);
	}

	public FormGroupInfo getOwnerGroup() {
		return this.ownerGroup;
	}

	public ListValidationMode getListValidationMode() {
		return this.validationMode;
	}

	public void setListValidationMode(ListValidationMode mode) {
		// The validation mode can only change in MODE_2. In MODE_1 the call is ignored and
		// PAGE_ROWS_ONLY stays.
		if(this.listMode == FormListMode.MODE_2) {
			this.validationMode = mode;
		}
	}

	public ListErrorMessageMode getListErrorMessageMode() {
		return this.errorMessageMode;
	}

	public void setListErrorMessageMode(ListErrorMessageMode mode) {
		ArgumentValidator.checkNull(mode, "mode"); //$NON-NLS-1$

		this.errorMessageMode = mode;
	}
	
	/**
	 * @return the customCaptionKey
	 */
	public String getCustomCaptionKey() {
		return customCaptionKey;
	}

	/**
	 * @param customCaptionKey the customCaptionKey to set
	 */
	public void setCustomCaptionKey(String customCaptionKey) {
		this.customCaptionKey = customCaptionKey;
	}

	// CaptionResource
	public String getCaption() {
		// A custom caption key takes precedence; otherwise the caption is keyed by border type.
		// setCaption always writes the caption keyed by border type.
		if (!StringHelper.isNullOrEmpty(this.customCaptionKey)) {
			return ((FormResourceSet) this.getOwnerForm().getCaptionResource())
					.getCustomCaption(this.customCaptionKey);
		}
		return ((FormResourceSet) this.ownerGroup.getOwnerForm().getCaptionResource())
				.getListCaption(getBorderType());
	}

	public void setCaption(String value) {
		((FormResourceSet) this.getOwnerForm().getCaptionResource()).setListCaption(
				this.getBorderType(), value);
	}
	
	// Check input
	public boolean hasInputItems(){
		// Returns true as soon as one item is an input control; an empty list gives false.
		for (FormItemInfo item : this.getItems() ){
			if (item.isInputControl() ){
				return true;
			}
		}
		return false;
	}

	@Override
	public String toString() {
		return StringHelper.toString(this);
	}
}
