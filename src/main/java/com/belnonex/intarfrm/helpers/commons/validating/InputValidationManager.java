package com.belnonex.intarfrm.helpers.commons.validating;

import com.belnonex.intarfrm.helpers.commons.beans.AbstractListData;
import com.belnonex.intarfrm.helpers.commons.beans.CardData;
import com.belnonex.intarfrm.helpers.commons.beans.FormDataSet;
import com.belnonex.intarfrm.helpers.commons.beans.FormValueObject;
import com.belnonex.intarfrm.helpers.commons.beans.ListRowData;
import com.belnonex.intarfrm.helpers.commons.formats.IfmFormatResult;
import com.belnonex.intarfrm.helpers.commons.items.ControlDisplayMode;
import com.belnonex.intarfrm.helpers.commons.items.FormItemInfo;
import com.belnonex.intarfrm.helpers.commons.items.FormListInfo;
import com.belnonex.intarfrm.helpers.commons.items.ItemDataValidatingErrorEventArgs;
import com.belnonex.intarfrm.helpers.commons.items.ItemDataValidatingEventArgs;
import com.belnonex.intarfrm.helpers.commons.items.ItemDataValidatingEventResult;
import com.belnonex.intarfrm.helpers.commons.items.ItemDataValidatingInfo;
import com.belnonex.intarfrm.helpers.commons.items.ItemParameterMode;
import com.belnonex.intarfrm.helpers.commons.logging.FrameworkLog;
import com.belnonex.intarfrm.helpers.commons.logging.ItemValidationLogData;
import com.belnonex.intarfrm.helpers.commons.logging.ItemValidationLogHelper;
import com.belnonex.intarfrm.helpers.commons.logging.PerformanceLogData;
import com.belnonex.intarfrm.helpers.commons.messages.MessageFormItem;
import com.belnonex.intarfrm.helpers.commons.messages.ServerMessage;
import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;
import com.belnonex.intarfrm.helpers.commons.utils.CultureInvariantHelper;
import com.belnonex.intarfrm.helpers.commons.utils.SimpleStopwatch;
import com.belnonex.intarfrm.helpers.commons.utils.StringHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Functions to validate value. <br/> Singleton.
 */
public class InputValidationManager {
    /**
     * Validators for string items.
     */
    private InputValidatorCollection stringCheckList;
    /**
     * Validators for number items.
     */
    private InputValidatorCollection numberCheckList;
    /**
     * Validators for date items.
     */
    private InputValidatorCollection dateCheckList;

    /**
     * Created once, when the class loads. The three validator lists are shared by every form, so
     * adding to them through the getters affects all later validations.
     */
    private static InputValidationManager instance = new InputValidationManager();

    public static InputValidationManager getInstance() {
        return instance;
    }

    /**
     * Returns the live list, not a copy. Validators are registered by adding to it, and they run
     * in the order added.
     */
    public InputValidatorCollection getStringCheckList() {
        return this.stringCheckList;
    }

    public InputValidatorCollection getNumberCheckList() {
        return this.numberCheckList;
    }

    public InputValidatorCollection getDateCheckList() {
        return this.dateCheckList;
    }

    private InputValidationManager() {
        this.stringCheckList = new InputValidatorCollection();
        this.numberCheckList = new InputValidatorCollection();
        this.dateCheckList = new InputValidatorCollection();
    }

