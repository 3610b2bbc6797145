/*
 * Groups the connections used by one unit of work so they are committed, rolled back and closed
 * together. getConnection reuses a held IfmConnection when isSameSource matches the source id and
 * connection name, otherwise asks DbConnectionManager for a new one and links it back to this
 * transaction. end, also reached through close in a try-with-resources block, closes every held
 * connection, but if any cannot close yet it rolls all of them back, closes them and throws.
 */
package com.belnonex.intarfrm.helpers.models.transactions;

import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.LinkedList;

/**
 * トランザクションを表現する。
 */
public class DbTransaction implements AutoCloseable
{
  /** コネクションインスタンスを保持する。 */
  private final LinkedList<IfmConnection> connections;

  /**
   * コンストラクタ
   */
  public DbTransaction()
  {
    this.connections = new LinkedList<IfmConnection>();
  }

  /**
   * @return コネクションの一覧
   */
  public final LinkedList<IfmConnection> getConnectionList()
  {
    return connections;
  }

  /**
   * コネクションが既に取得済みか否かを取得する。
   *
   * @return コネクション取得済み状態
   */
  public boolean hasConnection()
  {
    return this.connections.size() > 0;
  }

  /**
   * コネクション接続インスタンスを取得する。
   * ソースIDは既定のもの、コネクション名はデフォルトで"DEFAULT"固定とする。
   *
   * @return コネクション接続インスタンス
   * @exception DatabaseException データベースアクセスに関するエラーが発生した場合
   */
  public IfmConnection getConnection() throws DatabaseException
  {
    return this.getConnection(DbConnectionManager.getDefaultSourceId(), "DEFAULT");
  }

  /**
   * コネクション接続インスタンスを取得する。
   * ソースIDは既定のもの、コネクション名は名称で指定したものとする。
   *
   * @param connectionName プール用ディクショナリのキーとして使用するコネクション名
   * @return コネクション接続インスタンス
   * @exception DatabaseException データベースアクセスに関するエラーが発生した場合
   */
  public IfmConnection getConnection(String connectionName) throws DatabaseException
  {
    return this.getConnection(DbConnectionManager.getDefaultSourceId(), connectionName);
  }

  /**
   * コネクション接続インスタンスを取得する。
   *
   * @param sourceId 接続元ソースの識別子
   * @param connectionName プール用ディクショナリのキーとして使用するコネクション名
   * @return コネクション接続インスタンス
   * @exception DatabaseException データベースアクセスに関するエラーが発生した場合
   */
  public IfmConnection getConnection(String sourceId, String connectionName) throws DatabaseException
  {
    // 引数チェック
    ArgumentValidator.checkStringNullOrEmpty(sourceId, "sourceId");
    ArgumentValidator.checkStringNullOrEmpty(connectionName, "connectionName");

    // 既に本トランザクションが保持している同条件の接続があるかチェックする。
    // 取得済みならその接続を返す。
    for (IfmConnection con : this.connections)
    {
      if (con.isSameSource(sourceId, connectionName) == true)
      {
        return con;
      }
    }

    IfmConnection connection = null;
    try
    {
      // この対象接続の保持リストに追加して、返却する。
      connection = DbConnectionManager.getInstance().getConnection(sourceId, connectionName);
      // The list keeps creation order, and commit, rollback and end walk the connections in that
      // order.
      this.connections.add(connection);

      // コネクションに本トランザクションインスタンスを設定する。
      connection.setTransaction(this);

      return connection;
    }
    catch (SQLException e)
    {
      throw new DatabaseException(e);
    }
  }

  /**
   * 対象のコネクションをトランザクションから外す。
   * @param connection 対象のコネクション
   */
  void removeConnection(IfmConnection connection)
  {
    // Only drops the link between this transaction and the connection; the connection itself is
    // not closed here.
    this.connections.remove(connection);
    connection.setTransaction(null);
  }

  /**
   * 全コネクションのトランザクション処理をコミットする。
   *
   * @exception DatabaseException データベースアクセスに関するエラーが発生した場合
   */
  public void commit() throws DatabaseException
  {
    // Connections are committed one by one; the first failure ends the loop, so earlier
    // connections stay committed and later ones are not committed.
    for (IfmConnection connection : this.connections)
    {
      try
      {
        connection.commit();
      }
      catch (SQLException e)
      {
        throw new DatabaseException(e);
      }
    }
  }

  /**
   * 全コネクションのトランザクション処理をロールバックする。
   *
   * @exception DatabaseException データベースアクセスに関するエラーが発生した場合
   */
  public void rollback() throws DatabaseException
  {
    // Every connection is asked to roll back even after a failure; only the last SQLException is
    // kept and rethrown.
    SQLException exception = null;
    for (IfmConnection connection : this.connections)
    {
      try
      {
        connection.rollback();
      }
      catch (SQLException e)
      {
        exception = e;
      }
    }

    if (exception != null)
    {
      throw new DatabaseException(exception);
    }
  }

  /**
   * トランザクションを解放可能な状態にあるかを示す値を取得する。
   *
   * @return トランザクションを解放可能な場合、true
   */
  public boolean canEnd()
  {
    // True when every connection reports canClose, including when none are held; the first false
    // ends the scan.
    boolean result = true;
    for (IfmConnection con : this.connections)
    {
      if (con.canClose() == false)
      {
        result = false;
        break;
      }
    }
    return result;
  }

  /**
   * 全ての接続インスタンスをプールに返却する。
   * 終了前に実行する必要あり。
   *
   * @exception DatabaseException データベースアクセスに関するエラーが発生した場合
   */
  public void end() throws DatabaseException
  {
    // With no connections held this does nothing, so a second call after a completed end has no
    // effect.
    if (this.connections.size() > 0)
    {
      if (this.canEnd() == true)
      {
        Connection[] conns = new Connection[this.connections.size()];
        this.connections.toArray(conns);
        // The list is cleared before any close, so even when a close fails the transaction no
        // longer holds any connection.
        this.connections.clear();

        SQLException exception = null;
        for (Connection connection : conns)
        {
          try
          {
            connection.close();
          }
          catch (SQLException ex)
          {
            exception = ex;
          }
        }

        if (exception != null)
        {
          throw new DatabaseException(exception);
        }
      }
      else
      {
        Connection[] conns = new Connection[this.connections.size()];
        this.connections.toArray(conns);
        this.connections.clear();

        SQLException exception = null;
        for (Connection connection : conns)
        {
          try
          {
            // Close runs even if rollback throws.
            try
            {
              connection.rollback();
            }
            finally
            {
              connection.close();
            }
          }
          catch (SQLException ex)
          {
            // Only the last failure survives; when every rollback and close succeeded, the
            // message-only exception below still signals that a connection was left pending.
            exception = ex;
          }
        }

        if (exception != null)
        {
          throw new DatabaseException(exception);
        }
        else
        {
          throw new DatabaseException(
            "Transaction can not end, beause one or more connection(s) is not commited or rollbacked.");
        }
      }
    }
  }

  @Override
  public void close() throws Exception
  {
    this.end();
  }
}
