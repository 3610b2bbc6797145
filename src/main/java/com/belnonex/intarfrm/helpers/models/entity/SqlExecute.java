/*
 * Wraps one JDBC PreparedStatement, built from the given connection and SQL when the object is
 * created, and turns every exception from it into DatabaseException, unchecked ones included.
 * Callers bind parameters with the set methods, run executeQuery or executeUpdate, and may
 * clearParameters and bind again before a later run. close releases only the statement; the
 * connection belongs to the caller and is never closed here.
 */
package com.belnonex.intarfrm.helpers.models.entity;

import com.belnonex.intarfrm.helpers.models.transactions.DatabaseException;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Time;
import java.sql.Timestamp;

/**
 * 
 * SQLステートメントの発行機能提供クラス
 * 
 */
public class SqlExecute {

	// SQL
	private final String sql;
	/**
	 * Used only by the constructor to prepare the statement.
	 */
	private final Connection conn;
	/**
	 * Assigned once, in the constructor, and used by every other method.
	 */
	private PreparedStatement statement;

	public SqlExecute(Connection connection, String sqlString)
			throws DatabaseException {
		sql = sqlString;
		conn = connection;
		try {
			// Result sets can be scrolled in both directions and cannot be updated through. Errors
			// in the SQL or a null connection surface here as DatabaseException.
			statement = conn.prepareStatement(sql,
					ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
		} catch (Exception e) {
			throw new DatabaseException(e);
		}
	}

	public ResultSet executeQuery() throws DatabaseException {
		try {
			// Each call returns a new ResultSet. Under JDBC, running the statement again or
			// closing it also closes the result set it returned before.
			return statement.executeQuery();
		} catch (Exception e) {
			throw new DatabaseException(e);
		}
	}

	public int executeUpdate() throws DatabaseException {
		try {
			// Returns the number of rows changed, or 0 for SQL that returns nothing.
			return statement.executeUpdate();
		} catch (Exception e) {
			throw new DatabaseException(e);
		}
	}

	public void clearParameters() throws DatabaseException {
		try {
			// Values bound earlier stay in place across runs until they are cleared or bound
			// again.
			statement.clearParameters();
		} catch (Exception e) {
			throw new DatabaseException(e);
		}
	}

	public void close() throws DatabaseException {
		try {
			// Closing the statement also closes its open ResultSet, so callers must finish reading
			// before they call this.
			statement.close();
		} catch (Exception e) {
			throw new DatabaseException(e);
		}
	}

	public boolean isClosed() throws DatabaseException {
		try {
			return statement.isClosed();
		} catch (Exception e) {
			throw new DatabaseException(e);
		}
	}

	public void setBoolean(int parameterIndex, boolean x)
			throws DatabaseException {
		try {
			statement.setBoolean(parameterIndex, x);
		} catch (Exception e) {
			throw new DatabaseException(e);
		}
	}

	/**
	 * Like the other boxed overloads for Float, Integer and Long, this unboxes x. A null therefore
	 * fails with DatabaseException, and setNull is the way to bind SQL NULL.
	 */
	public void setBoolean(int parameterIndex, Boolean x)
			throws DatabaseException {
		try {
			statement.setBoolean(parameterIndex, x);
		} catch (Exception e) {
			throw new DatabaseException(e);
		}
	}

	/**
	 * Parameter indexes start at 1, as in JDBC. An index of 0 or one past the last placeholder
	 * ends in DatabaseException.
	 */
	public void setDate(int parameterIndex, Date x) throws DatabaseException {
		try {
			statement.setDate(parameterIndex, x);
		} catch (Exception e) {
			throw new DatabaseException(e);
		}
	}

	public void setDouble(int parameterIndex, double x)
			throws DatabaseException {
		try {
			statement.setDouble(parameterIndex, x);
		} catch (Exception e) {
			throw new DatabaseException(e);
		}
	}

	public void setDouble(int parameterIndex, Double x)
			throws DatabaseException {
		try {
			// A null Double is unboxed, so it ends up as DatabaseException, not as SQL NULL.
			statement.setDouble(parameterIndex, x);
		} catch (Exception e) {
			throw new DatabaseException(e);
		}
	}

	public void setFloat(int parameterIndex, float x) throws DatabaseException {
		try {
			statement.setFloat(parameterIndex, x);
		} catch (Exception e) {
			throw new DatabaseException(e);
		}
	}

	public void setFloat(int parameterIndex, Float x) throws DatabaseException {
		try {
			statement.setFloat(parameterIndex, x);
		} catch (Exception e) {
			throw new DatabaseException(e);
		}
	}

	public void setInt(int parameterIndex, int x) throws DatabaseException {
		try {
			statement.setInt(parameterIndex, x);
		} catch (Exception e) {
			throw new DatabaseException(e);
		}
	}

	public void setInt(int parameterIndex, Integer x) throws DatabaseException {
		try {
			statement.setInt(parameterIndex, x);
		} catch (Exception e) {
			throw new DatabaseException(e);
		}
	}

	public void setLong(int parameterIndex, long x) throws DatabaseException {
		try {
			statement.setLong(parameterIndex, x);
		} catch (Exception e) {
			throw new DatabaseException(e);
		}
	}

	public void setLong(int parameterIndex, Long x) throws DatabaseException {
		try {
			statement.setLong(parameterIndex, x);
		} catch (Exception e) {
			throw new DatabaseException(e);
		}
	}

	public void setString(int parameterIndex, String x)
			throws DatabaseException {
		try {
			statement.setString(parameterIndex, x);
		} catch (Exception e) {
			throw new DatabaseException(e);
		}
	}

	public void setTime(int parameterIndex, Time x) throws DatabaseException {
		try {
			statement.setTime(parameterIndex, x);
		} catch (Exception e) {
			throw new DatabaseException(e);
		}
	}

	public void setTimestamp(int parameterIndex, Timestamp x)
			throws DatabaseException {
		try {
			statement.setTimestamp(parameterIndex, x);
		} catch (Exception e) {
			throw new DatabaseException(e);
		}
	}

	public void setBigDecimal(int parameterIndex, BigDecimal x)
			throws DatabaseException {
		try {
			statement.setBigDecimal(parameterIndex, x);
		} catch (Exception e) {
			throw new DatabaseException(e);
		}
	}

	/**
	 * sqlType is a java.sql.Types code that tells the driver the type of the NULL column.
	 */
	public void setNull(int parameterIndex, int sqlType)
			throws DatabaseException {
		try {
			statement.setNull(parameterIndex, sqlType);
		} catch (Exception e) {
			throw new DatabaseException(e);
		}
	}

	public void setObject(int parameterIndex, Object x)
			throws DatabaseException {
		try {
			statement.setObject(parameterIndex, x);
		} catch (Exception e) {
			throw new DatabaseException(e);
		}
	}

	public void setObject(int parameterIndex, Object x, int targetSqlType)
			throws DatabaseException {
		try {
			// The driver converts x to targetSqlType, a java.sql.Types code, before sending it.
			// The two-argument overload leaves the driver to pick the type from the Java class of
			// x.
			statement.setObject(parameterIndex, x, targetSqlType);
		} catch (Exception e) {
			throw new DatabaseException(e);
		}
	}

}
