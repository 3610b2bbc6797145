/*
 * Five log levels from DEBUG to FATAL; getEnum matches a name exactly and case-sensitively,
 * returning null when none fits.
 */
package com.belnonex.intarfrm.helpers.commons.logging;

public enum IfmLogLevelType {
  DEBUG,
  INFO,
  WARN,
  ERROR,
  FATAL;
  /**
   * 名前に一致するログレベルを取得します。
   * @param name ログレベル名
   * @return IfmLogLevelType 一致しない場合はnull
   */
  public static IfmLogLevelType getEnum(String name){
    for(IfmLogLevelType item:IfmLogLevelType.values()){
      if(name.equals(item.name().toString())){
        return item;
      }
    }
    return null;
  }
}
