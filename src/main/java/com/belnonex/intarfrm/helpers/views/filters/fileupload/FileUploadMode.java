package com.belnonex.intarfrm.helpers.views.filters.fileupload;

/**
 * Mode of upload location
 * <ul>
 * <li>InMemory</li>
 * <li>Serialize</li>
 * </ul>
 */
public enum FileUploadMode {
  /** File uploading on memory */
  InMemory,
  /** File uploading serialize */
  Serialize,
}
