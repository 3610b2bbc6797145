/*
 * Obtains database connections from a DataSource found by JNDI lookup. initialize reads the JNDI
 * name from the value attribute of the first datasource element, logs it, and looks it up once;
 * createConnection then asks that cached DataSource for every connection, so initialize must run
 * first or dataSource is still null.
 */
package com.belnonex.intarfrm.helpers.models.transactions;

import com.belnonex.intarfrm.helpers.commons.logging.FrameworkLog;

import java.sql.Connection;
import java.sql.SQLException;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * DataSourceを使ってデータベースに接続する機能を提供します。
 * @see javax.sql.DataSource
 */
public class IfmDataSourceConnectionFactory extends DbConnectionFactory {

  private DataSource dataSource;

  @Override
  protected void initialize(Element element) throws SQLException {
    try {
      NodeList nodeList = null;
      Element subElement = null;
      nodeList = element.getElementsByTagName("datasource");
      // Only the first datasource element is used; if there is none, item(0) returns null and
      // getAttribute throws NullPointerException.
      subElement = (Element) nodeList.item(0);
      String sourceName = subElement.getAttribute("value");
      FrameworkLog.Instance.info(String.format(TranMessages.DCF0001, "DataSource", sourceName));

      InitialContext ic = new InitialContext();
      Object obj = ic.lookup(sourceName);
      dataSource = (DataSource) obj;
    } catch (NamingException e) {
      // Wrapping the NamingException keeps it as the cause, so callers only have to handle
      // SQLException.
      throw new SQLException(e.toString(), e);
    }
  }

  @Override
  protected Connection createConnection() throws SQLException {
    return this.dataSource.getConnection();
  }

}
