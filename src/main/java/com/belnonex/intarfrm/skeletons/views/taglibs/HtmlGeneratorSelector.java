/*
 * Renders the framework's JSP tags as plain HTML. The item overload of getHtml builds the input
 * name with the form's tag name builder. It copies the tag's dynamic attributes into one escaped
 * attribute string and then branches on the JSP tag name. Captions, checkboxes, selections and the
 * remaining inputs, links and buttons each add their own attributes. insert then splices that
 * string into the tag's own HTML right after the tag name. Values come from rowOf, which picks the
 * card or a displayed list row, so a list tag must carry its row index.
 */
package com.belnonex.intarfrm.skeletons.views.taglibs;

import com.belnonex.intarfrm.helpers.commons.beans.FormDataSet;
import com.belnonex.intarfrm.helpers.commons.beans.FormValueObject;
import com.belnonex.intarfrm.helpers.commons.codes.CodeActionType;
import com.belnonex.intarfrm.helpers.commons.codes.CodeUtil;
import com.belnonex.intarfrm.helpers.commons.framework.FormActionContextBase;
import com.belnonex.intarfrm.helpers.commons.framework.FrameworkUtil;
import com.belnonex.intarfrm.helpers.commons.framework.UrlParameterAppender;
import com.belnonex.intarfrm.helpers.commons.items.ControlDisplayMode;
import com.belnonex.intarfrm.helpers.commons.items.FormItemInfo;
import com.belnonex.intarfrm.helpers.commons.items.ItemControl;
import com.belnonex.intarfrm.helpers.commons.items.ItemParameterMode;
import com.belnonex.intarfrm.helpers.commons.items.SelectableItem;
import com.belnonex.intarfrm.helpers.commons.items.SelectableItemCollection;
import com.belnonex.intarfrm.helpers.commons.utils.StringHelper;
import com.belnonex.intarfrm.helpers.views.taglibs.HtmlGeneratorSelectorBase;
import com.belnonex.intarfrm.helpers.views.taglibs.HtmlTagObject;
import com.belnonex.intarfrm.helpers.views.taglibs.JspUtil;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * プロジェクトのHTML生成。各タグの部品を、装飾のない素のHTMLにします。
 * 入力項目の name はフォームのタグ名ビルダー（リクエストの解析と同じ名前）で作ります。
 * 項目タグの動的属性は item-id を除いてそのまま HTML の属性になります。
 * ページャーは他のページへのリンク（/プログラム/フォーム/page.action?__item=ページャーID&amp;pageNo=番号）を出力します。
 * コードのページャーのリンクは、同じコードの要求に処理区分 PAGING とページ番号を付けたものです。
 */
public class HtmlGeneratorSelector extends HtmlGeneratorSelectorBase {

	/** ページャーのリンクが呼ぶアクション */
	public static final String PAGE_ACTION = "page";

