/*
 * Wraps a JDBC CallableStatement so that the values bound by parameter name can be read back
 * later. Each named setter first forwards to the inner statement and then stores the name and
 * value in namedParameters; index-based setting is left to IfmPreparedStatement. Getters and
 * out-parameter registrations only forward, so nothing they touch is recorded. clearParameters
 * empties both the superclass's parameters and the named map, and getNamedParameters exposes that
 * map itself, not a copy.
 */
package com.belnonex.intarfrm.helpers.models.transactions;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * CallableStatementラッパークラス
 */
public class IfmCallableStatement extends IfmPreparedStatement implements CallableStatement
{
  /** 内部ステートメントインスタンス */
  private final CallableStatement callableStatement;

  /** 設定パラメタ(パラメタ名→設定値) */
  private final HashMap<String, Object> namedParameters;

  /**
   * コンストラクタ
   *
   * @param statementValue 内部ステートメントインスタンス
   * @param connectionValue 対応接続
   * @param sql SQL文
   */
  IfmCallableStatement(CallableStatement statementValue, IfmConnection connectionValue, String sql)
  {
    // The same inner statement goes to the superclass, which handles index-based setters and the
    // shared statement behaviour.
    super(statementValue, connectionValue, sql);

    // Kept with its CallableStatement type so the out-parameter getters and named setters can
    // reach it without a cast.
    this.callableStatement = statementValue;
    // A HashMap keyed by name: setting a name twice keeps only the latest value, and null values
    // are kept.
    this.namedParameters = new HashMap<String, Object>();
  }

  /**
   * @return 設定パラメタ一覧(パラメタ名→設定値)
   */
  public HashMap<String, Object> getNamedParameters()
  {
    // Parameters set by index are in getParameters instead.
    return this.namedParameters;
  }

  @Override
  public void clearParameters() throws SQLException
  {
    // The superclass is cleared first; if that throws SQLException, the named map keeps its
    // entries.
    super.clearParameters();
    this.namedParameters.clear();
  }

  @Override
  public void registerOutParameter(int parameterIndex, int sqlType) throws SQLException
  {
    // Out-parameter registrations are not recorded, so namedParameters lists only input values.
    this.callableStatement.registerOutParameter(parameterIndex, sqlType);
  }

  @Override
  public void registerOutParameter(int parameterIndex, int sqlType, int scale) throws SQLException
  {
    this.callableStatement.registerOutParameter(parameterIndex, sqlType, scale);
  }

  @Override
  public boolean wasNull() throws SQLException
  {
    // Refers to the last getter call on the inner statement, which each getter here reaches
    // directly with nothing in between.
    return this.callableStatement.wasNull();
  }

  @Override
  public String getString(int parameterIndex) throws SQLException
  {
    // Index-based getters read out parameters straight from the inner statement and change no
    // recorded state.
    return this.callableStatement.getString(parameterIndex);
  }

  @Override
  public boolean getBoolean(int parameterIndex) throws SQLException
  {
    return this.callableStatement.getBoolean(parameterIndex);
  }

  @Override
  public byte getByte(int parameterIndex) throws SQLException
  {
    return this.callableStatement.getByte(parameterIndex);
  }

  @Override
  public short getShort(int parameterIndex) throws SQLException
  {
    return this.callableStatement.getShort(parameterIndex);
  }

  @Override
  public int getInt(int parameterIndex) throws SQLException
  {
    return this.callableStatement.getInt(parameterIndex);
  }

  @Override
  public long getLong(int parameterIndex) throws SQLException
  {
    return this.callableStatement.getLong(parameterIndex);
  }

  @Override
  public float getFloat(int parameterIndex) throws SQLException
  {
    return this.callableStatement.getFloat(parameterIndex);
  }

  @Override
  public double getDouble(int parameterIndex) throws SQLException
  {
    return this.callableStatement.getDouble(parameterIndex);
  }

  @Deprecated
  @Override
  public BigDecimal getBigDecimal(int parameterIndex, int scale) throws SQLException
  {
    // Deprecated in the JDBC interface; still forwarded unchanged with its scale.
    return this.callableStatement.getBigDecimal(parameterIndex, scale);
  }

