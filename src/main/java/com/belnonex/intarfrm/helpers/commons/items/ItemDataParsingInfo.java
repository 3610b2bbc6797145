/*
 * Holds an item's parsing settings: whether to parse, the parse mode for string items, and
 * optional item-level and cell-level parser callbacks. Each callback slot accepts only a delegate
 * of its own kind, and the tryOn methods invoke the stored callback with the given args and wrap
 * failures in InfoException. ItemDataInfo creates it for input controls, with parsing on and mode
 * PARSE at the start.
 */
package com.belnonex.intarfrm.helpers.commons.items;

import com.belnonex.intarfrm.helpers.commons.attributes.AttributeDataType;
import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;
import com.belnonex.intarfrm.helpers.commons.utils.StringHelper;

import java.io.Serializable;

/**
 * This class holds information about parsing for item data.<br>
 *
 */
public class ItemDataParsingInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private ItemDataInfo owner;
	private boolean parseItem;
	private ParseModeType parseMode;
	private ItemDataParsingDelegate itemParsingHandler;
	private ItemDataParsingDelegate cellParsingHandler;

	/* package */ItemDataParsingInfo(ItemDataInfo owner) {
		this.owner = owner;
		// default
		this.parseItem = true;
		this.parseMode = ParseModeType.PARSE;
	}

	public ItemDataInfo getOnwer() {
		return this.owner;
	}

	public boolean isParseItem() {
		return this.parseItem;
	}

	public ParseModeType getParseMode() {
		return this.parseMode;
	}

	public void setParseMode(ParseModeType parseMode) {
		ArgumentValidator.checkNull(parseMode, "parseMode");
		// Only string attributes have a parse mode; any other data type throws.
		if (owner.getOwner().getAttribute().getDataType() != AttributeDataType.STRING) {
			throw new InfoException(
					StringHelper.formatString(
							"This method is available for %1$s item.  Item=[%2$s]  Attribute=[%3$s]",
							"string",
							this.owner.getOwner().getId(),
							this.owner.getOwner().getAttribute().getId()));
		}
		this.parseMode = parseMode;
	}

	public void setParseItem(boolean parseItem) {
		this.parseItem = parseItem;
	}

	public ItemDataParsingDelegate getItemParsingHandler() {
		return this.itemParsingHandler;
	}

	public void setItemParsingHandler(ItemDataParsingDelegate handler) {
		// A cell delegate is refused here, as an item delegate is in setCellParsingHandler;
		// passing null clears the slot.
		if (handler != null && handler.isCellParsingDelegate()) {
			throw new InfoException(
					StringHelper.formatString("%1$s is null.  Handler=[%2$s]",
							"CellParsingHandler", handler.getHandler().get()
									.toString()));
		}
		this.itemParsingHandler = handler;
	}

	public boolean hasItemParsingHandler() {
		return this.itemParsingHandler != null;
	}

	public ItemDataParsingDelegate getCellParsingHandler() {
		return this.cellParsingHandler;
	}

	public void setCellParsingHandler(ItemDataParsingDelegate handler) {
		if (handler != null && !handler.isCellParsingDelegate()) {
			throw new InfoException(
					StringHelper.formatString("%1$s is null.  Handler=[%2$s]",
							"ItemParsingHandler", handler.getHandler().get()
									.toString()));
		}
		this.cellParsingHandler = handler;
	}

	public boolean hasCellParsingHandler() {
		return this.cellParsingHandler != null;
	}

	/**
	 * An item handler must be set before this is called; hasItemParsingHandler tells whether one
	 * is.
	 */
	public ItemDataParsingEventResult tryOnItemParsing(
			ItemDataParsingEventArgs args) {
		ArgumentValidator.checkNull(args, "args");
		try {
			ItemDataParsingEventResult ret = (ItemDataParsingEventResult) this.itemParsingHandler
					.getHandler().invoke(args);
			// A callback that returns null is turned into an error naming the expected result type
			// and the bound method.
			if (ret == null) {
				throw new InfoException(
						StringHelper.formatString("%1$s is null.  Handler=[%2$s]",
								ItemDataParsingEventResult.class.getName(),
								this.itemParsingHandler.getHandler().get()
										.toString()));
			}
			return ret;
		} catch (InfoException ex) {
			// throw inner InfoException
			throw ex;
		} catch (Exception ex) {
			// InfoException from the callback or the null check is rethrown unchanged by the catch
			// above; any other exception is wrapped with its message.
			throw new InfoException(ex.getMessage(), ex);
		}
	}

	/**
	 * Returns the cell callback's boolean result; a cell handler must be set first, and any
	 * exception is wrapped in InfoException.
	 */
	public boolean tryOnCellParsing(
			ItemDataParsingEventArgs args) {
		ArgumentValidator.checkNull(args, "args");
		try {
			Boolean ret = (Boolean) this.cellParsingHandler
					.getHandler().invoke(args);
			return ret;
		} catch (Exception ex) {
			throw new InfoException(ex.getMessage(), ex);
		}
	}

}
