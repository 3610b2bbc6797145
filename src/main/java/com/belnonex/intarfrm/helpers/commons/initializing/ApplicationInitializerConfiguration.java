/*
 * Base class that drives the startup and shutdown chain of initializers. getConfiguration creates
 * the fixed subclass named by CONFIG_NAME by reflection. initialize runs the system initializer
 * first and then each initializer from getInitializers in collection order. destroy calls
 * getInitializers again and runs the result in reverse order. Subclasses supply the list, and they
 * can replace the system initializer by overriding getSystemInitializer.
 */
package com.belnonex.intarfrm.helpers.commons.initializing;

import com.belnonex.intarfrm.helpers.commons.logging.FrameworkLog;

import java.util.Iterator;

import javax.servlet.ServletContextEvent;

/**
 * Manages all configurations.Initializes or destroys all initializers.
 */
public abstract class ApplicationInitializerConfiguration {
    /**
     * The class name of framework initializer configuration.
     */
    public static final String CONFIG_NAME = "com.belnonex.intarfrm.skeletons.commons.initializing.DefaultApplicationInitializerConfiguration";

    /**
     * Creates cartridge configuration.
     */
    protected ApplicationInitializerConfiguration() {
    }

    /**
     * Gets ApplicationInitializerConfiguration instance.
     * 
     * @return ApplicationInitializerConfiguration
     * @throws ApplicationInitializerException
     *             catches exception
     */
    public static ApplicationInitializerConfiguration getConfiguration() throws ApplicationInitializerException {
        try {
            @SuppressWarnings("unchecked")
            final Class<? extends ApplicationInitializerConfiguration> clazz = (Class<? extends ApplicationInitializerConfiguration>) Class.forName(CONFIG_NAME);

            // newInstance needs an accessible no-argument constructor. Each call creates a new
            // object, so nothing is cached between calls.
            return clazz.newInstance();
        } catch (Exception e) {

            System.out.println("");
            System.out.println("");
            System.out.println("");
            System.out.println("Failed to create initializer chain.");
            System.out.println(e.toString());
            System.out.println("");
            System.out.println("");
            System.out.println("");
            
            // Any failure, such as a missing class, an access problem or a constructor error, is
            // reported on both the console and the framework log, then rethrown as
            // INITIALIZER_NOT_FOUND.
            FrameworkLog.Instance.error(InitializerMessages.AI0004_1, e);
            throw new ApplicationInitializerException(InitializerMessages.AI0004_1, e,
                    ApplicationInitializerException.InitializerErrorType.INITIALIZER_NOT_FOUND);
        }
    }