    /**
     * Validates all input items in a Form.
     * @param dataSet Screen data.
     * @return Result.
     */
    public ValidationResult validateForm(FormDataSet dataSet) {
        ArgumentValidator.checkNull(dataSet, "dataSet");
        // formWatch spans the whole method, both the card and the list phases. cardWatch covers
        // only the card loop.
        SimpleStopwatch formWatch = new SimpleStopwatch(true);

        // /////////////////////////////
        // Card

        SimpleStopwatch cardWatch = new SimpleStopwatch(true);
        
        ValidationResult ret = new ValidationResult();

        // Validate each card item.
        for (FormItemInfo item : dataSet.INFO.getItems()) {
            // These are the same three conditions validateCardItem enforces, so the call below
            // never throws for them here.
            if (item.isCardItem() && item.isInputControl() && item.getCurrentDisplayMode() == ControlDisplayMode.ENABLE) {
                // Validate one item.
                ValidationResult subResult = this.validateCardItem(item, dataSet);
                if (subResult.hasError()) {
                    ret.getErrorList().addAll(subResult.getErrorList());
                }
            }
        }
        
        cardWatch.stop();
        PerformanceLogData cardLogData = new PerformanceLogData(PerformanceLogData.PerformanceLogType.ITEM_VALIDATION);
        String cardLogCaption = StringHelper.formatString("FORM=[%s]", dataSet.INFO.getFormId());
        cardLogData.setStopwatch(cardWatch, cardLogCaption);
        FrameworkLog.Instance.debug(cardLogData.getMessage());
        
        // /////////////////////////////
        // List

        // For each all List.
        for (FormListInfo listInfo : dataSet.INFO.getListBorders()) {
            // validateList repeats this hasInputItems check.
            if (listInfo.hasInputItems()) {
                // Validate one list.
                ValidationResult subResult = this.validateList(listInfo.getOwnerData());
                if (subResult.hasError()) {
                    ret.getErrorList().addAll(subResult.getErrorList());
                }
            }
        }

        // The second log entry reports formWatch, so its time includes the card phase as well.
        formWatch.stop();
        PerformanceLogData listLogData = new PerformanceLogData(PerformanceLogData.PerformanceLogType.ITEM_VALIDATION);
        String listLogCaption = StringHelper.formatString("FORM=[%s]", dataSet.INFO.getFormId());
        listLogData.setStopwatch(formWatch, listLogCaption);
        FrameworkLog.Instance.debug(listLogData.getMessage());

        return ret;
    }

    /**
     * Validate value (card or list).
     * @param item Item to validate value.
     * <ul>
     * <li/>Enabled card item.
     * <li/>List item.
     * </ul>
     * @param dataSet Screen data.
     * @return Result.
     */
    public ValidationResult validateItem(FormItemInfo item, FormDataSet dataSet) {
        ArgumentValidator.checkNull(item, "item");
        ArgumentValidator.checkNull(dataSet, "dataSet");
        if (item.isCardItem()) {
            // Validate card item.
            return this.validateCardItem(item, dataSet);
        }
        else {
            // The first list border whose lookup finds the item ID wins. An item found in no list
            // ends in IVM0003.
            for (FormListInfo list : dataSet.INFO.getListBorders()) {
                if (list.getItem(item.getId()) != null) {
                    // Validate list item.
                    return this.validateList(item, list.getOwnerData());
                }
            }
            // null, not list item.
            throw new InputValidationException(StringHelper.formatString(ValidationMessages.IVM0003, "card item or list", item.getUpperCaseId()));
        }
    }

    /**
     * Validates a card of input item.
     * @param item Card item to validate value.
     * @param dataSet Screen data.
     * @return Result. Use <CODE>ValidationResult.hasError()</CODE> for validation result.
     */
    public ValidationResult validateCardItem(FormItemInfo item, FormDataSet dataSet) {
        ArgumentValidator.checkNull(item, "item");
        ArgumentValidator.checkNull(dataSet, "dataSet");

        // Unlike validateForm, which skips such items silently, this method rejects anything that
        // is not an enabled card input.
        if (!item.isCardItem()) {
            // Not card item.
            throw new InputValidationException(StringHelper.formatString(ValidationMessages.IVM0003, "card", item.getUpperCaseId()));
        }

        if (!item.isInputControl()) {
            // Not input item.
            throw new InputValidationException(StringHelper.formatString(ValidationMessages.IVM0003, "input", item.getUpperCaseId()));
        }

        if (item.getCurrentDisplayMode() != ControlDisplayMode.ENABLE) {
            // Not enabled item.
            throw new InputValidationException(StringHelper.formatString(ValidationMessages.IVM0003, "enable mode", item.getUpperCaseId()));
        }

        ValidationResult ret = new ValidationResult();

        ItemDataValidatingInfo validateInfo = item.getDataInfo().getValidatingInfo();
        // The ItemValidating handler runs before the needItemCheck flag is read. If the handler
        // declines, the item is not validated at all, so any error already stored for it is not
        // cleared.
        if (validateInfo.hasItemValidatingHandler()) {
            // Execute ItemValidating event
            ItemDataValidatingEventArgs args = new ItemDataValidatingEventArgs();
            args.setValue(item, dataSet);
            ItemDataValidatingEventResult evtRet = validateInfo.tryOnItemValidating(args);
            if (!evtRet.needItemCheck()) {
                // not need validating for this item.
                ItemValidationLogHelper.writeLog(ItemValidationLogData.ValidatingLogType.CANCELED, item);
                return ret;
            }
        }

        // item validation
        if (validateInfo.needItemCheck()) {
            // Add error message.
            ret.addError(this.validate(dataSet.CARD, item, this.getValidators(item)));
        }
        else {
            // item validation not needed
            ItemValidationLogHelper.writeLog(ItemValidationLogData.ValidatingLogType.CANCELED, item);
        }

        return ret;
    }

