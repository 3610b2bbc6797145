/*
 * Application startup hook for connection definitions: initialize fills the DbConnectionManager
 * singleton from its configuration file and destroy disposes of it at shutdown. Failures in either
 * are rethrown as ApplicationInitializerException of type EXECUTE, and isExitOnError returns true.
 */
package com.belnonex.intarfrm.helpers.models.transactions;

import com.belnonex.intarfrm.helpers.commons.initializing.ApplicationInitializer;
import com.belnonex.intarfrm.helpers.commons.initializing.ApplicationInitializerException;

import java.sql.SQLException;

import javax.servlet.ServletContextEvent;

/**
 * DB接続定義処理を行う ApplicationInitializer 実装クラス
 */
public class DbTransactionInitializer implements ApplicationInitializer
{
  /**
   * コンストラクタ
   */
  public DbTransactionInitializer()
  {
    super();
  }

  @Override
  public String getName()
  {
    return "Database Connection Definition";
  }

  @Override
  public boolean isExitOnError()
  {
    // エラー発生時には起動失敗にする。
    return true;
  }

  @Override
  public void initialize(ServletContextEvent servletContextEvent) throws ApplicationInitializerException
  {
    try
    {
      // Connectionの接続定義を読み込んで初期化する。
      DbConnectionManager manager = DbConnectionManager.getInstance();
      manager.initialize();
    }
    catch (Exception e)
    {
      // 例外発生時、初期化エラーとして例外スローする。
      throw new ApplicationInitializerException(
        "Error is occured during transaction initializing process.", e,
        ApplicationInitializerException.InitializerErrorType.EXECUTE);
    }
  }

  @Override
  public void destroy(ServletContextEvent servletContextEvent) throws ApplicationInitializerException
  {
    // Unlike initialize, only SQLException is wrapped here; a runtime exception during shutdown
    // propagates as it is.
    try
    {
      DbConnectionManager manager = DbConnectionManager.getInstance();

      // リソース解放処理
      manager.dispose();
    }
    catch (SQLException e)
    {
      // 例外発生時、初期化エラーとして例外スローする。
      throw new ApplicationInitializerException(
        "Error is occured during transaction finalizing process.", e,
        ApplicationInitializerException.InitializerErrorType.EXECUTE);
    }
  }
}
