/*
 * Builds form item metadata from annotated constant fields, then serves it at runtime.
 * initializeItem scans a constant's public final instance fields of this type. For each field,
 * createItem reads the ItemBasicInfo annotation, registers the new item with its form, group and
 * border, and then applies the optional condition, action, data, code and mode annotations in that
 * order. At runtime the item reads captions, labels and placeholders from the owning form's
 * caption resource, keyed by item id. Its display mode and check flags follow the mode entries
 * collected at build time, and items order, compare and hash by sortNo alone.
 */
package com.belnonex.intarfrm.helpers.commons.items;

import com.belnonex.intarfrm.helpers.commons.attributes.AttributeDataType;
import com.belnonex.intarfrm.helpers.commons.attributes.AttributeInfo;
import com.belnonex.intarfrm.helpers.commons.attributes.AttributeManager;
import com.belnonex.intarfrm.helpers.commons.codes.ICodeItemCommand;
import com.belnonex.intarfrm.helpers.commons.conditions.ConditionInfo;
import com.belnonex.intarfrm.helpers.commons.formats.IfmFormatManager;
import com.belnonex.intarfrm.helpers.commons.langs.LanguageInfo;
import com.belnonex.intarfrm.helpers.commons.langs.LanguageManager;
import com.belnonex.intarfrm.helpers.commons.resources.FormResourceSet;
import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;
import com.belnonex.intarfrm.helpers.commons.utils.StringHelper;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.util.Locale;

public class FormItemInfo implements Comparable<FormItemInfo>, Serializable {
	private static final long serialVersionUID = 1L;

	// Information
	private SelectableListDataHolder selectableListDataHolder;
	private FormGroupInfo ownerGroup;
	private FormBorderInfo ownerBorder;
	private int sortNo;
	private String id;
	private String upperId;
	private String name;
	private ItemControl itemControl;
	private AttributeInfo attribute;
	private ItemDataInfo dataInfo;
	private String formActionId;
	private ConditionInfo condition;
	private boolean isStaticLabel;
	private ItemCodeInfo codeInfo;
	private String customCaptionKey;
	private ItemModeInfoCollection modes;

	/**
	 * Only public fields are seen, because getFields is used, and inherited ones are included. A
	 * field qualifies only if its type is exactly FormItemInfo and it is final and non-static.
	 * Field values are never read: each item is built from the field's annotations and appended to
	 * constant.items() in reflection order, which the JVM does not guarantee. The form is taken
	 * from the border's owner form.
	 */
	static void initializeItem(FormBorderInfo border, FormItemConstant constant)
			throws InfoException {
		FormInfo formInfo = border.getOwnerForm();

		for (Field field : constant.getClass().getFields()) {
			int modifiers = field.getModifiers();
			if (field.getType().equals(FormItemInfo.class)) {
				if (!Modifier.isStatic(modifiers) && Modifier.isFinal(modifiers)) {
					FormItemInfo item = createItem(field, formInfo);
					constant.items().add(item);
				}
			}
		}
	}

	private static FormItemInfo createItem(Field field, FormInfo formInfo) throws InfoException {
		ItemBasicInfo info = field.getAnnotation(ItemBasicInfo.class);
		if (info != null) {
			FormItemInfo item = new FormItemInfo();

			// Set information
			item.ownerGroup = formInfo.getGroup(info.group());
			// A CARD border is the form's card info. Any other border type is looked up among the
			// owner group's list borders, so the group must be resolved first.
			if (info.border() == FormBorderType.CARD) {
				item.ownerBorder = formInfo.getCardInfo();
			} else {
				item.ownerBorder = item.ownerGroup.getListBorders(info.border());
			}
			// Registration needs ownerGroup and ownerBorder already set, because addItem reaches
			// the form through the group and adds the item to all three collections.
			FormItemInfo.addItem(item);
			// The attribute and control type must be set before dataItemSetting, which checks the
			// data type and isInputControl. The id must also be set before the setting helpers,
			// because their error messages quote it.
			item.setAttribute(AttributeManager.getInstance().getAttributeInfo(info.attribute()));
			item.setControlType(info.control());
			item.setSortNo(info.sortNo());
			item.setId(info.id());
			item.setName(info.name());
			item.isStaticLabel = info.isStaticLabel();

			conditionSetting(field, item);
			actionItemSetting(field, item);
			dataItemSetting(field, item);
			codeSetting(field, item);
			FormItemInfo.modeSetting(field, item);
			return item;
		} else {
			throw new InfoException(StringHelper.formatString(
					"Must define annotation of ItemBasicInfo.  Item=[%1$s]", field.getName()));
		}
	}

