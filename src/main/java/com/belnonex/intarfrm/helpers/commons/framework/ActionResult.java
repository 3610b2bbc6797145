package com.belnonex.intarfrm.helpers.commons.framework;

import com.belnonex.intarfrm.helpers.commons.utils.StringHelper;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

/**
 * <p>
 * アクションの実行結果を表す抽象クラス。
 * </p>
 */
public abstract class ActionResult implements Serializable {

	/** 一意識別子。 */
	private static final long serialVersionUID = 1L;

	/** 画面の再表示先URL。 */
	protected String renderUrl;

	/** コントローラのクラス名。 処理転送に用いる。nullの場合処理を転送しない。 */
	protected Class<? extends IfmControllerBase> cntrollerClass;

	/** インクルードするリソースのURL。 */
	protected String includeUri;

	/** コマンド引数。 */
	public HashMap<String, Object> ajaxData = new HashMap<String, Object>();

	/** TRUEにすると処理転送を行う。 */
	protected boolean isTransfer;

	/**
	 * アクション処理実行
	 * 
	 * @param ctx
	 * @throws IOException
	 * @throws ServletException
	 */
	protected abstract void executeResult(FormActionContextBase ctx) throws IOException,
			ServletException;

	/**
	 * インクルードするURLを取得する。
	 * 
	 * @param request
	 *            要求。
	 * @return URL。
	 */
	public String getIncludeUri(final HttpServletRequest request) {
		// The request argument does not affect the result; the stored includeUri is returned as
		// is.
		return this.includeUri;
	}

	/**
	 * コンテキストパスを付与した再表示先のパスを取得する。
	 * 
	 * @param req
	 *            要求。
	 * @return 再表示先のパス。
	 */
	public String getResultCommandPath(final HttpServletRequest req) {
		// No separator is added, so renderUrl must start with "/", as buildRender produces.
		// Example: context "/app" and "/p01/f01.render" give "/app/p01/f01.render".
		return req.getContextPath() + this.renderUrl;
	}

	/**
	 * 引数を取得する。
	 * 
	 * @return 引数。
	 */
	protected HashMap<String, Object> getAjaxData() {
		// Returns the live map, so changes made by the caller show up in this result.
		return this.ajaxData;
	}

	/**
	 * コントローラのクラスを取得する。
	 * 
	 * @return コントローラのクラス。
	 */
	public Class<? extends IfmControllerBase> getCntrollerClass() {
		return this.cntrollerClass;
	}

	/**
	 * When isTransfer is set, CommandInvoke creates this class next, unless a load action is
	 * already running.
	 */
	public void setCntrollerClass(Class<? extends IfmControllerBase> cntroller) {
		this.cntrollerClass = cntroller;
	}

	/**
	 * 画面を再表示するURLを生成する。
	 * 
	 * @param programId
	 *            プログラムID。
	 * @param formId
	 *            画面ID。
	 * @return URL。
	 */
	protected static String buildRender(String programId, String formId) {
		// Example: programId "p01" and formId "f01" give "/p01/f01.render".
		String renderUrl = String
				.format("/%1$s/%2$s.render", programId, formId);
		return renderUrl;
	}

	/**
	 * 画面レイアウトを表示するJSPのURLを生成する。
	 * 
	 * @param programId
	 *            プログラムID。
	 * @param formId
	 *            画面ID。
	 * @param viewType
	 *            ビュータイプを表す文字列。ビュータイプを使用しない場合、nullを指定する。
	 * @return URL。
	 */
	protected static String buildJsp(String programId, String formId,
			String viewType) {
		// Only viewType shapes the URL. Example: "sp" gives
		// "/views/pjcommon/jsp/formlayout.sp.jsp"; null or empty gives "formlayout.jsp".
		String formJspUrl = String.format(
				"/views/pjcommon/jsp/formlayout%1$s.jsp", StringHelper
						.isNullOrEmpty(viewType) ? "" : "." + viewType);
		return formJspUrl;
	}
}
