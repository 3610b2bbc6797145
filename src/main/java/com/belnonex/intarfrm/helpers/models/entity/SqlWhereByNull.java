package com.belnonex.intarfrm.helpers.models.entity;

/**
 * Where cause.
 *
 */
class SqlWhereByNull extends SqlWhere {

    /** The condition. */
    private final SqlNullConditionType condition;

    /**
     * Instantiates a new sql where by null.
     *
     * @param column the column
     * @param conditionType the condition type
     */
    SqlWhereByNull(DatabaseColumn column, SqlNullConditionType conditionType) {
        super(column);
        this.condition = conditionType;
    }

    /**
     * To String.
     *
     * @return this object as string
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // condition's toString supplies all the text after the column, such as IS NULL. No
        // place-holder is added, so nothing is bound.
        sb.append(this.column.getSqlText()).append(" ").append(this.condition.toString());
        return sb.toString();
    }
}
