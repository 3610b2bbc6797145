package com.belnonex.intarfrm.helpers.models.entity;

import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;
import com.belnonex.intarfrm.helpers.models.transactions.DatabaseException;
import com.belnonex.intarfrm.helpers.models.transactions.IfmConnection;

/**
 * To help you to create UPDATE SQL more smoothly.
 *
 */
public class SqlUpdateBuilder extends SqlBuilder {

    /** The update sql. */
    private StringBuilder updateSql = new StringBuilder();

    /**
     * Initializes a new instance of the SqlUpdateBuilder class.
     *
     * @param tbl the string value of table name (or sub-query)
     * @throws DatabaseException データベース例外
     */
    public SqlUpdateBuilder(String tbl) throws DatabaseException {
        // The table name or sub-query text is handed to SqlBuilder unchanged.
        super(tbl);
    }

    /**
     * Initializes a new instance of the SqlUpdateBuilder class.
     *
     * @param tbl the database table
     * @throws DatabaseException データベース例外
     */
    public SqlUpdateBuilder(DatabaseTable tbl) throws DatabaseException {
        // Only the table's SQL text is kept, so this builds the same as the String constructor. A
        // null tbl throws NullPointerException here, before SqlBuilder sees it.
        super(tbl.getSqlText());
    }

    /**
     * Specifies a column which has no value.
     * <br>This column will become a parameter/place-holder.
     *
     * @param col a database column
     */
    public void addColumn(DatabaseColumn col) throws DatabaseException {
        // A column added without a value still yields one "col = ?" entry in the SET clause.
        super.addColumn(col);
    }

    /**
     * Specifies a column list which has no values.
     * <br>These columns will become parameters/place-holders.
     * <br>It is recommended to use <see cref="DatabaseColumnCollection"/> as a parameter.
     *
     * @param cols the database columns
     */
    public void addColumn(DatabaseColumn[] cols) throws DatabaseException {
        super.addColumn(cols);
    }

    /**
     * Updates the column with the specified value.
     *
     * @param col a database column
     * @param value a value to update
     */
    public void addColumn(DatabaseColumn col, Object value) throws DatabaseException {
        // The value is read from the column entry when toStatement builds the SET parameters, not
        // when it is added here.
        super.addColumn(col, value);
    }

    /**
     * Updates the column list with the specified values.
     *
     * @param cols the database columns
     */
    public void addColumn(DatabaseColumnCollection cols) throws DatabaseException {
        super.addColumn(cols);
    }

