/*
 * Wraps a JDBC connection borrowed from a DbConnectionSource so that it runs with auto-commit off
 * and every statement it creates gets the source's default query timeout before being handed out
 * in a wrapper tied to this connection. A flag map records whether updates or batches ran and
 * whether a commit or rollback followed. close refuses with an SQLException while updates remain
 * uncommitted; otherwise it returns the inner connection to the source instead of closing it, and
 * detaches itself from the owning DbTransaction if one was set through setTransaction. Most other
 * Connection methods pass straight through to the inner connection.
 */
package com.belnonex.intarfrm.helpers.models.transactions;

import com.belnonex.intarfrm.helpers.models.entity.providers.IfmDbProvider;

import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.SQLClientInfoException;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Struct;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executor;

/**
 * Connectionラッパークラス
 */
public class IfmConnection extends BaseWrapperSupporter implements Connection
{
  /** 接続元ソース */
  private final DbConnectionSource source;

  /** コネクション名 */
  private final String name;

  /** 内部コネクションインスタンス */
  private final Connection connection;

  /** 所属トランザクション */
  private DbTransaction transaction;

  /** フラグマップ */
  private final HashMap<TranFlagKeys, Boolean> flagMap;

  /**
   * コンストラクタ
   * 接続元ソースから接続を借り受け、自動コミットを無効にする。
   *
   * @param sourceValue 接続元ソース
   * @param nameValue コネクション名
   * @exception SQLException SQLでエラーが発生した場合
   */
  IfmConnection(DbConnectionSource sourceValue, String nameValue) throws SQLException
  {
    super();

    // メンバ領域確保
    this.source = sourceValue;
    this.name = nameValue;
    // Every TranFlagKeys value is put as false here, so later lookups in canClose, close and
    // isClosed always find a Boolean and never unbox null.
    this.flagMap = new HashMap<TranFlagKeys, Boolean>();
    for (TranFlagKeys key : TranFlagKeys.values())
    {
      this.flagMap.put(key, false);
    }

    // The borrowed connection goes back to the same source in close().
    this.connection = this.source.borrowConnection();
    // If turning off auto-commit fails, the connection is handed back before the exception is
    // rethrown. Without this the borrowed connection would stay out of the source, because no
    // IfmConnection exists whose close could return it.
    try
    {
      this.connection.setAutoCommit(false);
    }
    catch (SQLException e)
    {
      this.source.returnConnection(this.connection);
      throw e;
    }
  }

  /**
   * 指定された接続元ソースとコネクション名の接続であるかを取得する。
   *
   * @param sourceId 接続元ソースの識別子
   * @param connectionName コネクション名
   * @return 同じ接続元ソースかつ同じコネクション名である場合 true
   */
  public boolean isSameSource(String sourceId, String connectionName)
  {
    // Both the source id and the connection name must match. A null sourceId or connectionName
    // gives false, because equals(null) is false.
    return this.source.getSourceId().equals(sourceId) && this.name.equals(connectionName);
  }

  /**
   * 所属トランザクションを設定する。
   *
   * @param transactionValue 所属トランザクション, 外す場合 null
   */
  void setTransaction(DbTransaction transactionValue)
  {
    // Package-private. The transaction set here is the one close notifies through
    // removeConnection; null leaves close with nothing to notify.
    this.transaction = transactionValue;
  }

  /**
   * フラグを設定する。
   *
   * @param key フラグキー
   * @param value フラグ状態
   */
  void setFlag(TranFlagKeys key, boolean value)
  {
    // Package-private, so only classes in this package can change flags. put replaces the previous
    // value, and every key already exists from the constructor.
    this.flagMap.put(key, value);
  }

  /**
   * 接続を解放可能な状態にあるかを示す値を取得する。
   *
   * @return 未コミットの更新系処理がない場合 true
   */
  public boolean canClose()
  {
    // An update or a batch clears TRAN_COMMITED (see BaseStatement.setFlag), and commit or rollback
    // sets it again.
    boolean updated = this.flagMap.get(TranFlagKeys.UPDATE_EXECUTED)
      || this.flagMap.get(TranFlagKeys.BATCH_EXECUTED);

    // Worked cases: with all flags false, updated is false and this returns true. With
    // UPDATE_EXECUTED true and TRAN_COMMITED false it returns false. Once commit or rollback sets
    // TRAN_COMMITED, it returns true again even though UPDATE_EXECUTED stays true.
    return (updated == false) || this.flagMap.get(TranFlagKeys.TRAN_COMMITED);
  }

