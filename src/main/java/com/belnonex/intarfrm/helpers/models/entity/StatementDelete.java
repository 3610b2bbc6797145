package com.belnonex.intarfrm.helpers.models.entity;

import com.belnonex.intarfrm.helpers.models.transactions.DatabaseException;
import com.belnonex.intarfrm.helpers.models.transactions.IfmConnection;

/**
 * Specifies DELETE statement definition and executes the DELETE SQL.
 *
 */
public class StatementDelete extends StatementScalerHolder {

    /**
     * Initializes a new instance of the StatementDelete class.
     *
     * @param conn database connection
     */
    StatementDelete(IfmConnection conn) {
        // Package-private, so only code in this package can create a delete statement.
        super(conn);
    }

    /**
     * Sets the value of a place-holder in the WHERE clause.
     *
     * @param placeHolder a place-holder name
     * @param value a binding value
     * @throws DatabaseException データベース例外
     */
    public void setValueToWhere(String placeHolder, Object value) throws DatabaseException {
        // Only WHERE place-holders can be set, since a DELETE has no SET body.
        super.setValueToWhere(placeHolder, value);
    }

    /**
     * Executes DELETE SQL.
     *
     * @return the processed records.
     * @throws DatabaseException データベース例外
     */
    public int delete() throws DatabaseException {
        // Returns the record count that executeSql reports for the DELETE.
        return super.executeSql();
    }
}