  @Override
  public byte[] getBytes(int parameterIndex) throws SQLException
  {
    return this.callableStatement.getBytes(parameterIndex);
  }

  @Override
  public Date getDate(int parameterIndex) throws SQLException
  {
    return this.callableStatement.getDate(parameterIndex);
  }

  @Override
  public Time getTime(int parameterIndex) throws SQLException
  {
    return this.callableStatement.getTime(parameterIndex);
  }

  @Override
  public Timestamp getTimestamp(int parameterIndex) throws SQLException
  {
    return this.callableStatement.getTimestamp(parameterIndex);
  }

  @Override
  public Object getObject(int parameterIndex) throws SQLException
  {
    return this.callableStatement.getObject(parameterIndex);
  }

  @Override
  public BigDecimal getBigDecimal(int parameterIndex) throws SQLException
  {
    return this.callableStatement.getBigDecimal(parameterIndex);
  }

  @Override
  public Object getObject(int parameterIndex, Map<String, Class<?>> map) throws SQLException
  {
    // The type map is passed through to the driver, which does the mapping.
    return this.callableStatement.getObject(parameterIndex, map);
  }

  @Override
  public Ref getRef(int parameterIndex) throws SQLException
  {
    return this.callableStatement.getRef(parameterIndex);
  }

  @Override
  public Blob getBlob(int parameterIndex) throws SQLException
  {
    return this.callableStatement.getBlob(parameterIndex);
  }

  @Override
  public Clob getClob(int parameterIndex) throws SQLException
  {
    return this.callableStatement.getClob(parameterIndex);
  }

  @Override
  public Array getArray(int parameterIndex) throws SQLException
  {
    return this.callableStatement.getArray(parameterIndex);
  }

  @Override
  public Date getDate(int parameterIndex, Calendar cal) throws SQLException
  {
    return this.callableStatement.getDate(parameterIndex, cal);
  }

  @Override
  public Time getTime(int parameterIndex, Calendar cal) throws SQLException
  {
    return this.callableStatement.getTime(parameterIndex, cal);
  }

  @Override
  public Timestamp getTimestamp(int parameterIndex, Calendar cal) throws SQLException
  {
    return this.callableStatement.getTimestamp(parameterIndex, cal);
  }

  @Override
  public void registerOutParameter(int parameterIndex, int sqlType, String typeName) throws SQLException
  {
    // As with the other registrations, the SQL type and type name go only to the driver.
    this.callableStatement.registerOutParameter(parameterIndex, sqlType, typeName);
  }

  @Override
  public void registerOutParameter(String parameterName, int sqlType) throws SQLException
  {
    // Registering by name does not add the name to namedParameters, even though setters use the
    // same names.
    this.callableStatement.registerOutParameter(parameterName, sqlType);
  }

  @Override
  public void registerOutParameter(String parameterName, int sqlType, int scale) throws SQLException
  {
    this.callableStatement.registerOutParameter(parameterName, sqlType, scale);
  }

  @Override
  public void registerOutParameter(String parameterName, int sqlType, String typeName) throws SQLException
  {
    this.callableStatement.registerOutParameter(parameterName, sqlType, typeName);
  }

  @Override
  public URL getURL(int parameterIndex) throws SQLException
  {
    return this.callableStatement.getURL(parameterIndex);
  }

  @Override
  public void setURL(String parameterName, URL x) throws SQLException
  {
    // The driver call comes first, so when it throws SQLException the name is not recorded with a
    // value it refused.
    this.callableStatement.setURL(parameterName, x);
    this.namedParameters.put(parameterName, x);
  }

  @Override
  public void setNull(String parameterName, int sqlType) throws SQLException
  {
    this.callableStatement.setNull(parameterName, sqlType);
    // The name is stored with a null value, so containsKey tells a parameter set to null apart
    // from one never set.
    this.namedParameters.put(parameterName, null);
  }

