/*
 * Holds the data settings of one form item: digit limits, format, rounding, IME and input flags,
 * default value, and parsing, validating and sorting settings. Each setter checks the value
 * against the owning item's attribute data type and, for input controls, against the other digit
 * limits, so the order of calls matters. The format is kept both as an id and as a transient
 * object that is looked up again from the format manager by that id when needed. A number
 * formatter is cached until a setting that shapes it changes. Parsing and validating settings
 * exist only for input controls, and the check queries return false or null without them.
 */
package com.belnonex.intarfrm.helpers.commons.items;

import com.belnonex.intarfrm.helpers.commons.attributes.AttributeDataType;
import com.belnonex.intarfrm.helpers.commons.exceptions.InvalidOperationException;
import com.belnonex.intarfrm.helpers.commons.formats.IIfmFormatter;
import com.belnonex.intarfrm.helpers.commons.formats.IfmFormatInfo;
import com.belnonex.intarfrm.helpers.commons.formats.IfmFormatManager;
import com.belnonex.intarfrm.helpers.commons.formats.IfmFormatResult;
import com.belnonex.intarfrm.helpers.commons.formats.IfmFormatType;
import com.belnonex.intarfrm.helpers.commons.formats.IfmFormatterBase;
import com.belnonex.intarfrm.helpers.commons.formats.IfmFormatterFactory;
import com.belnonex.intarfrm.helpers.commons.formats.IfmParseResultBase;
import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;
import com.belnonex.intarfrm.helpers.commons.utils.StringHelper;

import java.io.Serializable;

/**
 * This class holds data information of item.<br>
 *
 */
