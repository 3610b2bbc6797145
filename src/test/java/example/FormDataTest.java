/*
 * Drives form f01 of an embedded example server over HTTP and checks the page rendered after each
 * post, plus a few direct calls into the resource and parsing helpers. Each test first calls
 * /p01.init to get a virtual-session id (qi) and sends every later request with it, so a value
 * saved by one post is still there in the next render of that qi. post() requires the action to
 * answer a 302 and follows it, so the assertions always read the page rendered after the action.
 * The server is started once for the class, and each test instance owns its own Client.
 */
package example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belnonex.intarfrm.helpers.commons.resources.CaptionException;
import com.belnonex.intarfrm.helpers.commons.resources.XmlResourceBundle;
import com.belnonex.intarfrm.helpers.commons.utils.CultureInvariantHelper;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.BeforeClass;
import org.junit.Test;

/** Form data of the example's form f01: binding, validation, formats, captions and messages. */
public class FormDataTest {

	@BeforeClass
	public static void start() throws Exception {
		// Must run before any Client request, since every test here talks to the server over HTTP.
		ExampleServer.start();
	}

	/**
	 * JUnit creates one instance per test method, so the body and status held by the Client do not
	 * carry over between tests.
	 */
	private final ExampleServer.Client browser = new ExampleServer.Client();

	/** Posts the fields to f01 on the virtual session qi and answers the form rendered after it. */
	private String post(String qi, String fields) throws IOException {
		// The fields are appended as given, so callers pass them already URL-encoded, e.g. %2F for
		// a slash.
		browser.post("/p01/f01.action", "__qi=" + qi + "&" + fields);
		// The body is the failure message, so an answer that is not a redirect shows what the
		// server sent instead.
		assertEquals(browser.body, 302, browser.status);
		// Following the Location gives the page rendered after the action, which is what the
		// assertions read.
		return browser.follow().body;
	}

	private static void assertShows(String page, String... parts) {
		// Each fragment is checked only with contains, so neither order nor position on the page
		// is checked; the failure message carries the whole page.
		for (String part : parts) {
			assertTrue(part + " in " + page, page.contains(part));
		}
	}

	@Test
	public void postBindsCardAndRowValuesAndKeepsBadNumbersAndDatesAsErrorValues() throws Exception {
		String qi = browser.get("/p01.init").qi();
		// Row fields take the suffix -index: qty-1 and note-1 fill the second row, while row 0
		// stays empty and renders as value="".
		String page = post(qi, "__act=save&f01-name=Ann&f01-kind=2&f01-qty-1=7&f01-note-1=red");
		assertShows(page, "name=\"f01-name\" value=\"Ann\"", "<option value=\"2\" selected>",
				"name=\"f01-qty-1\" value=\"7\"", "name=\"f01-note-1\" value=\"red\"", "name=\"f01-qty-0\" value=\"\"");

		// 12x is not a number and 2024/02/30 is not a calendar date, yet the page echoes both
		// exactly as typed; name=Ann from the first post remains because the virtual session keeps
		// it.
		page = post(qi, "__act=save&f01-amount=12x&f01-birthday=2024%2F02%2F30");
		assertShows(page, "name=\"f01-amount\" value=\"12x\"", "name=\"f01-birthday\" value=\"2024/02/30\"",
				"name=\"f01-name\" value=\"Ann\"");
	}

	@Test
	public void numbersAndDatesAreShownInTheirItemFormatAndParsedBack() throws Exception {
		String qi = browser.get("/p01.init").qi();
		// Both posts must render the same: 1234567 is shown grouped as 1,234,567 and 20240131 as
		// 2024/01/31, and these formatted forms posted back parse to the same values.
		String[] shown = { "name=\"f01-amount\" value=\"1,234,567\"", "name=\"f01-birthday\" value=\"2024/01/31\"" };
		assertShows(post(qi, "__act=save&f01-amount=1234567&f01-birthday=20240131"), shown);
		assertShows(post(qi, "__act=save&f01-amount=1%2C234%2C567&f01-birthday=2024%2F01%2F31"), shown);
	}