  @Override
  public void setBoolean(String parameterName, boolean x) throws SQLException
  {
    this.callableStatement.setBoolean(parameterName, x);
    // Primitive values are boxed on the way into the map, e.g. true is stored as Boolean.TRUE.
    this.namedParameters.put(parameterName, x);
  }

  @Override
  public void setByte(String parameterName, byte x) throws SQLException
  {
    this.callableStatement.setByte(parameterName, x);
    this.namedParameters.put(parameterName, x);
  }

  @Override
  public void setShort(String parameterName, short x) throws SQLException
  {
    this.callableStatement.setShort(parameterName, x);
    this.namedParameters.put(parameterName, x);
  }

  @Override
  public void setInt(String parameterName, int x) throws SQLException
  {
    this.callableStatement.setInt(parameterName, x);
    this.namedParameters.put(parameterName, x);
  }

  @Override
  public void setLong(String parameterName, long x) throws SQLException
  {
    this.callableStatement.setLong(parameterName, x);
    this.namedParameters.put(parameterName, x);
  }

  @Override
  public void setFloat(String parameterName, float x) throws SQLException
  {
    this.callableStatement.setFloat(parameterName, x);
    this.namedParameters.put(parameterName, x);
  }

  @Override
  public void setDouble(String parameterName, double x) throws SQLException
  {
    this.callableStatement.setDouble(parameterName, x);
    this.namedParameters.put(parameterName, x);
  }

  @Override
  public void setBigDecimal(String parameterName, BigDecimal x) throws SQLException
  {
    this.callableStatement.setBigDecimal(parameterName, x);
    // Only the value is recorded; the map keeps no sign of which setter or SQL type bound it.
    this.namedParameters.put(parameterName, x);
  }

  @Override
  public void setString(String parameterName, String x) throws SQLException
  {
    this.callableStatement.setString(parameterName, x);
    this.namedParameters.put(parameterName, x);
  }

  @Override
  public void setBytes(String parameterName, byte[] x) throws SQLException
  {
    this.callableStatement.setBytes(parameterName, x);
    // The array is stored by reference, so later changes to it by the caller show up in the
    // recorded value.
    this.namedParameters.put(parameterName, x);
  }

  @Override
  public void setDate(String parameterName, Date x) throws SQLException
  {
    this.callableStatement.setDate(parameterName, x);
    // The map holds the same Date object given to the driver.
    this.namedParameters.put(parameterName, x);
  }

  @Override
  public void setTime(String parameterName, Time x) throws SQLException
  {
    this.callableStatement.setTime(parameterName, x);
    this.namedParameters.put(parameterName, x);
  }

  @Override
  public void setTimestamp(String parameterName, Timestamp x) throws SQLException
  {
    this.callableStatement.setTimestamp(parameterName, x);
    this.namedParameters.put(parameterName, x);
  }

  @Override
  public void setAsciiStream(String parameterName, InputStream x, int length) throws SQLException
  {
    this.callableStatement.setAsciiStream(parameterName, x, length);
    // The stream object itself is recorded, not its contents or the length, and the driver may
    // read that same stream.
    this.namedParameters.put(parameterName, x);
  }

  @Override
  public void setBinaryStream(String parameterName, InputStream x, int length) throws SQLException
  {
    this.callableStatement.setBinaryStream(parameterName, x, length);
    this.namedParameters.put(parameterName, x);
  }

  @Override
  public void setObject(String parameterName, Object x, int targetSqlType, int scale) throws SQLException
  {
    this.callableStatement.setObject(parameterName, x, targetSqlType, scale);
    // The target SQL type and scale go only to the driver; the map records just the value.
    this.namedParameters.put(parameterName, x);
  }

  @Override
  public void setObject(String parameterName, Object x, int targetSqlType) throws SQLException
  {
    this.callableStatement.setObject(parameterName, x, targetSqlType);
    this.namedParameters.put(parameterName, x);
  }

  @Override
  public void setObject(String parameterName, Object x) throws SQLException
  {
    this.callableStatement.setObject(parameterName, x);
    this.namedParameters.put(parameterName, x);
  }

