/*
 * Wraps a driver PreparedStatement created by IfmConnection. It keeps the SQL text and a map from
 * parameter index to the last value bound there. Every setter calls the driver first and records
 * the value only after that call returns, so a value the driver rejects is never recorded.
 * getParameters returns that same live map, not a copy. The three execute methods go through the
 * inherited executeLogged; batch and metadata calls go straight to the driver.
 */
package com.belnonex.intarfrm.helpers.models.transactions;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.HashMap;

/**
 * PreparedStatementラッパークラス
 */
public class IfmPreparedStatement extends IfmStatement implements PreparedStatement
{
  /** 内部ステートメントインスタンス */
  private final PreparedStatement preparedStatement;

  /** 設定パラメタ(パラメタインデックス→設定値) */
  private final HashMap<Integer, Object> parameters;

  /**
   * コンストラクタ
   *
   * @param statementValue 内部ステートメントインスタンス
   * @param connectionValue 対応接続
   * @param sql SQL文
   */
  IfmPreparedStatement(PreparedStatement statementValue, IfmConnection connectionValue, String sql)
  {
    // super receives the same object as a plain Statement. The typed field below keeps it as a
    // PreparedStatement, so prepared-only calls need no cast.
    super(statementValue, connectionValue);

    this.preparedStatement = statementValue;
    // Keys are the JDBC parameter indexes as passed, and a later setter on the same index replaces
    // the value. For example, setInt(1, 5) followed by setString(1, "a") leaves {1="a"}.
    this.parameters = new HashMap<Integer, Object>();
    // The text comes from the creating IfmConnection, which passes the same SQL it prepared on the
    // driver.
    this.setSqlText(sql);
  }

  /**
   * @return 設定パラメタ一覧(パラメタインデックス→設定値)
   */
  public HashMap<Integer, Object> getParameters()
  {
    // Values are kept as passed to the setter. setNull records null.
    return this.parameters;
  }

  @Override
  public ResultSet executeQuery() throws SQLException
  {
    // The driver call is wrapped in a lambda and handed to the inherited executeLogged. All three
    // execute forms take this route, with executeLogged yielding a ResultSet, an int or a boolean
    // to match the lambda.
    return this.executeLogged(() -> this.preparedStatement.executeQuery());
  }

  @Override
  public int executeUpdate() throws SQLException
  {
    return this.executeLogged(() -> this.preparedStatement.executeUpdate());
  }

  @Override
  public boolean execute() throws SQLException
  {
    return this.executeLogged(() -> this.preparedStatement.execute());
  }

  @Override
  public void addBatch() throws SQLException
  {
    // The parameter map is left as it is. After a row is added it still holds that row's values
    // until a setter overwrites an index or clearParameters empties it.
    this.preparedStatement.addBatch();
  }

  @Override
  public void clearParameters() throws SQLException
  {
    this.preparedStatement.clearParameters();
    // The map is emptied only after the driver call returns. If the driver throws, the recorded
    // values remain.
    this.parameters.clear();
  }

  @Override
  public void setNull(int parameterIndex, int sqlType) throws SQLException
  {
    this.preparedStatement.setNull(parameterIndex, sqlType);
    // null is stored under the index, so containsKey distinguishes a parameter set to SQL NULL
    // from one never set, while get returns null for both. The sqlType is not recorded.
    this.parameters.put(parameterIndex, null);
  }

  @Override
  public void setBoolean(int parameterIndex, boolean x) throws SQLException
  {
    this.preparedStatement.setBoolean(parameterIndex, x);
    this.parameters.put(parameterIndex, x);
  }

  @Override
  public void setByte(int parameterIndex, byte x) throws SQLException
  {
    this.preparedStatement.setByte(parameterIndex, x);
    this.parameters.put(parameterIndex, x);
  }

  @Override
  public void setShort(int parameterIndex, short x) throws SQLException
  {
    this.preparedStatement.setShort(parameterIndex, x);
    this.parameters.put(parameterIndex, x);
  }

  @Override
  public void setInt(int parameterIndex, int x) throws SQLException
  {
    this.preparedStatement.setInt(parameterIndex, x);
    // Primitive arguments are boxed when stored, so setInt(2, 7) records an Integer 7 under key 2.
    // Likewise setLong records a Long and setBoolean a Boolean.
    this.parameters.put(parameterIndex, x);
  }

  @Override
  public void setLong(int parameterIndex, long x) throws SQLException
  {
    this.preparedStatement.setLong(parameterIndex, x);
    this.parameters.put(parameterIndex, x);
  }

  @Override
  public void setFloat(int parameterIndex, float x) throws SQLException
  {
    this.preparedStatement.setFloat(parameterIndex, x);
    this.parameters.put(parameterIndex, x);
  }

  @Override
  public void setDouble(int parameterIndex, double x) throws SQLException
  {
    this.preparedStatement.setDouble(parameterIndex, x);
    this.parameters.put(parameterIndex, x);
  }

