/*
 * Singleton, insertion-ordered map of log settings by string key; getKeyForItem gives a settings
 * object's name as its key.
 */
package com.belnonex.intarfrm.helpers.commons.logging;

import java.util.LinkedHashMap;

public final class IfmLogSettingsManager 
extends LinkedHashMap<String,IfmLogSettings> {
  
  private static final long serialVersionUID = 1L;
  
  public static final IfmLogSettingsManager INSTANCE =
      new IfmLogSettingsManager();
  
  private IfmLogSettingsManager() {
    //do nothing.
  }
  
  protected String getKeyForItem(IfmLogSettings item){
   return item.getName();
  }


}