  @Override
  public void setCharacterStream(String parameterName, Reader reader, int length) throws SQLException
  {
    this.callableStatement.setCharacterStream(parameterName, reader, length);
    // Readers are recorded like streams: the object passed, without its length.
    this.namedParameters.put(parameterName, reader);
  }

  @Override
  public void setDate(String parameterName, Date x, Calendar cal) throws SQLException
  {
    this.callableStatement.setDate(parameterName, x, cal);
    // The Calendar used for conversion is not recorded, only the Date.
    this.namedParameters.put(parameterName, x);
  }

  @Override
  public void setTime(String parameterName, Time x, Calendar cal) throws SQLException
  {
    this.callableStatement.setTime(parameterName, x, cal);
    this.namedParameters.put(parameterName, x);
  }

  @Override
  public void setTimestamp(String parameterName, Timestamp x, Calendar cal) throws SQLException
  {
    this.callableStatement.setTimestamp(parameterName, x, cal);
    this.namedParameters.put(parameterName, x);
  }

  @Override
  public void setNull(String parameterName, int sqlType, String typeName) throws SQLException
  {
    this.callableStatement.setNull(parameterName, sqlType, typeName);
    // The SQL type and type name are not kept; the name maps to null just as with the two-argument
    // setNull.
    this.namedParameters.put(parameterName, null);
  }

  @Override
  public String getString(String parameterName) throws SQLException
  {
    // Named getters read out parameters by name from the inner statement and leave namedParameters
    // unchanged.
    return this.callableStatement.getString(parameterName);
  }

  @Override
  public boolean getBoolean(String parameterName) throws SQLException
  {
    return this.callableStatement.getBoolean(parameterName);
  }

  @Override
  public byte getByte(String parameterName) throws SQLException
  {
    return this.callableStatement.getByte(parameterName);
  }

  @Override
  public short getShort(String parameterName) throws SQLException
  {
    return this.callableStatement.getShort(parameterName);
  }

  @Override
  public int getInt(String parameterName) throws SQLException
  {
    return this.callableStatement.getInt(parameterName);
  }

  @Override
  public long getLong(String parameterName) throws SQLException
  {
    return this.callableStatement.getLong(parameterName);
  }

  @Override
  public float getFloat(String parameterName) throws SQLException
  {
    return this.callableStatement.getFloat(parameterName);
  }

  @Override
  public double getDouble(String parameterName) throws SQLException
  {
    return this.callableStatement.getDouble(parameterName);
  }

  @Override
  public byte[] getBytes(String parameterName) throws SQLException
  {
    return this.callableStatement.getBytes(parameterName);
  }

  @Override
  public Date getDate(String parameterName) throws SQLException
  {
    return this.callableStatement.getDate(parameterName);
  }

  @Override
  public Time getTime(String parameterName) throws SQLException
  {
    return this.callableStatement.getTime(parameterName);
  }

  @Override
  public Timestamp getTimestamp(String parameterName) throws SQLException
  {
    return this.callableStatement.getTimestamp(parameterName);
  }

  @Override
  public Object getObject(String parameterName) throws SQLException
  {
    // The Java type returned is chosen by the driver, not by this wrapper.
    return this.callableStatement.getObject(parameterName);
  }

  @Override
  public BigDecimal getBigDecimal(String parameterName) throws SQLException
  {
    return this.callableStatement.getBigDecimal(parameterName);
  }

  @Override
  public Object getObject(String parameterName, Map<String, Class<?>> map) throws SQLException
  {
    return this.callableStatement.getObject(parameterName, map);
  }

  @Override
  public Ref getRef(String parameterName) throws SQLException
  {
    return this.callableStatement.getRef(parameterName);
  }

  @Override
  public Blob getBlob(String parameterName) throws SQLException
  {
    return this.callableStatement.getBlob(parameterName);
  }

  @Override
  public Clob getClob(String parameterName) throws SQLException
  {
    return this.callableStatement.getClob(parameterName);
  }

