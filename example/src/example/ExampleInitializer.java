package example;

import com.belnonex.intarfrm.helpers.commons.framework.CommandErrorHandler;
import com.belnonex.intarfrm.helpers.commons.initializing.ApplicationInitializer;

import javax.servlet.ServletContextEvent;

/**
 * The example application's start-up: registers its error trap.
 */
public class ExampleInitializer implements ApplicationInitializer {

	public void initialize(ServletContextEvent servletContextEvent) {
		CommandErrorHandler.getInstance().addHandler(Exception.class, ExampleTrap.class);
	}

	public void destroy(ServletContextEvent servletContextEvent) {
	}

	public boolean isExitOnError() {
		return true;
	}

	public String getName() {
		return "example";
	}
}