    /**
     * IT column is already added.
     * @param col IT column
     * @return boolean value
     */
    public boolean isColumnAdded(DatabaseColumn col) {
        // Columns match on their SQL text, not on object identity, so two DatabaseColumn objects
        // with the same text count as one. An empty column list gives false.
        for (SqlColumn sqlCol: this.columns) {
            if (sqlCol.getColumn().getSqlText().equals(col.getSqlText())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Specifies a raw SQL condition text (raw text only) to the WHERE clause.
     *
     * @param col a database column
     * @param condition a condition text
     */
    public void addWhere(DatabaseColumn col, String condition) throws DatabaseException {
        // The condition text goes into the SQL as given and binds nothing.
        super.addWhere(col, condition);
    }

    /**
     * Specifies an operator clause like "=" which has a parameter/place-holder to the WHERE clause.
     *
     * @param col a database column
     * @param operater a operator clause
     * @param placeHolder a parameter or place-holder
     */
    public void addWhere(DatabaseColumn col, SqlOperatorType operater, String placeHolder) throws DatabaseException {
        super.addWhere(col, operater, placeHolder);
    }

    /**
     * Specifies an operator clause like "=" using the column parameter to the WHERE clause and binds a value.
     *
     * @param col a database column
     * @param operater a operator clause
     * @param value a value to query
     */
    public void addWhereBindParam(DatabaseColumn col, SqlOperatorType operater, Object value) throws DatabaseException {
        super.addWhereBindParam(col, operater, value);
    }

    /**
     * Specifies an operator clause like "=" which has a parameter/place-holder to the WHERE clause and binds a value.
     *
     * @param col a database column
     * @param operater a operator clause
     * @param placeHolder a parameter or place-holder
     * @param value a value to query
     */
    public void addWhereBindParam(DatabaseColumn col, SqlOperatorType operater, String placeHolder, Object value) throws DatabaseException {
        super.addWhereBindParam(col, operater, placeHolder, value);
    }

    /**
     * Specifies an operator clause like "IS NULL" to the WHERE clause.
     *
     * @param col a database column
     * @param condition a null condition type
     */
    public void addWhere(DatabaseColumn col, SqlNullConditionType condition) throws DatabaseException {
        super.addWhere(col, condition);
    }

    /**
     * Specifies an operator clause like "LIKE" which has a parameter/place-holder to the WHERE clause.
     *
     * @param col a database column
     * @param placeHolder a parameter or place-holder
     * @param wildcard wildcard type
     */
    public void addWhereLike(DatabaseColumn col, String placeHolder, SqlLikeWildcardType wildcard) throws DatabaseException {
        super.addWhereLike(col, placeHolder, wildcard);
    }

    /**
     * Specifies an operator clause like "LIKE" using the column parameter to the WHERE clause and binds a value.
     *
     * @param col a database column
     * @param value a value to query
     * @param wildcard wildcard type
     */
    public void addWhereLikeBindParam(DatabaseColumn col, Object value, SqlLikeWildcardType wildcard) throws DatabaseException {
        super.addWhereLikeBindParam(col, value, wildcard);
    }

    /**
     * Specifies an operator clause like "LIKE" using the column parameter to the WHERE clause and binds a value.
     *
     * @param col a database column
     * @param placeHolder a parameter or place-holder
     * @param value a value to query
     * @param wildcard wildcard type
     */
    public void addWhereLikeBindParam(DatabaseColumn col, String placeHolder, Object value, SqlLikeWildcardType wildcard) throws DatabaseException {
        super.addWhereLikeBindParam(col, placeHolder, value, wildcard);
    }

    /**
     * Specifies an operator clause like "LIKE" which has a parameter/place-holder to the WHERE clause.
     *
     * @param col a database column
     * @param placeHolder a parameter or place-holder
     * @param wildcard wildcard type
     * @param isEscape escape mode
     */
    public void addWhereLike(DatabaseColumn col, String placeHolder, SqlLikeWildcardType wildcard, Boolean isEscape) throws DatabaseException {
        super.addWhereLike(col, placeHolder, wildcard, isEscape);
    }

    /**
     * Specifies an operator clause like "LIKE" using the column parameter to the WHERE clause and binds a value.
     *
     * @param col a database column
     * @param value a value to query
     * @param wildcard wildcard type
     * @param isEscape escape mode
     */
    public void addWhereLikeBindParam(DatabaseColumn col, Object value, SqlLikeWildcardType wildcard, Boolean isEscape) throws DatabaseException {
        super.addWhereLikeBindParam(col, value, wildcard, isEscape);
    }

    /**
     * Specifies an operator clause like "LIKE" using the column parameter to the WHERE clause and binds a value.
     *
     * @param col a database column
     * @param placeHolder a parameter or place-holder
     * @param value a value to query
     * @param wildcard wildcard type
     * @param isEscape escape mode
     */
    public void addWhereLikeBindParam(DatabaseColumn col, String placeHolder, Object value, SqlLikeWildcardType wildcard, Boolean isEscape) throws DatabaseException {
        super.addWhereLikeBindParam(col, placeHolder, value, wildcard, isEscape);
    }

    /**
     * Specifies an operator clause like "IN" which has some parameters to the WHERE clause.
     *
     * @param col a database column
     * @param placeHolder a parameter or place-holder
     * @param values number of values
     */
    public void addWhereIn(DatabaseColumn col, String placeHolder, int values) throws DatabaseException {
        // values is the number of ? marks to emit, not a collection of values.
        super.addWhereIn(col, placeHolder, values);
    }

    /**
     * Specifies an operator clause like "IN" using the column parameter to the WHERE clause and binds some values.
     *
     * @param col a database column
     * @param vals array of values to query
     * @param values number of values
     */
    public void addWhereInBindParam(DatabaseColumn col, Object vals, int values) throws DatabaseException {
        // vals holds the values to bind; values is how many of them are used.
        super.addWhereInBindParam(col, vals, values);
    }

    /**
     * Specifies an operator clause like "IN" using the column parameter to the WHERE clause and binds some values.
     *
     * @param col a database column
     * @param placeHolder a parameter or place-holder
     * @param vals array of values to query
     * @param values number of values
     */
    public void addWhereInBindParam(DatabaseColumn col, String placeHolder, Object vals, int values) throws DatabaseException {
        super.addWhereInBindParam(col, placeHolder, vals, values);
    }

    /**
     * Specifies an operator clause like "NOT IN" which has some parameters to the WHERE clause.
     *
     * @param col a database column
     * @param placeHolder a parameter or place-holder
     * @param values number of values
     */
    public void addWhereNotIn(DatabaseColumn col, String placeHolder, int values) throws DatabaseException {
        // values is the number of ? marks to emit, not a collection of values.
        super.addWhereNotIn(col, placeHolder, values);
    }

    /**
     * Specifies an operator clause like "NOT IN" using the column parameter to the WHERE clause and binds some values.
     *
     * @param col a database column
     * @param vals array of values to query
     * @param values number of values
     */
    public void addWhereNotInBindParam(DatabaseColumn col, Object vals, int values) throws DatabaseException {
        super.addWhereNotInBindParam(col, vals, values);
    }

    /**
     * Specifies an operator clause like "NOT IN" using the column parameter to the WHERE clause and binds some values.
     *
     * @param col a database column
     * @param placeHolder a parameter or place-holder
     * @param vals array of values to query
     * @param values number of values
     */
    public void addWhereNotInBindParam(DatabaseColumn col, String placeHolder, Object vals, int values) throws DatabaseException {
        super.addWhereNotInBindParam(col, placeHolder, vals, values);
    }

    /**
     * Specifies an operator clause like "NOT LIKE" which has a parameter/place-holder to the WHERE clause.
     *
     * @param col a database column
     * @param placeHolder a parameter or place-holder
     * @param wildcard wildcard type
     */
    public void addWhereNotLike(DatabaseColumn col, String placeHolder, SqlLikeWildcardType wildcard) throws DatabaseException {
        super.addWhereNotLike(col, placeHolder, wildcard);
    }

    /**
     * Specifies an operator clause like "NOT LIKE" using the column parameter to the WHERE clause and binds a value.
     *
     * @param col a database column
     * @param value a value to query
     * @param wildcard wildcard type
     */
    public void addWhereNotLikeBindParam(DatabaseColumn col, Object value, SqlLikeWildcardType wildcard) throws DatabaseException {
        super.addWhereNotLikeBindParam(col, value, wildcard);
    }

    /**
     * Specifies an operator clause like "NOT LIKE" using the column parameter to the WHERE clause and binds a value.
     *
     * @param col a database column
     * @param placeHolder a parameter or place-holder
     * @param value a value to query
     * @param wildcard wildcard type
     */
    public void addWhereNotLikeBindParam(DatabaseColumn col, String placeHolder, Object value, SqlLikeWildcardType wildcard) throws DatabaseException {
        super.addWhereNotLikeBindParam(col, placeHolder, value, wildcard);
    }

    /**
     * Specifies an operator clause like "NOT LIKE" which has a parameter/place-holder to the WHERE clause.
     *
     * @param col a database column
     * @param placeHolder a parameter or place-holder
     * @param wildcard wildcard type
     * @param isEscape escape mode
     */
    public void addWhereNotLike(DatabaseColumn col, String placeHolder, SqlLikeWildcardType wildcard, Boolean isEscape) throws DatabaseException {
        super.addWhereNotLike(col, placeHolder, wildcard, isEscape);
    }

    /**
     * Specifies an operator clause like "NOT LIKE" using the column parameter to the WHERE clause and binds a value.
     *
     * @param col a database column
     * @param value a value to query
     * @param wildcard wildcard type
     * @param isEscape escape mode
     */
    public void addWhereNotLikeBindParam(DatabaseColumn col, Object value, SqlLikeWildcardType wildcard, Boolean isEscape) throws DatabaseException {
        super.addWhereNotLikeBindParam(col, value, wildcard, isEscape);
    }

    /**
     * Specifies an operator clause like "NOT LIKE" using the column parameter to the WHERE clause and binds a value.
     *
     * @param col a database column
     * @param placeHolder a parameter or place-holder
     * @param value a value to query
     * @param wildcard wildcard type
     * @param isEscape escape mode
     */
    public void addWhereNotLikeBindParam(DatabaseColumn col, String placeHolder, Object value, SqlLikeWildcardType wildcard, Boolean isEscape) throws DatabaseException {
        super.addWhereNotLikeBindParam(col, placeHolder, value, wildcard, isEscape);
    }

    /**
     * Returns the update SQL text.
     *
     * @return the update SQL text
     */
    public String getSqlText() {
        // Stays empty until toStatement runs, then holds the text of the last build.
        return this.updateSql.toString();
    }

    /**
     * Returns a statement of UPDATE SQL.
     *
     * @param conn connection of this transaction
     * @return the produced statement
     * @throws DatabaseException データベース例外
     */
    @Override
    public StatementUpdate toStatement(IfmConnection conn) throws DatabaseException {
        // Passes true, so this overload always runs the WHERE check; only the two-argument form
        // can skip it.
        return this.toStatement(conn, true);
    }

    /**
     * Returns a statement of UPDATE SQL.
     *
     * @param conn connection of this transaction
     * @param checkWhereExists if true, this parameter checks if conditions exist
     * @return the produced statement
     * @throws DatabaseException データベース例外
     */
    public StatementUpdate toStatement(IfmConnection conn, boolean checkWhereExists) throws DatabaseException {
        // All checks run before updateSql is replaced, so a failed check leaves the text of the
        // previous build in place.
        ArgumentValidator.checkNull(conn, "conn");

        super.checkColumns();

        // With false and no conditions, the UPDATE has no WHERE clause and applies to every row of
        // the table.
        if (checkWhereExists) {
            super.checkWhereExists();
        }

        // UPDATE SQL
        this.updateSql = new StringBuilder();
        StatementUpdate retval = new StatementUpdate(conn);
        // updateSql is a new builder on each call, so repeated toStatement calls never append to
        // earlier text.
        this.updateSql.append("UPDATE ").append(this.tableName).append(" SET ");

        // SET [column] = ?, ...
        int size = this.columns.size();
        // Example: columns A and B on table T give "UPDATE T SET A = ?, B = ?". The comma is
        // skipped after the last column.
        for (int i = 0; i < size; i++) {
            this.updateSql.append(this.columns.get(i).getColumn().getSqlText()).append(" = ").append("?");
            if (i != size - 1) {
                this.updateSql.append(", ");
            }

            // Parameter of SET
            PlaceHolder ph = new PlaceHolder(null, this.columns.get(i).getColumn());
            // SET place-holders have no owning SqlWhere (null) and take the column entry's value
            // as it is now. Later changes need a new toStatement call.
            ph.setValue(this.columns.get(i).getValue());
            // Body place-holders are added in column order, matching the ? marks in SET. The WHERE
            // parameters from appendWhere follow them.
            retval.addPlaceHolderOnBody(ph);
        }

        // WHERE clause
        this.appendWhere(this.updateSql, retval);

        // The text is set only after the WHERE clause has been appended, so the statement gets the
        // complete SQL.
        retval.setScalerSql(this.updateSql.toString());
        return retval;
    }
}
