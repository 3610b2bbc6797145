/*
 * Exercises list M1 of form f01 through its actions, the product code look-up both as JSON and as
 * a rendered window, the kind condition, and the ordering of CodeInfo items directly. m1() runs
 * one action on a virtual session, requires a 302, then reads M1 back from rows.action. Each
 * assertion therefore sees the rows, page, shown range, first/last flags and deleted count as they
 * stand after that action. Each row entry reads as qty, note and row state joined by spaces, e.g.
 * "7 red MODIFIED". The database schema is loaded once before the tests run.
 */
package example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belnonex.intarfrm.helpers.commons.codes.inherits.CodeInfo;
import com.belnonex.intarfrm.helpers.commons.codes.inherits.CodeItemInfo;
import com.belnonex.intarfrm.helpers.models.transactions.DbTransaction;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The list M1 of f01 (sorting, paging, row states), the code look-up of its item product, the
 * condition of its item kind, and the order of code items.
 */
public class ListCodeConditionTest {

	@BeforeClass
	public static void start() throws Exception {
		ExampleServer.start();
		// Runs the whole schema.sql through one Statement and commits; both resources are closed
		// in reverse order even if the script fails.
		try (DbTransaction tran = new DbTransaction(); Statement st = tran.getConnection().createStatement()) {
			st.execute(new String(Files.readAllBytes(Paths.get("example/WEB-INF/config/schema.sql")), StandardCharsets.UTF_8));
			tran.commit();
		}
	}

	private final ExampleServer.Client browser = new ExampleServer.Client();

	/** Runs the action of f01 with the query and answers M1 as the action rows shows it. */
	private String m1(String qi, String action, String query) throws Exception {
		// action and query go into the URL as given, so query must already be URL-encoded, e.g.
		// %20 inside sortKeys.
		browser.get("/p01/f01/" + action + ".action?__qi=" + qi + "&" + query);
		assertEquals(browser.body, 302, browser.status);
		// rows.action answers the state of M1 as JSON, read back after every action.
		return browser.get("/p01/f01/rows.action?__qi=" + qi).body;
	}

	private static void assertShows(String body, String... parts) {
		for (String part : parts) {
			assertTrue(part + " in " + body, body.contains(part));
		}
	}

	@Test
	public void sortsByAColumnBothWaysAndPages() throws Exception {
		String qi = browser.get("/p01.init").qi();
		// Seven new rows with qty 1 to 7, all ADDED; five rows per page gives two pages.
		m1(qi, "fill", "rows=7");
		// The key "qty true" sorts descending, so page 1 holds 7 down to 3; the plain "qty"
		// further down sorts ascending and brings the list back to page 1.
		assertShows(m1(qi, "sort", "__item=qty&sortKeys=qty%20true"), "\"rows\":[\"7  ADDED\",\"6  ADDED\",\"5  ADDED\",\"4  ADDED\",\"3  ADDED\"]",
				"\"page\":\"1/2\"", "\"shown\":\"1-5/7\"", "\"first\":true", "\"last\":false");
		// pageNo counts from 1; page 2 holds the last two rows, 6-7 of 7, and is the last page.
		assertShows(m1(qi, "page", "__item=m1&pageNo=2"), "\"rows\":[\"2  ADDED\",\"1  ADDED\"]", "\"page\":\"2/2\"",
				"\"shown\":\"6-7/7\"", "\"first\":false", "\"last\":true");
		assertShows(m1(qi, "sort", "__item=qty&sortKeys=qty"), "\"rows\":[\"1  ADDED\",\"2  ADDED\",\"3  ADDED\",\"4  ADDED\",\"5  ADDED\"]",
				"\"page\":\"1/2\"");
	}

