/*
 * Keeps a process-wide static registry of LanguageInfo objects and the default language. Languages
 * are registered through the shared instance's add, which rejects culture strings already present
 * (ignoring case) and records a default-flagged entry as the default, a later one replacing an
 * earlier one. get finds a language by a case-insensitive substring of its culture string.
 */
package com.belnonex.intarfrm.helpers.commons.langs;

import com.belnonex.intarfrm.helpers.commons.exceptions.InvalidOperationException;
import com.belnonex.intarfrm.helpers.commons.logging.FrameworkLog;
import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;
import com.belnonex.intarfrm.helpers.commons.utils.StringHelper;

import java.util.ArrayList;

/**
 * Language Manager.
 */
public class LanguageManager {

	//. Default Language 
	private static LanguageInfo defaultLanguage;
	
	/**
	 * Throws until a LanguageInfo with its default flag set has been added.
	 */
	public static LanguageInfo getDefaultLanguage() {
		if(defaultLanguage==null) {
			// default 言語が指定されていない場合
			throw new InvalidOperationException(LanguageMessages.LMB0001);
		}
		return defaultLanguage;
	}
	//. Language Information
	private static LanguageManager instance = new LanguageManager();
	/**
	 * Filled by the constructor that runs from the instance initializer above; an initializer on
	 * this field would run after that and overwrite the list.
	 */
	private static ArrayList<LanguageInfo> languages;

	public static ArrayList<LanguageInfo> getLanguages() {
		LanguageManager instance = LanguageManager.instance;
		return languages;
	}
	
	/**
	 * LanguageManager.
	 */
	protected LanguageManager() {
		// Every construction, including through a subclass, replaces the shared list with an empty
		// one.
		LanguageManager.languages = new ArrayList<LanguageInfo>();
	}

	/**
	 * @return LanguageManager.
	 */
	public static LanguageManager getInstance() {
		return LanguageManager.instance;
	}

	/**
	 * mainly used in builder.
	 * @param languageInfo LanguageInfo.
	 */
	public void add(LanguageInfo languageInfo) {
	    ArgumentValidator.checkNull(languageInfo, "languageInfo");
        if (languages.contains(languageInfo)){
            throw new LanguageException(String.format(LanguageMessages.LMB0005, languageInfo.getCultureString()));
        }
		// The flag is read at add time, so setDefault must be called before adding.
		if (languageInfo.isDefault()){
		    LanguageManager.defaultLanguage = languageInfo;
            FrameworkLog.Instance.debug(
                    StringHelper.formatString(LanguageMessages.LMB0003, languageInfo.getLanguageName(), languageInfo.getCultureString()));
		}
		languages.add(languageInfo);
		FrameworkLog.Instance.debug(
			     StringHelper.formatString(LanguageMessages.LMB0002, languageInfo.getLanguageName(), languageInfo.getCultureString()));
	}

	/**
	 * get language.
	 * @param languageStr Culture String.
	 * @return LanguageInfo
	 */
	public LanguageInfo get(String languageStr) {
		LanguageInfo lang = null;
        ArgumentValidator.checkStringNullOrEmpty(languageStr, "languageStr");
        int iLoc = -1;
        for(LanguageInfo langtemp:languages){
		    // Matching is by substring and the first registered language wins: with ja-JP and
		    // en-US, "jp" finds ja-JP, and so does "-".
		    if(langtemp.getCultureString().toUpperCase().contains(languageStr.toUpperCase())){
		        iLoc = languages.indexOf(langtemp);
		    }
		    if(iLoc!=-1){
		    	break;
		    }
		}
		if (iLoc == -1){
			throw new LanguageException(String.format(LanguageMessages.LMB0004, languageStr));
		}else{
			lang = languages.get(iLoc);
		}

		return lang;
	}

}
