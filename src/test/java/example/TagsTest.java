/*
 * Renders form f01 on a fresh qi and checks the HTML its tags write. It covers input, checkbox and
 * radio items bound to the bean, the M1 list with its pager and row count, the embedded form JSON
 * and script tags, and the exception message. Values are set by posting to f01.action and read
 * back through render(), which fetches the page with no action run first. One test flips the
 * global inline-script setting of FrameworkConfig and resets it in finally, because it would
 * otherwise change every later render.
 */
package example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belnonex.intarfrm.helpers.commons.configurations.FrameworkConfig;
import com.belnonex.intarfrm.helpers.views.taglibs.controllers.InheritsJsSupporter;
import com.google.gson.Gson;

import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/** The JSP tags of the example's form f01 (formlayout.jsp, f01_form.jsp) and the project's HTML generator. */
public class TagsTest {

	@BeforeClass
	public static void start() throws Exception {
		ExampleServer.start();
	}

	private final ExampleServer.Client browser = new ExampleServer.Client();

	private static void assertShows(String page, String... parts) {
		for (String part : parts) {
			assertTrue(part + " in " + page, page.contains(part));
		}
	}

	private String render(String qi) throws Exception {
		return browser.get("/p01/f01.render?__qi=" + qi).body;
	}

	@Test
	public void itemTagsShowTheBeansValuesAndTheirPostedValuesBindBack() throws Exception {
		String qi = browser.get("/p01.init").qi();
		// On a fresh form neither the checkbox nor the radio is checked.
		assertShows(render(qi), "<input id=\"agree\" name=\"f01-agree\" type=\"checkbox\" value=\"1\"/>",
				"<label><input type=\"radio\" value=\"L\" name=\"f01-size\"/>Large</label>");

		// The name <b>" must come back escaped in the value attribute as &lt;b&gt;&#034;.
		browser.post("/p01/f01.action", "__qi=" + qi + "&__act=save&f01-name=%3Cb%3E%22&f01-agree=1&f01-size=L");
		assertShows(render(qi), "name=\"f01-name\" value=\"&lt;b&gt;&#034;\"",
				"<input checked id=\"agree\" name=\"f01-agree\"",
				"<label><input type=\"radio\" value=\"L\" name=\"f01-size\" checked/>Large</label>");

		// This post leaves out f01-agree and the checkbox renders unchecked afterwards, so a
		// missing checkbox field counts as off; the radio moves to S.
		browser.post("/p01/f01.action", "__qi=" + qi + "&__act=save&f01-size=S");
		assertShows(render(qi), "<input id=\"agree\" name=\"f01-agree\"", "value=\"S\" name=\"f01-size\" checked/>");
	}

	@Test
	public void listRepeatsItsRowsThePagerLinksTheOtherPagesAndListInfoCountsThem() throws Exception {
		String qi = browser.get("/p01.init").qi();
		browser.get("/p01/f01/fill.action?__qi=" + qi + "&rows=7");
		String page = render(qi);
		// Counts the qty inputs: seven rows at five per page show five.
		assertEquals(page, 5, page.split("name=\"f01-qty-").length - 1);
		// The pager shows page 1 as plain text followed by links to the other pages.
		assertShows(page, "<p id=\"m1-info\">7 rows</p>", "<span id=\"pager-M1\"><span>1</span><a href=\"");
		assertFalse(page, page.contains("m1-empty"));

		// Takes the href of the link to page 2, then removes the HTML escaping of & and the
		// /example context path before requesting it.
		String link = page.replaceAll("(?s).*<span id=\"pager-M1\"><span>1</span><a href=\"([^\"]*)\".*", "$1");
		browser.get(link.replace("&amp;", "&").substring("/example".length()));
		// The pager link answers a redirect, so follow() gives the render of page 2.
		page = browser.follow().body;
		assertEquals(page, 2, page.split("name=\"f01-qty-").length - 1);
		// Page 2 holds two rows; indexes start at 0 again on each page, so qty 7 is index 1.
		assertShows(page, "name=\"f01-qty-1\" value=\"7\"", "pageNo=1\">1</a><span>2</span>");

		browser.get("/p01/f01/fill.action?__qi=" + qi + "&rows=0");
		page = render(qi);
		// With no rows, the empty message replaces the table and the info text changes.
		assertShows(page, "<p id=\"m1-empty\">", "<p id=\"m1-info\">No rows.</p>");
		assertFalse(page, page.contains("<table id=\"m1\">"));
	}

	@Test
	public void loadFormInfoWritesTheFormsJsonAndFormJsLinksOrInlinesTheScript() throws Exception {
		String qi = browser.get("/p01.init").qi();
		String page = render(qi);
		// The form JSON sits between the start and end markers of InheritsJsSupporter; only the
		// formId inside __frameworkData is checked.
		String start = InheritsJsSupporter.getStartString();
		String json = page.substring(page.indexOf(start) + start.length());
		json = json.substring(0, json.indexOf(InheritsJsSupporter.getEndString()));
		Map<?, ?> data = (Map<?, ?>) new Gson().fromJson(json, Map.class).get("__frameworkData");
		assertEquals("f01", ((Map<?, ?>) data.get("formInfo")).get("formId"));
		assertShows(page, "<script type=\"text/javascript\" src=\"/example/views/programs/p01/intarfrm-form-f01.js\"></script>");
		assertShows(page, "<script src=\"/example/views/pjcommon/js/intarfrm-helper-01.0.0.js\"></script>");

		// Global setting: it must be reset in finally, or every later render in this JVM would
		// inline its scripts.
		FrameworkConfig.setLoadJsInline(true);
		try {
			page = render(qi);
		} finally {
			FrameworkConfig.setLoadJsInline(false);
		}
		// the script's leading // line is dropped, not joined to the code after it
		assertShows(page, "<script type=\"text/javascript\">var f01 = {\ninfo: __ifmFormInfo \n};\n</script>");
	}

	@Test
	public void anActionsExceptionIsShownThroughGetExceptionMsg() throws Exception {
		String qi = browser.get("/p01.init").qi();
		// Before any failure, the error paragraph is absent.
		assertFalse(render(qi).contains("<p id=\"error\">"));
		browser.post("/p01/f01/fail.action", "__qi=" + qi);
		// The message of the failed action's exception is shown on the next render of the same qi.
		assertShows(render(qi), "<p id=\"error\">f01 failed on purpose</p>");
	}
}
