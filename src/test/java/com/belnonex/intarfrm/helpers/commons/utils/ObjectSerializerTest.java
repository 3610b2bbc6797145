/*
 * Tests ObjectSerializer's in-memory deep copy and its file round trip. It uses a minimal
 * FormDataSet subclass and a JUnit temporary folder that is deleted after each test.
 */
package com.belnonex.intarfrm.helpers.commons.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.belnonex.intarfrm.helpers.commons.beans.FormDataSet;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ObjectSerializerTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/** The smallest form bean: FormDataSet declares no abstract method. */
	static class Form extends FormDataSet {
		private static final long serialVersionUID = 1L;
	}

	@Test
	public void deepCopyOfAFormBeanIsEqualAndSeparate() throws Exception {
		Form form = new Form();
		// A mutable list is stored so the test can show the copy has its own list: adding "b"
		// through the copy leaves the original at ["a"].
		form.USER_DATA.put("names", new ArrayList<String>(Arrays.asList("a")));

		Form copy = ObjectSerializer.deepCopy(form);
		@SuppressWarnings("unchecked")
		ArrayList<String> names = (ArrayList<String>) copy.USER_DATA.get("names");
		names.add("b");

		assertEquals(Arrays.asList("a", "b"), names);
		assertEquals(Arrays.asList("a"), form.USER_DATA.get("names"));
	}

	@Test
	public void fileRoundTripGivesAnEqualObject() throws Exception {
		// The file is written inside the temporary folder, so nothing is left behind after the
		// test.
		String path = new File(dir.getRoot(), "data.ser").getPath();
		ObjectSerializer.serialize(path, new ArrayList<String>(Arrays.asList("a", "b")));

		assertEquals(Arrays.asList("a", "b"), ObjectSerializer.deserialize(path));
		try {
			// Reading a path that does not exist must throw FileNotFoundException.
			ObjectSerializer.deserialize(new File(dir.getRoot(), "missing.ser").getPath());
			fail("a missing file was read");
		} catch (FileNotFoundException e) {
			// expected
		}
	}
}
