/*
 * Checks XmlUtil.readXml on files written to a temporary folder. It must accept both a plain file
 * path and a file URL string, and must report both a malformed document and a missing file as
 * XmlException; the two failures are told apart by the start of the message.
 */
package com.belnonex.intarfrm.helpers.commons.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class XmlUtilTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	private File write(String name, String text) throws Exception {
		File file = new File(dir.getRoot(), name);
		// The file is written as UTF-8 bytes, replacing any earlier file of the same name.
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
		return file;
	}

	@Test
	public void readsByPathAndByUrl() throws Exception {
		File file = write("ok.xml", "<root><item/></root>");

		assertEquals("root", XmlUtil.readXml(file.getPath()).getDocumentElement().getNodeName());
		// toURI gives a "file:" URL string, the second input form readXml must accept.
		assertEquals("root", XmlUtil.readXml(file.toURI().toString()).getDocumentElement().getNodeName());
	}

	@Test
	public void malformedOrMissingFileGivesXmlException() throws Exception {
		// The item element is never closed, so parsing must fail.
		String bad = write("bad.xml", "<root><item></root>").getPath();
		try {
			XmlUtil.readXml(bad);
			fail("a malformed file was read");
		} catch (XmlException e) {
			assertTrue(e.getMessage(), e.getMessage().startsWith("Can not parse"));
		}
		try {
			XmlUtil.readXml(new File(dir.getRoot(), "missing.xml").getPath());
			fail("a missing file was read");
		} catch (XmlException e) {
			assertTrue(e.getMessage(), e.getMessage().startsWith("XML file not found"));
		}
	}
}
