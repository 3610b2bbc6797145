package com.belnonex.intarfrm.helpers.models.entity;

/**
 * Where cause.
 *
 */
class SqlWhereByFree extends SqlWhere {

    /** The condition statement. */
    private final String condition;

    /**
     * Instantiates a new sql where by free.
     *
     * @param column the column
     * @param conditionStmt the condition stmt
     */
    SqlWhereByFree(DatabaseColumn column, String conditionStmt) {
        super(column);
        this.condition = conditionStmt;
    }

    /**
     * To String.
     *
     * @return this object as string
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // condition is appended verbatim after a space and adds no place-holders. Example: column
        // AGE with "> 20" gives "AGE > 20".
        sb.append(this.column.getSqlText()).append(" ").append(this.condition);
        return sb.toString();
    }
}
