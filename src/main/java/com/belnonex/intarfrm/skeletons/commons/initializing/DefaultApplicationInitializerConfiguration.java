/*
 * Supplies the list of application initializers to the base configuration and installs the log
 * date formatter as soon as the configuration object is built.
 */
package com.belnonex.intarfrm.skeletons.commons.initializing;

import com.belnonex.intarfrm.helpers.commons.exceptions.InvalidOperationException;
import com.belnonex.intarfrm.helpers.commons.initializing.ApplicationInitializerCollection;
import com.belnonex.intarfrm.helpers.commons.initializing.ApplicationInitializerConfiguration;
import com.belnonex.intarfrm.helpers.commons.initializing.ApplicationInitializerException;
import com.belnonex.intarfrm.helpers.commons.initializing.ApplicationInitializerWrapper;
import com.belnonex.intarfrm.helpers.commons.logging.LogDateTimeManager;
import com.belnonex.intarfrm.skeletons.commons.logging.LogDateTimeFormatter;

/**
 * アプリケーションの初期化構成。初期化処理の一覧を WEB-INF/config/initializer-config.xml から読み込みます。
 */
public class DefaultApplicationInitializerConfiguration extends ApplicationInitializerConfiguration {

	public DefaultApplicationInitializerConfiguration() {
		super();
		// Every log line needs the date formatter, and the initializers log from the start.
		LogDateTimeManager.INSTANCE.setFormatter(new LogDateTimeFormatter());
	}

	@Override
	protected ApplicationInitializerCollection getInitializers() {
		try {
			// The wrapper's exception becomes the cause of the InvalidOperationException, so the
			// original failure stays in the stack trace.
			return ApplicationInitializerWrapper.getInitializers();
		} catch (ApplicationInitializerException e) {
			// getInitializers cannot throw a checked exception.
			throw new InvalidOperationException(e);
		}
	}
}
