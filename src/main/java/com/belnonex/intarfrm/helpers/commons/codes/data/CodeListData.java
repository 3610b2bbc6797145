/*
 * Supplies code-reference list data to the generic display-list base. The constructor hands the
 * form data set to the base and stores the list info. Rows are then built from that stored info,
 * so the info must be set before any row is created.
 */
package com.belnonex.intarfrm.helpers.commons.codes.data;

import com.belnonex.intarfrm.helpers.commons.beans.DisplayListDataExtension;
import com.belnonex.intarfrm.helpers.commons.items.FormListInfo;

import java.io.Serializable;

/**
 * Code List Data
 */
public class CodeListData extends DisplayListDataExtension<CodeFormDataSet, FormListInfo, CodeListRow> implements Serializable {

    /** Serial Version UID */
    private static final long serialVersionUID = 1L;

    /**
     * Constructor
     * @param formData DataSet
     * @param listInfo List Information
     */
    public CodeListData(CodeFormDataSet formData, FormListInfo listInfo){
        super(formData);
        this.setInfo(listInfo);
    }

    @Override
    public CodeListRow newRow(boolean autoAdding) {
        return super.newRow(autoAdding);
    }

    @Override
    protected CodeListRow createNewRow() {
        // Each new row is bound to the list info stored by the constructor, so every row of one
        // list shares the same owner.
        return new CodeListRow(this.getInfo());
    }
}
