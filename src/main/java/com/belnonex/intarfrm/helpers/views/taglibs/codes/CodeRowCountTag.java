/*
 * Writes the record-count line for the form's M1 list. It takes the common "ListInfo" caption in
 * the page language and replaces %RECORD_COUNT% with the total row count. %START_ROW% and
 * %END_ROW% become the one-based first and last rows of the current page.
 */
package com.belnonex.intarfrm.helpers.views.taglibs.codes;

import com.belnonex.intarfrm.helpers.commons.beans.FormDataSet;
import com.belnonex.intarfrm.helpers.commons.codes.data.CodeFormDataSet;
import com.belnonex.intarfrm.helpers.commons.codes.data.CodeListData;
import com.belnonex.intarfrm.helpers.commons.framework.FormActionContextBase;
import com.belnonex.intarfrm.helpers.commons.langs.LanguageInfo;
import com.belnonex.intarfrm.helpers.commons.langs.LanguageManager;
import com.belnonex.intarfrm.helpers.commons.resources.ProjectCommonResourceManager;
import com.belnonex.intarfrm.helpers.views.taglibs.IfmTagBase;

import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

public class CodeRowCountTag extends IfmTagBase {

  private static final long serialVersionUID = 1L;

  /**
   * 言語を取得する
   *
   * @return 言語
   */
  private LanguageInfo GetLanguage() {
    LanguageInfo language = null;
    try {

      // Any exception while reading the form's language switches to the session language. If the
      // session has none, the default language is stored there so later lookups find it.
      language = super.getFormBean().INFO.getLanguage();
    } catch (Exception e) {
      HttpSession session = pageContext.getSession();
      language = (LanguageInfo) session.getAttribute(FormActionContextBase.SESSION_LANG_NAME);
      if (language == null) {
        language = LanguageManager.getDefaultLanguage();
        session.setAttribute(FormActionContextBase.SESSION_LANG_NAME, language);
      }
    }
    return language;
  }

  @Override
  public int doEndTag() throws JspException {

    // Any exception in the lookup, the replacements or the write is rethrown as a JspException.
    try {
      LanguageInfo language = GetLanguage();
      String caption = ProjectCommonResourceManager.getInstance().getCaption("ListInfo", language);
      CodeFormDataSet form = (CodeFormDataSet) getFormBean();
      CodeListData listData = form.M1();

      // Page indexes are zero-based, hence the +1. Start index 20 and last index 29 show as rows
      // 21 to 30.
      caption = caption.replace("%RECORD_COUNT%", "" + listData.totalRowCount())
      .replace("%START_ROW%", "" + (listData.getPage().indexOfPageStartRow() + 1))
      .replace("%END_ROW%", "" + (listData.getPage().indexOfPageLastRow() + 1));

      JspWriter out = pageContext.getOut();
      out.write(caption);
    } catch (Exception e) {
      throw new JspException(e);
    }
    return EVAL_PAGE;
  }

}
