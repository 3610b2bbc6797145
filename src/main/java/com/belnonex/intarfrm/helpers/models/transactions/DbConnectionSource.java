/*
 * Abstract connection source for one configured database: createPool builds a subclass instance
 * reflectively from a pooling element, sets its id, default flag, IfmDbProvider and optional query
 * timeout, then calls the subclass initialize with the same element. Subclasses lend and take back
 * connections through borrowConnection and returnConnection and release everything in destroy.
 */
package com.belnonex.intarfrm.helpers.models.transactions;

import com.belnonex.intarfrm.helpers.commons.logging.FrameworkLog;
import com.belnonex.intarfrm.helpers.commons.utils.StringHelper;
import com.belnonex.intarfrm.helpers.models.entity.providers.IfmDbProvider;

import java.sql.Connection;
import java.sql.SQLException;

import org.w3c.dom.Element;

/**
 * DBへのコネクション接続インスタンスまたは接続プーリングインスタンスを保持する。
 */
public abstract class DbConnectionSource
{
  public IfmDbProvider getProvider()
  {
    return provider;
  }

  public void setProvider(IfmDbProvider dbProvider)
  {
    provider = dbProvider;
  }

  protected DbConnectionSource()
  {
    this.defaultSource = false;
  }

  private String sourceId;
  private boolean defaultSource;
  private IfmDbProvider provider;

  /** 既定クエリタイムアウト秒数を取得および設定する。 */
  private int defaultQueryTimeoutSeconds = -1;

  public int getDefaultQueryTimeoutSeconds()
  {
    return defaultQueryTimeoutSeconds;
  }

  public void setDefaultQueryTimeoutSeconds(int defaultTimeoutSeconds)
  {
    defaultQueryTimeoutSeconds = defaultTimeoutSeconds;
  }

  public static DbConnectionSource createPool(Element element) throws SQLException
  {
    String className = element.getAttribute("class");
    String providerClassName = element.getAttribute("ifm-provider-class");
    String timeout = element.getAttribute("query-timeout-seconds");

    try
    {
      // ソースIDと既定かどうか
      String id = element.getAttribute("id");
      // Boolean.valueOf gives true only for "true" in any letter case; a missing or any other
      // value gives false.
      boolean defaultPool = Boolean.valueOf(element.getAttribute("default")).booleanValue();
      FrameworkLog.Instance.info(
        String.format(
          "Initializing connection source.  SourceId=[%1$s] DEFAULT=[%2$s]",
          id, defaultPool));

      FrameworkLog.Instance.info(String.format("[%1$s]=[%2$s]", "DbConnectionSource", className));

      Class<?> clazz = Class.forName(className);
      DbConnectionSource pool = (DbConnectionSource)clazz.newInstance();

      // Both the source class and the provider class need public no-argument constructors; a
      // missing class, a failed cast, a non-numeric timeout or an initialize failure all surface
      // as one SQLException naming the source class.
      Class<?> providerClass = Class.forName(providerClassName);

      pool.setSourceId(id);
      pool.setDefault(defaultPool);

      pool.setProvider((IfmDbProvider)providerClass.newInstance());

      // クエリタイムアウト秒の設定あり
      if (StringHelper.isNullOrEmpty(timeout) == false)
      {
        // All of these are set before initialize runs, so the subclass sees the id, default flag,
        // provider and timeout already in place.
        pool.setDefaultQueryTimeoutSeconds(Integer.parseInt(timeout));
      }

      // 固有の初期化処理
      pool.initialize(element);

      FrameworkLog.Instance.info(
        String.format(
          "Connection source is normally initialized.  SourceId=[%1$s] DEFAULT=[%2$s]",
          id, defaultPool));

      return pool;
    }
    catch (Exception e)
    {
      throw new SQLException(String.format("Fail to initialize ConnectionSource.  error=[%1$s]", className), e);
    }
  }

  public final String getSourceId()
  {
    return sourceId;
  }

  public final void setSourceId(String strSourceId)
  {
    sourceId = strSourceId;
  }

  public final boolean isDefault()
  {
    return defaultSource;
  }

  public final void setDefault(boolean defaultValue)
  {
    defaultSource = defaultValue;
  }

  protected abstract void initialize(Element element) throws SQLException;

  protected abstract Connection borrowConnection() throws SQLException;

  protected abstract void returnConnection(Connection connection) throws SQLException;

  protected abstract void destroy() throws SQLException;
}