  @Override
  public Array getArray(String parameterName) throws SQLException
  {
    return this.callableStatement.getArray(parameterName);
  }

  @Override
  public Date getDate(String parameterName, Calendar cal) throws SQLException
  {
    return this.callableStatement.getDate(parameterName, cal);
  }

  @Override
  public Time getTime(String parameterName, Calendar cal) throws SQLException
  {
    return this.callableStatement.getTime(parameterName, cal);
  }

  @Override
  public Timestamp getTimestamp(String parameterName, Calendar cal) throws SQLException
  {
    return this.callableStatement.getTimestamp(parameterName, cal);
  }

  @Override
  public URL getURL(String parameterName) throws SQLException
  {
    return this.callableStatement.getURL(parameterName);
  }

  @Override
  public RowId getRowId(int parameterIndex) throws SQLException
  {
    // Row ids of out parameters come from the driver as they are.
    return this.callableStatement.getRowId(parameterIndex);
  }

  @Override
  public RowId getRowId(String parameterName) throws SQLException
  {
    return this.callableStatement.getRowId(parameterName);
  }

  @Override
  public void setRowId(String parameterName, RowId x) throws SQLException
  {
    this.callableStatement.setRowId(parameterName, x);
    // The RowId object given is recorded as the parameter's value.
    this.namedParameters.put(parameterName, x);
  }

  @Override
  public void setNString(String parameterName, String value) throws SQLException
  {
    this.callableStatement.setNString(parameterName, value);
    // Recorded the same way as setString, so the map does not show that a national character
    // string was bound.
    this.namedParameters.put(parameterName, value);
  }

  @Override
  public void setNCharacterStream(String parameterName, Reader value, long length) throws SQLException
  {
    this.callableStatement.setNCharacterStream(parameterName, value, length);
    // The length is passed to the driver only; the reader is what gets recorded.
    this.namedParameters.put(parameterName, value);
  }

  @Override
  public void setNClob(String parameterName, NClob value) throws SQLException
  {
    this.callableStatement.setNClob(parameterName, value);
    // The NClob object is recorded as it is given.
    this.namedParameters.put(parameterName, value);
  }

  @Override
  public void setClob(String parameterName, Reader reader, long length) throws SQLException
  {
    this.callableStatement.setClob(parameterName, reader, length);
    // This setClob records the reader, while the Clob-object form records the Clob.
    this.namedParameters.put(parameterName, reader);
  }

  @Override
  public void setBlob(String parameterName, InputStream inputStream, long length) throws SQLException
  {
    this.callableStatement.setBlob(parameterName, inputStream, length);
    // The input stream is recorded, not the bytes the driver reads from it.
    this.namedParameters.put(parameterName, inputStream);
  }

  @Override
  public void setNClob(String parameterName, Reader value, long length) throws SQLException
  {
    this.callableStatement.setNClob(parameterName, value, length);
    this.namedParameters.put(parameterName, value);
  }

  @Override
  public NClob getNClob(int parameterIndex) throws SQLException
  {
    return this.callableStatement.getNClob(parameterIndex);
  }

  @Override
  public NClob getNClob(String parameterName) throws SQLException
  {
    return this.callableStatement.getNClob(parameterName);
  }

  @Override
  public void setSQLXML(String parameterName, SQLXML xmlObject) throws SQLException
  {
    this.callableStatement.setSQLXML(parameterName, xmlObject);
    // The SQLXML object is recorded by reference.
    this.namedParameters.put(parameterName, xmlObject);
  }

  @Override
  public SQLXML getSQLXML(int parameterIndex) throws SQLException
  {
    return this.callableStatement.getSQLXML(parameterIndex);
  }

  @Override
  public SQLXML getSQLXML(String parameterName) throws SQLException
  {
    return this.callableStatement.getSQLXML(parameterName);
  }

  @Override
  public String getNString(int parameterIndex) throws SQLException
  {
    // National string out parameters are read directly, like the other index-based getters.
    return this.callableStatement.getNString(parameterIndex);
  }

  @Override
  public String getNString(String parameterName) throws SQLException
  {
    return this.callableStatement.getNString(parameterName);
  }

