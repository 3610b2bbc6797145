/*
 * Checks the framework's loggers against a capturing java.util.logging handler. Each test builds a
 * FrameworkLog or SqlLog from IfmLogSettings (name, line pattern, enabled levels,
 * IfmTraceLogWriter), writes through it, and reads back the records that reached the
 * "com.belnonex.intarfrm.helpers" logger. setUp must run before any log call: it installs the
 * date-time formatter and attaches the handler. tearDown detaches the handler so later tests do
 * not add to this instance's list. The last test checks placeholder filling in IfmLogData
 * directly, without the handler.
 */
package com.belnonex.intarfrm.helpers.commons.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.belnonex.intarfrm.helpers.commons.utils.SimpleStopwatch;
import com.belnonex.intarfrm.helpers.models.entity.SqlCommandData;
import com.belnonex.intarfrm.helpers.models.transactions.IfmStatement;
import com.belnonex.intarfrm.skeletons.commons.logging.LogDateTimeFormatter;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class FrameworkLogTest {

	/** The logger JavaLoggingSupporter writes to; kept here so it is not collected. */
	private final Logger logger = Logger.getLogger("com.belnonex.intarfrm.helpers");

	/**
	 * Records the handler received, in arrival order; JUnit makes a new test instance, and so a
	 * new list, for each test method.
	 */
	private final List<LogRecord> written = new ArrayList<LogRecord>();

	/**
	 * Keeps every published record in memory, so flush and close have nothing to do.
	 */
	private final Handler capture = new Handler() {
		@Override
		public void publish(LogRecord record) {
			written.add(record);
		}

		@Override
		public void flush() {
		}

		@Override
		public void close() {
		}
	};

	@Before
	public void setUp() {
		// Set on the shared LogDateTimeManager before any log line is built.
		LogDateTimeManager.INSTANCE.setFormatter(new LogDateTimeFormatter());
		logger.addHandler(capture);
	}

	@After
	public void tearDown() {
		// Without this the handler stays on the shared logger and keeps collecting records from
		// later tests.
		logger.removeHandler(capture);
	}

	@Test
	public void onlyTheSetLevelsAreWrittenInTheSetFormat() {
		// Only WARN is enabled, so the debug call must produce no record; %METHOD% resolves to the
		// calling test method, giving "WARN onlyTheSetLevelsAreWrittenInTheSetFormat: written".
		FrameworkLog log = new FrameworkLog(new IfmLogSettings("test", "%LEVEL% %METHOD%: %MESSAGE%",
				Arrays.asList(IfmLogLevelType.WARN), new IfmTraceLogWriter()));

		log.debug("not written");
		log.warn("written");

		assertEquals(1, written.size());
		// WARN is written at java.util.logging's WARNING level.
		assertEquals(Level.WARNING, written.get(0).getLevel());
		assertEquals("WARN onlyTheSetLevelsAreWrittenInTheSetFormat: written", written.get(0).getMessage());
	}

	@Test
	public void requestPerformanceLineIsWrittenAtDebug() {
		FrameworkLog log = new FrameworkLog(new IfmLogSettings("test", "%LEVEL% %MESSAGE%",
				Arrays.asList(IfmLogLevelType.DEBUG), new IfmTraceLogWriter()));
		// Stopped at once, so the elapsed time is near zero; the regex below accepts any digits
		// for it.
		SimpleStopwatch watch = new SimpleStopwatch(true);
		watch.stop();
		PerformanceLogData data = new PerformanceLogData(PerformanceLogData.PerformanceLogType.COMMAND);
		// The message joins the COMMAND type, this path and the elapsed time, which the regex
		// matches as "DEV.PERFORMANCE ... COMMAND:/app/list.action: <n>.<n>/ms".
		data.setStopwatch(watch, "/app/list.action");

		log.debug(data.getMessage());

		// DEBUG is written at Level.FINE.
		assertEquals(Level.FINE, written.get(0).getLevel());
		String line = written.get(0).getMessage();
		assertTrue(line, line.matches("DEBUG DEV\\.PERFORMANCE.*COMMAND:/app/list\\.action: \\d+\\.\\d+/ms"));
	}

	@Test
	public void sqlErrorIsWrittenWithTheCommandAndSqlDebugIsNot() {
		IfmStatement cmd = mock(IfmStatement.class);
		when(cmd.getSqlText()).thenReturn("SELECT 1");
		// The 5L shows in the message as "TimeSpan: 5/ns"; the timeout shows as 0 seconds because
		// nothing set one.
		SqlCommandData data = new SqlCommandData(cmd, 5L);
		SqlLog log = new SqlLog(new IfmLogSettings("test", "%LEVEL% %MESSAGE%",
				Arrays.asList(IfmLogLevelType.ERROR), new IfmTraceLogWriter()));

		// Dropped because only ERROR is enabled, which is why exactly one record is expected.
		log.debug(data);
		log.error(data, new SQLException("boom"));

		assertEquals(1, written.size());
		assertEquals(Level.SEVERE, written.get(0).getLevel());
		// The exception's toString comes first, then the command data block, with CRLF between
		// lines.
		assertEquals("ERROR java.sql.SQLException: boom\r\nSQL Command Data:\r\nCommandText:\r\nSELECT 1\r\n"
				+ "TimeSpan: 5/ns\r\nCommandTimeout: 0/s", written.get(0).getMessage());
	}

	/**
	 * The timeout stops the test if filling a placeholder that appears twice never finishes.
	 */
	@Test(timeout = 5000)
	public void repeatedPlaceholderIsFilledEachTime() {
		// Both %LEVEL% occurrences must be replaced, giving "INFO m INFO".
		IfmLogData data = new IfmLogData(IfmLogLevelType.INFO, null, "m", "%LEVEL% %MESSAGE% %LEVEL%");

		assertEquals("INFO m INFO", data.toString());
	}
}
