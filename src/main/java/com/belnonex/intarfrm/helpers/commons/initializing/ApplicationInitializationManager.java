/*
 * Servlet context listener that starts and stops the application. On start it locates the
 * WEB-INF/config directory and records the context name. It then runs a runtime license check
 * unless LicenseInformationHolder.getIsInternal() is true, and finally creates the initializer
 * configuration and runs its initialize chain. On stop it creates a configuration again and runs
 * its destroy chain. Configuration failures are rethrown wrapped in InvalidOperationException, and
 * a missing config directory stops startup before any initializer runs.
 */
package com.belnonex.intarfrm.helpers.commons.initializing;

import com.fsol.quiqpro.helpers.v3.licenses.LicenseException;
import com.fsol.quiqpro.helpers.v3.licenses.LicenseInfo;
import com.fsol.quiqpro.helpers.v3.licenses.LicenseInvalidException;
import com.fsol.quiqpro.helpers.v3.licenses.ProductEditionType;
import com.fsol.quiqpro.helpers.v3.licenses.QuiQLicenseManager;
import com.fsol.quiqpro.helpers.v3.licenses.RuntimeType;
import com.belnonex.intarfrm.helpers.commons.exceptions.InvalidOperationException;

import java.io.File;
import java.net.URL;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

/**
 * Manages application initialization /finalization.
 */
public class ApplicationInitializationManager implements ServletContextListener {

    /**
     * Run license file Web JAVA.
     */
    private static final String licenseFileName01 = "RunLicense_WEBJAVA.config";

    /*
     * (non-Javadoc)
     * 
     * @see
     * javax.servlet.ServletContextListener#contextInitialized(javax.servlet.ServletContextEvent)
     */
    public void contextInitialized(ServletContextEvent event) {
        // Gets servlet context from event
        ServletContext sctx = event.getServletContext();

        // Gets config file path
        String configDir = sctx.getRealPath("/WEB-INF/config");
        // getRealPath returns null when the container cannot map the path to the file system, so a
        // second lookup is tried with platform separators.
        if (configDir == null) {
            configDir = sctx.getRealPath(System.getProperty("file.separator") + "WEB-INF" + File.separator + "config");
        }

        // Both a null path and an empty path count as not found and lead to the else branch.
        if (configDir != null && configDir.length() != 0) {
            LicenseInformationHolder.setContextName(sctx.getServletContextName());
            // check license
            if (!LicenseInformationHolder.getIsInternal()) {
                String licenseFullPath = configDir + System.getProperty("file.separator") + licenseFileName01;
                File liFile = new File(licenseFullPath);
                // If the license file is absent from the config directory, a copy on the classpath
                // is used instead. If neither exists, the missing path is still passed to the
                // check.
                if (!liFile.exists()) {
                    URL resourceUrl = this.getClass().getClassLoader().getResource(licenseFileName01);
                    if (null != resourceUrl) {
                        licenseFullPath = resourceUrl.getPath();
                    }
                }

                QuiQLicenseManager quiQLicenseManager = new QuiQLicenseManager();

                try {
                    // case RUNTIME,SV_RUNTIME
                    LicenseInfo linfo = quiQLicenseManager.checkRuntimeLicense(licenseFullPath,
                            ProductEditionType.WEBJAVA, true, LicenseInformationHolder.LIPASS);
                    // The first check is made with the extra true argument. Unless it reports
                    // SV_RUNTIME, the license is checked again with the plain overload, and that
                    // second result replaces the first.
                    if (linfo.getRuntimeType() != RuntimeType.SV_RUNTIME) {
                        // case RUNTIME
                        linfo = quiQLicenseManager.checkRuntimeLicense(licenseFullPath, ProductEditionType.WEBJAVA,
                                LicenseInformationHolder.LIPASS);
                    }

                    LicenseInformationHolder.setLicenseInfo(linfo);
                } catch (LicenseInvalidException lie) {
                    System.out.println("*********************************************************************");
                    System.out.println(" [License Invalid Exception]  " + lie.getMessage() + " : "
                            + lie.getInternalMessage());
                    System.out.println("*********************************************************************");
                    // Error code 3 is the only invalid-license case that lets startup continue:
                    // the exception is stored through setExpired and no license info is set. Any
                    // other code, and any other LicenseException, propagates out of
                    // contextInitialized.
                    if (lie.getErrorCode() == 3) {
                        // * case OFF_EXPOPERIOD(expired)
                        LicenseInformationHolder.setExpired(lie);
                    } else {
                        throw lie;
                    }
                } catch (LicenseException le) {
                    System.out.println("*********************************************************************");
                    System.out.println(" [License Exception]  " + le.getMessage() + " : " + le.getInternalMessage());
                    System.out.println("*********************************************************************");
                    throw le;
                }
            }

            // Runs initializers.
            try {
                // Initializers run only after the license step. An expired license still lets them
                // run, while any other license failure stops startup before them.
                ApplicationInitializerConfiguration config = ApplicationInitializerConfiguration.getConfiguration();
                config.initialize(event);
            } catch (ApplicationInitializerException ex) {
                throw new InvalidOperationException(ex);
            }
        } else {
            // Failed to get directory.
            throw new InvalidOperationException(new ApplicationInitializerException("Can not find config file.", null,
                    ApplicationInitializerException.InitializerErrorType.EXECUTE));
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * javax.servlet.ServletContextListener#contextDestroyed(javax.servlet.ServletContextEvent)
     */
    public void contextDestroyed(ServletContextEvent event) {
        try {
            // Runs finalizers.
            ApplicationInitializerConfiguration config = ApplicationInitializerConfiguration.getConfiguration();
            // getConfiguration builds a fresh instance here, so no state from the instance used at
            // startup reaches destroy.
            config.destroy(event);
        } catch (ApplicationInitializerException ex) {
            throw new InvalidOperationException(ex);
        }
    }
}