	private static void modeSetting(Field field, FormItemInfo item) {
		ItemModeInfoCollection modes = new ItemModeInfoCollection();
		ItemBasicModeInfoAttributes modeAttributes = field
				.getAnnotation(ItemBasicModeInfoAttributes.class);
		// Only the first entry for each mode type is kept and later duplicates are skipped.
		// Without the annotation the item gets an empty collection.
		if (modeAttributes != null && modeAttributes.values().length != 0) {
			for (ItemBasicModeInfoAttribute modeInfo : modeAttributes.values()) {
				if (!modes.containsKey(modeInfo.modeType())) {
					modes.put(modeInfo.modeType(),
							new ItemModeInfo(modeInfo.modeType(), modeInfo.displayMode(),
									modeInfo.itemCheck(), modeInfo.requiredCheck()));
				}
			}
		}
		item.modes = modes;
	}

	private static void codeSetting(Field field, FormItemInfo item) {
		ItemBasicCodeInfo codeInfo = field.getAnnotation(ItemBasicCodeInfo.class);
		if (codeInfo != null) {
			ItemCodeInfo code = new ItemCodeInfo();
			code.setCodeId(codeInfo.id());
			code.setAutoCodeNameGet(codeInfo.autoCodeNameGet());
			try {
				// The command class needs an accessible no-argument constructor. An instantiation
				// or access failure becomes an InfoException without the cause attached.
				code.setCodeCommand((ICodeItemCommand) codeInfo.code().newInstance());
			} catch (InstantiationException | IllegalAccessException e) {
				throw new InfoException("failed to get code information.");
			}
			// The new command is linked back to this code info and to its owning item before the
			// code info is stored on the item.
			code.getCodeCommand().setItemCodeInfo(code);
			code.getCodeCommand().setOwnerFormItem(item);

			// The check and dropdown annotations are optional; when either is absent, ItemCodeInfo
			// keeps its own values for those settings.
			ItemBasicCodeCheckInfo codeCheckInfo = field.getAnnotation(ItemBasicCodeCheckInfo.class);
			if (codeCheckInfo != null) {
				code.setValidation(codeCheckInfo.validation());
				code.setOverwrite(codeCheckInfo.overwrite());
			}

			ItemBasicCodeDropdownInfo codeDRLInfo = field.getAnnotation(ItemBasicCodeDropdownInfo.class);
			if (codeDRLInfo != null) {
				code.setUseStaticItem(codeDRLInfo.useStaticItem());
				code.setShowKeyItem(codeDRLInfo.showKeyItem());
			}
			item.setCode(code);
		}
	}

