/*
 * A ResourceBundle.Control whose newBundle treats the bundle name as a file path and parses that
 * file into an XmlResourceBundle. Returning null tells ResourceBundle lookup that no bundle exists
 * for that candidate. Every load failure surfaces as CaptionException.
 */
package com.belnonex.intarfrm.helpers.commons.resources;

import com.belnonex.intarfrm.helpers.commons.utils.StreamHelper;
import com.belnonex.intarfrm.helpers.commons.utils.StringHelper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Locale;
import java.util.ResourceBundle;

/** 指定したファイルパスのリソースファイルから XmlResourceBundle を作成します。 */
public class XmlResourceBundleControl extends ResourceBundle.Control {

    /**
     * Package-private, so instances come only from this package.
     */
    XmlResourceBundleControl() {
        super();
    }

    @Override
    public ResourceBundle newBundle(String bundleName, Locale locale,
            String format, ClassLoader loader, boolean reload)
            throws IOException {
        ResourceBundle bundle = null;
        FileInputStream fsr = null;
        BufferedInputStream bsr = null;
        try {
            // A null locale, or one missing either language or country, yields null, so only a
            // full locale such as ja_JP leads to a file read.
            if (locale == null) {
                return null;
            }

            if (StringHelper.isNullOrEmpty(locale.getCountry())
                    || StringHelper.isNullOrEmpty(locale.getLanguage())) {
                return null;
            }

            // bundleName はファイルパスとして扱う
            File file = new File(bundleName);

            // A missing file returns null rather than throwing, which leaves ResourceBundle free
            // to try other candidates.
            if (!file.exists()) {
                return null;
            }

            fsr = new FileInputStream(file);
            bsr = new BufferedInputStream(fsr);
            bundle = new XmlResourceBundle(bsr);

        } catch (CaptionException e) {
            // CaptionException passes through as is, while any other failure, including
            // IOException from opening the file, is wrapped so callers catch one type.
            throw e;
        } catch (Exception e) {
            throw new CaptionException(e.getMessage(), e);
        } finally {
            // Both streams are closed on success, on an early null return and on failure alike.
            StreamHelper.closeStream(fsr, bsr);
        }

        return bundle;
    }
}
