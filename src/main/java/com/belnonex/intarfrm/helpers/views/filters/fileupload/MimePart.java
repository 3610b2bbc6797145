package com.belnonex.intarfrm.helpers.views.filters.fileupload;

/**
 * Interface for MimePart
 */
public interface MimePart {

  /**
   * 
   * @return true when the part is a file
   */
  public boolean isFile();

  /**
   * 
   * @return true when the part is a parameter
   */
  public boolean isParam();

  /**
   * 
   * @return name of the part
   */
  public String getName();
}
