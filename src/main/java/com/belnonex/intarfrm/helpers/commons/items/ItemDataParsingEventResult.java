/*
 * Holds the answer of an item parsing callback as three fixed flags: whether to parse the item and
 * whether to run its required check and item check. overwriteItemValidating copies them onto an
 * item's parsing and validating settings.
 */
package com.belnonex.intarfrm.helpers.commons.items;

import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;

import java.io.Serializable;

/**
 * This class holds result after parsing item data.<br>
 *
 */
public class ItemDataParsingEventResult implements Serializable {
	private static final long serialVersionUID = 1L;

	private boolean parsing;
	private boolean requiredCheck;
	private boolean itemCheck;

	public ItemDataParsingEventResult(boolean parsing, boolean requiredCheck,
			boolean itemCheck) {
		this.parsing = parsing;
		this.requiredCheck = requiredCheck;
		this.itemCheck = itemCheck;
	}

	public boolean needParsing() {
		return this.parsing;
	}

	public boolean needRequiredCheck() {
		return this.requiredCheck;
	}

	public boolean needItemCheck() {
		return this.itemCheck;
	}

	/**
	 * The item's parsing and validating settings must both exist, which by default holds only for
	 * input controls.
	 */
	public void overwriteItemValidating(ItemDataInfo info) {
		ArgumentValidator.checkNull(info, "info");
		info.getParseInfo().setParseItem(this.parsing);
		info.getValidatingInfo().setRequiredCheck(this.requiredCheck);
		info.getValidatingInfo().setItemCheck(this.itemCheck);
	}

}
