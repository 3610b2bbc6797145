/*
 * Emits a script fragment that carries the current form's client-side data as JSON. doStartTag
 * collects culture, form actions, form info, codes, configuration, resources and focus target
 * through AjaxDataHelper and wraps them with getDataMap. It adds user data when there is any,
 * converts the map with the converter from SkeletonClassFactory, and writes the result between
 * InheritsJsSupporter's start and end strings.
 */
package com.belnonex.intarfrm.helpers.views.taglibs.controllers;

import com.belnonex.intarfrm.helpers.commons.beans.FormDataSet;
import com.belnonex.intarfrm.helpers.commons.framework.FormActionContextBase;
import com.belnonex.intarfrm.helpers.commons.framework.IJsonConverter;
import com.belnonex.intarfrm.helpers.commons.framework.SkeletonClassFactory;
import com.belnonex.intarfrm.helpers.commons.utils.AjaxDataHelper;
import com.belnonex.intarfrm.helpers.views.taglibs.IfmTagBase;

import java.util.HashMap;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

/**
 * FormInfoを取得しJSPに出力します。
 */
public class LoadFormInfoTag extends IfmTagBase {

	/** シリアルID */
	private static final long serialVersionUID = 1L;
	
	public LoadFormInfoTag() {
		super();
	}

	public int doStartTag() throws JspException {
		// FormActionContextBase共通クラスを取得する。
		FormActionContextBase context = super.getQuiqContext();
		
		try {
			JspWriter writer = pageContext.getOut();
			writer.write( InheritsJsSupporter.getStartString() );
			// The line break separates the start string from the JSON that follows.
			writer.write("\r\n");

			HashMap<String, Object> map = new HashMap<String, Object>();

			map.put("culture", AjaxDataHelper.getCultureInfo(context));
			map.put("formActions", AjaxDataHelper.getFormActions(context.getFormBean().INFO.getFormActions()));
			map.put("formInfo", AjaxDataHelper.getFormInfo(context));
			map.put("codes", AjaxDataHelper.getCodeInfo(context.getFormBean()));
			map.put("configurations", AjaxDataHelper.getConfInfo(context));
			map.put("resources", AjaxDataHelper.getDefaultResources(context));
			map.put("focusTarget", AjaxDataHelper.getFocusTarget(context));

			IJsonConverter converter = SkeletonClassFactory.createJsonConberter();
			HashMap<String, Object> rootMap = AjaxDataHelper.getDataMap(map); 
 
			// ユーザーデータ追加
			if(context.getFormBean().CLIENT_USER_DATA.size() != 0 ){
				rootMap.put("formUserData", context.getFormBean().CLIENT_USER_DATA);
			}
			String jsonStr = converter.getJsonData(rootMap);
			writer.write(jsonStr);
			writer.write(InheritsJsSupporter.getEndString());
			 
		} catch(Exception e) {
			// 例外が発生した場合JspExceptionでラップする
			throw new JspException("Error is occured on writing Form info.", e);
		}

		// Tagを終了する。
		return SKIP_BODY;
	}

}
