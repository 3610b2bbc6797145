/*
 * Is the log record for one SQL command: it extends IfmLogData with a required SqlCommandData.
 * When the record is rendered as a dictionary, the command's string form goes into the MESSAGE
 * entry, after any message given at construction. SqlLog creates these records with an empty
 * message for DEBUG and the exception text for ERROR.
 */
package com.belnonex.intarfrm.helpers.commons.logging;

import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;
import com.belnonex.intarfrm.helpers.commons.utils.StringHelper;
import com.belnonex.intarfrm.helpers.models.entity.SqlCommandData;

import java.util.HashMap;

/**
 * SqlLog で出力されるログを管理するクラスです。
 * 
 * 
 */
public class SqlLogData extends IfmLogData {
    
    /**
     * シリアルバージョンUID
     */
    private static final long serialVersionUID = 1L;
    
    
    private final SqlCommandData commandData;
    
    
	/**
	 * @param level	ログレベル
	 * @param stackFrame	StackTrace情報
	 * @param message ログとして出力する追加メッセージ
	 * @param logFormat ログフォーマット
	 * @param commandData SQLコマンド情報
	 */
	public SqlLogData(IfmLogLevelType level, IfmStackFrame stackFrame, String message, String logFormat, SqlCommandData commandData){
		
		super(level, stackFrame, message, logFormat);
		
		// The check follows super because the super call must come first; a null command throws
		// before the field is set.
		ArgumentValidator.checkNull(commandData, "commandData");
		
		this.commandData = commandData;
	}
	
	
	public SqlCommandData getCommandData()
	{
		return commandData;
	}

	
	/**
	 * 出力情報を辞書形式で取得します。
	 * @return
	 */
	@Override
	public HashMap<String, String> getLogDataDictionary() {
		
		HashMap<String, String> dic = super.getLogDataDictionary();
		
		//SQLコマンド情報を文字列化する
		String additionalText = String.format("SQL Command Data:\r\n%s", commandData.toString());
		
		//元のメッセージが設定されている場合
		if(!StringHelper.isNullOrEmpty(getMessage())){
			String sep = "\r\n";
			dic.put("MESSAGE", String.format("%s"+sep+"%s", getMessage(), additionalText));
		}else{
			dic.put("MESSAGE", additionalText);
		}
		
		return dic;
	}
	
	
}
