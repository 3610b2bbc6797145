/*
 * Base for classes that create and dispose raw JDBC connections: createFactory reflectively
 * instantiates the subclass named by a configuration element's factory attribute and initializes
 * it from that element. The public getConnection and closeConnection run the subclass hooks
 * createConnection and disposeConnection, each under its own lock, and closeConnection then checks
 * that disposal actually closed the connection.
 */
package com.belnonex.intarfrm.helpers.models.transactions;

import com.belnonex.intarfrm.helpers.commons.logging.FrameworkLog;

import java.sql.Connection;
import java.sql.SQLException;

import org.w3c.dom.Element;

/**
 * DBへのコネクション接続インスタンスまたは接続プーリングインスタンスを取得するファクトリクラスの基底クラス
 */
public abstract class DbConnectionFactory
{
  /** 接続生成処理用のロックオブジェクト */
  private final Object createLock;
  /** 接続解放処理用のロックオブジェクト */
  private final Object disposeLock;

  /**
   * コンストラクタ
   */
  protected DbConnectionFactory()
  {
    // With two separate locks, one thread can create a connection while another disposes one; only
    // calls of the same kind wait for each other.
    this.createLock = new Object();
    this.disposeLock = new Object();
  }

  /**
   * DbConnectionFactory のインスタンスを生成する。
   *
   * @param element 設定情報要素
   * @return 新規 DbConnectionFactory のインスタンス
   * @exception SQLException SQLでエラーが発生した場合
   */
  public static DbConnectionFactory createFactory(Element element) throws SQLException
  {
    DbConnectionFactory factory = null;

    try
    {
      String factoryName = element.getAttribute("factory");
      FrameworkLog.Instance.info(String.format("[%1$s]=[%2$s]", "DbConnectionFactory", factoryName));

      // The named class needs a public no-argument constructor; a failure here, in the cast or in
      // initialize is rethrown as one SQLException naming the configured class.
      Class<?> clazz = Class.forName(factoryName);
      factory = (DbConnectionFactory)clazz.newInstance();

      factory.initialize(element);
    }
    catch (Exception e)
    {
      String msg = String.format("Can not create [%1$s].  Class=[%2$s]", "connecton factory", element.getAttribute("factory"));
      throw new SQLException(msg, e);
    }

    return factory;
  }

  /**
   * コネクション接続インスタンスを取得する。
   * @return コネクション接続インスタンス
   * @exception SQLException SQLでエラーが発生した場合
   */
  public Connection getConnection() throws SQLException
  {
    Connection connection;
    synchronized (this.createLock)
    {
      connection = this.createConnection();
    }

    return connection;
  }

  /**
   * 接続プール接続に格納される接続インスタンスを安全に解放する。
   *
   * @param connection 開放する接続インスタンス
   * @exception SQLException SQLでエラーが発生した場合
   */
  public void closeConnection(Connection connection) throws SQLException
  {
    synchronized (this.disposeLock)
    {
      this.disposeConnection(connection);

      // A disposeConnection override that leaves the connection open makes this throw; a null
      // connection passes the check.
      if ((connection != null) && (connection.isClosed() == false))
      {
        throw new SQLException(
          String.format(
            "Connection is not closed after dispoling.  ConnectionFactory=[%1$s]", this.getClass().getName()));
      }
    }
  }

  /**
   * インスタンスを初期化する。
   *
   * @param element 設定情報要素
   * @exception SQLException SQLでエラーが発生した場合
   */
  protected abstract void initialize(Element element) throws SQLException;

  /**
   * コネクション接続インスタンスを取得する。
   * クラスベースの拡張向け。
   * @return コネクション接続インスタンス
   * @exception SQLException SQLでエラーが発生した場合
   */
  protected abstract Connection createConnection() throws SQLException;

  /**
   * 接続プール接続に格納される接続インスタンスを安全に解放する。
   * 既定の挙動は、Connectionクローズ。
   *
   * @param connection 開放する接続インスタンス
   * @exception SQLException SQLでエラーが発生した場合
   */
  protected void disposeConnection(Connection connection) throws SQLException
  {
    if (connection != null)
    {
      connection.close();
    }
  }
}
