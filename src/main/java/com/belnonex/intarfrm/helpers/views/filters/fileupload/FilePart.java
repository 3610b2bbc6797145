/*
 * Contract for a file part of a multipart request, giving its metadata and content;
 * DefaultFilePart keeps the content in memory or in a file, as isSerialized reports.
 */
package com.belnonex.intarfrm.helpers.views.filters.fileupload;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public interface FilePart
  extends MimePart {

  boolean isSerialized();

  String getFileName();

  String getOriginalFilePath();

  String getContentType();

  byte[] getData()
    throws IOException;

  void writeTo(File paramFile)
    throws IOException;

  File getFile();

  InputStream getInputStream();
}
