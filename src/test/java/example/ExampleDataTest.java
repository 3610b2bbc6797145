/*
 * Drives the example application over HTTP. start launches the server, applies schema.sql and
 * empties example_memo once for the class. The test stores a card with id 7 through one form
 * instance, reads it back through a new instance, and checks how the page shows each field.
 */
package example;

import static org.junit.Assert.assertTrue;

import com.belnonex.intarfrm.helpers.models.transactions.DbTransaction;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Statement;

import org.junit.BeforeClass;
import org.junit.Test;

/** The example's form stores its card in PostgreSQL and reads it back (WEB-INF/config/schema.sql). */
public class ExampleDataTest {

	@BeforeClass
	public static void start() throws Exception {
		ExampleServer.start();
		try (DbTransaction tran = new DbTransaction(); Statement st = tran.getConnection().createStatement()) {
			st.execute(new String(Files.readAllBytes(Paths.get("example/WEB-INF/config/schema.sql")), StandardCharsets.UTF_8));
			st.execute("DELETE FROM example_memo");
			tran.commit();
		}
	}

	@Test
	public void formStoresItsCardAndReadsItBack() throws Exception {
		ExampleServer.Client browser = new ExampleServer.Client();
		// Each /p01.init answer is a redirect whose __qi names a new form instance; every post
		// must carry it.
		String qi = browser.get("/p01.init").qi();
		browser.post("/p01/f01/store.action", "__qi=" + qi + "&id=7&f01-name=Ann&f01-amount=1234.5&f01-birthday=20240131");

		String other = browser.get("/p01.init").qi();
		// A new instance makes the shown values come from the database read, not from the instance
		// that stored them.
		browser.post("/p01/f01/read.action", "__qi=" + other + "&id=7");
		String page = browser.follow().body;
		assertTrue(page, page.contains("name=\"f01-name\" value=\"Ann\""));
		// The amount 1234.5 is shown rounded and grouped as "1,235", and the birthday 20240131 is
		// shown as "2024/01/31".
		assertTrue(page, page.contains("name=\"f01-amount\" value=\"1,235\""));
		assertTrue(page, page.contains("name=\"f01-birthday\" value=\"2024/01/31\""));
	}
}