	@Test
	public void rowsAddedChangedAndDeletedAreTrackedThenRolledBackOrCommitted() throws Exception {
		String qi = browser.get("/p01.init").qi();
		m1(qi, "fill", "rows=7");
		// commit turns every ADDED row into UNCHANGED.
		assertShows(m1(qi, "commit", ""), "\"rows\":[\"1  UNCHANGED\",");
		m1(qi, "page", "__item=m1&pageNo=2");
		// The same edit runs twice from page 2, which shows rows 6 and 7, and ends once with
		// rollback and once with commit.
		for (String end : new String[] { "rollback", "commit" }) {
			m1(qi, "add", "");
			// __row is the index on the current page, so row 0 here deletes qty 6; the deleted row
			// leaves the display but is counted in deleted.
			m1(qi, "delete", "__item=m1&__row=0");
			// page 2 shows row 7 and the new row: the post changes the first and fills the second
			browser.post("/p01/f01/rows.action", "__qi=" + qi + "&f01-qty-0=7&f01-note-0=red&f01-qty-1=8&f01-note-1=");
			// shown stays 6-7/7 because one row was deleted and one was added.
			assertShows(browser.body, "\"rows\":[\"7 red MODIFIED\",\"8  ADDED\"]", "\"deleted\":1", "\"shown\":\"6-7/7\"");
			// rollback restores 6 and 7 as last committed; commit keeps the edit, drops the
			// deleted row and marks the rest UNCHANGED.
			assertShows(m1(qi, end, ""), end.equals("rollback") ? "\"rows\":[\"6  UNCHANGED\",\"7  UNCHANGED\"]"
					: "\"rows\":[\"7 red UNCHANGED\",\"8  UNCHANGED\"]", "\"deleted\":0", "\"shown\":\"6-7/7\"");
		}
		// deleting the rows of the last page goes back to the page before
		m1(qi, "delete", "__item=m1&__row=1");
		// With both rows of page 2 deleted, five rows fit on one page; deleted is 2 because
		// neither deletion is committed yet.
		assertShows(m1(qi, "delete", "__item=m1&__row=0"), "\"page\":\"1/1\"", "\"shown\":\"1-5/5\"", "\"deleted\":2");
		// a rollback from page 3 of 12 added rows leaves no page behind, and the form renders after an add
		qi = browser.get("/p01.init").qi();
		// 12 rows make three pages; rollback from page 3 drops every uncommitted row, so no page 3
		// remains.
		m1(qi, "fill", "rows=12");
		m1(qi, "page", "__item=m1&pageNo=3");
		m1(qi, "rollback", "");
		// The added row is then the only row, on page 1 of 1.
		assertShows(m1(qi, "add", ""), "\"page\":\"1/1\"", "\"shown\":\"1-1/1\"");
		// The form must still render with status 200 after this sequence.
		assertEquals(200, browser.get("/p01/f01.render?__qi=" + qi).status);
	}

	@Test
	public void codeLookUpAnswersTheRowsMatchingTheSearchValue() throws Exception {
		// Without quiqAction the code endpoint answers JSON; window() adds it to get the HTML page
		// instead.
		String code = "/p01/f01/product.code?__qi=" + browser.get("/p01.init").qi();
		// The name search ap also finds grape, so it matches anywhere in the name, not only at the
		// start; each object is a [code, name] pair in the order of properties.
		assertEquals("{\"caption\":\"Products\",\"codeData\":{\"objects\":[[\"P01\",\"apple\"],[\"P02\",\"apricot\"],"
				+ "[\"P04\",\"grape\"]],\"properties\":[\"code\",\"name\"]}}", browser.get(code + "&code--product-name-search=ap").body);
		assertShows(browser.get(code + "&code--product-code-search=P03").body, "\"objects\":[[\"P03\",\"banana\"]]");
		// A search without a match answers an empty objects array, not an error.
		assertShows(browser.get(code + "&code--product-name-search=kiwi").body, "\"objects\":[]");
	}

	/** The window of the code product: the page at /views/pjcommon/code/jsp/code.jsp. */
	private String window(String query) throws Exception {
		String page = browser.get("/p01/f01/product.code?__qi=" + browser.get("/p01.init").qi() + "&quiqAction=" + query).body;
		// The page is the assertion message, so a failing window shows what it rendered.
		assertEquals(page, 200, browser.status);
		return page;
	}

	@Test
	public void codeWindowOpensWithItsCaptionAndHeadersAndSearchesOnlyWhenAsked() throws Exception {
		// quiqAction 0 opens the window without searching: the caption, headers and prompt are
		// present, but no <td> and no count.
		String page = window("0");
		assertShows(page, "<h1 id=\"code--product-caption\">Products</h1>", "<th><span id=\"code--product-code-cap\">Code</span></th>",
				"<th><span id=\"code--product-name-cap\">Name</span></th>", "<p id=\"code-prompt\">Enter a code");
		assertTrue(page, !page.contains("<td") && !page.contains("code-count"));
	}

