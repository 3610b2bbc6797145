/*
 * Tests DbTransaction and the connection manager on the test sources that DbTestSupport starts for
 * the class, with the table emptied before each test. The tests cover starting and stopping the
 * sources, commit, rollback, ending with uncommitted work, a source whose DataSource comes from
 * JNDI, and logging each executed statement. DbTestSupport.count reads in a separate transaction,
 * so it sees only committed rows.
 */
package com.belnonex.intarfrm.helpers.models.transactions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import com.belnonex.intarfrm.helpers.commons.logging.IIfmLogWriter;
import com.belnonex.intarfrm.helpers.commons.logging.IfmLogData;
import com.belnonex.intarfrm.helpers.commons.logging.IfmLogLevelType;
import com.belnonex.intarfrm.helpers.commons.logging.IfmLogSettings;
import com.belnonex.intarfrm.helpers.commons.logging.SqlLog;
import com.belnonex.intarfrm.helpers.commons.logging.SqlLogData;
import com.belnonex.intarfrm.helpers.models.DbTestSupport;
import com.belnonex.intarfrm.helpers.models.entity.SqlCommandData;
import com.belnonex.intarfrm.helpers.models.entity.providers.PostgreSqlProvider;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.mockito.ArgumentCaptor;
import org.postgresql.PGConnection;

public class DbTransactionTest {

	/**
	 * Inserts the row with id 1; since each test starts with an empty table, the primary key never
	 * clashes.
	 */
	private static final String INSERT = "INSERT INTO ifm_test_item (id, name) VALUES (1, 'a')";

	@BeforeClass
	public static void start() throws Exception {
		DbTestSupport.start();
	}

	@AfterClass
	public static void stop() throws Exception {
		DbTestSupport.stop();
	}

	@Before
	public void clear() throws Exception {
		DbTestSupport.execute("DELETE FROM ifm_test_item");
	}

	@Test
	public void sourcesStartFromTheConfigurationAndStop() throws Exception {
		// Both "main" as the default source and the "jndi" source with its PostgreSQL provider
		// come from the test configuration.
		assertEquals("main", DbConnectionManager.getDefaultSourceId());
		assertTrue(DbConnectionManager.getInstance().getProviderBySourceId("jndi") instanceof PostgreSqlProvider);

		DbTransaction tran = new DbTransaction();
		// The underlying PostgreSQL connection is kept so the test can check after destroy that it
		// was closed.
		Connection pooled = (Connection) tran.getConnection().unwrap(PGConnection.class);
		tran.end();
		new DbTransactionInitializer().destroy(null);
		try {
			assertTrue(pooled.isClosed());
			assertNull(DbConnectionManager.getDefaultSourceId());
			// Looking up a stopped source throws SQLException, which leaves the try before fail is
			// reached.
			DbConnectionManager.getInstance().getProviderBySourceId("main");
			fail("a stopped source is still there");
		} catch (SQLException e) {
			// the sources are gone
		} finally {
			// Restarting in finally keeps the sources available to later tests even when an
			// assertion fails.
			new DbTransactionInitializer().initialize(null);
		}
	}

	@Test
	public void committedInsertStays() throws Exception {
		try (DbTransaction tran = new DbTransaction(); Statement st = tran.getConnection().createStatement()) {
			st.executeUpdate(INSERT);
			tran.commit();
		}
		assertEquals(1, DbTestSupport.count());
	}

	@Test
	public void rolledBackInsertLeavesNothing() throws Exception {
		try (DbTransaction tran = new DbTransaction(); Statement st = tran.getConnection().createStatement()) {
			st.executeUpdate(INSERT);
			// Closing the resources then ends the transaction, and the rolled-back row must not be
			// counted.
			tran.rollback();
		}
		assertEquals(0, DbTestSupport.count());
	}

	@Test
	public void endingAfterAnUncommittedInsertRollsBackAndReportsIt() throws Exception {
		DbTransaction tran = new DbTransaction();
		// Nothing commits this insert, so end must roll it back, throw DatabaseException and still
		// release the connection.
		tran.getConnection().createStatement().executeUpdate(INSERT);
		try {
			tran.end();
			fail("an uncommitted insert ended quietly");
		} catch (DatabaseException e) {
			assertFalse(tran.hasConnection());
		}
		assertEquals(0, DbTestSupport.count());
	}

	@Test
	public void dataSourceLookedUpByJndiNameServesATransaction() throws Exception {
		try (DbTransaction tran = new DbTransaction();
				Statement st = tran.getConnection("jndi", "DEFAULT").createStatement()) {
			st.executeUpdate(INSERT);
			tran.commit();
		}
		assertEquals(1, DbTestSupport.count());
	}

	@Test
	public void statementsLogEachExecutionWithItsCommandData() throws Exception {
		// The shared SqlLog is kept in a local so that finally can call setInstance with it again
		// after the mock-backed logger has been set.
		SqlLog shared = SqlLog.Instance;
		IIfmLogWriter writer = mock(IIfmLogWriter.class);
		shared.setInstance(new SqlLog(new IfmLogSettings("SqlLog", "%MESSAGE%", Arrays.asList(IfmLogLevelType.DEBUG), writer)));
		try (DbTransaction tran = new DbTransaction();
				PreparedStatement ps = tran.getConnection().prepareStatement("SELECT ? AS v")) {
			ps.setString(1, "x");
			ps.executeQuery().close();
		} finally {
			shared.setInstance(shared);
		}
		ArgumentCaptor<IfmLogData> logged = ArgumentCaptor.forClass(IfmLogData.class);
		// verify expects exactly one writeLog call, one for the single executed query.
		verify(writer).writeLog(logged.capture());
		SqlCommandData data = ((SqlLogData) logged.getValue()).getCommandData();
		assertEquals("SELECT ? AS v", data.getCommandText());
		// Parameters are keyed by their 1-based bind index.
		assertEquals("x", data.getParameters().get(1));
		// The command timeout is expected to be 30, although this test never sets one.
		assertEquals(30, data.getCommandTimeOut());
	}
}
