/*
 * Process-wide registry mapping source ids to DbConnectionSource instances, itself a HashMap keyed
 * by id. getInstance only creates the empty singleton; initialize fills it from
 * connection-config.xml and records the default source id, after which each getConnection call
 * looks up a source and wraps it in a new IfmConnection. dispose destroys every source and drops
 * the singleton, so a later getInstance returns a fresh, empty manager.
 */
package com.belnonex.intarfrm.helpers.models.transactions;

import com.belnonex.intarfrm.helpers.commons.configurations.AppConfig;
import com.belnonex.intarfrm.helpers.commons.xml.XmlUtil;
import com.belnonex.intarfrm.helpers.models.entity.providers.IfmDbProvider;

import java.io.File;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class DbConnectionManager extends HashMap<String, DbConnectionSource>
{
  private static final long serialVersionUID = 1L;

  /**
   * Computed once when the class loads, from AppConfig.getConfigPath(); being public and
   * non-final, it can be replaced before initialize reads it.
   */
  public static String CONFIG_PATH = AppConfig.getConfigPath() + File.separator + "connection-config.xml";

  /** DbConnectionManager の唯一のインスタンスを保持する。 */
  private static DbConnectionManager instance = null;

  /** デフォルトで使用されるプール識別子を保持する。 */
  private static String defaultSourceId = "";

  /**
   * プライベートコンストラクタ
   */
  private DbConnectionManager()
  {
    super();
  }

  /**
   * デフォルトで使用されるプール識別子を保持する。
   * @return デフォルトで使用されるプール識別子
   */
  public static String getDefaultSourceId()
  {
    return defaultSourceId;
  }

  /**
   * DbConnectionManager のインスタンス(シングルトン)を取得する。
   * 生成されていない場合、生成する。
   *
   * @return DbConnectionManager のインスタンス
   * @exception SQLException SQLでエラーが発生した場合
   */
  public static DbConnectionManager getInstance() throws SQLException
  {
    synchronized (DbConnectionManager.class)
    {
      if (DbConnectionManager.instance == null)
      {
        DbConnectionManager.instance = new DbConnectionManager();
      }

      return DbConnectionManager.instance;
    }
  }

  /**
   * インスタンスを初期化する。
   *
   * @exception SQLException SQLでエラーが発生した場合
   */
  void initialize() throws SQLException
  {
    // Each pooling element becomes one source stored under its id; an id given twice keeps only
    // the later source in the map, and if several are marked default the last one becomes
    // defaultSourceId.
    try
    {
      // 設定ファイル読み込み
      Element root = XmlUtil.readXml(DbConnectionManager.CONFIG_PATH).getDocumentElement();

      // 要素ツリーから情報読み取り
      NodeList nodeList = root.getElementsByTagName("pooling");
      boolean hasDefault = false;
      for (int i = 0; i < nodeList.getLength(); i++)
      {
        Element element = (Element)nodeList.item(i);
        DbConnectionSource pool = DbConnectionSource.createPool(element);
        if (pool.isDefault())
        {
          DbConnectionManager.defaultSourceId = pool.getSourceId();
          hasDefault = true;
        }
        this.put(pool.getSourceId(), pool);
      }

      // 既定値がオブジェクトに存在しない場合はエラーとする。
      if (hasDefault == false)
      {
        // Sources already put into the map stay there when this check fails.
        throw new SQLException("Default connection source is not found.");
      }
    }
    catch (Exception e)
    {
      // Every failure, including the missing-default error above, is rewrapped here so callers see
      // one message format.
      throw new SQLException(String.format("Fail to initialize ConnectionSource.  error=[%1$s]", e.getMessage()), e);
    }
  }

  /**
   * 保持している接続元ソースをクリアしてインスタンスをリロードする。
   *
   * @exception SQLException SQLでエラーが発生した場合
   */
  public void reload() throws SQLException
  {
    // releaseSource destroys the held sources and clears the map before reloading.
    this.releaseSource();
    this.initialize();
  }

  /**
   * コネクション接続インスタンスを取得する。
   * ソースID:既定、コネクション名:"DEFAULT"のコネクション。
   *
   * @return コネクション接続インスタンス
   * @exception SQLException SQLでエラーが発生した場合
   */
  public IfmConnection getConnection() throws SQLException
  {
    // Before initialize or after dispose, the default id has no entry in the map, so getSource
    // throws SQLException.
    return this.getConnection(DbConnectionManager.defaultSourceId, "DEFAULT");
  }

  /**
   * コネクション接続インスタンスを取得する。
   *
   * @param sourceId 接続元ソースの識別子
   * @param connectionName プールされるコネクション名
   * @return コネクション接続インスタンス
   * @exception SQLException SQLでエラーが発生した場合
   */
  public IfmConnection getConnection(String sourceId, String connectionName) throws SQLException
  {
    // Each call builds a new IfmConnection; reusing one per source and name is done by
    // DbTransaction, not here.
    return new IfmConnection(this.getSource(sourceId), connectionName);
  }

  /**
   * リソースを解放する。
   *
   * @exception SQLException SQLでエラーが発生した場合
   */
  public void dispose() throws SQLException
  {
    this.releaseSource();
    DbConnectionManager.defaultSourceId = null;
    DbConnectionManager.instance = null;
  }

  /**
   * SourceIdから接続元ソースを取得する。
   *
   * @param sourceId 接続元ソースの識別子
   * @return 対応する接続元ソース
   * @exception SQLException SQLでエラーが発生した場合
   */
  DbConnectionSource getSource(String sourceId) throws SQLException
  {
    DbConnectionSource source;
    if (super.containsKey(sourceId))
    {
      source = super.get(sourceId);
    }
    else
    {
      throw new SQLException(String.format("Connection source is not found.  SourceId=[%1$s]", sourceId));
    }

    return source;
  }

  /**
   * DBプロバイダを取得する。
   * @param sourceId ソースID
   * @return DBプロバイダ
   */
  public IfmDbProvider getProviderBySourceId(String sourceId) throws SQLException
  {
    return this.getSource(sourceId).getProvider();
  }

  /**
   * 接続元ソースを全て解放する。
   *
   * @exception SQLException SQLでエラーが発生した場合
   */
  void releaseSource() throws SQLException
  {
    // If a destroy call throws, the remaining sources are not destroyed and the map is not
    // cleared.
    Iterator<String> iter = super.keySet().iterator();
    DbConnectionSource pool;
    while (iter.hasNext())
    {
      pool = super.get(iter.next());
      pool.destroy();
    }

    this.clear();
  }
}
