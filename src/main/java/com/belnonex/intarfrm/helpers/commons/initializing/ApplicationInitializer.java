package com.belnonex.intarfrm.helpers.commons.initializing;

import javax.servlet.ServletContextEvent;

/**
 * Initializer interface.
 */
public interface ApplicationInitializer {

    /**
     * Initialize cartridge.
     * 
     * @param servletContextEvent
     *            servletContextEvent
     * @throws ApplicationInitializerException
     *             catches
     */
    void initialize(ServletContextEvent servletContextEvent) throws ApplicationInitializerException;

    /**
     * Lefts cartridge.
     * 
     * @param servletContextEvent
     *            ServletContextEvent
     * @throws ApplicationInitializerException
     *             Exception
     */
    void destroy(ServletContextEvent servletContextEvent) throws ApplicationInitializerException;

    /**
     * Gets ExitOnError.
     * 
     * @return true-Stop all proceed / false - Continue proceed
     */
    boolean isExitOnError();

    /**
     * Gets Name.
     * 
     * @return Name
     */
    String getName();
}
