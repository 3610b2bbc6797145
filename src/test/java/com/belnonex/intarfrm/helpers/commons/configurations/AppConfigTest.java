/*
 * Checks that AppConfig refuses to remove a key carrying FW_PREFIX, throwing
 * InvalidOperationException and keeping its value. A plain key is removed, after which containsKey
 * is false and get throws IllegalArgumentException.
 */
package com.belnonex.intarfrm.helpers.commons.configurations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import com.belnonex.intarfrm.helpers.commons.exceptions.InvalidOperationException;

import org.junit.Test;

public class AppConfigTest {

	@Test
	public void frameworkKeyCannotBeRemovedButAnApplicationKeyCan() {
		// AppConfig is reached through static methods, so these keys carry the test's name to stay
		// apart from other tests' entries.
		String fwKey = AppConfig.FW_PREFIX + "AppConfigTest";
		AppConfig.put(fwKey, "fw");
		AppConfig.put("AppConfigTest", "app");

		try {
			AppConfig.remove(fwKey);
			fail("a framework key was removed");
		} catch (InvalidOperationException e) {
			assertEquals("fw", AppConfig.get(fwKey));
		}
		AppConfig.remove("AppConfigTest");
		assertFalse(AppConfig.containsKey("AppConfigTest"));
		try {
			AppConfig.get("AppConfigTest");
			fail("a removed key was read");
		} catch (IllegalArgumentException e) {
			// expected
		}
	}
}
