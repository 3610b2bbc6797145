/*
 * Keeps the validation settings of one item's data info: whether the required and item checks run,
 * an optional value range, custom validators and up to three handler delegates. The setters
 * enforce that the item and cell handlers are non-error delegates and that the input-error handler
 * is an error delegate. Each tryOn method invokes its handler and, for the item and cell handlers,
 * checks the returned ItemDataValidatingEventResult and copies its flags onto the validating info
 * reached through the event's item. Failures surface as InfoException, and the matching has method
 * should be tested before calling a tryOn method.
 */
package com.belnonex.intarfrm.helpers.commons.items;

import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;
import com.belnonex.intarfrm.helpers.commons.utils.StringHelper;
import com.belnonex.intarfrm.helpers.commons.validating.InputValidatorCollection;

import java.io.Serializable;

public class ItemDataValidatingInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private ItemDataInfo owner;

    private boolean requiredCheck;

    private boolean itemCheck;

    private ItemValueRange valueRange;
    
    /**
     * Created lazily by getCustomValidators and stays null until first requested.
     */
    private InputValidatorCollection customValidators;

    private ItemDataValidatingDelegate itemValidatingHandler;

    private ItemDataValidatingDelegate cellValidatingHandler;

    private ItemDataValidatingDelegate inputErrorOccuredHandler;

    public ItemDataValidatingInfo(ItemDataInfo owner) {
        this.owner = owner;
    }

    public ItemDataInfo getOnwer() {
        return this.owner;
    }

    public boolean needRequiredCheck() {
        return this.requiredCheck;
        
    }

    public void setRequiredCheck(boolean value) {
        this.requiredCheck = value;
    }

    public boolean needItemCheck() {
        return this.itemCheck;
    }

    public void setItemCheck(boolean value) {
        this.itemCheck = value;
    }
    
    public ItemValueRange getValueRange() {
        return this.valueRange;
    }

    public void setValueRange(ItemValueRange valueRange) {
        this.valueRange = valueRange;
    }

    /**
     * Creates the collection on first use, so callers can add validators to the returned object
     * directly; from then on it is never null.
     */
    public InputValidatorCollection getCustomValidators() {
        if (this.customValidators == null)
            this.customValidators = new InputValidatorCollection();

        return this.customValidators;
    }

    public ItemDataValidatingDelegate getItemValidatingHandler() {
        return this.itemValidatingHandler;
    }

    public void setItemValidatingHandler(ItemDataValidatingDelegate handler) {
        // A null handler is accepted and clears the slot; an error delegate is rejected with an
        // InfoException whose message includes the handler's string form.
        if (handler != null && handler.isErrorDelegate()) {
            throw new InfoException(StringHelper.formatString("%1$s is null. "
                    + " Handler=[%2$s]", "ErrorHandler", 
                    handler.getHandler().get().toString()));
        }
        this.itemValidatingHandler = handler;
    }

    public ItemDataValidatingDelegate getCellValidatingHandler() {
        return this.cellValidatingHandler;
    }

    public void setCellValidatingHandler(ItemDataValidatingDelegate handler) {
        if (handler != null && handler.isErrorDelegate()) {
            throw new InfoException(StringHelper.formatString("%1$s is null. "
                    + " Handler=[%2$s]", "ErrorHandler", 
                    handler.getHandler().get().toString()));
        }
        this.cellValidatingHandler = handler;
    }
    
    public ItemDataValidatingDelegate getInputErrorOccuredHandler() {
        return this.inputErrorOccuredHandler;
    }

    public void setInputErrorOccuredHandler(ItemDataValidatingDelegate handler) {
        // The opposite of the other two setters: only an error delegate or null is accepted here.
        if (handler != null && !handler.isErrorDelegate()) {
            throw new InfoException(StringHelper.formatString("%1$s is null. "
                    + " Handler=[%2$s]", "ValidatingHandler", 
                    handler.getHandler().get().toString()));
        }
        this.inputErrorOccuredHandler = handler;
    }

    public boolean hasCustomValidators() {
        // Unlike getCustomValidators, this does not create the collection, so an unset collection
        // simply reads as having no validators.
        return this.customValidators == null ? false : this.customValidators.size() > 0;
    }

    public boolean hasItemValidatingHandler() {
        return this.itemValidatingHandler != null;
    }

    public boolean hasCellValidatingHandler() {
        return this.cellValidatingHandler != null;
    }

    public boolean hasInputErrorOccuredHandler() {
        return this.inputErrorOccuredHandler != null;
    }

    /**
     * Requires itemValidatingHandler to be set; without one, the NullPointerException from
     * dereferencing it is caught below and rethrown as an InfoException.
     */
    public ItemDataValidatingEventResult tryOnItemValidating(ItemDataValidatingEventArgs args) {
        ArgumentValidator.checkNull(args, "args");
        
        try {
            ItemDataValidatingEventResult ret = (ItemDataValidatingEventResult) this.itemValidatingHandler.getHandler().invoke(args);
            
            // A handler must return a result; null is reported as an error rather than being read
            // as no change.
            if (ret == null) {
                throw new InfoException(StringHelper.formatString("%1$s is null. "
                    + " Handler=[%2$s]", ItemDataValidatingEventResult.class.getName(), 
                    this.itemValidatingHandler.getHandler().get().toString()));
            }

            // The flags are written to the validating info reached through the event's item, which
            // is not necessarily this instance, so later checks on that item follow the handler's
            // decision.
            ItemDataValidatingInfo info = args.getItem().getDataInfo().getValidatingInfo();
            
            ret.overwriteItemValidating(info);
            
            return ret;
        } catch(InfoException ex) {
            throw ex;
        } catch(Exception ex) {
            throw new InfoException(ex.getMessage(), ex);
        }
    }

    public ItemDataValidatingEventResult tryOnCellValidating(ItemDataValidatingEventArgs args) {
        ArgumentValidator.checkNull(args, "args");

        try {
            ItemDataValidatingEventResult ret = (ItemDataValidatingEventResult) this.cellValidatingHandler.getHandler().invoke(args);
            
            if (ret == null) {
                throw new InfoException(StringHelper.formatString("%1$s is null. "
                    + " Handler=[%2$s]", ItemDataValidatingEventResult.class.getName(), 
                    this.cellValidatingHandler.getHandler().get().toString()));
            }

            ItemDataValidatingInfo info = args.getItem().getDataInfo().getValidatingInfo();
            
            // For cells only the required flag is copied back, and the target's item-check flag is
            // kept.
            ret.overwriteCellValidating(info);
            
            return ret;
        } catch(InfoException ex) {
            throw ex;
        } catch(Exception ex) {
            throw new InfoException(ex.getMessage(), ex);
        }
    }

    /**
     * Returns nothing: the handler's return value is ignored, and any exception it throws is
     * rewrapped in a new InfoException with the same message.
     */
    public void tryOnInputErrorOccured(ItemDataValidatingErrorEventArgs args) {
        ArgumentValidator.checkNull(args, "args");

        try {
            this.inputErrorOccuredHandler.getHandler().invoke(args);
        } catch(Exception ex) {
            throw new InfoException(ex.getMessage(), ex);
        }
    }
}
