package com.belnonex.intarfrm.helpers.commons.codes.data;

import com.belnonex.intarfrm.helpers.commons.beans.ListRowData;
import com.belnonex.intarfrm.helpers.commons.items.FormListInfo;
import com.belnonex.intarfrm.helpers.models.entity.DbRecord;

import java.io.Serializable;

/**
 * Code List Row
 */
public class CodeListRow extends ListRowData implements Serializable{

    /** Serial Version UID */
    private static final long serialVersionUID = 1L;

    /**
     * Protected, so rows come from CodeListData.createNewRow, from subclasses or from this
     * package.
     */
    protected CodeListRow(FormListInfo owner) {
        super(owner);
    }

    /**
     * Holded record.
     */
    private DbRecord record;

    /**
     * @return the record
     */
    public DbRecord getRecord() {
        // Null until setRecord is called; the row itself never fills it.
        return record;
    }

    /**
     * @param record the record to set
     */
    public void setRecord(DbRecord record) {
        this.record = record;
    }
}
