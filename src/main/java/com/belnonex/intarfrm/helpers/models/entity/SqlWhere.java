package com.belnonex.intarfrm.helpers.models.entity;

import com.belnonex.intarfrm.helpers.models.entity.providers.IfmDbProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract super class of where cause.
 *
 */
abstract class SqlWhere {

    /** The column. */
    protected final DatabaseColumn column;

    /** The collection of place holder. */
    protected final List<PlaceHolder> holders = new ArrayList<PlaceHolder>();

    /**
     * Instantiates a new sql where cause.
     *
     * @param dbColumn the column
     */
    SqlWhere(DatabaseColumn dbColumn) {
        // The column is fixed for the life of the condition. Subclasses add their place-holders
        // after this call.
        this.column = dbColumn;
    }

    /**
     * Gets the column.
     *
     * @return the column
     */
    public DatabaseColumn getColumn() {
        return this.column;
    }

    /**
     * Gets the holders.
     *
     * @return the holders
     */
    public List<PlaceHolder> getPlaceHolders() {
        // Returns the live list, not a copy, so changes made by callers affect this condition.
        return this.holders;
    }

    /**
     * To String.
     *
     * @return this object as string
     */
    @Override
    public abstract String toString();

    /**
     * To String (SQL).
     *
     * @param provider provider
     * @return this object as SQL string
     */
    public String toSqlText(IfmDbProvider provider) {
        // The default ignores provider. LIKE and NOT LIKE override this to add the provider's
        // escape clause.
        return this.toString();
    }
}