  @Override
  public Reader getNCharacterStream(int parameterIndex) throws SQLException
  {
    return this.callableStatement.getNCharacterStream(parameterIndex);
  }

  @Override
  public Reader getNCharacterStream(String parameterName) throws SQLException
  {
    return this.callableStatement.getNCharacterStream(parameterName);
  }

  @Override
  public Reader getCharacterStream(int parameterIndex) throws SQLException
  {
    return this.callableStatement.getCharacterStream(parameterIndex);
  }

  @Override
  public Reader getCharacterStream(String parameterName) throws SQLException
  {
    return this.callableStatement.getCharacterStream(parameterName);
  }

  @Override
  public void setBlob(String parameterName, Blob x) throws SQLException
  {
    // The Blob object is recorded, unlike the stream forms of setBlob, which record the stream.
    this.callableStatement.setBlob(parameterName, x);
    this.namedParameters.put(parameterName, x);
  }

  @Override
  public void setClob(String parameterName, Clob x) throws SQLException
  {
    this.callableStatement.setClob(parameterName, x);
    this.namedParameters.put(parameterName, x);
  }

  @Override
  public void setAsciiStream(String parameterName, InputStream x, long length) throws SQLException
  {
    // The long-length variant records the same way as the int-length one.
    this.callableStatement.setAsciiStream(parameterName, x, length);
    this.namedParameters.put(parameterName, x);
  }

  @Override
  public void setBinaryStream(String parameterName, InputStream x, long length) throws SQLException
  {
    this.callableStatement.setBinaryStream(parameterName, x, length);
    this.namedParameters.put(parameterName, x);
  }

  @Override
  public void setCharacterStream(String parameterName, Reader reader, long length) throws SQLException
  {
    this.callableStatement.setCharacterStream(parameterName, reader, length);
    this.namedParameters.put(parameterName, reader);
  }

  @Override
  public void setAsciiStream(String parameterName, InputStream x) throws SQLException
  {
    this.callableStatement.setAsciiStream(parameterName, x);
    // The forms without a length record the stream exactly as the forms with one do.
    this.namedParameters.put(parameterName, x);
  }

  @Override
  public void setBinaryStream(String parameterName, InputStream x) throws SQLException
  {
    this.callableStatement.setBinaryStream(parameterName, x);
    this.namedParameters.put(parameterName, x);
  }

  @Override
  public void setCharacterStream(String parameterName, Reader reader) throws SQLException
  {
    this.callableStatement.setCharacterStream(parameterName, reader);
    // Recorded the same way as the length-taking setCharacterStream forms.
    this.namedParameters.put(parameterName, reader);
  }

  @Override
  public void setNCharacterStream(String parameterName, Reader value) throws SQLException
  {
    this.callableStatement.setNCharacterStream(parameterName, value);
    this.namedParameters.put(parameterName, value);
  }

  @Override
  public void setClob(String parameterName, Reader reader) throws SQLException
  {
    this.callableStatement.setClob(parameterName, reader);
    this.namedParameters.put(parameterName, reader);
  }

  @Override
  public void setBlob(String parameterName, InputStream inputStream) throws SQLException
  {
    this.callableStatement.setBlob(parameterName, inputStream);
    // The stream given is what gets recorded, the same as the length-taking setBlob.
    this.namedParameters.put(parameterName, inputStream);
  }

  @Override
  public void setNClob(String parameterName, Reader value) throws SQLException
  {
    this.callableStatement.setNClob(parameterName, value);
    // The reader is recorded as the value, as in the other reader-based setters.
    this.namedParameters.put(parameterName, value);
  }

  @Override
  public <T> T getObject(int parameterIndex, Class<T> type) throws SQLException
  {
    // The requested Java type is passed to the driver, which converts the value.
    return this.callableStatement.getObject(parameterIndex, type);
  }

  @Override
  public <T> T getObject(String parameterName, Class<T> type) throws SQLException
  {
    return this.callableStatement.getObject(parameterName, type);
  }
}
