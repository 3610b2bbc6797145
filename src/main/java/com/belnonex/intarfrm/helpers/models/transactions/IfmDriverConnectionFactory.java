/*
 * Opens database connections through a JDBC driver and DriverManager. initialize copies settings
 * from the child elements of the configuration element into the descriptors map under fixed keys.
 * createConnection reads them back on each call: it loads the driver class, builds user and
 * password properties, and connects to the stored URL. initialize must run before
 * createConnection, because descriptors is created there.
 */
package com.belnonex.intarfrm.helpers.models.transactions;

import com.belnonex.intarfrm.helpers.commons.logging.FrameworkLog;
import com.belnonex.intarfrm.helpers.commons.utils.StringHelper;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Properties;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * JDBCドライバを使ってデータベースに接続する機能を提供します。
 * @see java.sql.Driver
 */
public class IfmDriverConnectionFactory extends DbConnectionFactory {

  /**
   * Keys are DRIVER_NAME, DB_NAME, DB_USER, DB_PASSWORD, PROVIDER_NAME and, only when configured,
   * CHARSET.
   */
  private HashMap<String, String> descriptors;

  @Override
  protected void initialize(Element element) {
    descriptors = new HashMap<>();

    NodeList nodeList = null;
    Element subElement = null;

    nodeList = element.getElementsByTagName("driver");
    subElement = (Element) nodeList.item(0);
    // The driver class name comes from the class attribute of the first driver element, not from a
    // value attribute.
    this.descriptors.put("DRIVER_NAME", subElement.getAttribute("class"));
    FrameworkLog.Instance.info(String.format(TranMessages.DCF0001, "JDBC DriverName", this.descriptors.get("DRIVER_NAME")));

    nodeList = element.getElementsByTagName("url");
    subElement = (Element) nodeList.item(0);
    // DB_NAME holds the JDBC URL from the url element and is passed as the URL to
    // DriverManager.getConnection.
    this.descriptors.put("DB_NAME", subElement.getAttribute("value"));
    FrameworkLog.Instance.info(String.format(TranMessages.DCF0001, "DatabaseName", this.descriptors.get("DB_NAME")));

    nodeList = element.getElementsByTagName("user");
    subElement = (Element) nodeList.item(0);
    this.descriptors.put("DB_USER", subElement.getAttribute("value"));

    nodeList = element.getElementsByTagName("password");
    subElement = (Element) nodeList.item(0);
    this.descriptors.put("DB_PASSWORD", subElement.getAttribute("value"));

    // provider is optional and is stored as an empty string when absent; createConnection does not
    // read PROVIDER_NAME.
    nodeList = element.getElementsByTagName("provider");
    if (nodeList.getLength() > 0) {
      subElement = (Element) nodeList.item(0);
      this.descriptors.put("PROVIDER_NAME", subElement.getAttribute("class"));
    } else {
      this.descriptors.put("PROVIDER_NAME", "");
    }

    //CHARSET
    nodeList = element.getElementsByTagName("charset");
    // When charset is absent the key is not stored at all, so get returns null and
    // createConnection skips the property.
    if (nodeList != null && nodeList.getLength() > 0) {
      subElement = (Element) nodeList.item(0);
      this.descriptors.put("CHARSET", subElement.getAttribute("value"));
    }
  }

  @Override
  protected Connection createConnection() throws SQLException {
    try {
      // The driver class is loaded again on every call; loading it lets the driver register itself
      // with DriverManager before connecting.
      Class.forName(this.descriptors.get("DRIVER_NAME"));
    } catch (Exception e) {
      // Any failure, including a null driver name, becomes an SQLException whose message carries
      // only the driver name.
      throw new SQLException(String.format(TranMessages.QDCF0001, this.descriptors.get("DRIVER_NAME")));
    }

    Properties props = new Properties();
    props.put("user", this.descriptors.get("DB_USER"));
    props.put("password", this.descriptors.get("DB_PASSWORD"));

    // charSet is sent only for a non-empty value; for example, a charset value of UTF-8 adds
    // charSet=UTF-8 to the properties.
    if (!StringHelper.isNullOrEmpty(this.descriptors.get("CHARSET"))) {
      props.put("charSet", this.descriptors.get("CHARSET"));
    }
    return DriverManager.getConnection(this.descriptors.get("DB_NAME"), props);
  }

}
