/*
 * Sends rendered log text to java.util.logging through JavaLoggingSupporter. It maps DEBUG to
 * FINE, INFO to INFO, WARN to WARNING, and both ERROR and FATAL to SEVERE.
 */
package com.belnonex.intarfrm.helpers.commons.logging;

import java.util.logging.Level;

public class IfmTraceLogWriter implements IIfmLogWriter {
  private IfmLogSettings logSettings;

  @Override
  public IfmLogSettings getLogSettings(){
    return this.logSettings;
  }
  
  @Override
  public void setLogSettings(IfmLogSettings value){
    this.logSettings = value;
  }
  
  
  @Override
  public void writeLog(IfmLogData logData) {
    // No level filtering happens here, since callers check the settings' output levels first.
    // toString renders the text with the data's own format.
    switch(logData.getLogLevel()){
      case DEBUG:
        JavaLoggingSupporter.out(Level.FINE, logData.toString());
        break;
      case INFO:
        JavaLoggingSupporter.out(Level.INFO, logData.toString());
        break;
      case WARN:
        JavaLoggingSupporter.out(Level.WARNING, logData.toString());
        break;
      case ERROR:
        JavaLoggingSupporter.out(Level.SEVERE, logData.toString());
        break;
      case FATAL:
        JavaLoggingSupporter.out(Level.SEVERE, logData.toString());
        break;
      default:
        break;
    }
  }

}
