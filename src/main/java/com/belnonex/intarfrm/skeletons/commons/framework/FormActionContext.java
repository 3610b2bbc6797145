/*
 * Turns one HTTP request into the screen's action and clicked-item state, then feeds posted values
 * into the form. createFormAction works in a fixed order. It resolves the action id, then the
 * clicked item with its row, page and sort keys, and only then binds request parameters into the
 * form bean, validating when the resolved action asks for it. getLogContext separately builds a
 * log record from the session, program id, client address and URL.
 */
package com.belnonex.intarfrm.skeletons.commons.framework;

import com.belnonex.intarfrm.helpers.commons.beans.FormDataSet;
import com.belnonex.intarfrm.helpers.commons.beans.parsers.RequestParameterDataParser;
import com.belnonex.intarfrm.helpers.commons.framework.ClickedButtonInfo;
import com.belnonex.intarfrm.helpers.commons.framework.FormActionContextBase;
import com.belnonex.intarfrm.helpers.commons.framework.FrameworkUtil;
import com.belnonex.intarfrm.helpers.commons.items.FormActionInfo;
import com.belnonex.intarfrm.helpers.commons.logging.IfmLogContext;
import com.belnonex.intarfrm.helpers.commons.utils.StringHelper;
import com.belnonex.intarfrm.helpers.commons.validating.InputValidationManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Matcher;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * 画面ごとのコンテキスト。リクエストからフォームアクションと押下されたボタンの情報を作成し、フォームへのPOSTの値をフォームに取り込みます。
 */
public class FormActionContext extends FormActionContextBase {

	private static final long serialVersionUID = 1L;

	public FormActionContext(HttpServletRequest req, HttpServletResponse res) {
		super(req, res);
	}

	/**
	 * フォームアクション（__act、なければ /pg/fm/&lt;action&gt;.action のアクション）と、押下された項目
	 * （__item、__row、pageNo、sortKeys）を設定します。フォームへのPOSTでは、項目の値をフォームに取り込み、
	 * 検証するアクション（FormActionInfo.needValidation）ならフォームを検証します。
	 */
	@Override
	public void createFormAction() {
		// The explicit action parameter wins. The servlet path is consulted only when that
		// parameter is missing or empty.
		String actionId = this.request.getParameter(FrameworkUtil.ServiceConstants.UrlFormActionKey);
		if (StringHelper.isNullOrEmpty(actionId)) {
			// Only a full match of the servlet path counts, and group 3 of the pattern is taken as
			// the action id. If neither source yields an id, formAction keeps its previous value.
			Matcher mch = FrameworkUtil.Regexes.GetActionRegex.matcher(this.request.getServletPath());
			if (mch.matches()) {
				actionId = mch.group(3);
			}
		}
		FormDataSet formBean = this.getFormBean();
		if (!StringHelper.isNullOrEmpty(actionId)) {
			// An id unknown to the form, or any id when there is no form bean, still gets a bare
			// FormActionInfo built from that id. As a result, formAction is non-null whenever an
			// id was found.
			FormActionInfo action = formBean == null ? null : formBean.INFO.getFormActions().get(actionId);
			this.formAction = action != null ? action : new FormActionInfo(actionId);
		}

		String itemId = this.request.getParameter(FrameworkUtil.ServiceConstants.UrlClickItemKey);
		if (!StringHelper.isNullOrEmpty(itemId)) {
			String row = this.request.getParameter(FrameworkUtil.ServiceConstants.UrlClickRowIndexKey);
			// The item is looked up only when a form bean exists, so clicked can hold a null item.
			// A non-numeric row value makes Integer.valueOf throw NumberFormatException.
			this.clicked = new ClickedButtonInfo(formBean == null ? null : formBean.INFO.getItem(itemId),
					StringHelper.isNullOrEmpty(row) ? null : Integer.valueOf(row));
			String pageNo = this.request.getParameter(FrameworkUtil.ServiceConstants.UrlClickPageNoKey);
			if (!StringHelper.isNullOrEmpty(pageNo)) {
				this.clicked.setPageNo(Integer.valueOf(pageNo));
			}
			String sortKeys = this.request.getParameter(FrameworkUtil.ServiceConstants.UrlClickSortKeysKey);
			if (!StringHelper.isNullOrEmpty(sortKeys)) {
				// Sort keys arrive comma separated, so "name,date" becomes [name, date]. Copying
				// into an ArrayList makes the list resizable, unlike the fixed-size list returned
				// by Arrays.asList.
				this.clicked.setSortKeys(new ArrayList<String>(Arrays.asList(sortKeys.split(","))));
			}
		}

		// フォームへのPOSTは項目の値をフォームに取り込み、検証するアクションならフォームを検証する
		if (formBean != null && "POST".equals(this.request.getMethod())) {
			// Parameters are bound before validation so that the validators check the values just
			// posted.
			RequestParameterDataParser.parseForm(formBean, this.request);
			if (this.formAction != null && this.formAction.needValidation()) {
				formBean.clearServerMessage();
				InputValidationManager.getInstance().validateForm(formBean);
			}
		}
	}

	@Override
	public IfmLogContext getLogContext() {
		IfmLogContext log = new IfmLogContext();
		// getSession(false) never creates a session, so a request without one logs no session id
		// instead of starting a new session.
		HttpSession session = this.request.getSession(false);
		if (session != null) {
			log.setSessionId(session.getId());
		}
		log.setProgrameId(this.getPgId());
		log.setClientIPAddress(this.request.getRemoteAddr());
		log.setRequestURL(this.request.getRequestURL().toString());
		return log;
	}
}
