/*
 * Hands out JDBC connections from an ObjectPool. initialize builds a DbConnectionFactory from the
 * configuration element and opens the pool. borrowConnection and returnConnection move connections
 * out of and back into the pool, and destroy disposes it. The nested factory opens and closes the
 * physical connections for the pool. The four source methods convert ObjectPoolException into
 * SQLException, keeping the message and the cause; the nested factory does the reverse for
 * SQLException.
 */
package com.belnonex.intarfrm.helpers.models.transactions;

import com.belnonex.intarfrm.helpers.commons.logging.FrameworkLog;
import com.belnonex.intarfrm.helpers.commons.pooling.ObjectPool;
import com.belnonex.intarfrm.helpers.commons.pooling.ObjectPoolException;
import com.belnonex.intarfrm.helpers.commons.pooling.ObjectPoolSetting;
import com.belnonex.intarfrm.helpers.commons.pooling.PoolingObjectFactory;

import java.sql.Connection;
import java.sql.SQLException;

import org.w3c.dom.Element;

/**
 * 接続元ソースの接続をプールする DbConnectionSource 実装クラス
 * 接続は pooling 要素の factory 属性で指定された DbConnectionFactory で生成する。
 */
public class IfmConnectionPool extends DbConnectionSource
{
  /** 接続のプール */
  private ObjectPool<Connection> pool;

  @Override
  protected void initialize(Element element) throws SQLException
  {
    DbConnectionFactory factory = DbConnectionFactory.createFactory(element);

    // The pool keeps the ObjectPoolSetting defaults for its sizes and for an empty pool.
    ObjectPoolSetting<Connection> setting = new ObjectPoolSetting<Connection>();
    setting.setFactory(new ConnectionObjectFactory(factory));
    // The sizes and empty-pool state are logged from the setting before the pool is built, so they
    // appear even if pool creation then fails.
    FrameworkLog.Instance.info(
      String.format(TranMessages.QCP0001, setting.getIdleSize(), setting.getEmptyPoolState(), setting.getExtraSize()));

    try
    {
      // The idle connections are opened here, so a source that cannot connect fails at startup.
      this.pool = new ObjectPool<Connection>(setting);
    }
    catch (ObjectPoolException e)
    {
      // Rethrowing as SQLException keeps initialize's callers dealing only with SQL errors, with
      // the pool error kept as the cause.
      throw new SQLException(e.getMessage(), e);
    }
  }

  @Override
  protected Connection borrowConnection() throws SQLException
  {
    try
    {
      return this.pool.borrowObject();
    }
    catch (ObjectPoolException e)
    {
      throw new SQLException(e.getMessage(), e);
    }
  }

  @Override
  protected void returnConnection(Connection connection) throws SQLException
  {
    try
    {
      // A connection handed in here goes back to the pool rather than being closed.
      this.pool.returnObject(connection);
    }
    catch (ObjectPoolException e)
    {
      throw new SQLException(e.getMessage(), e);
    }
  }

  @Override
  protected void destroy() throws SQLException
  {
    try
    {
      this.pool.disposePool();
    }
    catch (ObjectPoolException e)
    {
      throw new SQLException(e.getMessage(), e);
    }
  }

  /**
   * 接続ファクトリで接続を生成および破棄する PoolingObjectFactory 実装クラス
   */
  private static final class ConnectionObjectFactory extends PoolingObjectFactory<Connection>
  {
    /** 接続ファクトリ */
    private final DbConnectionFactory factory;

    /**
     * コンストラクタ
     *
     * @param factoryValue 接続ファクトリ
     */
    private ConnectionObjectFactory(DbConnectionFactory factoryValue)
    {
      super();
      this.factory = factoryValue;
    }

    @Override
    public Connection createObject(boolean insame) throws ObjectPoolException
    {
      try
      {
        Connection connection = this.factory.getConnection();
        // The created line is logged only after getConnection succeeds. A failed create writes no
        // line, and its SQLException reaches the pool as a CreateObject error.
        FrameworkLog.Instance.debug(
          String.format(TranMessages.QCP0002, "created", insame, connection.hashCode()));
        return connection;
      }
      catch (SQLException e)
      {
        throw new ObjectPoolException(ObjectPoolException.ErrorType.CreateObject, e);
      }
    }

    @Override
    public void disposeObject(Connection connection, boolean insame) throws ObjectPoolException
    {
      try
      {
        // The disposed line is written before closing, so it appears even when closeConnection
        // fails. That failure reaches the pool as a Handling error.
        FrameworkLog.Instance.debug(
          String.format(TranMessages.QCP0002, "disposed", insame, connection.hashCode()));
        this.factory.closeConnection(connection);
      }
      catch (SQLException e)
      {
        throw new ObjectPoolException(ObjectPoolException.ErrorType.Handling, e);
      }
    }
  }
}