	@Override
	public String getHtml(FormItemInfo item, FormActionContextBase context, HtmlTagObject htmlObject,
			HashMap<String, String> property) {
		String tag = htmlObject.getJspTagName();
		// -1 marks a card item. List items use the tag's row index, which also selects the
		// displayed row in rowOf and the choice list in selection.
		int row = item.isListItem() ? htmlObject.getListIndex() : -1;
		String name = row < 0 ? item.getOwnerForm().getTagNameBuilder().createName(item)
				: item.getOwnerForm().getTagNameBuilder().createName(item, row);
		StringBuilder attrs = new StringBuilder();
		if (property != null) {
			for (Map.Entry<String, String> e : property.entrySet()) {
				// id is never copied from the tag. Where an id appears in the output, it is built
				// here from the input name.
				if (!"item-id".equals(e.getKey()) && !"id".equals(e.getKey())) {
					attr(attrs, e.getKey(), e.getValue());
				}
			}
		}
		// Lower-casing with Locale.ENGLISH keeps the suffix test independent of the server locale.
		// The caption id uses the card form of the name, without a row index.
		if (tag.toLowerCase(Locale.ENGLISH).endsWith("itemcaption")) {
			// 見出し（itemCaption、listItemCaption、codeListItemCaption）
			attr(attrs, "id", item.getOwnerForm().getTagNameBuilder().createName(item) + "-cap");
			return insert(new HtmlTagObject("span", htmlObject.getBodyString(), new ArrayList<String>()), attrs.toString());
		}
		boolean disabled = item.getCurrentDisplayMode() == ControlDisplayMode.DISABLE;
		if ("checkbox".equals(tag)) {
			// The box is checked when isSelected matches its stored value against a choice whose
			// value is "1". It carries no id or name attribute from this method.
			return insert(htmlObject, (isSelected(new SelectableItem("1", ""), value(item, row)) ? " checked" : "")
					+ (disabled ? " disabled" : "") + attrs);
		}
		// These three tags never reach the id and name code below, because selection writes its
		// own.
		if ("radio".equals(tag) || "listbox".equals(tag) || "drl".equals(tag)) {
			return selection(tag, item, row, name, attrs.toString(), disabled, htmlObject);
		}
		attr(attrs, "id", name);
		if ("input".equals(tag) || "file".equals(tag)) {
			ItemControl control = item.getControlType();
			// HDN, PWD and FUP map to hidden, password and file. Every other control type, TXR
			// included, renders as text.
			attr(attrs, "type", control == ItemControl.HDN ? "hidden" : control == ItemControl.PWD ? "password"
					: control == ItemControl.FUP ? "file" : "text");
			attr(attrs, "name", name);
			// Password and file inputs never get a value attribute, so a stored password is not
			// written back into the page. The others show displayValue.
			if (control != ItemControl.PWD && control != ItemControl.FUP) {
				attr(attrs, "value", displayValue(item, row));
			}
			// TXR stays a text input but is marked readonly.
			attrs.append(control == ItemControl.TXR ? " readonly" : "").append(disabled ? " disabled" : "");
		} else if ("textarea".equals(tag)) {
			attr(attrs, "name", name);
			attrs.append(disabled ? " disabled" : "");
		} else if ("link".equals(tag) && !StringHelper.isNullOrEmpty(item.getFormActionId())) {
			// __item names the clicked item, and __row, added only for list items, its row. For
			// example, row 2 of item X appends &__item=X&__row=2. A link without a form action
			// gets only the copied attributes and its id.
			attr(attrs, "href", actionUrl(context, item.getFormActionId()) + "&__item=" + item.getId()
					+ (row < 0 ? "" : "&__row=" + row));
		} else if ("button".equals(tag)) {
			// With a form action the button submits to it through formaction. Without one it is a
			// plain type=button.
			boolean submit = !StringHelper.isNullOrEmpty(item.getFormActionId());
			attr(attrs, "type", submit ? "submit" : "button");
			if (submit) {
				attr(attrs, "formaction", actionUrl(context, item.getFormActionId()) + "&__item=" + item.getId()
						+ (row < 0 ? "" : "&__row=" + row));
			}
			attrs.append(disabled ? " disabled" : "");
		}
		// Any tag not matched above, and a textarea, still receives the copied attributes and the
		// id.
		return insert(htmlObject, attrs.toString());
	}