  @Override
  public void setBigDecimal(int parameterIndex, BigDecimal x) throws SQLException
  {
    this.preparedStatement.setBigDecimal(parameterIndex, x);
    this.parameters.put(parameterIndex, x);
  }

  @Override
  public void setString(int parameterIndex, String x) throws SQLException
  {
    this.preparedStatement.setString(parameterIndex, x);
    this.parameters.put(parameterIndex, x);
  }

  @Override
  public void setBytes(int parameterIndex, byte[] x) throws SQLException
  {
    this.preparedStatement.setBytes(parameterIndex, x);
    // The array reference itself is stored, so later changes to the caller's array show up in the
    // map.
    this.parameters.put(parameterIndex, x);
  }

  @Override
  public void setDate(int parameterIndex, Date x) throws SQLException
  {
    this.preparedStatement.setDate(parameterIndex, x);
    this.parameters.put(parameterIndex, x);
  }

  @Override
  public void setTime(int parameterIndex, Time x) throws SQLException
  {
    this.preparedStatement.setTime(parameterIndex, x);
    this.parameters.put(parameterIndex, x);
  }

  @Override
  public void setTimestamp(int parameterIndex, Timestamp x) throws SQLException
  {
    this.preparedStatement.setTimestamp(parameterIndex, x);
    this.parameters.put(parameterIndex, x);
  }

  @Override
  public void setAsciiStream(int parameterIndex, InputStream x, int length) throws SQLException
  {
    this.preparedStatement.setAsciiStream(parameterIndex, x, length);
    // For stream and reader setters the map holds the stream object itself, not data read from it,
    // and the length argument is not recorded.
    this.parameters.put(parameterIndex, x);
  }

  @Deprecated
  @Override
  public void setUnicodeStream(int parameterIndex, InputStream x, int length) throws SQLException
  {
    this.preparedStatement.setUnicodeStream(parameterIndex, x, length);
    this.parameters.put(parameterIndex, x);
  }

  @Override
  public void setBinaryStream(int parameterIndex, InputStream x, int length) throws SQLException
  {
    this.preparedStatement.setBinaryStream(parameterIndex, x, length);
    this.parameters.put(parameterIndex, x);
  }

  @Override
  public void setObject(int parameterIndex, Object x, int targetSqlType) throws SQLException
  {
    this.preparedStatement.setObject(parameterIndex, x, targetSqlType);
    // Only the value is recorded; targetSqlType reaches the driver but not the map.
    this.parameters.put(parameterIndex, x);
  }

  @Override
  public void setObject(int parameterIndex, Object x) throws SQLException
  {
    this.preparedStatement.setObject(parameterIndex, x);
    this.parameters.put(parameterIndex, x);
  }

  @Override
  public void setCharacterStream(int parameterIndex, Reader reader, int length) throws SQLException
  {
    this.preparedStatement.setCharacterStream(parameterIndex, reader, length);
    this.parameters.put(parameterIndex, reader);
  }

  @Override
  public void setRef(int parameterIndex, Ref x) throws SQLException
  {
    this.preparedStatement.setRef(parameterIndex, x);
    this.parameters.put(parameterIndex, x);
  }

  @Override
  public void setBlob(int parameterIndex, Blob x) throws SQLException
  {
    this.preparedStatement.setBlob(parameterIndex, x);
    this.parameters.put(parameterIndex, x);
  }

  @Override
  public void setClob(int parameterIndex, Clob x) throws SQLException
  {
    this.preparedStatement.setClob(parameterIndex, x);
    this.parameters.put(parameterIndex, x);
  }

  @Override
  public void setArray(int parameterIndex, Array x) throws SQLException
  {
    this.preparedStatement.setArray(parameterIndex, x);
    this.parameters.put(parameterIndex, x);
  }

  @Override
  public ResultSetMetaData getMetaData() throws SQLException
  {
    return this.preparedStatement.getMetaData();
  }

  @Override
  public void setDate(int parameterIndex, Date x, Calendar cal) throws SQLException
  {
    this.preparedStatement.setDate(parameterIndex, x, cal);
    // The Calendar goes only to the driver. The map keeps the Date as given, with no record of the
    // calendar used.
    this.parameters.put(parameterIndex, x);
  }

  @Override
  public void setTime(int parameterIndex, Time x, Calendar cal) throws SQLException
  {
    this.preparedStatement.setTime(parameterIndex, x, cal);
    this.parameters.put(parameterIndex, x);
  }

  @Override
  public void setTimestamp(int parameterIndex, Timestamp x, Calendar cal) throws SQLException
  {
    this.preparedStatement.setTimestamp(parameterIndex, x, cal);
    this.parameters.put(parameterIndex, x);
  }

  @Override
  public void setNull(int parameterIndex, int sqlType, String typeName) throws SQLException
  {
    this.preparedStatement.setNull(parameterIndex, sqlType, typeName);
    // As in the two-argument form, null is recorded, and neither sqlType nor typeName is kept.
    this.parameters.put(parameterIndex, null);
  }

