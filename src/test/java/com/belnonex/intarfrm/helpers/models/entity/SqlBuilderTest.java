/*
 * Runs the SQL builders against the real ifm_test_item table through DbTestSupport, which puts the
 * test connection configuration in place for the whole class and restores the example's
 * afterwards. Each test starts with an empty table and its own DbTransaction; the transaction is
 * rolled back and ended after the test, so a test's rows never reach the next one. Item maps the
 * three columns. insert, select and ids are shared helpers that build statements from builders on
 * the test connection; select renders each row as "id" or "id:second column".
 */
package com.belnonex.intarfrm.helpers.models.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.belnonex.intarfrm.helpers.models.DbTestSupport;
import com.belnonex.intarfrm.helpers.models.transactions.DatabaseException;
import com.belnonex.intarfrm.helpers.models.transactions.DbTransaction;
import com.belnonex.intarfrm.helpers.models.transactions.IfmConnection;

import java.sql.ResultSet;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class SqlBuilderTest {

	/**
	 * Maps ifm_test_item's columns at ordinals 1 to 3 in declared order; the super call passes the
	 * physical and logical table names and a column count of 3.
	 */
	static class Item extends DatabaseTable {
		private static final long serialVersionUID = 1L;
		@DatabaseColumnInfo(ordinal = 1, physicalName = "id", logicalName = "id", allDigit = 9)
		final DatabaseColumn id = createColumn("id", DatabaseDataContext.MOCK_NUMBER);
		@DatabaseColumnInfo(ordinal = 2, physicalName = "name", logicalName = "name", allDigit = 20)
		final DatabaseColumn name = createColumn("name", DatabaseDataContext.MOCK_STRING);
		@DatabaseColumnInfo(ordinal = 3, physicalName = "note", logicalName = "note", allDigit = 20)
		final DatabaseColumn note = createColumn("note", DatabaseDataContext.MOCK_STRING);

		Item() throws DatabaseException {
			super("ifm_test_item", "ifm_test_item", false, 3);
		}
	}

	private final Item t;
	private DbTransaction tran;
	private IfmConnection conn;

	public SqlBuilderTest() throws DatabaseException {
		t = new Item();
	}

	@BeforeClass
	public static void start() throws Exception {
		DbTestSupport.start();
	}

	@AfterClass
	public static void stop() throws Exception {
		DbTestSupport.stop();
	}

	@Before
	public void open() throws Exception {
		// The DELETE runs and commits in its own transaction before this test's transaction opens,
		// so the table starts empty whatever earlier tests left.
		DbTestSupport.execute("DELETE FROM ifm_test_item");
		tran = new DbTransaction();
		conn = tran.getConnection();
	}

	@After
	public void close() throws Exception {
		// The rollback discards anything the test wrote; end then releases the connection.
		tran.rollback();
		tran.end();
	}

	/**
	 * rows is read in whole triples of id, name and note. One statement serves all rows, and its
	 * values are rebound before each insert.
	 */
	private void insert(Object... rows) throws Exception {
		SqlInsertBuilder ins = new SqlInsertBuilder(t);
		ins.addColumn(t.columns());
		StatementInsert st = ins.toStatement(conn);
		for (int i = 0; i < rows.length; i += 3) {
			st.setValueToBody(t.id, rows[i]);
			st.setValueToBody(t.name, rows[i + 1]);
			st.setValueToBody(t.note, rows[i + 2]);
			st.insert();
		}
		st.close();
	}

	private List<String> select(SqlSelectBuilder sel) throws Exception {
		List<String> ret = new ArrayList<>();
		StatementSelect st = sel.toStatement(conn);
		ResultSet rs = st.executeSelect();
		while (rs.next()) {
			// Columns after the second are ignored: a one-column select gives "1", a two-column
			// select gives "5:n".
			ret.add(rs.getInt(1) + (rs.getMetaData().getColumnCount() > 1 ? ":" + rs.getString(2) : ""));
		}
		st.close();
		return ret;
	}

	/**
	 * A select of id in ascending order, to which each test adds its own condition.
	 */
	private SqlSelectBuilder ids() throws Exception {
		SqlSelectBuilder sel = new SqlSelectBuilder(t);
		sel.addColumn(t.id);
		sel.addOrderBy(t.id, SqlOrderByType.Ascending);
		return sel;
	}

	@Test
	public void typedInsertUpdateDeleteAndSelect() throws Exception {
		// The rows are (1,a_b,null), (2,axb,n), (3,a_c,n), (4,b,null) and (5,a_d,n).
		insert(1, "a_b", null, 2, "axb", "n", 3, "a_c", "n", 4, "b", null, 5, "a_d", "n");

		SqlUpdateBuilder up = new SqlUpdateBuilder(t);
		// An update builder with no column added yet gives empty SQL text.
		assertEquals("", up.getSqlText());
		up.addColumn(t.note, "u");
		up.addWhere(t.note, SqlNullConditionType.IsNull);
		// Rows 1 and 4 have null notes, so two rows get "u".
		assertEquals(2, up.toStatement(conn).update());

		SqlDeleteBuilder del = new SqlDeleteBuilder(t);
		del.addWhereInBindParam(t.id, Arrays.asList(3, 4), 2);
		// Ids 3 and 4 both exist, so two rows are deleted.
		assertEquals(2, del.toStatement(conn).delete());

		// "a_" is matched as it stands: "axb" is left out.
		SqlSelectBuilder sel = new SqlSelectBuilder(t);
		sel.addColumn(t.id);
		sel.addColumn(t.note);
		sel.addWhereLikeBindParam(t.name, "a_", SqlLikeWildcardType.PREFIX);
		sel.addOrderBy(t.id, SqlOrderByType.Descending);
		// Rows 1, 2 and 5 remain. With "a_" matched literally, only 1 (a_b) and 5 (a_d) qualify,
		// listed in descending order with their notes; row 1's note is now "u".
		assertEquals(Arrays.asList("5:n", "1:u"), select(sel));
	}

	@Test
	public void singleInAndNotInValuesAreBound() throws Exception {
		insert(1, "a", null, 2, "b", null);
		SqlSelectBuilder in = ids();
		// Each builder binds the single value "a", and the named variants also pass the name "p".
		// IN matches only row 1 and NOT IN only row 2, so the first ids are 1, 1, 2, 2.
		in.addWhereInBindParam(t.name, "a", 1);
		SqlSelectBuilder namedIn = ids();
		namedIn.addWhereInBindParam(t.name, "p", "a", 1);
		SqlSelectBuilder notIn = ids();
		notIn.addWhereNotInBindParam(t.name, "a", 1);
		SqlSelectBuilder namedNotIn = ids();
		namedNotIn.addWhereNotInBindParam(t.name, "p", "a", 1);
		assertEquals(Arrays.asList("1", "1", "2", "2"),
				Arrays.asList(select(in).get(0), select(namedIn).get(0), select(notIn).get(0), select(namedNotIn).get(0)));
	}

	@Test
	public void pagedSelectReturnsThePage() throws Exception {
		insert(1, "a", null, 2, "b", null, 3, "c", null, 4, "d", null, 5, "e", null);
		SqlSelectBuilder sel = ids();
		sel.addColumn(t.name);
		// The raw builder takes the ordered select's parts for this connection's provider, so its
		// counts and pages follow id order.
		RawSqlSelectBuilder raw = new RawSqlSelectBuilder(sel.getParts(conn.getProvider()));
		assertEquals(5, raw.getCount(conn));

		// Arguments (1, 2) return the second and third rows, b and c, so the first number is a
		// zero-based start and the second a row count; (3, 1) below likewise returns only d.
		List<DbRecord> page = raw.getResultRecords(conn, 1, 2);
		assertEquals(2, page.size());
		assertEquals("b", page.get(0).getValue("name"));
		assertEquals("c", page.get(1).getValue("name"));
		ResultSet rs = raw.createSelectCommand(conn, 3, 1).executeQuery();
		rs.next();
		assertEquals("d", rs.getString("name"));
		assertFalse(rs.next());
	}

	@Test
	public void adHocParameterisedSql() throws Exception {
		// Plain parameterised SQL bound by 1-based position, with the note set to SQL NULL
		// explicitly.
		SqlExecute ins = new SqlExecute(conn, "INSERT INTO ifm_test_item (id, name, note) VALUES (?, ?, ?)");
		ins.setInt(1, 7);
		ins.setString(2, "seven");
		ins.setNull(3, Types.VARCHAR);
		assertEquals(1, ins.executeUpdate());
		ins.close();

		SqlExecute sel = new SqlExecute(conn, "SELECT name, id * ? FROM ifm_test_item WHERE note IS NULL AND id = ?");
		// id 7 times 1.5 gives 10.5, which is exact in binary floating point, so the comparison
		// uses zero tolerance.
		sel.setDouble(1, Double.valueOf(1.5));
		sel.setLong(2, 7L);
		ResultSet rs = sel.executeQuery();
		rs.next();
		assertEquals("seven", rs.getString(1));
		assertEquals(10.5, rs.getDouble(2), 0);
		sel.close();
	}
}
