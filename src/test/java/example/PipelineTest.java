/*
 * Checks the example server's request handling end to end over HTTP: initializer order at start
 * and stop, the redirect from init to render, actions on virtual sessions, error handling and a
 * JSON action. Most tests get a qi from /p01.init and pass it with every request, and the server
 * keeps separate state for each qi. The initializer test stops and restarts the shared server, and
 * its finally block starts it again so the other tests still find it running.
 */
package example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.BeforeClass;
import org.junit.Test;

/** The request pipeline of the example: init, render, actions, virtual sessions, errors, Ajax. */
public class PipelineTest {

	@BeforeClass
	public static void start() throws Exception {
		ExampleServer.start();
	}

	@Test
	public void initializersRunInOrderAtStartAndInReverseAtStop() throws Exception {
		final List<String> lines = new ArrayList<String>();
		Handler handler = new Handler() {
			@Override
			public void publish(LogRecord record) {
				// Only messages ending in "is initialized." or "is finalized." are kept, cut down
				// to the text after " : ".
				if (record.getMessage().matches(".* is (initialized|finalized)\\.")) {
					lines.add(record.getMessage().replaceAll(".* : ", ""));
				}
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		};
		// Added to this parent logger, the handler also receives records from the framework's
		// child loggers through the usual java.util.logging parent chain.
		Logger logger = Logger.getLogger("com.belnonex.intarfrm.helpers");
		// Stops first so that the logged start which follows is a complete start.
		ExampleServer.stop();
		logger.addHandler(handler);
		try {
			ExampleServer.start();
			ExampleServer.stop();
		} finally {
			logger.removeHandler(handler);
			// Restarted in finally, so later tests find a running server even when this one fails.
			ExampleServer.start();
		}
		List<String> started = new ArrayList<String>();
		List<String> stopped = new ArrayList<String>();
		// Sorts each line by its suffix and keeps only the initializer name before " is ".
		for (String line : lines) {
			(line.endsWith("initialized.") ? started : stopped).add(line.replaceAll(" is .*", ""));
		}
		assertFalse(started.isEmpty());
		List<String> reversed = new ArrayList<String>(started);
		java.util.Collections.reverse(reversed);
		// The stop order must be the exact reverse of the start order, e.g. A, B, example at start
		// gives example, B, A at stop.
		assertEquals(reversed, stopped);
		// The example's own initializer is the last to start.
		assertEquals("example", started.get(started.size() - 1));
	}

	@Test
	public void initCreatesTheFormAndLeadsToItsRender() throws Exception {
		ExampleServer.Client browser = new ExampleServer.Client().get("/p01.init");
		assertEquals(302, browser.status);
		String qi = browser.qi();
		// init answers with a redirect to the render of f01 that carries the new qi.
		assertTrue(browser.conn.getHeaderField("Location").contains("/p01/f01.render?__qi="));

		browser.follow();
		assertEquals(browser.body, 200, browser.status);
		assertTrue(browser.body, browser.body.contains("<title>example p01/f01</title>"));
		assertTrue(browser.body, browser.body.contains("<h1 id=\"form\">p01/f01</h1>"));
		// The page carries the qi in its __qi field, so posts from it stay on the same virtual
		// session.
		assertTrue(browser.body, browser.body.contains("name=\"__qi\" value=\"" + qi + "\""));
	}

	@Test
	public void actionsRunOnTheSameVirtualSessionAndTwoTabsStaySeparate() throws Exception {
		ExampleServer.Client browser = new ExampleServer.Client();
		String tab1 = browser.get("/p01.init").qi();
		// Two inits from one Client stand for two tabs, each with its own qi.
		String tab2 = browser.get("/p01.init").qi();

		// One post chooses the action with __act=save on f01.action, the other by the save.action
		// path; both store the memo of their own qi.
		browser.post("/p01/f01.action", "__qi=" + tab1 + "&__act=save&memo=one");
		// The redirect after the action keeps the qi it was posted with.
		assertEquals(tab1, browser.qi());
		browser.post("/p01/f01/save.action", "__qi=" + tab2 + "&memo=two");

		assertTrue(browser.get("/p01/f01.render?__qi=" + tab1).body.contains("<p id=\"memo\">one</p>"));
		assertTrue(browser.get("/p01/f01.render?__qi=" + tab2).body.contains("<p id=\"memo\">two</p>"));

		// a transfer to the controller of f02 loads f02 on the same virtual session
		browser.get("/p01/f01/next.action?__qi=" + tab1);
		// next.action redirects to the render of f02 with the same qi, so the memo one set on tab1
		// is still shown there.
		assertTrue(browser.conn.getHeaderField("Location").contains("/p01/f02.render?__qi=" + tab1));
		browser.follow();
		assertTrue(browser.body, browser.body.contains("<h1 id=\"form\">p01/f02</h1>"));
		assertTrue(browser.body, browser.body.contains("<p id=\"memo\">one</p>"));
	}

	@Test
	public void errorsReachTheRegisteredTrap() throws Exception {
		ExampleServer.Client browser = new ExampleServer.Client();
		String qi = browser.get("/p01.init").qi();

		browser.post("/p01/f01/fail.action", "__qi=" + qi);
		assertEquals(500, browser.status);
		// The trap turns the exception into a 500 with a JSON error made of the simple class name
		// and the message.
		assertEquals("{\"error\":\"IllegalStateException: f01 failed on purpose\"}", browser.body);

		// An unknown command path also reaches the trap, as CommandNotFoundException.
		browser.get("/p01/f01/x/nothing.action?__qi=" + qi);
		assertEquals(500, browser.status);
		assertTrue(browser.body, browser.body.contains("CommandNotFoundException"));
	}

	@Test
	public void ajaxActionAnswersJson() throws Exception {
		ExampleServer.Client browser = new ExampleServer.Client();
		String qi = browser.get("/p01.init").qi();
		// The memo is posted as percent-encoded UTF-8 and must come back as the same text in the
		// JSON.
		browser.post("/p01/f01.action", "__qi=" + qi + "&__act=save&memo=%E6%97%A5%E6%9C%AC");

		browser.post("/p01/f01/ajax.action", "__qi=" + qi);
		assertEquals(200, browser.status);
		assertTrue(browser.conn.getContentType().startsWith("application/json"));
		assertEquals("{\"memo\":\"\u65e5\u672c\"}", browser.body);
	}
}
