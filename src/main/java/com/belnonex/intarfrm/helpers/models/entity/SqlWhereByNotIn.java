package com.belnonex.intarfrm.helpers.models.entity;

import com.belnonex.intarfrm.helpers.models.transactions.DatabaseException;

import java.util.Iterator;

/**
 * Where column NOT IN SQL.
 *
 */
class SqlWhereByNotIn extends SqlWhere {

    /** The value number. */
    private final int valueNumber;

    /**
     * Instantiates a new sql where by not In.
     *
     * @param column the column
     * @param placeHolderName the place holder name
     * @param valueNum the value number
     * @throws DatabaseException データベース例外
     */
    SqlWhereByNotIn(DatabaseColumn column, String placeHolderName, int valueNum) throws DatabaseException {
        super(column);

        this.valueNumber = valueNum;
        // Rejects 0 and negative counts, because an empty NOT IN() list is not valid SQL.
        if (valueNum < 1) {
            throw new DatabaseException("ValueNumber is 0 or negative value.");
        }
        // One place-holder per value, all named placeHolderName.
        for (int i = 0; i < valueNum; i++) {
            this.holders.add(new PlaceHolder(this, column, placeHolderName));
        }
    }

    /**
     * Instantiates a new sql where by not In.
     *
     * @param column the column
     * @param placeHolderName place holder name
     * @param value the value
     * @param valueNum the value number
     * @throws DatabaseException データベース例外
     */
    SqlWhereByNotIn(DatabaseColumn column, String placeHolderName, Object value, int valueNum) throws DatabaseException {
        super(column);

        this.valueNumber = valueNum;
        if (valueNum < 1) {
            throw new DatabaseException("ValueNumber is 0 or negative value.");
        }

        // Only the first valueNum elements are bound and extra ones are ignored. Too few elements
        // throw NoSuchElementException or ArrayIndexOutOfBoundsException.
        if (value instanceof Iterable) {
            @SuppressWarnings("unchecked")
            Iterator<Object> itor = ((Iterable<Object>) value).iterator();

            for (int i = 0; i < valueNum; i++) {
                Object obj = itor.next();
                this.holders.add(new PlaceHolder(this, column, placeHolderName, obj));
            }
        } else if (value instanceof Object[]) {
            Object[] array = (Object[]) value;

            for (int i = 0; i < valueNum; i++) {
                this.holders.add(new PlaceHolder(this, column, placeHolderName, array[i]));
            }
        } else {
            this.holders.add(new PlaceHolder(this, column, placeHolderName, value));
        }
    }

    /**
     * Instantiates a new sql where by not In.
     *
     * @param column IT column
     * @param value specify condition value
     * @param valueNum number of value
     * @throws DatabaseException データベース例外
     */
    SqlWhereByNotIn(DatabaseColumn column, Object value, int valueNum) throws DatabaseException {
        super(column);

        this.valueNumber = valueNum;
        if (valueNum < 1) {
            throw new DatabaseException("ValueNumber is 0 or negative value.");
        }

        // Only the first valueNum elements are bound. A shorter Iterable or array throws
        // NoSuchElementException or ArrayIndexOutOfBoundsException.
        if (value instanceof Iterable) {
            @SuppressWarnings("unchecked")
            Iterator<Object> itor = ((Iterable<Object>) value).iterator();

            for (int i = 0; i < valueNum; i++) {
                Object obj = itor.next();
                this.holders.add(new PlaceHolder(this, column, obj));
            }
        } else if (value instanceof Object[]) {
            Object[] array = (Object[]) value;

            for (int i = 0; i < valueNum; i++) {
                this.holders.add(new PlaceHolder(this, column, array[i]));
            }
        } else {
            // Any other value counts as a single entry, so valueNum must be 1.
            if (valueNum != 1) {
                throw new DatabaseException("ValueNumber is not matched parameter number.");
            }

            this.holders.add(new PlaceHolder(this, column, value));
        }
    }

    /**
     * To String.
     *
     * @return this object as string
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.column.getSqlText()).append(" NOT IN(");
        // valueNumber sets the number of ? marks. Example: 2 gives "COL NOT IN(?, ?)".
        for (int i = 0; i < this.valueNumber; i++) {
            sb.append("?");
            if (i != this.valueNumber - 1) {
                sb.append(", ");
            }
        }
        sb.append(")");
        return sb.toString();
    }
}
