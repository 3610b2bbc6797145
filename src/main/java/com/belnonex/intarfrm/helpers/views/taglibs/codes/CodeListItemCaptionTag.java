/*
 * Renders the caption of a list header item as a span through the shared HTML generator. The body
 * text captured in doAfterBody serves as a template in getBody, where "@data" is replaced by the
 * item caption. Items in NONCONTROL mode render no body text. doEndTag clears the stored template
 * once output is done.
 */
package com.belnonex.intarfrm.helpers.views.taglibs.codes;

import com.belnonex.intarfrm.helpers.commons.items.ControlDisplayMode;
import com.belnonex.intarfrm.helpers.commons.utils.StringHelper;
import com.belnonex.intarfrm.helpers.views.taglibs.HtmlGeneratorManager;
import com.belnonex.intarfrm.helpers.views.taglibs.HtmlTagObject;
import com.belnonex.intarfrm.helpers.views.taglibs.items.SingleTagBase;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;

/**
 * リストヘッダー項目のKey表示
 *
 */
public class CodeListItemCaptionTag extends SingleTagBase {

  private static final long serialVersionUID = 1L;

  /** 本文置き換え文字列 */
  private static final String BODY_CONTENT_REPLACE = "@data";
  /** 本文内容 */
  private String bodyContent;


  /**
   * CONSTRACT
   */
  public CodeListItemCaptionTag() {
    super.setUc(false);
  }

  @Override
  public void setId(String id) {
    super.setId(id, false);
  }

  @Override
  protected String getTagName() {
    return "span";
  }

  @Override
  protected String getBody() {
    if (this.itemInfo.getCurrentDisplayMode() == ControlDisplayMode.NONCONTROL) {
      return null;
    }
    String ret = this.itemInfo.getCaption();
    if (!StringHelper.isNullOrEmpty(this.bodyContent)) {
      // For example, body "[@data]" with caption "Name" gives "[Name]". A null or empty body
      // leaves the bare caption.
      ret = this.bodyContent.replace(BODY_CONTENT_REPLACE, ret);
    }
    return ret;
  }

  @Override
  protected String getIdFormat() {
    return "@id-cap";
  }

  /**
   * HTML文を取得する。
   *
   * @return
   */
  @Override
  protected String getHtmlSyntax() {
    HtmlTagObject ht = new HtmlTagObject(this.getTagName(), getBody(), null);
    ht.setJspTagName(this.getCalledTagName());
    return HtmlGeneratorManager.getInstance().getHtml(this.itemInfo, getQuiqContext(), ht, this.dynamicAttributes);
  }

  /**
   * タグ内本文読み込み.
   *
   * @throws JspException
   */
  @Override
  public int doAfterBody() throws JspException {
    BodyContent bc = getBodyContent();
    if (bc != null) {
      // Stores the evaluated body so that getBody, called later while the HTML is built, can use
      // it as the caption template.
      this.bodyContent = bc.getString();
    }

    return super.doAfterBody();
  }

  @Override
  public int doEndTag() throws JspException {
    int ret = super.doEndTag();
    // Cleared after the base end processing, so the template serves this tag's output but is not
    // carried into the next use of a reused handler instance.
    this.bodyContent = null;
    return ret;
  }

  @Override
  protected String getCalledTagName() {
    return "codeListItemCaption";
  }
}
