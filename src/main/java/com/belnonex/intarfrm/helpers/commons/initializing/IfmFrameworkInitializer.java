package com.belnonex.intarfrm.helpers.commons.initializing;

import com.belnonex.intarfrm.helpers.commons.configurations.AppConfig;

import java.net.MalformedURLException;
import java.net.URL;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;

/**
 * IfmFrameworkInitializer.
 */
public class IfmFrameworkInitializer implements ApplicationInitializer {

    /**
     * System name.
     */
    private static final String SYSTEM_NAME = "INTARFRM";

    /*
     * (non-Javadoc)
     * 
     * @see com.belnonex.intarfrm.helpers.commons.initializing.ApplicationInitializer#getName()
     */
    @Override
    public String getName() {
        // Used in progress messages, e.g. "INTARFRM is initializing."
        return SYSTEM_NAME;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.belnonex.intarfrm.helpers.commons.initializing.ApplicationInitializer#isExitOnError()
     */
    @Override
    public boolean isExitOnError() {
        // If the system could not be initialized, it can not run,
        // so any error stops the initialization.
        return true;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.belnonex.intarfrm.helpers.commons.initializing.ApplicationInitializer#initialize(javax.servlet.ServletContextEvent)
     */
    public void initialize(ServletContextEvent servletContextEvent) throws ApplicationInitializerException {
        ServletContext sctx = servletContextEvent.getServletContext();

        URL resourcePath = null;
        try {
            // A malformed URL is reported as EXECUTE, which stops startup since isExitOnError is
            // true.
            resourcePath = sctx.getResource("/");
        } catch (MalformedURLException e) {
            throw new ApplicationInitializerException("Failure in getting application root or xml root.", e,
                    ApplicationInitializerException.InitializerErrorType.EXECUTE);
        }

        // Sets system application root path.
        AppConfig.setRootUrl(resourcePath.getPath());
        // getRealPath returns null when the container has no file-system path, and that null is
        // stored as is. Later steps read the config path to locate initializer-config.xml.
        AppConfig.setRootPath(sctx.getRealPath("/"));
        // Sets config directory path
        AppConfig.setConfigPath(sctx.getRealPath("/WEB-INF/config"));
        // sets resource path
        AppConfig.setResourcePath(sctx.getRealPath("/WEB-INF/resources"));
        // Sets Application name
        AppConfig.setApplicationName(sctx.getContextPath());
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.belnonex.intarfrm.helpers.commons.initializing.ApplicationInitializer#destroy(javax.servlet.ServletContextEvent)
     */
    public void destroy(ServletContextEvent servletContextEvent) {
    }
}