    /**
     * initialize this object.
     * 
     * @param event
     *            event
     * @throws ApplicationInitializerException
     *             catchs exception
     */
    public void initialize(ServletContextEvent event) throws ApplicationInitializerException {

        System.out.println("");
        System.out.println("");

        if (event.getServletContext() != null) {
            System.out.println("ContextPath:" + event.getServletContext().getContextPath());
        }

        System.out.println(String.format(InitializerMessages.AI0008, "start", "initializing"));
        // initializes system information.
        ApplicationInitializer ctx = getSystemInitializer();
        // A subclass override that returns null stops startup here, before any initializer runs.
        if (ctx == null) {
            throw new ApplicationInitializerException(String.format(InitializerMessages.AI0009, this.getClass()),
                    null, ApplicationInitializerException.InitializerErrorType.INITIALIZER_NOT_FOUND);
        }

        // The system initializer always runs first, and any failure in it stops startup whatever
        // its isExitOnError returns. The default IfmFrameworkInitializer fills the AppConfig
        // paths, including the config path that ApplicationInitializerWrapper.getInitializers
        // reads, so the initializer list is built only after this step.
        try {
            System.out.println(String.format(InitializerMessages.AI0005, ctx.getName(), "initializing"));
            ctx.initialize(event);
            System.out.println(String.format(InitializerMessages.AI0005, ctx.getName(), "initialized"));
        } catch (ApplicationInitializerException e) {
            String msg = String.format(InitializerMessages.AI0002, ctx.getName(), e.getMessage());

            System.out.println(msg);
            System.out.println(e.toString());

            // Initializer exceptions keep their own error type, while any other exception is
            // wrapped as EXECUTE.
            throw e;
        } catch (Exception e) {
            String msg = String.format(InitializerMessages.AI0002, ctx.getName(), e.getMessage());

            System.out.println(msg);
            System.out.println(e.toString());

            throw new ApplicationInitializerException(msg, e,
                    ApplicationInitializerException.InitializerErrorType.EXECUTE);
        }

        // Gets other cartridge one by one.
        ApplicationInitializerCollection cartridges = getInitializers();
        // Initializers run in collection order. Only Exception subclasses are caught, so an Error
        // leaves the loop unwrapped.
        for (ApplicationInitializer target : cartridges) {
            try {
                FrameworkLog.Instance.info(String.format(InitializerMessages.AI0005, target.getName(), "initializing"));

                target.initialize(event);

                FrameworkLog.Instance.info(String.format(InitializerMessages.AI0005, target.getName(), "initialized"));
            } catch (Exception e) {
                String msg = String.format(InitializerMessages.AI0002, target.getName(), e.getMessage());
                // When exitOnError is true, the failure is logged as an error and the chain stops,
                // leaving later initializers unrun. When it is false, a warning is logged and the
                // loop goes on to the next initializer.
                if (target.isExitOnError()) {
                    // Logs error and stops system initialize.
                    FrameworkLog.Instance.error(msg, e);

                    if (e instanceof ApplicationInitializerException) {
                        throw (ApplicationInitializerException) e;
                    } else {
                        throw new ApplicationInitializerException(msg, e,
                                ApplicationInitializerException.InitializerErrorType.EXECUTE);
                    }
                } else {
                    // Logs warning only and continues system initialize.
                    FrameworkLog.Instance.warn(msg, e);
                }
            }

        }

        FrameworkLog.Instance.info(String.format(InitializerMessages.AI0008, "end", "initializing"));
        FrameworkLog.Instance.info("");
    }

    /**
     * destory application initializers.
     * 
     * @param event
     *            servlectContextEvent
     */
    public void destroy(ServletContextEvent event) {
        FrameworkLog.Instance.info("");
        FrameworkLog.Instance.info(String.format(InitializerMessages.AI0008, "start", "finalizing"));

        // destroy application initializers in reverse order.
        ApplicationInitializerCollection cartridges = getInitializers();

        // Reverse order makes the last initializer started the first one finalized. The system
        // initializer is not finalized here.
        Iterator<ApplicationInitializer> itor = cartridges.descendingIterator();
        ApplicationInitializer target;
        while (itor.hasNext()) {
            target = itor.next();
            try {
                FrameworkLog.Instance.info(String.format(InitializerMessages.AI0005, target.getName(), "finalizing"));

                target.destroy(event);

                FrameworkLog.Instance.info(String.format(InitializerMessages.AI0005, target.getName(), "finalized"));
            } catch (Exception e) {
                // Every destroy failure is logged only as a warning, so one failing initializer
                // never stops the rest from finalizing.
                String msg = String.format(InitializerMessages.AI0007, target.getName());
                FrameworkLog.Instance.warn(msg, e);
            }
        }

        FrameworkLog.Instance.info(String.format(InitializerMessages.AI0008, "end", "finalized"));
    }

    /**
     * Gets system initializer.
     * 
     * @return system initializer
     */
    protected ApplicationInitializer getSystemInitializer() {
        return new IfmFrameworkInitializer();
    }

    /**
     * Gets the list of initializers.
     * 
     * @return Collection of initializers
     */
    protected abstract ApplicationInitializerCollection getInitializers();
}