	@Test
	public void codeWindowSearchListsTheMatchingRowsThroughTheItemTemplate() throws Exception {
		// quiqAction 1 runs the search; the search value is kept in its input.
		String page = window("1&code--product-name-search=ap");
		assertShows(page, "<td id=\"code--product-code-0\" class=\"ifm-mode-enable\" style=\"width: 25%\">P01</td>",
				"<td id=\"code--product-name-1\" class=\"ifm-mode-enable\" style=\"width: 75%\">apricot</td>",
				"<td id=\"code--product-name-2\" class=\"ifm-mode-enable\" style=\"width: 75%\">grape</td>",
				"<p id=\"code-count\">3 rows</p>", "value=\"ap\"");
		// No row index 3 and no code-max: only the three matches render, within maxDisplayRow.
		assertTrue(page, !page.contains("code--product-code-3") && !page.contains("code-max"));
		// all 9 rows are more than maxDisplayRow: 8 are counted, and the window says so
		assertShows(window("1"), "<p id=\"code-max\">There are more rows", "<p id=\"code-count\">8 rows</p>");
	}

	@Test
	public void codePagerLeadsToTheNextRowsOfTheSameSearch() throws Exception {
		// The search e matches six products; the first page ends with melon and a pager link to
		// page 2.
		String page = window("1&code--product-name-search=e");
		assertShows(page, "<p id=\"code-count\">6 rows</p>", ">melon</td>");
		// Extracts the href of the first link after the current page 1 in the pager.
		String link = page.replaceAll("(?s).*<span id=\"code-pager\"><span>1</span><a href=\"([^\"]*)\".*", "$1");
		// The link is HTML-escaped and carries the /example context path, which Client paths leave
		// out, so both are undone.
		page = browser.get(link.replace("&amp;", "&").substring("/example".length())).body;
		// Page 2 shows P09 and links back to page 1; with no row index 1, it holds a single row.
		assertShows(page, ">P09</td>", ">1</a><span>2</span>");
		assertTrue(page, !page.contains("code--product-code-1"));
	}

	@Test
	public void codeSearchFindingNothingCountsNoRows() throws Exception {
		// Zero matches still renders the count, as 0 rows.
		assertShows(window("1&code--product-name-search=kiwi"), "<p id=\"code-count\">0 rows</p>");
	}

	@Test
	public void conditionGivesTheChoicesOfKindWithItsFixedItemOnTopAndTheCaptionOfAValue() throws Exception {
		String qi = browser.get("/p01.init").qi();
		// Whitespace between tags is removed so the options match as one string; the first option
		// is the fixed (any) item.
		assertShows(browser.follow().body.replaceAll(">\\s+<", "><"), "<select id=\"f01-kind\" name=\"f01-kind\" size=\"1\">",
				">(any)</option><option value=\"1\">Food</option><option value=\"2\">Tool</option></select>");
		// kinds.action answers the choices as [value, "value - name"] pairs with (any) first and
		// an empty value, plus the caption of the posted kind 2.
		browser.post("/p01/f01/kinds.action", "__qi=" + qi + "&f01-kind=2");
		assertShows(browser.body, "\"choices\":[[\"\",\"(any)\"],[\"1\",\"1 - Food\"],[\"2\",\"2 - Tool\"]]", "\"caption\":\"Tool\"");
	}

	/** Items of the default (unset) order, Integer.MIN_VALUE, must neither collide nor overflow. */
	@Test
	public void codeItemsOfUnsetOrderAreAllKeptAndComeFirst() {
		final int unset = Integer.MIN_VALUE;
		// An anonymous subclass fills the inherited items list from an instance initializer.
		CodeInfo code = new CodeInfo() {
			private static final long serialVersionUID = 1L;
			{
				items.add(item("c", 1, 1));
				items.add(item("b", unset, unset));
				items.add(item("a", unset, 2));
			}
		};
		// getItems keeps both items of order MIN_VALUE and puts them before c with 1; a comes
		// before b though it was added after it.
		assertEquals("[a, b, c]", ids(code.getItems()));
		// iteratorSortItem puts b with MIN_VALUE first, then c with 1 and a with 2.
		assertEquals("[b, c, a]", ids(code.iteratorSortItem()));
	}

	/**
	 * Builds a bare CodeItemInfo holding only the id and the two orders the test compares.
	 */
	private static CodeItemInfo item(String id, int order, int sortOrder) {
		CodeItemInfo item = new CodeItemInfo();
		item.setId(id);
		item.setOrder(order);
		item.setSortOrder(sortOrder);
		return item;
	}

	/**
	 * Collects the ids in iteration order and prints them as a list string, e.g. [a, b, c].
	 */
	private static String ids(Iterable<CodeItemInfo> items) {
		List<String> ids = new ArrayList<String>();
		for (CodeItemInfo item : items) {
			ids.add(item.getId());
		}
		return ids.toString();
	}
}