  /**
   * DBプロバイダを取得する。
   *
   * @return 接続元ソースのDBプロバイダ
   */
  public IfmDbProvider getProvider()
  {
    return this.source.getProvider();
  }

  /**
   * 既定クエリタイムアウト秒数をステートメントに設定する。
   *
   * @param statement 対象ステートメント
   * @exception SQLException SQLでエラーが発生した場合
   */
  private void applyDefaultQueryTimeout(Statement statement) throws SQLException
  {
    // -1 means the source has no query-timeout-seconds setting, and the driver default is kept.
    int timeout = this.source.getDefaultQueryTimeoutSeconds();
    // Any negative value skips the call. Zero is passed on, and JDBC treats a zero query timeout
    // as no limit. A setting of 30 makes each statement from this connection time out after 30
    // seconds.
    if (timeout >= 0)
    {
      statement.setQueryTimeout(timeout);
    }
  }

  @Override
  public Statement createStatement() throws SQLException
  {
    // The timeout is set on the driver statement before wrapping. The wrapper receives this
    // connection, so the statement stays tied to it.
    Statement statement = this.connection.createStatement();
    this.applyDefaultQueryTimeout(statement);
    return new IfmStatement(statement, this);
  }

  @Override
  public Statement createStatement(int resultSetType, int resultSetConcurrency) throws SQLException
  {
    Statement statement = this.connection.createStatement(resultSetType, resultSetConcurrency);
    this.applyDefaultQueryTimeout(statement);
    return new IfmStatement(statement, this);
  }

  @Override
  public Statement createStatement(int resultSetType, int resultSetConcurrency, int resultSetHoldability)
    throws SQLException
  {
    Statement statement = this.connection.createStatement(resultSetType, resultSetConcurrency, resultSetHoldability);
    this.applyDefaultQueryTimeout(statement);
    return new IfmStatement(statement, this);
  }

  @Override
  public PreparedStatement prepareStatement(String sql) throws SQLException
  {
    // The SQL text is passed to the wrapper as well, and every prepareStatement overload does the
    // same.
    PreparedStatement statement = this.connection.prepareStatement(sql);
    this.applyDefaultQueryTimeout(statement);
    return new IfmPreparedStatement(statement, this, sql);
  }

