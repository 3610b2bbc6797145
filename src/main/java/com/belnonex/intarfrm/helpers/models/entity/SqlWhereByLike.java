package com.belnonex.intarfrm.helpers.models.entity;

import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;
import com.belnonex.intarfrm.helpers.commons.utils.StringHelper;
import com.belnonex.intarfrm.helpers.models.entity.providers.IfmDbProvider;

/**
 * The Class SqlWhereByLike.
 *
 */
class SqlWhereByLike extends SqlWhere {

    /**
     * Instantiates a new sql where by like.
     *
     * @param column the column
     * @param placeHolderName the place holder name
     * @param wildcard the wildcard
     * @param isEscape the is escape
     */
    SqlWhereByLike(DatabaseColumn column, String placeHolderName, SqlLikeWildcardType wildcard, boolean isEscape) {
        super(column);

        // Each constructor adds exactly one place-holder, carrying the wildcard and escape flag
        // used when binding.
        this.holders.add(new PlaceHolder(this, column, placeHolderName, isEscape, wildcard));
    }

    /**
     * Instantiates a new sql where by like.
     *
     * @param column the column
     * @param placeHolderName the place holder name
     * @param value the value
     * @param wildcard the wildcard
     * @param isEscape the is escape
     */
    SqlWhereByLike(DatabaseColumn column, String placeHolderName, Object value, SqlLikeWildcardType wildcard, boolean isEscape) {
        super(column);

        this.holders.add(new PlaceHolder(this, column, placeHolderName, value, isEscape, wildcard));
    }

    /**
     * Instantiates a new sql where by like.
     *
     * @param column IT column
     * @param value value
     * @param wildcard wildcard type
     * @param isEscape escape mode
     */
    SqlWhereByLike(DatabaseColumn column, Object value, SqlLikeWildcardType wildcard, boolean isEscape) {
        super(column);

        this.holders.add(new PlaceHolder(this, column, value, isEscape, wildcard));
    }

    /**
     * To String.
     *
     * @return the string
     */
    public String toString() {
        // not use escape
        StringBuilder sb = new StringBuilder();
        // Never includes the escape clause; toSqlText is the form that adds it.
        sb.append(this.column.getSqlText()).append(" LIKE ").append("?");
        return sb.toString();
    }

    /**
    * To String.
    *
    * @param provider provider
    * @return this object as SQL string
    */
    @Override
    public String toSqlText(IfmDbProvider provider) {
        // provider is checked even when no escape clause would be appended.
        ArgumentValidator.checkNull(provider, "provider");

        StringBuilder sb = new StringBuilder();
        sb.append(this.column.getSqlText()).append(" LIKE ").append("?");

        // The escape clause is appended only for a holder that has a wildcard and escaping on. A
        // null or empty clause adds nothing. Example: "NAME LIKE ?", a space, then the provider's
        // clause.
        for (PlaceHolder ph : this.holders) {
            if ((ph.getWildcard() != SqlLikeWildcardType.NONE)
                    && (ph.isEscape() != false)) {
                String esc = provider.getEscapeClause();
                if (!StringHelper.isNullOrEmpty(esc)) {
                    sb.append(" ").append(esc);
                }
            }
        }

        return sb.toString();
    }
}
