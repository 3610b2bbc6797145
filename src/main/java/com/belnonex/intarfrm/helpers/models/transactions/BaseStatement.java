/*
 * Statement wrapper base that remembers its SQL text and batch commands and tracks whether a
 * query, an update or a batch has run on it. Setting one of those flags to true also pushes it to
 * the owning IfmConnection, and an update or batch additionally sets the connection's
 * TRAN_COMMITED flag to false. getUpdateKey maps a SQL string to the flag key to set, and wrapper
 * lookups go through BaseWrapperSupporter to the inner statement.
 */
package com.belnonex.intarfrm.helpers.models.transactions;

import com.belnonex.intarfrm.helpers.commons.utils.StringHelper;

import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Wrapper;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * Statementラッパー基底クラス
 */
class BaseStatement extends BaseWrapperSupporter implements Wrapper
{
  /** 内部ステートメントインスタンス */
  private final Statement statement;
  /** 対応接続 */
  protected IfmConnection connection;

  /** SQL文 */
  private String sqlText;

  /** バッチ登録コマンド */
  private final LinkedList<String> batchCommands;

  /** フラグマップ */
  private final HashMap<TranFlagKeys, Boolean> flagMap;

  /**
   * コンストラクタ
   *
   * @param statementValue 内部ステートメントインスタンス
   * @param connectionValue 対応接続
   */
  protected BaseStatement(Statement statementValue, IfmConnection connectionValue)
  {
    super();

    // メンバ領域確保
    this.statement = statementValue;
    this.connection = connectionValue;
    this.batchCommands = new LinkedList<String>();
    // Only these three keys are ever stored, so getFlag and setFlag throw IllegalArgumentException
    // for any other key, TRAN_COMMITED included.
    this.flagMap = new HashMap<TranFlagKeys, Boolean>();
    this.flagMap.put(TranFlagKeys.UPDATE_EXECUTED, false);
    this.flagMap.put(TranFlagKeys.QUERY_EXECUTED, false);
    this.flagMap.put(TranFlagKeys.BATCH_EXECUTED, false);

  }

  /**
   * フラグを取得する。
   *
   * @param key フラグキー
   * @return フラグ状態
   */
  public boolean getFlag(TranFlagKeys key)
  {
    // A null key is rejected too, because HashMap.containsKey(null) is false for this map.
    boolean result = false;
    if (this.flagMap.containsKey(key))
    {
      result = this.flagMap.get(key);
    }
    else
    {
      throw new IllegalArgumentException(String.format("TranFlagKey is invalid.  key=[%1$s]", key));
    }

    return result;
  }

  /**
   * フラグを設定する。
   *
   * @param key フラグキー
   * @param value フラグ状態
   */
  void setFlag(TranFlagKeys key, boolean value)
  {
    if (this.flagMap.containsKey(key))
    {
      this.flagMap.put(key, value);

      // Setting a flag to false changes only this statement's map; the connection keeps whatever
      // value it had.
      if (value == true)
      {
        // オーナー接続オブジェクトにも状態を伝える。
        this.connection.setFlag(key, value);

        // 更新系の場合、状態を未コミットにリセット
        switch (key)
        {
          case UPDATE_EXECUTED:
          case BATCH_EXECUTED:
            this.connection.setFlag(TranFlagKeys.TRAN_COMMITED, false);
            break;
          default:
            break;
        }
      }
    }
    else
    {
      throw new IllegalArgumentException(String.format("TranFlagKey is invalid.  key=[%1$s]", key));
    }
  }

  @Override
  public boolean isWrapperFor(Class<?> target) throws SQLException
  {
    return super.isWrapperFor(this.statement, target);
  }

  @Override
  public <T> T unwrap(Class<T> target) throws SQLException
  {
    return super.unwrap(this.statement, target);
  }

  /**
   * SQL文から更新系クエリの種類キーを取得する。
   *
   * @param sql SQL文
   * @return 更新系クエリの種類キー, 該当しない場合 null
   */
  static TranFlagKeys getUpdateKey(String sql)
  {
    TranFlagKeys result = null;

    if (StringHelper.isNullOrEmpty(sql) == false)
    {
      String val = sql.trim();

      TranFlagKeys key = null;
      // Only a trimmed text of at least 7 characters is classified, by its first 7 characters
      // lowercased: "  SELECT * FROM t" gives prefix "select " and QUERY_EXECUTED, "Update t set
      // a=1" gives UPDATE_EXECUTED, while "select" alone (6 characters) or any other leading
      // keyword returns null.
      if (val.length() >= 7)
      {
        String prefix = val.substring(0, 7).toLowerCase();
        if (prefix.startsWith("select") == true)
        {
          key = TranFlagKeys.QUERY_EXECUTED;
        }
        else if ((prefix.startsWith("insert") == true)
          || (prefix.startsWith("update") == true)
          || (prefix.startsWith("delete") == true))
        {
          key = TranFlagKeys.UPDATE_EXECUTED;
        }

        result = key;
      }
    }

    return result;
  }

  /**
   * @return SQL文
   */
  public String getSqlText()
  {
    return sqlText;
  }

  /**
   * @param sqlTextValue SQL文
   */
  protected void setSqlText(String sqlTextValue)
  {
    this.sqlText = sqlTextValue;
  }

  /**
   * @return バッチ登録コマンドSQL文一覧
   */
  public LinkedList<String> getBatchCommands()
  {
    return batchCommands;
  }

}