  @Override
  public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency)
    throws SQLException
  {
    PreparedStatement statement = this.connection.prepareStatement(sql, resultSetType, resultSetConcurrency);
    this.applyDefaultQueryTimeout(statement);
    return new IfmPreparedStatement(statement, this, sql);
  }

  @Override
  public PreparedStatement prepareStatement(
    String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException
  {
    PreparedStatement statement =
      this.connection.prepareStatement(sql, resultSetType, resultSetConcurrency, resultSetHoldability);
    this.applyDefaultQueryTimeout(statement);
    return new IfmPreparedStatement(statement, this, sql);
  }

  @Override
  public PreparedStatement prepareStatement(String sql, int autoGeneratedKeys) throws SQLException
  {
    PreparedStatement statement = this.connection.prepareStatement(sql, autoGeneratedKeys);
    this.applyDefaultQueryTimeout(statement);
    return new IfmPreparedStatement(statement, this, sql);
  }

  @Override
  public PreparedStatement prepareStatement(String sql, int[] columnIndexes) throws SQLException
  {
    PreparedStatement statement = this.connection.prepareStatement(sql, columnIndexes);
    this.applyDefaultQueryTimeout(statement);
    return new IfmPreparedStatement(statement, this, sql);
  }

  @Override
  public PreparedStatement prepareStatement(String sql, String[] columnNames) throws SQLException
  {
    PreparedStatement statement = this.connection.prepareStatement(sql, columnNames);
    this.applyDefaultQueryTimeout(statement);
    return new IfmPreparedStatement(statement, this, sql);
  }

  @Override
  public CallableStatement prepareCall(String sql) throws SQLException
  {
    // As with prepareStatement, the driver call, the timeout and the SQL text all go into the
    // wrapper, here IfmCallableStatement.
    CallableStatement statement = this.connection.prepareCall(sql);
    this.applyDefaultQueryTimeout(statement);
    return new IfmCallableStatement(statement, this, sql);
  }

  @Override
  public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency) throws SQLException
  {
    CallableStatement statement = this.connection.prepareCall(sql, resultSetType, resultSetConcurrency);
    this.applyDefaultQueryTimeout(statement);
    return new IfmCallableStatement(statement, this, sql);
  }

  @Override
  public CallableStatement prepareCall(
    String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException
  {
    CallableStatement statement =
      this.connection.prepareCall(sql, resultSetType, resultSetConcurrency, resultSetHoldability);
    this.applyDefaultQueryTimeout(statement);
    return new IfmCallableStatement(statement, this, sql);
  }

  @Override
  public void commit() throws SQLException
  {
    // The flag is set only after the driver commit returns. A failed commit leaves TRAN_COMMITED
    // unchanged, so close keeps refusing.
    this.connection.commit();
    this.setFlag(TranFlagKeys.TRAN_COMMITED, true);
  }

  @Override
  public void rollback() throws SQLException
  {
    // Rollback also sets TRAN_COMMITED, because no update is pending afterwards. close then
    // proceeds, even though the work was discarded rather than saved.
    this.connection.rollback();
    this.setFlag(TranFlagKeys.TRAN_COMMITED, true);
  }

  /**
   * 内部コネクションを接続元ソースに返却する。
   * 所属トランザクションからも外す。
   *
   * @exception SQLException 未コミットの更新系処理がある場合、または返却でエラーが発生した場合
   */
  @Override
  public void close() throws SQLException
  {
    // A second close is a no-op, so the connection is never returned twice.
    if (this.flagMap.get(TranFlagKeys.CONN_RETURNED) == false)
    {
      // The check runs before anything is returned. A connection with uncommitted updates
      // therefore stays borrowed, and the caller can still commit or roll back and then close
      // again.
      if (this.canClose() == false)
      {
        throw new SQLException(TranMessages.QC0001);
      }

      // CONN_RETURNED is set only after returnConnection succeeds. If the return throws, the flag
      // stays false and a later close tries again.
      this.source.returnConnection(this.connection);
      this.setFlag(TranFlagKeys.CONN_RETURNED, true);

      // Removal from the transaction comes last, after the connection is already back in the
      // source.
      if (this.transaction != null)
      {
        this.transaction.removeConnection(this);
      }
    }
  }

  @Override
  public boolean isWrapperFor(Class<?> target) throws SQLException
  {
    // Wrapper queries are answered against the inner driver connection, not this wrapper.
    return super.isWrapperFor(this.connection, target);
  }

  @Override
  public <T> T unwrap(Class<T> target) throws SQLException
  {
    return super.unwrap(this.connection, target);
  }

  @Override
  public String nativeSQL(String sql) throws SQLException
  {
    return this.connection.nativeSQL(sql);
  }

  @Override
  public void setAutoCommit(boolean autoCommit) throws SQLException
  {
    this.connection.setAutoCommit(autoCommit);
  }

  @Override
  public boolean getAutoCommit() throws SQLException
  {
    return this.connection.getAutoCommit();
  }

  @Override
  public boolean isClosed() throws SQLException
  {
    // This reports true once close has returned the connection, even while the inner connection's
    // own isClosed is false.
    return this.flagMap.get(TranFlagKeys.CONN_RETURNED) || this.connection.isClosed();
  }

  @Override
  public DatabaseMetaData getMetaData() throws SQLException
  {
    return this.connection.getMetaData();
  }

  @Override
  public void setReadOnly(boolean readOnly) throws SQLException
  {
    this.connection.setReadOnly(readOnly);
  }

  @Override
  public boolean isReadOnly() throws SQLException
  {
    return this.connection.isReadOnly();
  }

  @Override
  public void setCatalog(String catalog) throws SQLException
  {
    this.connection.setCatalog(catalog);
  }

  @Override
  public String getCatalog() throws SQLException
  {
    return this.connection.getCatalog();
  }

  @Override
  public void setTransactionIsolation(int level) throws SQLException
  {
    this.connection.setTransactionIsolation(level);
  }

  @Override
  public int getTransactionIsolation() throws SQLException
  {
    return this.connection.getTransactionIsolation();
  }

  @Override
  public SQLWarning getWarnings() throws SQLException
  {
    return this.connection.getWarnings();
  }

  @Override
  public void clearWarnings() throws SQLException
  {
    this.connection.clearWarnings();
  }

  @Override
  public Map<String, Class<?>> getTypeMap() throws SQLException
  {
    return this.connection.getTypeMap();
  }

  @Override
  public void setTypeMap(Map<String, Class<?>> map) throws SQLException
  {
    this.connection.setTypeMap(map);
  }

  @Override
  public void setHoldability(int holdability) throws SQLException
  {
    this.connection.setHoldability(holdability);
  }

  @Override
  public int getHoldability() throws SQLException
  {
    return this.connection.getHoldability();
  }

  @Override
  public Savepoint setSavepoint() throws SQLException
  {
    return this.connection.setSavepoint();
  }

  @Override
  public Savepoint setSavepoint(String savepointName) throws SQLException
  {
    return this.connection.setSavepoint(savepointName);
  }

  @Override
  public void rollback(Savepoint savepoint) throws SQLException
  {
    // Unlike rollback(), this leaves the flag map untouched, so canClose gives the same answer as
    // before the partial rollback.
    this.connection.rollback(savepoint);
  }

  @Override
  public void releaseSavepoint(Savepoint savepoint) throws SQLException
  {
    this.connection.releaseSavepoint(savepoint);
  }

  @Override
  public Clob createClob() throws SQLException
  {
    return this.connection.createClob();
  }

  @Override
  public Blob createBlob() throws SQLException
  {
    return this.connection.createBlob();
  }

  @Override
  public NClob createNClob() throws SQLException
  {
    return this.connection.createNClob();
  }

  @Override
  public SQLXML createSQLXML() throws SQLException
  {
    return this.connection.createSQLXML();
  }

  @Override
  public boolean isValid(int timeout) throws SQLException
  {
    return this.connection.isValid(timeout);
  }

  @Override
  public void setClientInfo(String name, String value) throws SQLClientInfoException
  {
    this.connection.setClientInfo(name, value);
  }

  @Override
  public void setClientInfo(Properties properties) throws SQLClientInfoException
  {
    this.connection.setClientInfo(properties);
  }

  @Override
  public String getClientInfo(String name) throws SQLException
  {
    return this.connection.getClientInfo(name);
  }

  @Override
  public Properties getClientInfo() throws SQLException
  {
    return this.connection.getClientInfo();
  }

  @Override
  public Array createArrayOf(String typeName, Object[] elements) throws SQLException
  {
    return this.connection.createArrayOf(typeName, elements);
  }

  @Override
  public Struct createStruct(String typeName, Object[] attributes) throws SQLException
  {
    return this.connection.createStruct(typeName, attributes);
  }

  @Override
  public void setSchema(String schema) throws SQLException
  {
    this.connection.setSchema(schema);
  }

  @Override
  public String getSchema() throws SQLException
  {
    return this.connection.getSchema();
  }

  @Override
  public void abort(Executor executor) throws SQLException
  {
    // abort passes through without touching the flags. CONN_RETURNED stays false, so isClosed then
    // depends only on the inner connection.
    this.connection.abort(executor);
  }

  @Override
  public void setNetworkTimeout(Executor executor, int milliseconds) throws SQLException
  {
    this.connection.setNetworkTimeout(executor, milliseconds);
  }

  @Override
  public int getNetworkTimeout() throws SQLException
  {
    return this.connection.getNetworkTimeout();
  }
}