	private static void dataItemSetting(Field field, FormItemInfo item) throws InfoException {
		ItemBasicDataInfo dataInfo = field.getAnnotation(ItemBasicDataInfo.class);
		if (dataInfo != null) {
			ItemDataInfo data = new ItemDataInfo(item);
			data.setTotalDigits(dataInfo.total());
			data.setFractionDigits(dataInfo.fraction());
			data.setMinimumDigits(dataInfo.minimum());
			data.setFormat(IfmFormatManager.getInstance().getFormatInfo(dataInfo.format()));
			data.setImeMode(dataInfo.ime());
			// The rounding mode is copied only for NUMBER attributes; other types keep
			// ItemDataInfo's default.
			if (AttributeDataType.NUMBER.equals(item.getAttribute().getDataType())) {
				data.setRoundingMode(dataInfo.rounding());
			}
			data.setTrimMode(dataInfo.trim());
			data.setAutoTab(dataInfo.autoTab());
			data.setMaxLengthControl(dataInfo.maxLength());
			data.setDefaultValue(dataInfo.defaultValue());
			// CHL and LST controls take the MULTIPLE parameter mode.
			if (ItemControl.CHL.equals(item.getControlType())
					|| ItemControl.LST.equals(item.getControlType())) {
				data.setParameterMode(ItemParameterMode.MULTIPLE);
			}

			// Sort information
			if (dataInfo.isSortable()) {
				// The flag is only ever set to true here, so a false annotation leaves the sort
				// info as constructed.
				data.getSortInfo().setIsSortable(dataInfo.isSortable());
			}

			// Validation information
			if (item.isInputControl()) {
				// Input controls must carry ItemBasicValidationInfo or the build fails below.
				// Non-input data items skip validation setup entirely.
				ItemBasicValidationInfo validationInfo = field
						.getAnnotation(ItemBasicValidationInfo.class);
				if (validationInfo != null) {
					ItemDataValidatingInfo valInfo = data.getValidatingInfo();
					valInfo.setItemCheck(validationInfo.validation());
					valInfo.setRequiredCheck(validationInfo.required());

					// Value range
					if ((item.getAttribute().getDataType() == AttributeDataType.NUMBER)
							&& ((validationInfo.maxValue() != Double.MAX_VALUE) || (validationInfo
									.minValue() != Double.MIN_VALUE))) {
						// A bound equal to Double.MAX_VALUE (for max) or Double.MIN_VALUE (for
						// min) counts as not given. A range is created only for NUMBER items with
						// at least one given bound. Example: maxValue 100 with maxEqual true, and
						// minValue left at Double.MIN_VALUE, gives a range holding only a max of
						// 100 with that maxEqual flag.
						ItemValueRange range = new ItemValueRange();
						if (validationInfo.maxValue() != Double.MAX_VALUE) {
							range.setMaxValue(BigDecimal.valueOf(validationInfo.maxValue()),
									validationInfo.maxEqual());
						}
						if (validationInfo.minValue() != Double.MIN_VALUE) {
							range.setMinValue(BigDecimal.valueOf(validationInfo.minValue()),
									validationInfo.minEqual());
						}
						valInfo.setValueRange(range);
					}
				} else {
					throw new InfoException(StringHelper.formatString(
							"Must define annotation of ItemBasicValidationInfo.  Item=[%1$s]",
							item.getId()));
				}
			}
			// setDataInfo can still reject the data info when the item is an action control with a
			// BUTTON attribute.
			item.setDataInfo(data);
		}
	}

	private static void actionItemSetting(Field field, FormItemInfo item) throws InfoException {
		ItemBasicActionInfo actionInfo = field.getAnnotation(ItemBasicActionInfo.class);
		if (actionInfo != null) {
			item.formActionId = actionInfo.formActionId();
		}
	}

	private static void conditionSetting(Field field, FormItemInfo item) throws InfoException {
		ItemBasicConditionInfo condInfo = field.getAnnotation(ItemBasicConditionInfo.class);
		if (condInfo != null) {
			try {
				// The condition class needs a public constructor taking LanguageInfo. It is
				// created in the default language, and getCondition later switches it to the
				// form's language.
				Constructor<? extends ConditionInfo> constructor = 
						condInfo.conditionType().getConstructor(LanguageInfo.class);
				ConditionInfo cond = constructor.newInstance(LanguageManager.getDefaultLanguage());
				item.setCondition(cond);
				cond.setUseFixedItem(condInfo.useStaticItem());
				cond.setShowKeyItem(condInfo.showKeyItem());
			} catch (Exception e) {
				// Reflection wraps exceptions thrown inside the constructor, for example in
				// InvocationTargetException. So the cause's message and the cause itself are
				// reported when present, otherwise the exception itself.
				if(e.getCause()!=null) {
					throw new InfoException(StringHelper.formatString(
							"Can not create condition instance.  Item=[%1$s] error=[%2$s]",
							item.getId(), e.getCause().getMessage()), e.getCause());
				} else {
					throw new InfoException(StringHelper.formatString(
							"Can not create condition instance.  Item=[%1$s] error=[%2$s]",
							item.getId(), e.getMessage()), e);
				}
			}

		}
	}

