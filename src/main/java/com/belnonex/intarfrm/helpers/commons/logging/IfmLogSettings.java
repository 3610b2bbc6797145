/*
 * Immutable bundle of a logger's name, format string, enabled levels and writer. The constructor
 * validates its inputs and links the writer back to these settings.
 */
package com.belnonex.intarfrm.helpers.commons.logging;

import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;

import java.util.ArrayList;
import java.util.Arrays;

public class IfmLogSettings {

  // Private Constants
  //====================================================================

  private static final String DEFAULT_LOG_FORMAT =
      "%DATETIME% %LEVEL% %CLASSNAME%.%METHOD% [LINE: %LINE%] : %MESSAGE%";

  /**
   * By default every level is enabled, so nothing is filtered, and the default format renders text
   * such as "<local time> INFO Foo.bar [LINE: 42] : saved".
   */
  private static final Iterable<IfmLogLevelType> DEFAULT_OUTPUT_LEVELS = Arrays
      .asList(IfmLogLevelType.DEBUG,  IfmLogLevelType.INFO,
          IfmLogLevelType.WARN, IfmLogLevelType.ERROR, IfmLogLevelType.FATAL);

  // Private Fields
  //====================================================================
  private final String name;

  private final Iterable<IfmLogLevelType> outputLevels;

  private final String logFormat;

  private final IIfmLogWriter logWriter;

  // Constructors
  //====================================================================
  
  public IfmLogSettings(String name) {

    this(name, DEFAULT_LOG_FORMAT, DEFAULT_OUTPUT_LEVELS,
        new IfmTraceLogWriter());
  }

  
  public IfmLogSettings(String name, String logFormat,
      Iterable<IfmLogLevelType> outputLevels, IIfmLogWriter logWriter){
    
    ArgumentValidator.checkStringNullOrEmpty(name, "name");
    ArgumentValidator.checkStringNullOrEmpty(logFormat, "logFormat");
    ArgumentValidator.checkNull(logWriter, "logWriter");
    
    this.name = name;
    this.logFormat = logFormat;
    
    // The writer is told about these settings before being stored, so a writer shared by several
    // settings objects points at the last one constructed.
    logWriter.setLogSettings(this);
    this.logWriter = logWriter;
    
    // Null levels become an empty list, which disables every level. A non-null iterable is kept as
    // given, so later changes to it change the filtering.
    this.outputLevels = outputLevels != null ? outputLevels: new ArrayList<IfmLogLevelType>();
  }
  
  // public Properties
  //====================================================================
  
  public String getName(){
    return this.name;
  }
  
  public Iterable<IfmLogLevelType> getOutputLevels(){
    return this.outputLevels;
  }
  
  public String getLogFormat(){
    return this.logFormat;
  }
  
  public IIfmLogWriter getLogWriter(){
    return this.logWriter;
  }
  
  //public Methods
  //====================================================================
  
  public boolean isOutputLevel(IfmLogLevelType logLevel){
    
    // A linear equals scan, the same test FrameworkLog applies before writing.
    for(IfmLogLevelType item : this.outputLevels){
      if(item.equals(logLevel)){
        return true;
      }
    }
    
    return false;
  }
}