public class ItemDataInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Item these settings belong to; its attribute data type, control type and input-control flag
	 * decide which values the setters accept.
	 */
	private final FormItemInfo owner;
	private int totalDigits;
	private int fractionDigits;
	private int minimumDigits;
	private ImeMode imeMode;
	private String formatId;
	/**
	 * Transient, so after deserialization it is null and is looked up again from formatId on next
	 * use.
	 */
	private transient IfmFormatInfo format;
	private RoundingType roundingMode;
	private boolean trim;
	private boolean maxLength;
	private boolean autoTab;
	private String defaultValue;
	private ItemDataParsingInfo parseInfo;
	private ItemDataValidatingInfo validatingInfo;
	private ItemParameterMode parameterMode;
	/**
	 * Transient number formatter built lazily by getDecimalFormatCache; it is set to null when the
	 * total digits, fraction digits, rounding or format change, so the next call rebuilds it with
	 * the new settings.
	 */
	private transient IfmFormatterBase<Number> decimalFormatCache;
	private ItemSortingInfo sortInfo;

	/**
	 * Created on first request, so callers never get null even when no sorting info was set.
	 */
	public ItemSortingInfo getSortInfo() {
		if (this.sortInfo == null) {
			this.sortInfo = new ItemSortingInfo(this);
		}
		return sortInfo;
	}

	public void setSortInfo(ItemSortingInfo value) {
		this.sortInfo = value;
	}

	public ItemDataInfo(FormItemInfo owner) {
		this.owner = owner;
		// initialize
		this.imeMode = ImeMode.OFF_STABLE;
		this.roundingMode = RoundingType.HALFUP;
		this.maxLength = false;
		this.autoTab = false;
		this.trim = true;
		// Only input controls get parsing and validating settings; for other items getParseInfo
		// and getValidatingInfo return null unless a validating info is set later.
		if (this.owner.isInputControl()) {
			this.parseInfo = new ItemDataParsingInfo(this);
			this.validatingInfo = new ItemDataValidatingInfo(this);
		}
		this.parameterMode = ItemParameterMode.SINGLE;
	}

	public FormItemInfo getOwner() {
		return owner;
	}

	public void setImeMode(ImeMode imeMode) {
		ArgumentValidator.checkNull(imeMode, "imeMode");
		this.imeMode = imeMode;
	}

	public ImeMode getImeMode() {
		return this.imeMode;
	}

	public ItemParameterMode getParameterMode() {
		return this.parameterMode;
	}

	public void setParameterMode(ItemParameterMode parameterMode) {
		ArgumentValidator.checkNull(parameterMode, "parameterMode");
		this.parameterMode = parameterMode;
	}

	public IfmFormatInfo getFormat() {
		// Throws when no format id has been set; otherwise the format object is looked up once by
		// id and kept for later calls.
		if (StringHelper.isNullOrEmpty(this.formatId)) {
			throw new InvalidOperationException(
					StringHelper.formatString(
							"Format is not defined.  Item=[%1$s]",
							this.owner.getId()));
		}
		if (this.format == null) {
			this.format = IfmFormatManager.getInstance().getFormatInfo(
					this.formatId);
		}
		return this.format;
	}

	public void setFormat(IfmFormatInfo format) {
		ArgumentValidator.checkNull(format, "format");
		// Because && binds tighter than ||, this rejects a string, number or date-time attribute
		// whose format type differs from it, and rejects every format for a button attribute;
		// other data types accept any format.
		if (this.owner.getAttribute().getDataType() == AttributeDataType.STRING
				&& format.getFormatType() != IfmFormatType.STRING
				|| this.owner.getAttribute().getDataType() == AttributeDataType.NUMBER
				&& format.getFormatType() != IfmFormatType.NUMBER
				|| this.owner.getAttribute().getDataType() == AttributeDataType.DATETIME
				&& format.getFormatType() != IfmFormatType.DATETIME
				|| this.owner.getAttribute().getDataType() == AttributeDataType.BUTTON) {
			throw new InfoException(
					StringHelper
							.formatString(
									"This format is not match for item data type.  Item=[%1$s]  Attribute=[%2$s] Format=[%3$s]",
									this.owner.getId(),
									this.owner.getAttribute().getId(),
									format.getFormatId()));
		}
		this.formatId = format.getFormatId();
		this.format = format;
		// The cached number formatter depends on the format, so it is dropped here.
		this.clearDecimalFormatCache();
	}

	public IfmFormatResult formatValue(Object value) {
		// Loads the format by id if it is not cached yet; a new formatter is then built from the
		// owner item and its form's language on every call.
		if (this.format == null) {
			this.format = IfmFormatManager.getInstance().getFormatInfo(
					this.formatId);
		}
		IIfmFormatter formatter = IfmFormatterFactory.create(this.owner,
				this.owner.getOwnerForm().getLanguage().getLanguage());
		return formatter.format(value);
	}

	public IfmParseResultBase parseValue(String value) {
		if (this.format == null) {
			this.format = IfmFormatManager.getInstance().getFormatInfo(
					this.formatId);
		}
		// Builds a fresh formatter per call in the same way as formatValue.
		IIfmFormatter<?> formatter = IfmFormatterFactory.create(this.owner,
				this.owner.getOwnerForm().getLanguage().getLanguage());
		return formatter.parse(value);
	}

	public int getTotalDigits() {
		return this.totalDigits;
	}

	public void setTotalDigits(int value) {
		// String and number items take a non-negative value; every other data type accepts only
		// zero.
		switch (this.owner.getAttribute().getDataType()) {
		case STRING:
		case NUMBER:
			if (value < 0) {
				throw new InfoException(
						StringHelper
								.formatString(
										"TotalDigits must be between zero and greater than FractionDigits and greater or equal to MinimumDigits.  Item=[%1$s]  Total=[%2$s] Fraction=[%3$s] Min=[%4$s]",
										this.owner.getId(), this.totalDigits,
										this.fractionDigits, this.minimumDigits));
			}
			// Input controls other than FUP also need the total to be above fractionDigits and not
			// below minimumDigits. With fractionDigits 2 and minimumDigits 3, a value of 2 fails
			// and 3 passes, so the total is best set before the other two.
			if (this.owner.isInputControl()
					&& this.owner.getControlType() != ItemControl.FUP) {
				if (value <= this.fractionDigits) {
					throw new InfoException(
							StringHelper
									.formatString(
											"TotalDigits must be between zero and greater than FractionDigits and greater or equal to MinimumDigits.  Item=[%1$s]  Total=[%2$s] Fraction=[%3$s] Min=[%4$s]",
											this.owner.getId(), value,
											this.fractionDigits,
											this.minimumDigits));
				}
				if (value < this.minimumDigits) {
					throw new InfoException(
							StringHelper
									.formatString(
											"TotalDigits must be between zero and greater than FractionDigits and greater or equal to MinimumDigits.  Item=[%1$s]  Total=[%2$s] Fraction=[%3$s] Min=[%4$s]",
											this.owner.getId(), value,
											this.fractionDigits,
											this.minimumDigits));
				}
			}
			this.totalDigits = value;
			this.decimalFormatCache = null;
			break;
		default:
			if (value != 0) {
				throw new InfoException(
						StringHelper.formatString(
								"This method is available for %1$s item.  Item=[%2$s]  Attribute=[%3$s]",
								"string or number", this.owner.getId(),
								this.owner.getAttribute().getId()));
			}
			this.totalDigits = value;
			break;
		}
	}

	public int getMinimumDigits() {
		return this.minimumDigits;
	}

	public void setMinimumDigits(int value) {
		switch (this.owner.getAttribute().getDataType()) {
		case STRING:
		case NUMBER:
			if (value < 0) {
				throw new InfoException(
						StringHelper
								.formatString(
										"MinimumDigits must be between less than or equal to TotalDigits.  Item=[%1$s]  Total=[%2$s] Min=[%3$s]",
										this.owner.getId(), this.totalDigits,
										this.minimumDigits));
			}
			// For input controls the minimum may not exceed totalDigits, so with the default total
			// of 0 only 0 is accepted until setTotalDigits is called.
			if (this.owner.isInputControl()
					&& value > this.totalDigits) {
				throw new InfoException(
						StringHelper
								.formatString(
										"MinimumDigits must be between less than or equal to TotalDigits.  Item=[%1$s]  Total=[%2$s] Min=[%3$s]",
										this.owner.getId(), this.totalDigits,
										value));
			}
			this.minimumDigits = value;
			break;
		default:
			if (value != 0) {
				throw new InfoException(
						StringHelper.formatString(
								"This method is available for %1$s item.  Item=[%2$s]  Attribute=[%3$s]",
								"string or number", this.owner.getId(),
								this.owner.getAttribute().getId()));
			}
			this.minimumDigits = value;
			break;
		}
	}

	public int getFractionDigits() {
		return this.fractionDigits;
	}

	public void setFractionDigits(int value) {
		// Only number items take fraction digits; other data types accept only zero.
		if (this.owner.getAttribute().getDataType() == AttributeDataType.NUMBER) {
			if (value < 0) {
				throw new InfoException(
						StringHelper
								.formatString(
										"MinimumDigits must be between less than or equal to TotalDigits.  Item=[%1$s]  Total=[%2$s] Min=[%3$s]",
										this.owner.getId(), this.totalDigits,
										this.minimumDigits));
			}
			this.fractionDigits = value;
			this.clearDecimalFormatCache();
			// Input control
			if (this.owner.isInputControl()) {
				// For input controls fractionDigits must stay below totalDigits: with a total of
				// 10, values 0 to 9 pass and 10 fails.
				if (this.fractionDigits >= this.totalDigits) {
					throw new InfoException(
							StringHelper
									.formatString(
											"FractionDigits must be between zero and TotalDigits - 1.  Item=[%1$s]  Total=[%2$s] Fraction=[%3$s]",
											this.owner.getId(), this.totalDigits,
											this.fractionDigits));
				}
			}
		} else {
			if (value != 0) {
				throw new InfoException(
						StringHelper.formatString(
								"This method is available for %1$s item.  Item=[%2$s]  Attribute=[%3$s]",
								"number", this.owner.getId(),
								this.owner.getAttribute().getId()));
			}
			this.fractionDigits = value;
		}
	}

	public int getIntegerDigits() {
		// Digits before the decimal point: a total of 10 with 2 fraction digits gives 8.
		return this.getTotalDigits() - this.getFractionDigits();
	}

	public IfmFormatterBase<Number> getDecimalFormatCache() {
		// Returns null for non-number formats, and getFormat throws first if no format id is set;
		// the factory result is cast to a number formatter only when the format type is NUMBER.
		if (IfmFormatType.NUMBER.equals(this.getFormat().getFormatType())) {
			if (this.decimalFormatCache == null) {
				this.decimalFormatCache = (IfmFormatterBase) IfmFormatterFactory.create(
						this.owner,
						this.owner.getOwnerForm().getLanguage().getLanguage());
			}
			return this.decimalFormatCache;
		} else {
			return null;
		}
	}

	public void clearDecimalFormatCache() {
		this.decimalFormatCache = null;
	}

	public RoundingType getRoundingMode() {
		return this.roundingMode;
	}

	/**
	 * Rounding shapes number formatting, so the cached formatter is dropped.
	 */
	public void setRoundingMode(RoundingType roundingMode) {
		ArgumentValidator.checkNull(roundingMode, "roundingMode");
		this.roundingMode = roundingMode;
		this.clearDecimalFormatCache();
	}

	public boolean getTrimMode() {
		return this.trim;
	}

	public void setTrimMode(boolean trim) {
		// this method is available only for string
		if (this.owner.getAttribute().getDataType() == AttributeDataType.STRING) {
			this.trim = trim;
		} else {
			this.trim = true;
		}
	}

	public boolean getMaxLengthControl() {
		return this.maxLength;
	}

	public void setMaxLengthControl(boolean maxLength) {
		this.maxLength = maxLength;
	}

	public boolean getAutoTab() {
		return this.autoTab;
	}

	public void setAutoTab(boolean autoTab) {
		this.autoTab = autoTab;
	}

	public boolean needRequiredCheck() {
		// Items without validating settings report that no check is needed.
		if (this.validatingInfo == null) {
			return false;
		}
		return this.validatingInfo.needRequiredCheck();
	}

	public boolean needItemCheck() {
		if (this.validatingInfo == null) {
			return false;
		}
		return this.validatingInfo.needItemCheck();
	}

	public ItemValueRange getValueRange() {
		// Returns null when the item has no validating settings.
		if (this.validatingInfo == null) {
			return null;
		}
		return this.validatingInfo.getValueRange();
	}

	public String getDefaultValue() {
		return this.defaultValue;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	public ItemDataParsingInfo getParseInfo() {
		return this.parseInfo;
	}

	public ItemDataValidatingInfo getValidatingInfo() {
		return this.validatingInfo;
	}

	public void setValidatingInfo(ItemDataValidatingInfo validatingInfo) {
		this.validatingInfo = validatingInfo;
	}

}
