/*
 * Mime part for a plain form field whose value can be read as is or decoded with a named charset.
 */
package com.belnonex.intarfrm.helpers.views.filters.fileupload;

import java.io.UnsupportedEncodingException;

public interface ParamPart extends MimePart {
    String getValue();
    String getValue(final String encode) throws UnsupportedEncodingException;
}
