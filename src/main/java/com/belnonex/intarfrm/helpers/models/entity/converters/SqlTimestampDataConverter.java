/*
 * Reads columns with getTimestamp and passes values through both convert hooks unchanged; the
 * constructors disable formatting. When an SQL type is set, binding goes to the base class.
 * Otherwise null is bound as SQL NULL, and any java.util.Date, including subclasses such as
 * java.sql.Timestamp, is rebuilt as a new Timestamp from its millisecond value. Any other type
 * raises DatabaseException.
 */
package com.belnonex.intarfrm.helpers.models.entity.converters;

import com.belnonex.intarfrm.helpers.commons.formats.IfmFormatInfo;
import com.belnonex.intarfrm.helpers.models.transactions.DatabaseException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Date;

public class SqlTimestampDataConverter extends SqlDataConverterBase {

    private static final long serialVersionUID = 1L;

	/**
	 * コンストラクタ.
	 */
    public SqlTimestampDataConverter() {
		super(false);
	}

	/**
	 * コンストラクタ.
	 * @param sqlType SQLタイプ
	 */
    public SqlTimestampDataConverter(int sqlType) {
		super(false, sqlType);
	}

	@Override
    public Object getResultValue(String key, ResultSet resultSet) throws DatabaseException {
		try {
			return resultSet.getTimestamp(key);
		} catch (Exception e) {
			throw new DatabaseException(e);
		}
	}

	@Override
    public Object getResultValue(int columnIndex, ResultSet resultSet) throws DatabaseException {
		try {
			return resultSet.getTimestamp(columnIndex);
		} catch (Exception e) {
			throw new DatabaseException(e);
		}
	}

	@Override
    public Object convertResultValue(Object value, IfmFormatInfo format) throws DatabaseException {
		return value;
	}

	@Override
    public Object convertParameterValue(Object value, IfmFormatInfo format) throws DatabaseException {
		return value;
	}

	@Override
    public void setParameterValue(int parameterIndex, PreparedStatement statement, Object value) throws DatabaseException {
        // Integer.MIN_VALUE marks that no SQL type was given.
        if (getSqlType() != Integer.MIN_VALUE) {
            super.setParameterValue(parameterIndex, statement, value);
            return;
        }
		try {
			if (value == null) {
				statement.setTimestamp(parameterIndex, null);
				return;
			}
			if (value instanceof Date) {
				// Only milliseconds carry over, so a Timestamp with nanos 123456789 is bound with
				// nanos 123000000.
				statement.setTimestamp(parameterIndex, new Timestamp(((Date)value).getTime()));
				return;
			}
		} catch (Exception e) {
			throw new DatabaseException(e);
		}
		// Reached for values that are not a java.util.Date, such as a String or a java.time value.
		throw new DatabaseException("Can not convert into Timestamp.");
	}
}
