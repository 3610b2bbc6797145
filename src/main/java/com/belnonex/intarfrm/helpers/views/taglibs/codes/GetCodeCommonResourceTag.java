/*
 * Writes the HTML-escaped common resource caption named by targetKey, in the page language, and
 * skips the body. The language comes from the form info. When reading it throws, the language
 * comes from the session instead, which gets the default language if none is set.
 */
package com.belnonex.intarfrm.helpers.views.taglibs.codes;

import com.belnonex.intarfrm.helpers.commons.framework.FormActionContextBase;
import com.belnonex.intarfrm.helpers.commons.langs.LanguageInfo;
import com.belnonex.intarfrm.helpers.commons.langs.LanguageManager;
import com.belnonex.intarfrm.helpers.commons.resources.ProjectCommonResourceManager;
import com.belnonex.intarfrm.helpers.views.taglibs.IfmTagBase;
import com.belnonex.intarfrm.helpers.views.taglibs.JspUtil;

import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

/**
 * Common Resource Caption Tag
 */
public class GetCodeCommonResourceTag  extends IfmTagBase {

  private static final long serialVersionUID = 1L;

  private String targetKey;

  /**
   * Resource Key Setter
   * 出力対象の共通リソースのキーを指定する。<br>
   * @param key
   */
  public void setTargetKey( String key ){
    this.targetKey = key;
  }


  /* (非 Javadoc)
   * @see javax.servlet.jsp.tagext.TagSupport#doStartTag()
   */
  @Override
  public int doStartTag() throws JspException {

    //Language
    LanguageInfo language = null;
    try {

      language = super.getFormBean().INFO.getLanguage();
    } catch (Exception e) {
      HttpSession session = pageContext.getSession();
      language = (LanguageInfo) session.getAttribute(FormActionContextBase.SESSION_LANG_NAME);
      if (language == null){
        language = LanguageManager.getDefaultLanguage();
        // Storing the default lets later tags in the same session find a language without
        // repeating the fallback.
        session.setAttribute(FormActionContextBase.SESSION_LANG_NAME, language);
      }
    }


    try {
      // The key is used exactly as the page set it. The lookup and the write share one try block,
      // so a failure in either becomes a JspException.
      String caption = ProjectCommonResourceManager.getInstance().getCaption(targetKey, language);
      JspWriter out = pageContext.getOut();
      out.write(JspUtil.escapeHtml(caption, true));
    } catch( Exception e ) {
      throw new JspException(e);
    }
    // Cleared after a successful write, so a reused handler does not carry the key into a use that
    // leaves it unset.
    this.targetKey = null;

    return SKIP_BODY;
  }

}