    /**
     * Validates a list of input item.
     * @param listData List data.
     * @return Result. Use <CODE>ValidationResult.hasError()</CODE> for validation result.
     */
    public ValidationResult validateList(AbstractListData<? extends FormListInfo, ? extends ListRowData> listData) {
        ArgumentValidator.checkNull(listData, "listData");

        ValidationResult ret = new ValidationResult();

        // if all items are hidden OR card control, there is no need to validate.
        if (listData.getInfo().hasInputItems()) {
            // With zero rows, no handler fires and the result is empty.
            ValidationRowCollection rows = new ValidationRowCollection(listData);
            if (rows.size() > 0) {
                // Validates all items in list.
                for (FormItemInfo item : listData.getInfo().getItems()) {
                    if (item.isInputControl() && item.getCurrentDisplayMode() == ControlDisplayMode.ENABLE) {
                        // Validate a list item.
                        ValidationResult subResult = this.validateListInternal(item, rows);
                        if (subResult.hasError()) {
                            ret.getErrorList().addAll(subResult.getErrorList());
                        }
                    }
                }
            }
        }

        return ret;
    }

    /**
     * Validates a list of input item.
     * @param item List item.
     * @param listData List data.
     * @return Result. Use <CODE>ValidationResult.hasError()</CODE> for validation result.
     */
    public ValidationResult validateList(FormItemInfo item, AbstractListData<? extends FormListInfo, ? extends ListRowData> listData) {
        ArgumentValidator.checkNull(item, "item");
        ArgumentValidator.checkNull(listData, "listData");

        if (!item.isListItem()) {
            // Not list item.
            throw new InputValidationException(StringHelper.formatString(ValidationMessages.IVM0003, "list", item.getUpperCaseId()));
        }

        if (!item.isInputControl()) {
            // Not input item.
            throw new InputValidationException(StringHelper.formatString(ValidationMessages.IVM0003, "input", item.getUpperCaseId()));
        }

        if (item.getCurrentDisplayMode() != ControlDisplayMode.ENABLE) {
            // Not enabled item.
            throw new InputValidationException(StringHelper.formatString(ValidationMessages.IVM0003, "enable mode", item.getUpperCaseId()));
        }

        ValidationRowCollection rows = new ValidationRowCollection(listData);
        // With zero rows, the result is empty and the ItemValidating handler is never called.
        if (rows.size() == 0) {
            return new ValidationResult();
        }
        return this.validateListInternal(item, rows);
    }