	@Override
	public String getHtml(FormActionContextBase context, HtmlTagObject htmlObject, HashMap<String, String> property) {
		// ページャー：現在のページは番号だけ、他のページはリンク（コードのページャーはコードのページング要求）
		boolean code = htmlObject.getJspTagName().endsWith("codepager");
		StringBuilder sb = new StringBuilder("<span id=\"").append(JspUtil.escapeHtml(property.get("item-id"))).append("\">");
		// pageNo and pageCount must be numeric properties. A missing or non-numeric one makes
		// parseInt throw NumberFormatException, and a count of 0 yields an empty span.
		int current = Integer.parseInt(property.get("pageNo"));
		int count = Integer.parseInt(property.get("pageCount"));
		// Example: pageNo 2 with pageCount 3 gives a link for 1, a plain 2 and a link for 3.
		for (int page = 1; page <= count; page++) {
			if (page == current) {
				sb.append("<span>").append(page).append("</span>");
			} else {
				// The whole URL, including the appended pageNo, is HTML-escaped once so its &
				// separators are valid inside the href. The item-id is also URL-encoded before
				// that.
				sb.append("<a href=\"").append(JspUtil.escapeHtml((code ? codePagingUrl(context) : actionUrl(context, PAGE_ACTION)
						+ "&__item=" + encode(property.get("item-id"))) + "&pageNo=" + page)).append("\">").append(page).append("</a>");
			}
		}
		return sb.append("</span>").toString();
	}

	@Override
	public String getExceptionHtml(StringBuilder sb, Throwable e, String ret) {
		// Appends to the caller's builder and returns its whole contents, including anything it
		// held before. ret and the stack trace are both escaped, so markup in an exception message
		// shows as text.
		sb.append("<div class=\"exception\"><p>").append(JspUtil.escapeHtml(ret)).append("</p>");
		if (e != null) {
			StringWriter trace = new StringWriter();
			e.printStackTrace(new PrintWriter(trace));
			sb.append("<pre>").append(JspUtil.escapeHtml(trace.toString())).append("</pre>");
		}
		return sb.append("</div>").toString();
	}

	/**
	 * ラジオボタン群、またはリストボックス（select）。選択肢は項目の選択肢一覧から取ります。
	 */
	private String selection(String tag, FormItemInfo item, int row, String name,
			String attrs, boolean disabled, HtmlTagObject htmlObject) {
		// Card items take the item's whole choice list, and list items take the list for their
		// row. A null list leaves only the select wrapper, or empty output for radio.
		SelectableItemCollection choices = row < 0 ? item.getSelectableListHolder().getData()
				: item.getSelectableListHolder().getRowData(row);
		Object value = value(item, row);
		StringBuilder sb = new StringBuilder();
		boolean radio = "radio".equals(tag);
		if (!radio) {
			StringBuilder select = new StringBuilder();
			attr(select, "id", name);
			attr(select, "name", name);
			// The select tag is built by insert on the tag's own HTML and cut at its first '>', so
			// any body the tag carries is dropped and the options are written instead. multiple is
			// added when the parameter mode is MULTIPLE.
			String open = insert(htmlObject, select
					.append(item.getDataInfo().getParameterMode() == ItemParameterMode.MULTIPLE ? " multiple" : "")
					.append(disabled ? " disabled" : "").append(attrs).toString());
			sb.append(open, 0, open.indexOf('>') + 1);
		}
		if (choices != null) {
			for (SelectableItem choice : choices) {
				StringBuilder a = new StringBuilder();
				attr(a, "value", choice.getValue());
				String caption = JspUtil.escapeHtml(choice.getCaption());
				// Radios get checked and options get selected. Each radio repeats the copied
				// attributes and the disabled flag, and all radios share one name, so they form
				// one group.
				String mark = isSelected(choice, value) ? (radio ? " checked" : " selected") : "";
				if (radio) {
					attr(a, "name", name);
					sb.append("<label><input type=\"radio\"").append(a).append(mark).append(disabled ? " disabled" : "")
							.append(attrs).append("/>").append(caption).append("</label>");
				} else {
					sb.append("<option").append(a).append(mark).append(">").append(caption).append("</option>");
				}
			}
		}
		// Radios are returned as bare labels with no wrapper. Only the select needs a closing tag.
		return radio ? sb.toString() : sb.append("</select>").toString();
	}