	// Add FormItem
	private static void addItem(FormItemInfo item) {
		// Add this item to form
		item.getOwnerForm().getItems().add(item);

		// Add this item to group
		item.getOwnerGroup().getItems().add(item);

		// Add this item to border
		item.getOwnerBorder().getItems().add(item);
	}

	// この項目の現在の表示用モード
	private ControlDisplayMode currentDisplayMode = ControlDisplayMode.ENABLE;

	/**
	 * Starts with an empty mode collection; createItem fills the remaining fields.
	 */
	protected FormItemInfo() {
		modes = new ItemModeInfoCollection();
	}

	// Helper
	public FormInfo getOwnerForm() {
		// Returns null while no group is assigned, because the form is always reached through the
		// group.
		if (getOwnerGroup() == null) {
			return null;
		}
		return this.getOwnerGroup().getOwnerForm();
	}

	public FormGroupInfo getOwnerGroup() {
		return ownerGroup;
	}

	public final void setOwnerGroup(FormGroupInfo value) {
		ownerGroup = value;
	}

	public FormBorderInfo getOwnerBorder() {
		return ownerBorder;
	}

	public void setOwnerBorder(FormBorderInfo value) {
		ownerBorder = value;
	}

	public int getSortNo() {
		return sortNo;
	}

	public void setSortNo(int sortNo) {
		this.sortNo = sortNo;
	}

	protected void setId(String id) {
		ArgumentValidator.checkStringNullOrEmpty(id, "id");

		this.id = id;
		// The upper-case copy uses Locale.ENGLISH so it does not vary with the default locale; for
		// example, "itemA" gives "ITEMA".
		this.upperId = this.id.toUpperCase(Locale.ENGLISH);
	}

	public String getId() {
		return id;
	}

	public String getUpperCaseId() {
		return upperId;
	}

