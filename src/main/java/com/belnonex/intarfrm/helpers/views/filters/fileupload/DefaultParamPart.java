/*
 * Holds one plain form field of a multipart request. The constructor reads everything its
 * PartInputStream yields, in 256-byte chunks, and keeps the bytes, so the servlet stream has moved
 * past this part before construction returns. getValue decodes the stored bytes again on each
 * call.
 */
package com.belnonex.intarfrm.helpers.views.filters.fileupload;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;

import javax.servlet.ServletInputStream;

class DefaultParamPart
  implements ParamPart, Serializable {

  /**
   * シリアライズ判定用
   */
  private static final long serialVersionUID = 1L;

  private String name;
  private byte[] value;

  public DefaultParamPart(String name, ServletInputStream in, String boundary)
    throws IOException {
    this.name = name;
    PartInputStream partIn = null;
    ByteArrayOutputStream content = null;
    try {
      partIn = new PartInputStream(in, boundary);
      content = new ByteArrayOutputStream();

      byte[] buf = new byte[256];
      int read;
      while ((read = partIn.read(buf)) != -1) {
        content.write(buf, 0, read);
      }
    } finally {
      try {
        if (partIn != null) {
          partIn.close();
        }
      } catch (IOException ex) {
        // Close errors propagate to the caller unchanged.
        throw ex;
      }
      try {
        if (content != null) {
          content.close();
        }
      } catch (IOException ex) {
        throw ex;
      }
    }
    if (content != null) {
      this.value = content.toByteArray();
    }
  }

  public String getName() {
    return this.name;
  }

  public String getValue() {
    try {
      // ISO-8859-1 maps each byte to one char, so the default value keeps the raw bytes and can be
      // re-decoded later, for example by ConvertParameterAdapter; every Java platform supports
      // this charset.
      return getValue("ISO-8859-1");
    } catch (UnsupportedEncodingException ex) {
    }
    // Decodes with the platform default charset, reached only if the ISO-8859-1 lookup throws.
    return new String(this.value);
  }

  public String getValue(String encoding)
    throws UnsupportedEncodingException {
    return new String(this.value, encoding);
  }

  /**
   * Constant markers for a parameter part, the reverse of DefaultFilePart.
   */
  public boolean isParam() {
    return true;
  }

  public boolean isFile() {
    return false;
  }
}
