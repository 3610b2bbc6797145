/*
 * Renders a log format by replacing each %KEY% token with the matching entry from the log data's
 * placeholder map.
 */
package com.belnonex.intarfrm.helpers.commons.logging;

import com.belnonex.intarfrm.helpers.commons.utils.StringHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LogFormatHelper {

  // コンストラクタ
  // ====================================================================

  
  LogFormatHelper(){
   //do nothing
  }
  
  //パブリック メソッド
  //====================================================================
  
  public static String formatLogText(IfmLogData logData, final String format){
    
    String logFormat = format;
    
    // A null or empty format yields empty text without building the map.
    if(StringHelper.isNullOrEmpty(logFormat)){
      return "";
    }
    
    HashMap<String,String> logDic = logData.getLogDataDictionary();
  
    // %XXXXXX%形式のログ出力項目プレースホルダーを検索
    // 処理は順に
    // 1.ログ出力フォーマット中の出力項目プレースホルダーを抜き出す
    // 2.抜き出した情報から出力項目のデータに置き換える
    // 3.生成したログ文字列を返す

    Pattern pattern = Pattern.compile("%(\\w+)%");
    Matcher matcher = pattern.matcher(logFormat);

    ArrayList<String> groups = new ArrayList<String>();

    while (matcher.find()) {
      // Every occurrence is collected, so a key used twice appears twice in the list.
      groups.add(matcher.group(1));
    }
    
    // Match結果からログ出力項目の置換
    for(String key : groups){

      // Keys contain only word characters, so inserting them into a pattern needs no escaping.
      // replaceFirst fills one token per list entry: "%A%-%A%" gives [A, A], the first pass fills
      // the first token and the second pass fills the other.
      Pattern rPattern = Pattern.compile("%(" + key + ")%");
      Matcher rMatcher = rPattern.matcher(logFormat);
      
      if(rMatcher.find()){
        //最初に見つかったものから順に出力項目を置換
        logFormat = rMatcher.replaceFirst(tryGetValue(logDic,rMatcher.group(1)));
      }
    }

    return logFormat;
  }
  
  // プライベート メソッド
  // ====================================================================
  

  private static String tryGetValue(HashMap<String,String> target,
      String key){
    
    if(target.containsKey(key) && !StringHelper.isNullOrEmpty(target.get(key))){
      // quoteReplacement stops $ or \ in values from being read as group references; missing or
      // empty values become empty text.
      return Matcher.quoteReplacement(target.get(key));
    }else{
      return "";
    }
  }
}
