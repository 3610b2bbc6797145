package com.belnonex.intarfrm.helpers.models;

import com.belnonex.intarfrm.helpers.commons.xml.XmlUtil;
import com.belnonex.intarfrm.helpers.models.transactions.DbConnectionManager;
import com.belnonex.intarfrm.helpers.models.transactions.DbTransaction;
import com.belnonex.intarfrm.helpers.models.transactions.DbTransactionInitializer;
import com.belnonex.intarfrm.helpers.models.transactions.MyContext;
import com.belnonex.intarfrm.helpers.models.transactions.MyContextFactory;

import java.io.File;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.naming.Context;

import example.ExampleServer;

import org.postgresql.ds.PGSimpleDataSource;
import org.w3c.dom.Element;

/**
 * Starts the sources of src/test/resources/db/connection-config.xml as the application's start-up
 * does, in the place of the running example's, and keeps the test table ifm_test_item.
 */
public final class DbTestSupport {

	/** The connection configuration of the running example, put back by stop(). */
	private static String exampleConfig;

	public static void start() throws Exception {
		ExampleServer.start();
		String dir = new File(DbTestSupport.class.getResource("/db/connection-config.xml").toURI()).getParent();
		exampleConfig = DbConnectionManager.CONFIG_PATH;

		// The "jndi" source looks up a DataSource on the database that the "main" source names.
		Element root = XmlUtil.readXml(dir + File.separator + "connection-config.xml").getDocumentElement();
		PGSimpleDataSource ds = new PGSimpleDataSource();
		ds.setURL(((Element) root.getElementsByTagName("url").item(0)).getAttribute("value"));
		ds.setUser(((Element) root.getElementsByTagName("user").item(0)).getAttribute("value"));
		System.setProperty(Context.INITIAL_CONTEXT_FACTORY, MyContextFactory.class.getName());
		new MyContext().rebind("jdbc/ifmtest", ds);

		// The sources of the test configuration take the place of the example's until stop().
		new DbTransactionInitializer().destroy(null);
		DbConnectionManager.CONFIG_PATH = dir + File.separator + "connection-config.xml";
		new DbTransactionInitializer().initialize(null);
		execute("CREATE TABLE IF NOT EXISTS ifm_test_item (id numeric(9) PRIMARY KEY, name varchar(20), note varchar(20))");
	}

	public static void stop() throws Exception {
		new DbTransactionInitializer().destroy(null);
		DbConnectionManager.CONFIG_PATH = exampleConfig;
		new DbTransactionInitializer().initialize(null);
	}

	public static void execute(String sql) throws Exception {
		try (DbTransaction tran = new DbTransaction(); Statement st = tran.getConnection().createStatement()) {
			st.executeUpdate(sql);
			tran.commit();
		}
	}

	public static int count() throws Exception {
		try (DbTransaction tran = new DbTransaction(); Statement st = tran.getConnection().createStatement();
				ResultSet rs = st.executeQuery("SELECT COUNT(*) FROM ifm_test_item")) {
			rs.next();
			return rs.getInt(1);
		}
	}
}
