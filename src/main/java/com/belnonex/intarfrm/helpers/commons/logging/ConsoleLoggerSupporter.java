/*
 * Builds java.util.logging console loggers for the framework log and the debug log. Both factories
 * go through create, which detaches the logger from its parent handlers, adds a ConsoleHandler and
 * sets the logger and handler to the same level.
 */
package com.belnonex.intarfrm.helpers.commons.logging;

import java.util.logging.ConsoleHandler;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * JavaLoggingSupporter が使用するコンソール出力のロガーを生成します。
 */
final class ConsoleLoggerSupporter {

	private ConsoleLoggerSupporter() {
	}

	/**
	 * フレームワークログ用のロガーを生成します。全レベルを出力し、レベルの判定は FrameworkLog が行います。
	 * @return ロガー
	 */
	static Logger createLogger() {
		return create("com.belnonex.intarfrm.helpers", Level.ALL);
	}

	/**
	 * デバッグ用のロガーを生成します。DEBUG は FINE に相当します。
	 * @return ロガー
	 */
	static Logger createDebugLogger() {
		return create("com.belnonex.intarfrm.helpers.debug", Level.FINE);
	}

	private static Logger create(String name, Level level) {
		Logger logger = Logger.getLogger(name);
		// Without this, records would also reach the root logger's handlers and could be printed
		// twice.
		logger.setUseParentHandlers(false);
		ConsoleHandler handler = new ConsoleHandler();
		handler.setLevel(level);
		// Logger.getLogger returns the one logger registered under a name, so each call adds one
		// more handler to that same logger.
		logger.addHandler(handler);
		logger.setLevel(level);
		return logger;
	}
}
