/*
 * Mutable holder for an item's code settings: a code ID, the code command and on/off flags for
 * validation, overwrite, static items, showing the key item and fetching the code name
 * automatically. The booleans share names with members of ItemBasicCodeCheckInfo,
 * ItemBasicCodeDropdownInfo and ItemBasicCodeInfo in this package.
 */
package com.belnonex.intarfrm.helpers.commons.items;

import com.belnonex.intarfrm.helpers.commons.codes.ICodeItemCommand;

import java.io.Serializable;

public class ItemCodeInfo implements Serializable {

    /** 
     * serialVersionUID
     */
    private static final long serialVersionUID = 1L;

    /**
     * Stays null until setCodeId is called, as does codeCommand.
     */
    private String codeId;
    /**
     * Every flag starts false until its setter is called.
     */
    private boolean validation = false;
    private boolean overwrite = false;
    private boolean useStaticItem = false;
    private boolean showKeyItem = false;
    private ICodeItemCommand codeCommand;
    private boolean autoCodeNameGet = false;

    /**
     * Package-private, so only code in this package can create an instance.
     */
    ItemCodeInfo() {
        super();
    }

    /**
     * @return the codeId
     */
    public String getCodeId() {
        return codeId;
    }

    /**
     * @param codeId
     *            the codeId to set
     */
    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    /**
     * @return the codeCommand
     */
    public ICodeItemCommand getCodeCommand() {
        return codeCommand;
    }

    /**
     * @param codeCommand
     *            the codeCommand to set
     */
    public void setCodeCommand(ICodeItemCommand codeCommand) {
        this.codeCommand = codeCommand;
    }

    /**
     * getter for autoCodeNameGet
     * @return 
     *          autoCodeNameGet
     */
    public boolean getAutoCodeNameGet() {
        return this.autoCodeNameGet;
    }

    /**
     * setter for autoCodeNameGet
     * @param value
     *          autoCodeNameGet
     */
    public void setAutoCodeNameGet(boolean value) {
        this.autoCodeNameGet = value;
    }

    /**
     * Reads the same field that setValidation writes.
     */
    public boolean needValidation() {
        return validation;
    }

    public void setValidation(boolean validation) {
        this.validation = validation;
    }

    /**
     * Reads the same field that setOverwrite writes.
     */
    public boolean needOverwrite() {
        return overwrite;
    }

    public void setOverwrite(boolean overwrite) {
        this.overwrite = overwrite;
    }

    public boolean isUseStaticItem() {
        return this.useStaticItem;
    }

    public void setUseStaticItem(boolean useStaticItem) {
        this.useStaticItem = useStaticItem;
    }

    public boolean isShowKeyItem() {
        return this.showKeyItem;
    }

    public void setShowKeyItem(boolean showKeyItem) {
        this.showKeyItem = showKeyItem;
    }
}
