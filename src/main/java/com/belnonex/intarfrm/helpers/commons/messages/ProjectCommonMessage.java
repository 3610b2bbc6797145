package com.belnonex.intarfrm.helpers.commons.messages;

import com.belnonex.intarfrm.helpers.commons.langs.LanguageInfo;
import com.belnonex.intarfrm.helpers.commons.resources.ProjectCommonResourceManager;
import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;

import java.io.Serializable;

/**
 * プロジェクト共通リソースから文言を取得するメッセージです。
 * 
 */
public class ProjectCommonMessage extends ServerMessageBase implements Serializable {
    
    
    /**
     * Serial Version UID
     */
    private static final long serialVersionUID = 1L;
    
    
	private int messageType;
	private String resourceKey;
	
	
	public String getResourceKey(){
		return resourceKey;
	}
	
	public ProjectCommonMessage(int msgType, String resKey)
	{
		ArgumentValidator.checkStringNullOrEmpty(resKey, "resourceKey");
		
		messageType = msgType;
		resourceKey = resKey;
		
		// The message ID is set to empty because the text is resolved through resourceKey, not
		// through an ID.
		super.setMessageId("");
	}


	@Override
	public String getMessageText(LanguageInfo lang, ReturnCodeType returnType) {
		// The text comes from the project common resources, looked up by resourceKey for lang, with
		// its line-break token turned into returnType's line break.
		return returnType.replace(ProjectCommonResourceManager.getInstance().getCaption(resourceKey, lang));
	}


	@Override
	public int getMessageType() {
		// Returns the type given at construction.
		return messageType;
	}

}