	@Test
	public void checkGivesEachErrorItsMessageInTheFormsLanguage() throws Exception {
		String qi = browser.get("/p01.init").qi();
		// An empty name, an amount one above 100,000 and an 11-character note on row 0 each give
		// one <li>; the row message says Row 1, so messages number rows from 1 while the field
		// index is 0.
		String page = post(qi, "__act=check&f01-name=&f01-amount=100001&f01-note-0=abcdefghijk");
		assertShows(page, "<li>Name is required.</li>", "<li>Amount must be between 1 and 100,000.</li>",
				"<li>Row 1: Note must not be longer than 10.</li>");
		// While there are errors, the accepted message of the action is not shown.
		assertFalse(page, page.contains("accepted"));

		// The language switch is a separate GET on the same qi, so the language stays with the
		// virtual session for the next post.
		browser.get("/p01/f01/lang.action?__qi=" + qi + "&lang=ja-JP");
		page = post(qi, "__act=check&f01-name=&f01-amount=5&f01-note-0=");
		assertShows(page, "<li>\u540d\u524d\u3092\u5165\u529b\u3057\u3066\u304f\u3060\u3055\u3044\u3002</li>");
		// Counting <li> proves only the name error remains: amount 5 is in range and an empty note
		// is allowed.
		assertEquals(page, 1, page.split("<li>").length - 1);
	}

	@Test
	public void aValidFormIsAcceptedWithTheMessageOfTheAction() throws Exception {
		String qi = browser.get("/p01.init").qi();
		// 100000 is the upper bound itself and passes, so the range check includes its bound.
		String page = post(qi, "__act=check&f01-name=Ann&f01-amount=100000&f01-birthday=20240131&f01-kind=1");
		// The posted name fills the {0} of message I001.
		assertShows(page, "<li>Ann is accepted.</li>");
		assertEquals(page, 1, page.split("<li>").length - 1);
	}

	@Test
	public void captionsFollowTheFormsLanguage() throws Exception {
		String qi = browser.get("/p01.init").qi();
		// follow() follows the redirect answered by /p01.init, so this is the first render of the
		// form, in English.
		assertShows(browser.follow().body, "-name-cap\">Name<", "-qty-cap\">Quantity<", "<caption>Lines</caption>");
		browser.get("/p01/f01/lang.action?__qi=" + qi + "&lang=ja-JP");
		assertShows(browser.follow().body, "-name-cap\">\u540d\u524d<", "-qty-cap\">\u6570\u91cf<", "<caption>\u660e\u7d30</caption>");
	}

	@Test
	public void messageResourceAnswersTheMessageText() throws Exception {
		browser.get("/message.resource?id=I001");
		// The answer is a JSON object keyed by the message id, holding the raw pattern with {0}
		// left unfilled.
		assertEquals("{\"I001\":\"{0} is accepted.\"}", browser.body);
	}

	@Test(expected = CaptionException.class)
	public void aCaptionFileRefusesAKeyGivenTwice() throws Exception {
		// Two entries with the key name in one properties XML make the constructor throw
		// CaptionException.
		new XmlResourceBundle(new ByteArrayInputStream(("<!DOCTYPE properties SYSTEM \"http://java.sun.com/dtd/properties.dtd\">"
				+ "<properties><entry key=\"name\">Name</entry><entry key=\"name\">Nom</entry></properties>")
						.getBytes(StandardCharsets.UTF_8)));
	}

	@Test
	public void cultureInvariantParsesHandTheirResultsBack() throws Exception {
		// The try-parse methods report success as a boolean and hand the value back through a
		// one-element array.
		Integer[] number = new Integer[1];
		assertTrue(CultureInvariantHelper.tryParseInt("42", number));
		assertEquals(Integer.valueOf(42), number[0]);
		BigDecimal[] decimal = new BigDecimal[1];
		assertTrue(CultureInvariantHelper.tryParseDecimal("12.5", decimal));
		// compareTo rather than equals, so the scale of the parsed value does not matter.
		assertEquals(0, new BigDecimal("12.5").compareTo(decimal[0]));
		// The date result is written into the Date passed in, so it starts at epoch 0 and must
		// equal the parsed date afterwards.
		Date date = new Date(0);
		assertTrue(CultureInvariantHelper.tryParseExact("2024/01/31", "yyyy/MM/dd", date));
		assertEquals(new SimpleDateFormat("yyyy/MM/dd").parse("2024/01/31"), date);
	}
}
