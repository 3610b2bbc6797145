package com.belnonex.intarfrm.helpers.models.entity;

/**
 * Where cause.
 *
 */
class SqlWhereByOperater extends SqlWhere {

    /** The operator. */
    private final SqlOperatorType operator;

    /**
     * Instantiates a new sql where by operator.
     *
     * @param column the column
     * @param operatorType the operator type
     */
    private SqlWhereByOperater(DatabaseColumn column, SqlOperatorType operatorType) {
        // Private: every other constructor chains here and then adds exactly one place-holder.
        super(column);
        this.operator = operatorType;
    }

    /**
     * Instantiates a new sql where by operator.
     *
     * @param column the column
     * @param operatorType the operator type
     * @param placeHolderName the place holder name
     */
    SqlWhereByOperater(DatabaseColumn column, SqlOperatorType operatorType, String placeHolderName) {
        this(column, operatorType);
        this.holders.add(new PlaceHolder(this, column, placeHolderName));
    }

    /**
     * Instantiates a new sql where by operator.
     *
     * @param column the column
     * @param operatorType the operator type
     * @param placeHolderName the place holder name
     * @param value the value
     */
    SqlWhereByOperater(DatabaseColumn column, SqlOperatorType operatorType, String placeHolderName, Object value) {
        this(column, operatorType);
        this.holders.add(new PlaceHolder(this, column, placeHolderName, value));
    }

    /**
     * Instantiates a new sql where by operator.
     *
     * @param column IT column
     * @param operatorType operator type
     * @param value value
     */
    SqlWhereByOperater(DatabaseColumn column, SqlOperatorType operatorType, Object value) {
        this(column, operatorType);
        this.holders.add(new PlaceHolder(this, column, value));
    }

    /**
     * To String.
     *
     * @return this object as string
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.column.getSqlText()).append(" ");

        // A null operator leaves just "COL ?". With "=" the result is "COL = ?".
        if (this.operator != null) {
            sb.append(this.operator.toString()).append(" ");
        }

        sb.append("?");

        return sb.toString();
    }
}
