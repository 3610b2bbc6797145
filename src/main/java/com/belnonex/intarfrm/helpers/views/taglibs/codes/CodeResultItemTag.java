/*
 * Renders one result row's cells by repeating the tag body once per visible display item of the
 * code. Each copy has its @width, @id, @index, @class and @data markers filled. The row comes from
 * the displayed rows at the current list index, in the list data selected by border. A first pass
 * sums the widths of items not in NONCONTROL mode; a second pass builds each cell with its
 * percentage share and escaped values. border goes back to M1 after output.
 */
package com.belnonex.intarfrm.helpers.views.taglibs.codes;

import com.belnonex.intarfrm.helpers.commons.beans.AbstractListData;
import com.belnonex.intarfrm.helpers.commons.beans.ListRowData;
import com.belnonex.intarfrm.helpers.commons.codes.data.CodeFormDataSet;
import com.belnonex.intarfrm.helpers.commons.codes.inherits.CodeInfo;
import com.belnonex.intarfrm.helpers.commons.codes.inherits.CodeItemInfo;
import com.belnonex.intarfrm.helpers.commons.items.ControlDisplayMode;
import com.belnonex.intarfrm.helpers.commons.items.FormBorderType;
import com.belnonex.intarfrm.helpers.commons.items.FormItemCollection;
import com.belnonex.intarfrm.helpers.commons.items.FormItemInfo;
import com.belnonex.intarfrm.helpers.views.taglibs.IfmTagBase;
import com.belnonex.intarfrm.helpers.views.taglibs.JspUtil;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

/**
 * <ifm:codeResultItem /> を実現するタグ。
 *
 */
public class CodeResultItemTag extends IfmTagBase {

  private static final long serialVersionUID = 1L;

  private FormBorderType border = FormBorderType.M1;


  /**
   * リストの枠境目を指定する。
   *
   * @param name
   */
  public void setBorder(String name) {
    // valueOf throws IllegalArgumentException for any name that is not a FormBorderType constant.
    this.border = FormBorderType.valueOf(name);
  }



  @Override
  public int doEndTag() throws JspException {

    CodeFormDataSet form = (CodeFormDataSet) getFormBean();
    CodeInfo codeInfo = form.getCodeInfo();

    String dataFmt = getBodyContent().getString();

    AbstractListData<?, ?> listData = super.getFormListData(this.border);
    FormItemCollection codeItems = listData.getInfo().getItems();
    ListRowData targetData = listData.displayRows().get(super.getListIndex());

    StringBuffer sb = new StringBuffer();

    // 表示するコード項目の幅の合計を求める。
    int widthSum = 0;
    // Only visible items are summed, so the percentages of the cells actually written add up to
    // about 100.
    for (CodeItemInfo info : codeInfo.iteratorDispItem()) {
      FormItemInfo itemInfo = codeItems.get(info.getId());

      if (itemInfo.getCurrentDisplayMode() != ControlDisplayMode.NONCONTROL) {
        widthSum += info.getWidth();
      }
    }


    for (CodeItemInfo info : codeInfo.iteratorDispItem()) {

      // コード項目ごとの表示モード無効は出力しない
      FormItemInfo itemInfo = codeItems.get(info.getId());
      if (itemInfo.getCurrentDisplayMode() == ControlDisplayMode.NONCONTROL) {
        continue;
      }

      // The item's own format is applied to this row's value; null means there is nothing to show.
      String formatted = targetData.toFormatString(itemInfo);

      // 出力対象となる項目のID
      StringBuilder itemId = new StringBuilder();
      itemId.append("code--").append(codeInfo.getCodeId().toLowerCase()).append("-").append(info.getId().toLowerCase()).append("-").append(super.getListIndex());

      // A null value becomes an empty cell. Other values are HTML-escaped before insertion.
      if (formatted == null) {
        formatted = "";
      } else {
        formatted = JspUtil.escapeHtml(formatted);
      }

      String classStr = "ifm-mode-enable";
      if (itemInfo.getCurrentDisplayMode() == ControlDisplayMode.DISABLE) {
        classStr = "ifm-mode-disable";
      }

      String widthStr = "";
      if (info.getWidth() != 0 && widthSum != 0) {
        // Integer division truncates. Widths 1, 1 and 1 give 33% each, 99% in total. A zero width
        // leaves the style empty.
        int width = info.getWidth() * 100 / widthSum;
        widthStr = "width: " + width + "%";
      }

      // @data is replaced last, so marker text inside the escaped data is never substituted again.
      sb.append(dataFmt.replace("@width", widthStr).replace("@id", JspUtil.escapeHtml(itemId.toString())).replace("@index", JspUtil.escapeHtml(Integer.toString(super.getListIndex()))).replace("@class", JspUtil.escapeHtml(classStr)).replace("@data", formatted));
    }

    try {
      JspWriter out = pageContext.getOut();
      out.write(sb.toString());
    } catch (Exception e) {
      throw new JspException(e);
    }

    // Reset so that a reused handler instance whose page omits the border attribute falls back to
    // M1.
    this.border = FormBorderType.M1;
    return EVAL_PAGE;
  }

}