  @Override
  public void setURL(int parameterIndex, URL x) throws SQLException
  {
    this.preparedStatement.setURL(parameterIndex, x);
    this.parameters.put(parameterIndex, x);
  }

  @Override
  public ParameterMetaData getParameterMetaData() throws SQLException
  {
    return this.preparedStatement.getParameterMetaData();
  }

  @Override
  public void setRowId(int parameterIndex, RowId x) throws SQLException
  {
    this.preparedStatement.setRowId(parameterIndex, x);
    this.parameters.put(parameterIndex, x);
  }

  @Override
  public void setNString(int parameterIndex, String value) throws SQLException
  {
    this.preparedStatement.setNString(parameterIndex, value);
    this.parameters.put(parameterIndex, value);
  }

  @Override
  public void setNCharacterStream(int parameterIndex, Reader value, long length) throws SQLException
  {
    this.preparedStatement.setNCharacterStream(parameterIndex, value, length);
    this.parameters.put(parameterIndex, value);
  }

  @Override
  public void setNClob(int parameterIndex, NClob value) throws SQLException
  {
    this.preparedStatement.setNClob(parameterIndex, value);
    this.parameters.put(parameterIndex, value);
  }

  @Override
  public void setClob(int parameterIndex, Reader reader, long length) throws SQLException
  {
    this.preparedStatement.setClob(parameterIndex, reader, length);
    // This overload records the Reader rather than a Clob, so map entries from the same setter
    // name can differ in type by overload.
    this.parameters.put(parameterIndex, reader);
  }

  @Override
  public void setBlob(int parameterIndex, InputStream inputStream, long length) throws SQLException
  {
    this.preparedStatement.setBlob(parameterIndex, inputStream, length);
    // Likewise the InputStream is recorded here, not a Blob.
    this.parameters.put(parameterIndex, inputStream);
  }

  @Override
  public void setNClob(int parameterIndex, Reader value, long length) throws SQLException
  {
    this.preparedStatement.setNClob(parameterIndex, value, length);
    this.parameters.put(parameterIndex, value);
  }

  @Override
  public void setSQLXML(int parameterIndex, SQLXML xmlObject) throws SQLException
  {
    this.preparedStatement.setSQLXML(parameterIndex, xmlObject);
    this.parameters.put(parameterIndex, xmlObject);
  }

  @Override
  public void setObject(int parameterIndex, Object x, int targetSqlType, int scaleOrLength) throws SQLException
  {
    this.preparedStatement.setObject(parameterIndex, x, targetSqlType, scaleOrLength);
    // scaleOrLength, like targetSqlType, reaches only the driver; the map keeps x.
    this.parameters.put(parameterIndex, x);
  }

  @Override
  public void setAsciiStream(int parameterIndex, InputStream x, long length) throws SQLException
  {
    this.preparedStatement.setAsciiStream(parameterIndex, x, length);
    this.parameters.put(parameterIndex, x);
  }

  @Override
  public void setBinaryStream(int parameterIndex, InputStream x, long length) throws SQLException
  {
    this.preparedStatement.setBinaryStream(parameterIndex, x, length);
    this.parameters.put(parameterIndex, x);
  }

  @Override
  public void setCharacterStream(int parameterIndex, Reader reader, long length) throws SQLException
  {
    this.preparedStatement.setCharacterStream(parameterIndex, reader, length);
    this.parameters.put(parameterIndex, reader);
  }

  @Override
  public void setAsciiStream(int parameterIndex, InputStream x) throws SQLException
  {
    this.preparedStatement.setAsciiStream(parameterIndex, x);
    this.parameters.put(parameterIndex, x);
  }

  @Override
  public void setBinaryStream(int parameterIndex, InputStream x) throws SQLException
  {
    this.preparedStatement.setBinaryStream(parameterIndex, x);
    this.parameters.put(parameterIndex, x);
  }

  @Override
  public void setCharacterStream(int parameterIndex, Reader reader) throws SQLException
  {
    this.preparedStatement.setCharacterStream(parameterIndex, reader);
    this.parameters.put(parameterIndex, reader);
  }

  @Override
  public void setNCharacterStream(int parameterIndex, Reader value) throws SQLException
  {
    this.preparedStatement.setNCharacterStream(parameterIndex, value);
    this.parameters.put(parameterIndex, value);
  }

  @Override
  public void setClob(int parameterIndex, Reader reader) throws SQLException
  {
    this.preparedStatement.setClob(parameterIndex, reader);
    this.parameters.put(parameterIndex, reader);
  }

  @Override
  public void setBlob(int parameterIndex, InputStream inputStream) throws SQLException
  {
    this.preparedStatement.setBlob(parameterIndex, inputStream);
    this.parameters.put(parameterIndex, inputStream);
  }

  @Override
  public void setNClob(int parameterIndex, Reader value) throws SQLException
  {
    this.preparedStatement.setNClob(parameterIndex, value);
    // The same order holds here: the driver call first, then the Reader is recorded under the
    // index.
    this.parameters.put(parameterIndex, value);
  }
}
