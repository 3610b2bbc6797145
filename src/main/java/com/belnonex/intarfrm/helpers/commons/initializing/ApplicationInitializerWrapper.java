/*
 * Wraps one initializer entry read from initializer-config.xml. getInitializers parses the file
 * into wrappers, each holding a name, a class name and an exitOnError flag. Each wrapper loads its
 * class by reflection only when initialize or destroy is called. Because create builds a new
 * instance on every call, initialize and destroy run on different objects, so an initializer
 * cannot keep state in its own fields between start and stop.
 */
package com.belnonex.intarfrm.helpers.commons.initializing;

import com.belnonex.intarfrm.helpers.commons.configurations.AppConfig;
import com.belnonex.intarfrm.helpers.commons.xml.XmlUtil;

import javax.servlet.ServletContextEvent;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Default class for ApplicationInitializer.
 */
public class ApplicationInitializerWrapper implements ApplicationInitializer {

    private final String name;

    private final String className;

    private final boolean exitOnError;

    /**
     * The constructor is package-private, so only code in this package, such as getInitializers,
     * builds wrappers.
     */
    ApplicationInitializerWrapper(String name, String className, boolean exitOnError) {
        this.name = name;
        this.className = className;
        this.exitOnError = exitOnError;
    }

    /**
     * @return Name
     * @see ApplicationInitializer#getName()
     */
    public String getName() {
        return name;
    }

    /**
     * @return ExitOnError
     * @see ApplicationInitializer#isExitOnError()
     */
    public boolean isExitOnError() {
        return exitOnError;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.belnonex.intarfrm.helpers.commons.initializing.ApplicationInitializer#initialize(javax.servlet.ServletContextEvent)
     */
    public void initialize(ServletContextEvent servletContextEvent) throws ApplicationInitializerException {
        create().initialize(servletContextEvent);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.belnonex.intarfrm.helpers.commons.initializing.ApplicationInitializer#destroy(javax.servlet.ServletContextEvent)
     */
    public void destroy(ServletContextEvent servletContextEvent) throws ApplicationInitializerException {
        create().destroy(servletContextEvent);
    }

    private ApplicationInitializer create() throws ApplicationInitializerException {
        ApplicationInitializer cartridge = null;
        try {
            // Throwable is caught so that class-loading errors and a class that does not implement
            // ApplicationInitializer both surface as INITIALIZER_NOT_FOUND.
            cartridge = (ApplicationInitializer) Class.forName(className).newInstance();
        } catch (Throwable e) {
            throw new ApplicationInitializerException("Cartridge class is not found of can not create instance."
                    + "  class=" + className, e,
                    ApplicationInitializerException.InitializerErrorType.INITIALIZER_NOT_FOUND);
        }

        return cartridge;
    }

    /**
     * Gets application initializer collection.
     * 
     * @return initializer collection.
     * @throws ApplicationInitializerException
     *             exception
     */
    public static ApplicationInitializerCollection getInitializers() throws ApplicationInitializerException {
        try {
            // nodeName.
            final String initName = "initializer";
            final String elemName = "name";
            final String elemClass = "class";
            final String elemError = "exitOnError";

            ApplicationInitializerCollection result = new ApplicationInitializerCollection();

            // AppConfig.getConfigPath must already be set when this runs; IfmFrameworkInitializer
            // sets it as the system initializer.
            String path = AppConfig.getConfigPath() + "/initializer-config.xml";

            Element root = XmlUtil.readXml(path).getDocumentElement();

            // Gets nodes.
            NodeList initializerList = root.getElementsByTagName(initName);
            // getElementsByTagName returns matching elements at any depth in document order, and
            // that order becomes the run order of the chain.
            for (int i = 0; i < initializerList.getLength(); i++) {

                Element element = (Element) initializerList.item(i);
                // A missing exitOnError attribute means true. When the attribute is present, only
                // "true" in any letter case gives true, and every other value gives false.
                boolean exitOnError = true;
                if (element.hasAttribute(elemError)) {
                    exitOnError = Boolean.parseBoolean(element.getAttribute(elemError));
                }

                // Missing name or class attributes come back as empty strings and are not checked
                // here, so a bad class fails only later, when create runs.
                ApplicationInitializer conf = new ApplicationInitializerWrapper(element.getAttribute(elemName),
                        element.getAttribute(elemClass), exitOnError);

                result.add(conf);
            }

            return result;
        } catch (Exception e) {
            // Any failure while locating, reading or parsing the file is reported as
            // READ_CONFIGURATION.
            throw new ApplicationInitializerException(InitializerMessages.AI0004, e,
                    ApplicationInitializerException.InitializerErrorType.READ_CONFIGURATION);
        }
    }
}
