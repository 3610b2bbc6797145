/*
 * Scans the web application's /views/pjcommon/js directory for files accepted by JsHelperFilter,
 * ranks them with JsHelperFilter.getHelperVersion, and writes the name of the file with the
 * highest version into the page. A missing directory or no matching file causes an exception
 * inside the try, which doStartTag rethrows as a JspException.
 */
package com.belnonex.intarfrm.helpers.views.taglibs.controllers;

import com.belnonex.intarfrm.helpers.views.taglibs.IfmTagBase;

import java.io.File;
import java.util.HashMap;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

/**
 * JavaScriptヘルパの名前を取得します。<br />
 * 最新バージョンのヘルパを取得します。
 */
public class GetJsHelperNameTag extends IfmTagBase {

	/** シリアルID */
	private static final long serialVersionUID = 1L;

	/**
	 * コンストラクタです。
	 */
	public GetJsHelperNameTag() {

	}

	@Override
	public int doStartTag() throws JspException {
		try {
			// 対象フォルダを起点とする。
			String helpersDir = pageContext.getServletContext().getRealPath("/views/pjcommon/js");
			File target = new File(helpersDir);

			// JavaScriptヘルパ一覧を取得する。
			File[] helperList = target.listFiles(new JsHelperFilter());

			int latestVersion = 0;
			HashMap<Integer, File> verList = new HashMap<Integer, File>();
			for (File helper : helperList) {
				// ヘルパのバージョンを取得する。
				int version = JsHelperFilter.getHelperVersion(helper);
				// Files with equal versions overwrite each other in the map, so the one listed
				// last by listFiles wins.
				verList.put(version, helper);

				if (latestVersion < version) {
					latestVersion = version;
				}
			}

			// 最新バージョンのヘルパ名を取得する。
			File latestHelper = verList.get(latestVersion);

			// 最新バージョンのヘルパ名を設定する。
			JspWriter out = pageContext.getOut();
			out.write(latestHelper.getName());
		} catch (Exception e) {
			throw new JspException(e);
		}
		
		return SKIP_BODY;
	}
}