    /**
     * Validates all rows.
     * @param item List item.
     * @param rows Row bean.
     * @return Result. Use <CODE>ValidationResult.hasError()</CODE> for validation result.
     */
    private ValidationResult validateListInternal(FormItemInfo item, ValidationRowCollection rows) {
        // The form data set is reached through the owner of the rows' list.
        FormDataSet dataSet = rows.getOwner().getOwner();

        ItemDataValidatingInfo validateInfo = item.getDataInfo().getValidatingInfo();

        ValidationResult ret = new ValidationResult();

        // ItemValidating event
        if (validateInfo.hasItemValidatingHandler()) {
            // call ItemValidating event
            ItemDataValidatingEventArgs rowArgs = new ItemDataValidatingEventArgs();
            rowArgs.setValue(item, dataSet);
            ItemDataValidatingEventResult evtRet = validateInfo.tryOnItemValidating(rowArgs);
            if (!evtRet.needItemCheck()) {
                // not need validating for this item.
                ItemValidationLogHelper.writeLog(ItemValidationLogData.ValidatingLogType.CANCELED, item);
                return ret;
            }
        }

        // The validators are looked up once per item, not once per row.
        if (validateInfo.needItemCheck()) {
            // for performance
            InputValidatorCollection validators = this.getValidators(item);

            // CellValidating event
            boolean hasCellValidatingHandler = validateInfo.hasCellValidatingHandler();
            // One args object is built per item and reused for every row. Only setListValue
            // changes it from row to row.
            ItemDataValidatingEventArgs cellArgs = null;
            if (hasCellValidatingHandler) {
                // create args for CellValidting
                cellArgs = new ItemDataValidatingEventArgs();
                cellArgs.setValue(item, dataSet);
            }

            // Validate each row.
            int baseIndex = 0;
            // The row index is the collection's start index plus the position in the loop. For
            // example, startIndex 20 gives 20, 21 and 22 for the first three rows.
            int startIndex = rows.getStartIndex();
            for (FormValueObject bean : rows) {
                int rowIndex = startIndex + baseIndex;
                baseIndex++;

                if (hasCellValidatingHandler) {
                    // call CellValidating event
                    ListRowData rowData = (ListRowData) bean;
                    cellArgs.setListValue(rowIndex, rowData);
                    ItemDataValidatingEventResult evtRet = validateInfo.tryOnCellValidating(cellArgs);
                    // A declined cell skips only this row. Later rows are still validated.
                    if (!evtRet.needItemCheck()) {
                        // not need validating for this row.
                        ItemValidationLogHelper.writeLog(ItemValidationLogData.ValidatingLogType.CANCELED, item);
                        continue;
                    }

                }

                // rowCollection Gives Row Index after page change
                // bean gives Row Index after sorting

                // Vaidate one row.
                ret.addError(this.validate(bean, item, validators));
            }
        }

        return ret;

    }

    /**
     * Validates one item.
     * @param bean! Row to validate.
     * @param item! List item.
     * @param list! List of <CODE>IInputValidator</CODE>.
     * @return Validation error data object. null is returned if data is valid.
     */
    private ValidationError validate(FormValueObject bean, FormItemInfo item, Iterable<IInputValidator> list) {
        ArgumentValidator.checkNull(bean, "bean");
        ArgumentValidator.checkNull(item, "item");
        ArgumentValidator.checkNull(list, "list");

        try {
            ValidationParameter parameter = null;
            // Card items take the bean as CardData and all others as ListRowData. A bean of the
            // other kind raises ClassCastException, which the catch below wraps.
            if (item.isCardItem()) {
                parameter = new ValidationParameter((CardData)bean, item);
            }
            else {
                parameter = new ValidationParameter((ListRowData)bean, item);
            }

            // whether the value is null or empty.
            boolean isEmptyValue = parameter.isNullOrEmpty();

            // validation info
            ItemDataValidatingInfo validatingInfo = item.getDataInfo().getValidatingInfo();

            // standard validation
            ValidationError vErr = this.validate(list, parameter, isEmptyValue);

            // Custom validators run only when every standard validator passes, so at most one
            // error is reported per item.
            if (vErr == null) {
                // validate all
                if (validatingInfo.hasCustomValidators()) {
                    // Custom Validation 
                    vErr = this.validate(validatingInfo.getCustomValidators(), parameter, isEmptyValue);
                }
            }

            if (vErr == null) {
                // validation Completed
                ItemValidationLogHelper.writeLog(ItemValidationLogData.ValidatingLogType.COMPLETED, item);
            }

            return vErr;
        }
        catch (Exception e) {
            throw new InputValidationException(ValidationMessages.IVM0002, e);
        }
    }

    /**
     * Validates all item.
     * @param collection! List of <CODE>IInputValidator</CODE>.
     * @param param! Parameters for validation.
     * @param isEmptyValue! target value is null or empty. Information to decide whether to execute validation.
     * @return Validation error data object. null is returned if data is valid.
     */
    private ValidationError validate(Iterable<IInputValidator> collection, ValidationParameter param, boolean isEmptyValue) {
        // Returns the first error and stops there. On a full pass it clears the item's stored
        // error, even when the collection is empty or every validator was skipped. A standard pass
        // therefore clears the error before the custom validators run.
        ValidationError error = null;
        for (IInputValidator validator : collection) {
            // For an empty value, only validators that opt in through
            // executeWhenValueIsNullOrEmpty are run.
            if (isEmptyValue && !validator.executeWhenValueIsNullOrEmpty()) {
                // value is null or empty and the validator skips such values.
                continue;
            }

            error = validator.validate(param);
            if (error != null) {
                // error
                InputValidationManager.setError(error, param);
                return error;
            }
        }

        // valid
        param.getDataObject().clearError(param.getItem());

        return null;
    }

