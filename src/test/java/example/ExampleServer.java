/*
 * Starts the example web application once in embedded Jetty and gives tests a small HTTP client.
 * start is synchronized and returns at once when the server already exists. The first call builds
 * the WebAppContext, puts InitializerListener in place of the ApplicationInitializationManager
 * listener, sets up JSP support, and starts on a free port; it stores the base URL in a static
 * field that Client reads. stop shuts Jetty down, which runs the initializers' destroy, and clears
 * the server so a later start builds a new one. Client keeps one session cookie across its
 * requests and exposes the last response's status, body, bytes and connection.
 */
package example;

import com.belnonex.intarfrm.helpers.commons.initializing.ApplicationInitializationManager;
import com.belnonex.intarfrm.helpers.commons.initializing.ApplicationInitializerConfiguration;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.apache.tomcat.InstanceManager;
import org.apache.tomcat.SimpleInstanceManager;
import org.eclipse.jetty.annotations.ServletContainerInitializersStarter;
import org.eclipse.jetty.apache.jsp.JettyJasperInitializer;
import org.eclipse.jetty.plus.annotation.ContainerInitializer;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.server.session.SessionHandler;
import org.eclipse.jetty.webapp.WebAppContext;

/**
 * Runs example/ in embedded Jetty, once per test run, behind the licence check: the listener of
 * web.xml is replaced by one that starts and stops the initializers as the application does after
 * a granted licence.
 */
public final class ExampleServer {

	/**
	 * Null while stopped; endSession also reads it to reach the session handler.
	 */
	private static Server server;
	private static String base;

	private ExampleServer() {
	}

	/** Test-only listener in place of ApplicationInitializationManager. */
	static class InitializerListener implements ServletContextListener {

		public void contextInitialized(ServletContextEvent event) {
			try {
				// Exceptions are wrapped in an unchecked one because listener methods cannot throw
				// checked exceptions; with setThrowUnavailableOnStartupException set, such a
				// failure makes server.start throw.
				ApplicationInitializerConfiguration.getConfiguration().initialize(event);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}

		public void contextDestroyed(ServletContextEvent event) {
			try {
				ApplicationInitializerConfiguration.getConfiguration().destroy(event);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/** Starts the example if it is not running, and returns its base URL. */
	public static synchronized String start() throws Exception {
		if (server == null) {
			// Port 0 lets the system pick a free port, which is read back from the connector after
			// start.
			server = new Server(0);
			final InitializerListener listener = new InitializerListener();
			WebAppContext webapp = new WebAppContext() {
				@Override
				public void callContextInitialized(ServletContextListener l, ServletContextEvent e) {
					// Jetty calls these for every listener; only an
					// ApplicationInitializationManager is swapped for the test listener, and every
					// other listener runs unchanged.
					super.callContextInitialized(l instanceof ApplicationInitializationManager ? listener : l, e);
				}

				@Override
				public void callContextDestroyed(ServletContextListener l, ServletContextEvent e) {
					super.callContextDestroyed(l instanceof ApplicationInitializationManager ? listener : l, e);
				}
			};
			webapp.setResourceBase("example");
			webapp.setContextPath("/example");
			// Classes are loaded from the test class path first, so the web application and the
			// tests share the same classes and their static state.
			webapp.setParentLoaderPriority(true);
			// Jasper finds the tag library in the jar's META-INF; here the library is target/classes
			webapp.setAttribute("org.eclipse.jetty.server.webapp.ContainerIncludeJarPattern", ".*/target/classes/");
			// Registers Jasper's initializer so that JSPs compile. The starter bean runs it when
			// the context starts, and Jasper takes its InstanceManager from the context attribute.
			webapp.setAttribute("org.eclipse.jetty.containerInitializers",
					Collections.singletonList(new ContainerInitializer(new JettyJasperInitializer(), null)));
			webapp.setAttribute(InstanceManager.class.getName(), new SimpleInstanceManager());
			webapp.addBean(new ServletContainerInitializersStarter(webapp), true);
			webapp.setThrowUnavailableOnStartupException(true);
			server.setHandler(webapp);
			server.start();
			// The base URL includes the context path, so Client paths such as "/p01.init" are
			// relative to it.
			base = "http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/example";
		}
		return base;
	}

	/** Stops the example (runs the initializers' destroy). */
	public static synchronized void stop() throws Exception {
		if (server != null) {
			server.stop();
			// Cleared so that the next start builds a new server.
			server = null;
		}
	}

	/** A browser: keeps the session cookie, follows no redirect. */
	public static class Client {
		/**
		 * Only the name=value part of the last Set-Cookie is kept, so "JSESSIONID=abc;
		 * Path=/example" becomes "JSESSIONID=abc".
		 */
		private String cookie;
		public int status;
		public String body;
		public byte[] bytes;
		public HttpURLConnection conn;

		public Client get(String path) throws IOException {
			return send("GET", path, null, null);
		}

		public Client post(String path, String form) throws IOException {
			return send("POST", path, "application/x-www-form-urlencoded; charset=UTF-8",
					form.getBytes(StandardCharsets.UTF_8));
		}

		public Client send(String method, String path, String contentType, byte[] content) throws IOException {
			// A path that starts with "http", such as an absolute Location header, is used as is;
			// any other path is appended to base.
			conn = (HttpURLConnection) new URL(path.startsWith("http") ? path : base + path).openConnection();
			// Redirects are left to the test, which reads Location through qi() or follow().
			conn.setInstanceFollowRedirects(false);
			conn.setRequestMethod(method);
			if (cookie != null) {
				conn.setRequestProperty("Cookie", cookie);
			}
			if (content != null) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", contentType);
				try (OutputStream out = conn.getOutputStream()) {
					out.write(content);
				}
			}
			// Sends the request and waits for the status; the body is read below.
			status = conn.getResponseCode();
			String set = conn.getHeaderField("Set-Cookie");
			if (set != null) {
				cookie = set.split(";", 2)[0];
			}
			// For a status of 400 or more getInputStream throws, so the body is read from the
			// error stream, which may be null.
			InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			if (in != null) {
				byte[] buf = new byte[8192];
				for (int n; (n = in.read(buf)) != -1;) {
					bytes.write(buf, 0, n);
				}
				in.close();
			}
			// The raw bytes are kept for binary downloads, and body is the same bytes decoded as
			// UTF-8.
			this.bytes = bytes.toByteArray();
			body = new String(this.bytes, StandardCharsets.UTF_8);
			return this;
		}

		/** The __qi of the redirect to the form (Location ...render?__qi=...). */
		public String qi() {
			String location = conn.getHeaderField("Location");
			// Takes everything after "__qi=" to the end of Location, so __qi must be the last
			// parameter in the URL.
			return location.substring(location.indexOf("__qi=") + 5);
		}

		/** Ends the session, as its expiry would. */
		public void endSession() {
			SessionHandler sessions = ((WebAppContext) server.getHandler()).getSessionHandler();
			// The value part of the cookie is passed to the id manager to get the id the session
			// handler looks sessions up by; that session is then invalidated.
			sessions.getSession(sessions.getSessionIdManager().getId(cookie.split("=", 2)[1])).invalidate();
		}

		/** Follows the redirect of the last answer. */
		public Client follow() throws IOException {
			// Location may be absolute, which send accepts as it stands.
			return get(conn.getHeaderField("Location"));
		}
	}
}
