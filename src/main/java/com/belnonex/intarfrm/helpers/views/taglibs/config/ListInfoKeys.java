package com.belnonex.intarfrm.helpers.views.taglibs.config;

import com.belnonex.intarfrm.helpers.commons.utils.StringHelper;

/**
 * List link setting.<br>
 * 
 *
 */
public class ListInfoKeys {
	  
	  /**
	   * Info key
	   */
	  private String infoKey;

	  /**
	   * NoRecordKey key
	   */
	  private String noRecordKey;

	  /**
	   * Info key is set.<br>
	   */
	  public void setInfoKey(String key) {
	    this.infoKey = key;
	  }

	  /**
	   * Info key is acquired.<br>
	   */
	  public String getInfoKey() {
	    return this.infoKey;
	  }

	  /**
	   * NoRecord key is set.<br>
	   */
	  public void setNoRecordKey(String noRecKey) {
	    this.noRecordKey = noRecKey;
	  }

	  /**
	   * NoRecord key is acquired.<br>
	   */
	  public String getNoRecordKey() {
	    return this.noRecordKey;
	  }

	  /**
	   * Whether InfoKey is setted.<br>
	   */
	  public boolean hasInfoKey() {
	    // A null or empty key both count as not set.
	    return !StringHelper.isNullOrEmpty(this.getInfoKey());
	  }

	  /**
	   * Whether NoRecordKey is setted.<br>
	   */
	  public boolean hasNoRecordKey() {
	    // Same rule as hasInfoKey: null or empty means not set.
	    return !StringHelper.isNullOrEmpty(this.noRecordKey);
	  }
	
}