    /**
     * Returns validator for the item.
     * @param item Checks the validator.
     * @return <CODE>InputValidatorCollection</CODE>. 
     */
    private InputValidatorCollection getValidators(FormItemInfo item) {
        ArgumentValidator.checkNull(item, "item");
        // attribute information
        switch (item.getAttribute().getDataType()) {
            case STRING:
                return this.stringCheckList;
            case NUMBER:
                return this.numberCheckList;
            case DATETIME:
                return this.dateCheckList;
            default:
                // invalid data type.
                throw new InputValidationException(StringHelper.formatString(ValidationMessages.IVM0001, item.getAttribute().getDataType()));
        }
    }

    /**
     * Sets validation error.
     * @param error Validation error.
     * @param param Parameters for validation.
     */
    private static void setError(ValidationError error, ValidationParameter param) {
        // Custom error handling
        ItemDataValidatingInfo validatingInfo = param.getItem().getDataInfo().getValidatingInfo();
        // The error handler runs before the error is stored and the message is built. Changes it
        // makes to the error object, such as setMessageId, therefore reach both.
        if (validatingInfo.hasInputErrorOccuredHandler()) {
            ItemDataValidatingErrorEventArgs args = new ItemDataValidatingErrorEventArgs(error, param);
            validatingInfo.tryOnInputErrorOccured(args);
        }

        // Store the error information in a row data holding object.
        param.getDataObject().putCheckError(param.getItem(), error);

        // Generate data for ServerMessage
        ServerMessage msg = new ServerMessage(error.getMessageId(), param.getSystemMsgReplaceValues().toArray());
        msg.setItemInfo(param.getItem());

        // List errors go to the owning form through row.getOwner().getOwner(), along with display
        // and row indexes. Card errors go to card.ownerData().
        if (param.getItem().isListItem()) {
            msg.getMessageFormItems().add(new MessageFormItem(param.getItem().getId(), param.getDisplayRowIndex(), param.getRowIndex()));
            ListRowData row = (ListRowData)param.getDataObject();
            msg.setListData(row);
            row.getOwner().getOwner().addServerMessage(msg);
        }
        else {
            // Multiple values are joined with [,].
            msg.getMessageFormItems().add(new MessageFormItem(param.getItem().getId()));
            CardData card = (CardData)param.getDataObject();
            {
                // No input value is set when the card value is null or is an empty MULTIPLE list.
                if (card.get(param.getItem()) != null) {
                    if (param.getItem().getDataInfo().getParameterMode() == ItemParameterMode.MULTIPLE) {
                        if ((((ArrayList)card.get(param.getItem())).size() == 0)) {
                            // do nothing
                        }
                        else {
                            StringBuffer sb = new StringBuffer();
                            List list = (List)card.get(param.getItem());
                            Iterator iterator = list.iterator();
                            while (iterator.hasNext()) {
                                String temp = CultureInvariantHelper.toString(iterator.next());
                                sb.append(temp);
                                sb.append(",");
                            }
                            // Drops the trailing comma. For example, values 1 and 2 build "1,2,"
                            // and become "1,2".
                            msg.setInputValue(sb.toString().substring(0, sb.toString().lastIndexOf(",")));

                        }
                    }
                    else {
                        IfmFormatResult result = param.getItem().getDataInfo().formatValue(card.get(param.getItem()));
                        // If formatting fails, the input value shown is an empty string instead of
                        // the raw value.
                        msg.setInputValue(result.isSuccess() ? result.getResultValue() : "");
                    }
                }

                // Card messages are added even when no input value was set.
                card.ownerData().addServerMessage(msg);
            }
        }
        // Input check error
        ItemValidationLogHelper.writeLog(ItemValidationLogData.ValidatingLogType.ERROR, param.getItem());
    }
}
