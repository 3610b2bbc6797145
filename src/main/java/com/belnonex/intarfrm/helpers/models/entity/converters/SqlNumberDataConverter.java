/*
 * Reads numeric columns as BigDecimal and passes values through both convert hooks unchanged; the
 * constructors disable formatting. When an SQL type is set, binding goes to the base class.
 * Otherwise every accepted value is bound with setBigDecimal, with Long, BigInteger and other
 * Number types widened first, and any other value is rejected.
 */
package com.belnonex.intarfrm.helpers.models.entity.converters;

import com.belnonex.intarfrm.helpers.commons.formats.IfmFormatInfo;
import com.belnonex.intarfrm.helpers.models.transactions.DatabaseException;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class SqlNumberDataConverter extends SqlDataConverterBase {

    private static final long serialVersionUID = 1L;

	/**
	 * コンストラクタ.
	 */
    public SqlNumberDataConverter() {
		super(false);
	}

	/**
	 * コンストラクタ.
	 * @param sqlType SQLタイプ
	 */
    public SqlNumberDataConverter(int sqlType) {
		super(false, sqlType);
	}

	@Override
    public Object getResultValue(String key, ResultSet resultSet) throws DatabaseException {
		try {
			// Under JDBC, getBigDecimal returns null for SQL NULL.
			return resultSet.getBigDecimal(key);
		} catch (Exception e) {
			throw new DatabaseException(e);
		}
	}

	@Override
    public Object getResultValue(int columnIndex, ResultSet resultSet) throws DatabaseException {
		try {
			return resultSet.getBigDecimal(columnIndex);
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
        // Integer.MIN_VALUE is the base class marker for "no SQL type given", which the
        // no-argument constructor sets.
        if (getSqlType() != Integer.MIN_VALUE) {
            super.setParameterValue(parameterIndex, statement, value);
            return;
        }
		try {
			// valueが数値でBigDecimalに設定できる場合のみ処理
			if ((value == null) || (value instanceof BigDecimal)) {
				statement.setBigDecimal(parameterIndex, (BigDecimal)value);
				return;
			}
			if (value instanceof Long) {
				// valueOf(long) is exact, so large Long values keep every digit instead of being
				// rounded through double.
				statement.setBigDecimal(parameterIndex, BigDecimal.valueOf(((Long)value).longValue()));
				return;
			}
			if (value instanceof BigInteger) {
				statement.setBigDecimal(parameterIndex, new BigDecimal((BigInteger)value));
				return;
			}
			if (value instanceof Number) {
				// Other Number types go through double, so Integer 5 becomes 5.0 and Float 0.1f
				// becomes 0.10000000149011612.
				statement.setBigDecimal(parameterIndex, BigDecimal.valueOf(((Number)value).doubleValue()));
				return;
			}
		} catch (Exception e) {
			throw new DatabaseException(e);
		}
		// Reached only for a value that is neither null nor a Number, for example the String "12".
		throw new DatabaseException("Can not convert into BigDecimal.");
	}
}