	/** 値が選択肢に当たるか（複数値はいずれか）。 */
	@SuppressWarnings("unchecked")
	private static boolean isSelected(SelectableItem choice, Object value) {
		// An array is turned into a List so arrays and collections both go to valueEqualsAny; e.g.
		// {"1","3"} marks choices 1 and 3. Any other value, null included, goes to valueEquals.
		if (value instanceof Object[]) {
			value = Arrays.asList((Object[]) value);
		}
		return value instanceof Collection ? choice.valueEqualsAny((Collection<Object>) value) : choice.valueEquals(value);
	}

	/** 項目の値を持つ行（カード、または一覧の表示行）。 */
	private static FormValueObject rowOf(FormItemInfo item, int row) {
		FormDataSet form = item.getOwnerForm().getOwnerData();
		// The row index is passed to displayRowAt of the list for the item's owner border, so it
		// counts displayed rows.
		return row < 0 ? form.CARD : (FormValueObject) form.getListData(item.getOwnerBorder()).displayRowAt(row);
	}

	private static Object value(FormItemInfo item, int row) {
		return rowOf(item, row).get(item);
	}

	/** 表示値：エラーのある項目は入力されたままの値、ほかは書式を適用した値。 */
	private static String displayValue(FormItemInfo item, int row) {
		FormValueObject vo = rowOf(item, row);
		// A check error wins over an error value, and each returns the raw entered value, so "12a"
		// is shown again as typed instead of being formatted. A null formatted string becomes an
		// empty value.
		if (vo.hasCheckError(item)) {
			return vo.checkError(item).getValue();
		}
		if (vo.hasErrorValue(item)) {
			return vo.errorValue(item).getValue();
		}
		String ret = vo.toFormatString(item);
		return ret == null ? "" : ret;
	}

	/** フォームのアクションのURL（__qi 付き）。 */
	private static String actionUrl(FormActionContextBase context, String action) {
		FormDataSet form = context.getFormBean();
		// Example: context path /app, program P01, form F01 and action page give
		// /app/P01/F01/page.action?__qi= followed by the URL-encoded access key. Callers then
		// append further parameters with &.
		return context.getRequest().getContextPath() + "/" + form.INFO.getProgramId() + "/" + form.INFO.getFormId()
				+ "/" + action + ".action?__qi=" + encode(context.getVirtualSession().getAccessKey());
	}

	/** コードのページング要求のURL：同じコードのURLに、要求の値（検索値、__qi）と処理区分 PAGING。 */
	private static String codePagingUrl(FormActionContextBase context) {
		HttpServletRequest request = context.getRequest();
		UrlParameterAppender params = new UrlParameterAppender();
		for (Map.Entry<String, String[]> e : request.getParameterMap().entrySet()) {
			// The UrlClickPageNoKey parameter is dropped, and only the first value of each other
			// parameter is kept. Because a repeated key keeps its last value, an existing
			// CODEACTIONKEY is replaced by PAGING.
			if (!FrameworkUtil.ServiceConstants.UrlClickPageNoKey.equals(e.getKey())) {
				params.add(e.getKey(), e.getValue()[0]);
			}
		}
		params.add(CodeUtil.CODEACTIONKEY, CodeActionType.PAGING.getValue());
		// params prints as a query string starting with ?, so the pager can append &pageNo=
		// directly.
		return request.getContextPath() + request.getServletPath() + params;
	}

	private static String encode(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void attr(StringBuilder sb, String name, String value) {
		// null becomes an empty value. Every value is HTML-escaped and double-quoted, and a
		// leading space separates it from the previous attribute.
		sb.append(' ').append(name).append("=\"").append(JspUtil.escapeHtml(value == null ? "" : value)).append('"');
	}

	/** タグの出力（本文のエスケープはタグの指定どおり）の開始タグに属性を足します。 */
	private static String insert(HtmlTagObject htmlObject, String attrs) {
		String html = htmlObject.getHtml();
		// For html "<input/>" with tag name input, at is 6, so the attributes go between "<input"
		// and "/>". The html must start with '<' and the tag name.
		int at = htmlObject.getTagName().length() + 1;
		return html.substring(0, at) + attrs + html.substring(at);
	}
}
