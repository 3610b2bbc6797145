package example;

import com.belnonex.intarfrm.helpers.commons.attributes.AttributeInfo;
import com.belnonex.intarfrm.helpers.commons.attributes.AttributeManager;
import com.belnonex.intarfrm.helpers.commons.framework.CommandErrorHandler;
import com.belnonex.intarfrm.helpers.commons.initializing.ApplicationInitializer;

import javax.servlet.ServletContextEvent;

/**
 * The example application's start-up: registers its error trap and its items' attributes.
 */
public class ExampleInitializer implements ApplicationInitializer {

	public void initialize(ServletContextEvent servletContextEvent) {
		CommandErrorHandler.getInstance().addHandler(Exception.class, ExampleTrap.class);
		// the attributes of the example's items (captions in WEB-INF/resources/inherits/attributes)
		for (String id : new String[] { "S01", "S02", "N01", "N02", "D01" }) {
			AttributeManager.getInstance().addAttributeInfo(new AttributeInfo(id));
		}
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
