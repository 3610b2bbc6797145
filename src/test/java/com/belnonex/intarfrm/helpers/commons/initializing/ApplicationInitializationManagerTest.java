/*
 * Starts ApplicationInitializationManager on a mocked ServletContext whose config path is a new,
 * empty temporary folder. The test expects the start to end in LicenseInvalidException with any
 * error code other than 3. It then checks that the context saw exactly the two calls stubbed here.
 */
package com.belnonex.intarfrm.helpers.commons.initializing;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.verifyNoMoreInteractions;
import static org.mockito.Mockito.when;

import com.fsol.quiqpro.helpers.v3.licenses.LicenseInvalidException;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ApplicationInitializationManagerTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void startIsRefusedByTheLicenceCheckBeforeAnyInitializer() throws Exception {
		ServletContext sctx = mock(ServletContext.class);
		// TemporaryFolder deletes the folder after the test, so each run starts with an empty
		// config directory.
		when(sctx.getRealPath("/WEB-INF/config")).thenReturn(dir.newFolder("config").getPath());
		when(sctx.getServletContextName()).thenReturn("example");

		try {
			new ApplicationInitializationManager().contextInitialized(new ServletContextEvent(sctx));
			fail("the licence check let the start pass");
		} catch (LicenseInvalidException e) {
			assertNotEquals(3, e.getErrorCode());
		}
		// No initializer ran: the context was asked for nothing beyond the config path and its name.
		verify(sctx).getRealPath("/WEB-INF/config");
		// Mockito's verify expects exactly one call by default, so a repeated lookup of the path
		// or the name would also fail the test.
		verify(sctx).getServletContextName();
		verifyNoMoreInteractions(sctx);
	}
}
