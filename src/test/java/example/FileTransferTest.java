/*
 * Tests uploads through FileUploadFilter and downloads of uploaded files on the running example.
 * Multipart bodies are built by hand with a fixed boundary. part adds a field or file part; upload
 * appends the __qi field and the closing delimiter, posts to f01's upload action and parses the
 * JSON answer with Gson. The answer lists the bound fields, whether the size limit was exceeded,
 * and each stored file with its name, type, path and download key. The tests cover a CRLF split at
 * a read-buffer edge, repeated names, the size limit, a boundary without dashes, a missing
 * configuration, and download headers and refusals.
 */
package example;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.belnonex.intarfrm.helpers.commons.configurations.AppConfig;
import com.belnonex.intarfrm.helpers.views.filters.fileupload.FileUploadFilter;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.BeforeClass;
import org.junit.Test;

/** File upload through FileUploadFilter and download of offered files, in the example. */
public class FileTransferTest {

	/**
	 * Each delimiter in the body is "--" plus this value; the post's Content-Type names it without
	 * those dashes.
	 */
	private static final String BOUNDARY = "----FileTransferTest";

	@BeforeClass
	public static void start() throws Exception {
		ExampleServer.start();
	}

	/** Adds a field (fileName null) or a file part, as a browser writes it. */
	private static ByteArrayOutputStream part(ByteArrayOutputStream body, String name, String fileName, byte[] data)
			throws IOException {
		// The part header is a Content-Disposition line with the name; for a file it also has the
		// filename and a Content-Type chosen by extension, application/pdf for ".pdf" and
		// text/plain otherwise. A blank line separates the header from the data, and CRLF ends the
		// data before the next delimiter.
		body.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + name + "\""
				+ (fileName == null ? "" : "; filename=\"" + fileName + "\"\r\nContent-Type: "
						+ (fileName.endsWith(".pdf") ? "application/pdf" : "text/plain"))
				+ "\r\n\r\n").getBytes(UTF_8));
		body.write(data);
		body.write("\r\n".getBytes(UTF_8));
		return body;
	}

	/** Posts the parts with __qi to f01's upload action and returns its JSON answer. */
	@SuppressWarnings("unchecked")
	private static Map<String, Object> upload(ExampleServer.Client browser, String qi, ByteArrayOutputStream body)
			throws IOException {
		// __qi is added last, after the other parts, followed by the closing "--boundary--" line.
		part(body, "__qi", null, qi.getBytes(UTF_8)).write(("--" + BOUNDARY + "--\r\n").getBytes(UTF_8));
		browser.send("POST", "/p01/f01/upload.action", "multipart/form-data; boundary=" + BOUNDARY, body.toByteArray());
		// The body is the assertion message, so a server error page shows in the test output.
		assertEquals(browser.body, 200, browser.status);
		return new Gson().fromJson(browser.body, Map.class);
	}

	private static byte[] random(int length) {
		byte[] data = new byte[length];
		// Seeding with the length makes the data the same on every run for a given size.
		new Random(length).nextBytes(data);
		return data;
	}

	@Test
	@SuppressWarnings("unchecked")
	public void uploadBindsFieldsAndStoresFilesUntilTheSessionEnds() throws Exception {
		ExampleServer.Client browser = new ExampleServer.Client();
		String qi = browser.get("/p01.init").qi();
		// the last line ends where a line read of 8192 bytes splits the CRLF ahead of the delimiter
		byte[] text = ("報告\r\n" + new String(new char[8191]).replace('\0', 'x')).getBytes(UTF_8);
		byte[] binary = random(20000);
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		part(body, "memo", null, "日本語のメモ".getBytes(UTF_8));
		part(body, "tag", null, "a".getBytes(UTF_8));
		part(body, "tag", null, "b".getBytes(UTF_8));
		part(body, "files", "報告 1.txt", text);
		// The filename is a Windows path; the stored name is expected to be only "b.pdf".
		part(body, "files", "C:\\docs\\b.pdf", binary);
		Map<String, Object> answer = upload(browser, qi, body);

		Map<String, List<String>> fields = (Map<String, List<String>>) answer.get("fields");
		// Multi-byte UTF-8 values must arrive intact, and a repeated field keeps its values in
		// posting order.
		assertEquals(Arrays.asList("日本語のメモ"), fields.get("memo"));
		assertEquals(Arrays.asList("a", "b"), fields.get("tag"));
		assertEquals(false, answer.get("overflow"));
		List<Map<String, String>> files = (List<Map<String, String>>) answer.get("files");
		assertEquals(2, files.size());
		assertEquals("報告 1.txt", files.get(0).get("name"));
		assertEquals("text/plain", files.get(0).get("type"));
		assertEquals("b.pdf", files.get(1).get("name"));
		assertEquals("application/pdf", files.get(1).get("type"));
		File first = new File(files.get(0).get("path"));
		// Each file is stored in a directory of its own session, under target/example-upload.
		assertEquals(new File("target/example-upload"), first.getParentFile().getParentFile());
		assertArrayEquals(text, Files.readAllBytes(first.toPath()));
		assertArrayEquals(binary, Files.readAllBytes(new File(files.get(1).get("path")).toPath()));

		// the session's directory goes once its last file is removed
		browser.endSession();
		assertFalse(first.getParentFile().exists());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void aSameNamedFileOfOneFieldReplacesTheEarlierOne() throws Exception {
		ExampleServer.Client browser = new ExampleServer.Client();
		String qi = browser.get("/p01.init").qi();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		part(body, "files", "a.txt", "1".getBytes(UTF_8));
		// This part's filename is the same as its field name; it is stored as a separate file.
		part(body, "files", "files", "2".getBytes(UTF_8));
		// Same field and filename as the first part, so it replaces that file: two files remain,
		// "files" first and then "a.txt" with the content "3".
		part(body, "files", "a.txt", "3".getBytes(UTF_8));
		List<Map<String, String>> files = (List<Map<String, String>>) upload(browser, qi, body).get("files");

		assertEquals(2, files.size());
		assertEquals("files", files.get(0).get("name"));
		assertEquals("a.txt", files.get(1).get("name"));
		assertArrayEquals("3".getBytes(UTF_8), Files.readAllBytes(new File(files.get(1).get("path")).toPath()));
	}

	@Test
	public void aPostOverTheSizeLimitDropsItsFilesAndKeepsItsFields() throws Exception {
		ExampleServer.Client browser = new ExampleServer.Client();
		String qi = browser.get("/p01.init").qi();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		// A 65 KiB file must exceed the example's size limit: files are dropped and overflow is
		// true, while the memo field that follows is still bound.
		part(body, "files", "big.pdf", random(65 * 1024));
		part(body, "memo", null, "メモ".getBytes(UTF_8));
		Map<String, Object> answer = upload(browser, qi, body);

		assertEquals(true, answer.get("overflow"));
		assertEquals(Arrays.asList(), answer.get("files"));
		assertEquals(Arrays.asList("メモ"), ((Map<?, ?>) answer.get("fields")).get("memo"));
	}

	@Test
	public void aBoundaryWithoutLeadingDashesDelimitsTheParts() throws Exception {
		ExampleServer.Client browser = new ExampleServer.Client();
		String qi = browser.get("/p01.init").qi();
		// The boundary is declared as "plain", without leading dashes; the delimiters in the body
		// are "--plain", as multipart requires.
		String body = "--plain\r\nContent-Disposition: form-data; name=\"memo\"\r\n\r\nm\r\n"
				+ "--plain\r\nContent-Disposition: form-data; name=\"__qi\"\r\n\r\n" + qi + "\r\n--plain--\r\n";
		browser.send("POST", "/p01/f01/upload.action", "multipart/form-data; boundary=plain", body.getBytes(UTF_8));

		assertEquals(browser.body, 200, browser.status);
		assertEquals(Arrays.asList("m"), ((Map<?, ?>) new Gson().fromJson(browser.body, Map.class).get("fields")).get("memo"));
	}

	@Test
	public void aRequestPassesTheFilterWithoutFileTransferXml() throws Exception {
		String config = AppConfig.getConfigPath();
		// The configuration path points to a place with no file-transfer XML, so the filter must
		// pass the request on unchanged; finally restores the shared path.
		AppConfig.setConfigPath("target/no-config");
		try {
			HttpServletRequest request = mock(HttpServletRequest.class);
			HttpServletResponse response = mock(HttpServletResponse.class);
			FilterChain chain = mock(FilterChain.class);
			FileUploadFilter filter = new FileUploadFilter();
			filter.init(mock(FilterConfig.class));
			filter.doFilter(request, response, chain);
			verify(chain).doFilter(request, response);
		} finally {
			AppConfig.setConfigPath(config);
		}
	}

	@Test
	@SuppressWarnings("unchecked")
	public void downloadStreamsAnOfferedFileAndRefusesUnknownKeysAndRejectedNames() throws Exception {
		ExampleServer.Client browser = new ExampleServer.Client();
		String qi = browser.get("/p01.init").qi();
		byte[] pdf = random(3000);
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		part(body, "files", "報告 1.txt", "報告".getBytes(UTF_8));
		part(body, "files", "b.pdf", pdf);
		// "con.txt" is accepted on upload but refused on download with InvalidFileNameException.
		part(body, "files", "con.txt", "x".getBytes(UTF_8));
		List<Map<String, String>> files = (List<Map<String, String>>) upload(browser, qi, body).get("files");
		String download = "/p01/f01.download?__qi=" + qi + "&__key=";

		browser.get(download + files.get(1).get("key"));
		assertEquals(browser.body, 200, browser.status);
		assertEquals("application/pdf", browser.conn.getContentType());
		assertEquals("3000", browser.conn.getHeaderField("Content-Length"));
		// A PDF is sent inline, with its name in the filename*=utf-8'' form.
		assertEquals("Inline; filename*=utf-8''b.pdf", browser.conn.getHeaderField("Content-Disposition"));
		assertArrayEquals(pdf, browser.bytes);

		browser.get(download + files.get(0).get("key"));
		assertEquals("text/plain;charset=utf-8", browser.conn.getContentType());
		// A text file is sent as an attachment with its name percent-encoded from UTF-8, the space
		// becoming %20.
		assertEquals("Attachment; filename*=utf-8''%E5%A0%B1%E5%91%8A%201.txt",
				browser.conn.getHeaderField("Content-Disposition"));
		assertEquals("報告", browser.body);

		browser.get(download + "unknown");
		// An unknown key and a rejected name both answer HTTP 500 with the exception's name in the
		// body.
		assertEquals(500, browser.status);
		assertTrue(browser.body, browser.body.contains("FileDownloadException"));
		browser.get(download + files.get(2).get("key"));
		assertEquals(500, browser.status);
		assertTrue(browser.body, browser.body.contains("InvalidFileNameException"));
	}
}
