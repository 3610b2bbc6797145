/*
 * Reads columns with getString and passes values through both convert hooks unchanged; the
 * constructors disable formatting. When an SQL type is set, binding goes to the base class
 * setObject or setNull. Otherwise only null or a String is bound, through setString. Any other
 * value, such as an Integer, raises DatabaseException instead of being turned into text.
 */
package com.belnonex.intarfrm.helpers.models.entity.converters;

import com.belnonex.intarfrm.helpers.commons.formats.IfmFormatInfo;
import com.belnonex.intarfrm.helpers.models.transactions.DatabaseException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class SqlStringDataConverter extends SqlDataConverterBase {

    private static final long serialVersionUID = 1L;

	/**
	 * コンストラクタ.
	 */
    public SqlStringDataConverter() {
		super(false);
	}

	/**
	 * コンストラクタ.
	 * @param sqlType SQLタイプ
	 */
    public SqlStringDataConverter(int sqlType) {
		super(false, sqlType);
	}

	@Override
    public Object getResultValue(String key, ResultSet resultSet) throws DatabaseException {
		try {
			return resultSet.getString(key);
		} catch (Exception e) {
			throw new DatabaseException(e);
		}
	}

	@Override
    public Object getResultValue(int columnIndex, ResultSet resultSet) throws DatabaseException {
		try {
			return resultSet.getString(columnIndex);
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
        // Integer.MIN_VALUE marks that no SQL type was given, which the no-argument constructor
        // leaves in place.
        if (getSqlType() != Integer.MIN_VALUE) {
            super.setParameterValue(parameterIndex, statement, value);
            return;
        }
		try {
			// valueが空でStringに設定できる場合のみ処理
			if ((value == null) || (value instanceof String)) {
				// A null value is bound as SQL NULL.
				statement.setString(parameterIndex, (String)value);
				return;
			}
		} catch (Exception e) {
			throw new DatabaseException(e);
		}
		// Reached for any non-String value, such as Integer 7, because no toString conversion is
		// attempted.
		throw new DatabaseException("Can not convert into String.");
	}
}