	protected void setName(String name) {
		ArgumentValidator.checkStringNullOrEmpty(name, "name");

		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String getCaption() throws InfoException {
		// Captions are keyed by item id unless a custom caption key is set. In that case the
		// form's resource, cast to FormResourceSet, supplies the custom caption, falling back to
		// the id-keyed caption when that resource is null.
		String resourceKey = this.id;
		if (!StringHelper.isNullOrEmpty(this.customCaptionKey)) {
			FormResourceSet resourceSet = (FormResourceSet)this.getOwnerForm().getCaptionResource();
			return resourceSet != null? resourceSet.getCustomCaption(this.customCaptionKey): 
				this.ownerGroup.getOwnerForm().getCaptionResource().getItemCaption(resourceKey);
		}
		return this.ownerGroup.getOwnerForm().getCaptionResource().getItemCaption(resourceKey);
	}

	public void setCaption(String caption) throws InfoException {
		// Always writes the id-keyed caption, even when a custom caption key is set.
		this.getOwnerForm().getCaptionResource().setItemCaption(this.id, caption);
	}

	// Static text
	public String getStaticLabel() {
		// Static label and placeholder texts live in the form's FormResourceSet, keyed by item id.
		return ((FormResourceSet) getOwnerGroup().getOwnerForm().getCaptionResource())
				.getStaticLabelCaption(this.id);
	}

	public void setStaticLabel(String strStatiLabel) {
		((FormResourceSet) getOwnerForm().getCaptionResource()).setStaticLabelCaption(this.id,
				strStatiLabel);
	}

	// PlaceHolder
	public String getPlaceHolder() {
		return ((FormResourceSet) getOwnerForm().getCaptionResource())
				.getPlaceHolderCaption(this.id);
	}

	public void setPlaceHolder(String value) {
		((FormResourceSet) getOwnerForm().getCaptionResource()).setPlaceHolderCaption(this.id,
				value);
	}

	// Check Card Item
	public final boolean isCardItem() {
		// Card and list membership are decided by the owner border alone.
		return getOwnerBorder().isCard();
	}

	// Check List Item
	public boolean isListItem() {
		return getOwnerBorder().isList();
	}

	// Check Input item
	public boolean isInputControl() {
		// A BUTTON attribute never counts as input, even on an input control type.
		return (this.getControlType().isInputControl())
				&& (!this.getAttribute().getDataType().equals(AttributeDataType.BUTTON));
	}

	protected void setControlType(ItemControl control) {
		ArgumentValidator.checkNull(control, "control");

		itemControl = control;
	}

	public ItemControl getControlType() {
		return itemControl;
	}

	public void setAttribute(AttributeInfo info) throws InfoException {
		ArgumentValidator.checkNull(info, "info");
		// The first call accepts any attribute. On later calls, a DATETIME attribute needs the
		// same id and the current one is kept; for other types the data type must match, and then
		// the new attribute replaces the old. Example: NUMBER to another NUMBER attribute
		// succeeds, while NUMBER to DATETIME throws.
		if (this.attribute == null) {
			this.attribute = info;
			return;
		}
		AttributeInfo current = this.attribute;
		// Only change into the same data type
		if (current.getDataType() == AttributeDataType.DATETIME) {
			if (!StringHelper.isEqual(current.getId(), info.getId())) {
				throw new InfoException(StringHelper
						.formatString(
								"Attribute can only change into same data type.  current=[%1$s] new=[%2$s]",
								current.getId(), info.getId()));
			}
		} else {
			if (current.getDataType() != info.getDataType()) {
				throw new InfoException(StringHelper
						.formatString(
								"Attribute can only change into same data type.  current=[%1$s] new=[%2$s]",
								current.getId(), info.getId()));
			} else {
				this.attribute = info;
			}
		}
	}

	public AttributeInfo getAttribute() {
		return attribute;
	}

	protected void setDataInfo(ItemDataInfo dataInfo) throws InfoException {
		// Check input/output only
		if (this.getControlType().isActionControl()
				&& this.attribute.getDataType() == AttributeDataType.BUTTON) {
			// Only an action control combined with a BUTTON attribute is refused; action controls
			// with other data types may hold data info.
			throw new InfoException(StringHelper.formatString(
					"Item is not input or output item.  Item=[%1$s] Type=[%2$s]", this.getId(),
					this.attribute.getDataType()));
		}

		this.dataInfo = dataInfo;
	}

	public ItemDataInfo getDataInfo() {
		return this.dataInfo;
	}

	public boolean isDataItem() {
		// For items built by createItem, this is true only when the field carried
		// ItemBasicDataInfo.
		return this.dataInfo != null;
	}

	public String getFormActionId() {
		return formActionId;
	}

	public void setFormActionId(String formActionId) {
		this.formActionId = formActionId;
	}

	public FormActionInfo getActionInfo() {
		// The id is resolved against the owner form's actions on each call; a null id means no
		// action.
		if (this.getFormActionId() == null) {
			return null;
		} else {
			return getOwnerForm().getFormActions().get(formActionId);
		}
	}

	public boolean isActionItem() {
		return formActionId != null;
	}

	public ConditionInfo getCondition() {
		// Returns null when the item has no owner form, even if a condition is set. Otherwise the
		// condition's language is switched to the form's current language before it is returned.
		if (this.getOwnerForm() == null) {
			return null;
		}

		LanguageInfo current = this.getOwnerForm().getLanguage();
		if (this.condition != null) {
			if (!this.condition.getLanguage().equals(current)) {
				this.condition.setLanguage(current);
			}
		}
		return this.condition;
	}

	public boolean isStaticLabel() {
		return this.isStaticLabel;
	}

	public void setStaticLabel(boolean bStaticLabel) {
		this.isStaticLabel = bStaticLabel;
	}

	public void setCondition(ConditionInfo condition) {
		this.condition = condition;
	}

	public ItemCodeInfo getCode() {
		return this.codeInfo;
	}

	public void setCode(ItemCodeInfo codeInfo) {
		this.codeInfo = codeInfo;
	}

	/**
	 * get custom resource key
	 * @return the custom resource key
	 */
	public String getCustomResourceKey() {
		return this.customCaptionKey;
	}

	/**
	 * set custom resource key
	 * @param resKey custom resource key
	 */
	public void setCustomResourceKey(String resKey) {
		ArgumentValidator.checkStringNullOrEmpty(resKey, "resKey"); //$NON-NLS-1$

		this.customCaptionKey = resKey;
	}

	@Override
	public String toString() {
		return StringHelper.toString(this);
	}

	// IComparable implement
	@Override
	public int compareTo(FormItemInfo other) {
		// Orders ascending by sortNo. Any exception, such as one from a null argument, yields 1.
		try {
			FormItemInfo info = other;
			return Integer.valueOf(this.getSortNo()).compareTo(info.getSortNo());
		} catch (Exception e) {
			return 1;
		}
	}

	@Override
	public int hashCode() {
		// Hash and equality use sortNo only, so two items with the same sortNo are equal and
		// collide in hash collections.
		return Integer.valueOf(sortNo).hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		
		// A failed cast, or the exception raised by a null argument, is caught and gives false.
		try {
			FormItemInfo comp = (FormItemInfo) obj;
			return this.sortNo == comp.sortNo;
		} catch (Exception ex) {
			return false;
		}
	}

	public ItemModeInfoCollection getModes() {
		return modes;
	}

	public ControlDisplayMode getCurrentDisplayMode() {
		return currentDisplayMode;
	}

	public void setCurrentDisplayMode(ControlDisplayMode currentDisplayMode) {
		this.currentDisplayMode = currentDisplayMode;
	}

	public void applyModeInfo(ItemModeInfo modeInfo) {
		ArgumentValidator.checkNull(modeInfo, "modeInfo"); //$NON-NLS-1$
		
		// displayMode
		this.setCurrentDisplayMode(modeInfo.getDisplayMode());
		
		// The display mode is applied to every item; the check flags are applied only where data
		// info with validating info exists.
		if (this.getDataInfo() == null || this.getDataInfo().getValidatingInfo() == null) {
			return;
		}
		
		// validating
		this.getDataInfo().getValidatingInfo().setItemCheck(modeInfo.needItemCheck());
		this.getDataInfo().getValidatingInfo().setRequiredCheck(modeInfo.needRequiredCheck());
	}

	public SelectableListDataHolder getSelectableListHolder() {
		if(selectableListDataHolder == null) {
			// Created on first request and reused afterwards.
			selectableListDataHolder = new SelectableListDataHolder(this);
		}
		return selectableListDataHolder;
	}
	
	public void resetCurrentDisplayMode() {
		// Needs an entry in modes for the form's current mode type. An ENABLE setting becomes
		// DISABLE when the owner group is not current; other settings are taken as they are.
		ControlDisplayMode modeSetting = this.getModes().get(this.getOwnerForm().getCurrentMode().getModeType()).getDisplayMode();
		if(modeSetting == ControlDisplayMode.ENABLE) {
			if(!this.getOwnerGroup().isCurrent()) {
				modeSetting = ControlDisplayMode.DISABLE;
			}
		}
		this.currentDisplayMode = modeSetting;
	}
}
