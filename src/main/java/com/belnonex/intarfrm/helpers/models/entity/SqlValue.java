package com.belnonex.intarfrm.helpers.models.entity;

import java.io.Serializable;

/**
 * To wrap a value for SQL.
 *
 */
public class SqlValue implements Serializable {

    /** This is used for serialization. */
    private static final long serialVersionUID = 1L;

    /** The value. */
    private Object value;

    /** The sql type. */
    private int sqlType;

    /** The size. */
    private int size;

    /**
     * Initializes a new instance of the SqlValue class.
     *
     * @param val value
     */
    public SqlValue(Object val) {
        // Without a type or size, sqlType is Integer.MIN_VALUE and size is -1. Code reading them
        // must treat these as the defaults.
        this(val, Integer.MIN_VALUE, -1);
    }

    /**
     * Initializes a new instance of the SqlValue class.
     *
     * @param val value
     * @param sqlType sql type
     */
    public SqlValue(Object val, int sqlType) {
        this(val, sqlType, -1);
    }

    /**
     * Initializes a new instance of the SqlValue class.
     *
     * @param val value
     * @param sqlType sql type
     * @param size size
     */
    public SqlValue(Object val, int sqlType, int size) {
        // To serialize a SqlValue, value must be null or Serializable. The Object field type does
        // not enforce this.
        this.value = val;
        this.sqlType = sqlType;
        this.size = size;
    }

    /**
     * Set value.
     *
     * @param val the value to update
     */
    public void setValue(Object val) {
        this.value = val;
    }

    /**
     * Return value.
     *
     * @return the value
     */
    public Object getValue() {
        return this.value;
    }

    /**
     * Set sql type.
     *
     * @param type the sqlType to update
     */
    public void setSqlType(int type) {
        this.sqlType = type;
    }

    /**
     * Return sql type.
     *
     * @return sqlType
     */
    public int getSqlType() {
        return this.sqlType;
    }

    /**
     * Set size.
     *
     * @param val the size to update
     */
    public void setSize(int val) {
        this.size = val;
    }

    /**
     * Return size.
     *
     * @return size
     */
    public int getSize() {
        return this.size;
    }
}
