/*
 * Builds a server-side message by looking up its text by id through FrameworkMessageManager and
 * filling in placeholders. getMessageText first fills "{n}" markers with the strings stored from
 * the constructor or setParameters. It then fills named "%...%" markers from the item info, raw
 * input value, list row and message id. Each named marker is filled only if its source was set
 * through the setters before the call; otherwise it is left in the text. The isTargetMessage
 * overloads tell callers whether the message belongs to a given form item, list row, or both.
 */
package com.belnonex.intarfrm.helpers.commons.messages;

import com.belnonex.intarfrm.helpers.commons.attributes.AttributeDataType;
import com.belnonex.intarfrm.helpers.commons.beans.ListRowData;
import com.belnonex.intarfrm.helpers.commons.formats.IfmFormatResult;
import com.belnonex.intarfrm.helpers.commons.items.FormItemInfo;
import com.belnonex.intarfrm.helpers.commons.langs.LanguageInfo;
import com.belnonex.intarfrm.helpers.commons.resources.FormResourceSet;
import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;
import com.belnonex.intarfrm.helpers.commons.utils.CultureInvariantHelper;
import com.belnonex.intarfrm.helpers.commons.validating.validators.DateTimeValidRangeValidator;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.LinkedList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
*  メッセージクラス.
* 
* <h4>機能概要</h4>
* <ul>
* <li>サーバ側のメッセージとして動的に生成されるメッセージクラス</li>
* </ul>
*/
public class ServerMessage extends ServerMessageBase implements Serializable {
private static final long serialVersionUID = 1L;
/** メッセージ情報 */
private MessageInfo messageInfo;

/**
* (自動変換用)項目情報.
*/
private FormItemInfo itemInfo;

/** リストデータ（明細行） */
private ListRowData listData;

/** ユーザ入力された個々の項目の生の値（自動変換用） */
private String inputValue;

/** コンストラクタで渡されたパラメータを格納する */
private LinkedList<String> parameters;

/**
* (自動変換用)リストデータ（明細行）を取得します。
*
* @return
*      リストデータ（明細行）
*/
public ListRowData getListData() {
    return listData;
}

/**
* (自動変換用)リストデータ（明細行）を設定します。
*
* @param listrowdata
*      リストデータ（明細行）
*/
public void setListData(ListRowData listrowdata) {
    this.listData = listrowdata;
}

/**
* (自動変換用)項目情報を取得します。
*
* @return
*      項目情報
*/
public FormItemInfo getItemInfo() {
    return itemInfo;
}

/**
* (自動変換用)項目情報を設定します。
*
* @param fItemInfo
*      項目情報
*/
public void setItemInfo(FormItemInfo fItemInfo) {
    this.itemInfo = fItemInfo;
}

/**
* (自動変換用)ユーザ入力された個々の項目を取得します。
*
* @return
*      ユーザ入力された個々の項目
*/
public String getInputValue() {
    return inputValue;
}

/**
* (自動変換用)ユーザ入力された個々の項目を設定します。
*
* @param inputVal
*      ユーザ入力された個々の項目
*/
public void setInputValue(String inputVal) {
        this.inputValue = inputVal;
}

/**
* このメッセージのメッセージ情報を取得します。
*
* @return
*      メッセージ情報
*/
public MessageInfo getMessageInfo() {
    return messageInfo;
}

/**
*  コンストラクタ.
* 
* @param id
*            識別文字列
* @param replaceValues
*            メッセージ文字列の書式指定対象の値の入った配列
*/
public ServerMessage(String id, Object... replaceValues) {
    // A null or empty id is rejected by ArgumentValidator before anything is stored.
    ArgumentValidator.checkStringNullOrEmpty(id, "id");
    ArgumentValidator.checkNull(replaceValues, "replaceValues");
    this.setMessageId(id);
    // The MessageInfo is resolved once here and kept, so getMessageText and getMessageType both
    // read this same instance rather than looking it up again.
    this.messageInfo = FrameworkMessageManager.getInstance().getMessageInfo(this.getMessageId());
    this.parameters = new LinkedList<String>();
    // Null values are skipped, not stored, so later values shift down one index: ("E1", "a", null,
    // "b") stores ["a", "b"], and "{1}" then becomes "b". BigDecimal values go through
    // CultureInvariantHelper.toString and everything else through toString.
    for (Object param : replaceValues) {
        if (param instanceof BigDecimal) {
            this.parameters.add(CultureInvariantHelper.toString(param));
        } else if (param != null) {
            this.parameters.add(param.toString());
        }
    }
}

/**
* コンストラクタ. MessageInfoのMessageIdを識別文字列として設定されます。
* 
* @param info
*            メッセージ情報
* @param replaceValues
*            メッセージ文字列の書式指定対象の値の入った配列
*/
public ServerMessage(MessageInfo info, Object... replaceValues) {
    // A null info passes a null id to the main constructor, whose empty-id check then rejects it.
    this(info != null ? info.getMessageId() : null, replaceValues);
}

/**
* {@inheritDoc}
*/
@Override
public String getMessageText(LanguageInfo lang, ReturnCodeType returnType) {
    ArgumentValidator.checkNull(lang, "lang");
    ArgumentValidator.checkStringNullOrEmpty(lang.getCultureString(), "lang.getLocaleString()");

    String replacedMsg = "";

    // The template comes from the cached MessageInfo for the requested language; the "{n}" pass
    // below must run before the named markers are scanned.
    replacedMsg = this.messageInfo.getMessageResource(lang);

    // Stringベースのリソースのプレースホルダをパラメータで置換します。
    replacedMsg = this.replaceIndexedPlaceholders(replacedMsg);

    // 自動変換用のプレースホルダを取り出す
    Pattern placeholder = Pattern
            .compile("%VALUE%|%IT_.*?%|%AT_.*?%|%LST_.*?%|%FULL_PAGE%|%CURRENT_PAGE%"
                    + "|%ERRNO%"); // 自動変換する
    // The matcher scans the text as it stood before this loop, while each replacement goes into
    // replacedMsg with String.replace, which changes every occurrence at once. A marker found
    // again later is therefore already gone and the replace does nothing. Text inserted by a
    // replacement is never scanned again.
    Matcher matcher = placeholder.matcher(replacedMsg); // プレースホルダ抽出用
    // The patterns are non-greedy, so "%IT_NAME% and %IT_ID%" gives two matches. Unknown names
    // such as "%IT_FOO%" still match but fall to the replacers' default branch and stay unchanged.
    while (matcher.find()) {
        String match = matcher.group();
        if ("%VALUE%".equals(match)) {
            // Without an input value, "%VALUE%" is left in the text as it is.
            if (this.inputValue != null) {
                // '&' must be escaped first, or the entities added by the later replacements would
                // be escaped again. "<a&b>" becomes "&lt;a&amp;b&gt;". Only %VALUE% is escaped.
                String escapedValue = this.inputValue.replace("&", "&amp;").replace("'", "&#39;")
                        .replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;");
                replacedMsg = replacedMsg.replace(matcher.group(), escapedValue);
            }
        } else if (match.contains("%IT_")) {
            // "%IT_" and "%AT_" markers both need itemInfo; when it is unset, both are left
            // unchanged.
            if (this.itemInfo != null) {
                replacedMsg = this.itemInfoReplacer(replacedMsg, match);
            }
        } else if (match.contains("%AT_")) {
            if (this.itemInfo != null) {
                replacedMsg = this.attributeInfoReplacer(replacedMsg, match, lang);
            }
        } else if (match.contains("%LST_")) {
            if (this.listData != null) {
                replacedMsg = this.listDataReplacer(replacedMsg, match);
            }
        } else if ("%FULL_PAGE%".equals(match)) {
            if (this.listData != null) {
                // Page markers need listData because the page count and current page come from the
                // row's owning list.
                replacedMsg = replacedMsg.replace(match, String.valueOf(this.listData.getOwner().getPage().getPageCount()));
            }
        } else if ("%CURRENT_PAGE%".equals(match)) {
            if (this.listData != null) {
                replacedMsg = replacedMsg.replace(match, String.valueOf(this.listData.getOwner().getPage().indexOfCurrentPage()));
            }
        } else if ("%ERRNO%".equals(match)) {
            // "%ERRNO%" needs no setter and is always replaced with the message id.
            replacedMsg = replacedMsg.replace(matcher.group(), this.getMessageId());
        }
    }

    // ReturnCodeTypeに応じた表示文字列に置換する
    replacedMsg = returnType.replace(replacedMsg);
    return replacedMsg;
}

/**
* {@inheritDoc}
*/
@Override
public int getMessageType() {
    // The type comes from the MessageInfo resolved in the constructor.
    return this.messageInfo.getMessageType();
}

/**
* パラメータ文字列をセットします。
* 
* @param param
*            パラメータ文字列の入った配列
*/
public void setParameters(Object[] param) {
    // Unlike the constructor, an empty array is rejected here. The stored list is replaced
    // wholesale, with the same null-skipping and BigDecimal rules.
    ArgumentValidator.checkArrayNullOrEmpty(param, "param");
    this.parameters = new LinkedList<String>();
    for (Object obj : param) {
        if (obj instanceof BigDecimal) {
            this.parameters.add(CultureInvariantHelper.toString(obj));
        } else if (obj != null) {
            this.parameters.add(obj.toString());
        }
    }
}

/**
* パラメータ文字列を配列にして取得します。
* 
* @return String[] パラメータ文字列の配列
*/
public String[] getParameters() {
    // The array is built from the list on each call.
    return this.parameters.toArray(new String[this.parameters.size()]);
}

/**
* 指定された項目に関連付いたメッセージであるか.
* 
* @param targetItem
*            チェック対象項目
* @return 指定された項目に関連付いた場合、<code>true</code>. それ以外の場合、 <code>false</code>
*/
public boolean isTargetMessage(FormItemInfo targetItem) {
    ArgumentValidator.checkNull(targetItem, "targetItem");

    // The check returns true at the first linked item whose id equals the target's id, and false
    // when the base class list is empty.
    for (MessageFormItem item : this.getMessageFormItems()) {
        if (item.getFormItemId().equals(targetItem.getId())) {
            return true;
        }
    }
    return false;
}

/**
* 指定された明細行に関連付いたメッセージであるか.
* 
* @param listRow
*            チェック対象明細行
* @return 指定された明細行に関連付いた場合、<code>true</code>. それ以外の場合、 <code>false</code>
*/
public boolean isTargetMessage(ListRowData listRow) {
    ArgumentValidator.checkNull(listRow, "listRow");
    
    // A message with no listData matches no row. Otherwise both the owners' border types (compared
    // with ==) and the row indexes must agree, so row 3 of a different border type does not match.
    return this.listData != null
            && this.listData.getOwner().getInfo().getBorderType() == listRow.getOwner().getInfo().getBorderType()
            && this.listData.rowIndex() == listRow.rowIndex();
}

/**
* 指定された明細内項目に関連付いたメッセージであるか.
* 
* @param targetItem
*            チェック対象項目
* @param listRow
*            チェック対象明細行
* @return 指定された明細内項目に関連付いた場合、<code>true</code>. それ以外の場合、 <code>false</code>
*/
public boolean isTargetMessage(FormItemInfo targetItem, ListRowData listRow) {
    ArgumentValidator.checkNull(targetItem, "targetItem");
    ArgumentValidator.checkNull(listRow, "listRow");

    // Both the item link and the row match must hold.
    return this.isTargetMessage(targetItem) && this.isTargetMessage(listRow);
}

/**
* 項目情報の自動変換.
*
* @param target
*            変換対象文字列
* @param param
*            プレースホルダ
* @return 変換後文字列
*/
protected String itemInfoReplacer(String target, String param) {
    // Each case replaces every occurrence of the exact marker in target. Names not listed, or
    // cases whose condition fails, return target unchanged.
    IfmFormatResult formatResult;
    switch (param) {
        case "%IT_NAME%":
            return target.replace(param, this.itemInfo.getName());
        case "%IT_ID%":
            return target.replace(param, this.itemInfo.getId());
        case "%IT_CAPTION%":
            return target.replace(param, this.itemInfo.getCaption());
        case "%IT_LENGTH%":
            return target.replace(param, String.valueOf(this.itemInfo.getDataInfo().getTotalDigits()));
        case "%IT_INTEGER%":
            return target.replace(param, String.valueOf(this.itemInfo.getDataInfo()
                    .getIntegerDigits()));
        case "%IT_DECIMAL%":
            return target.replace(param, String
                    .valueOf(this.itemInfo.getDataInfo().getFractionDigits()));
        case "%IT_REQUIRED%":
            // "%IT_REQUIRED%" is filled with the minimum digit count of the item's data info.
            return target.replace(param, String.valueOf(this.itemInfo.getDataInfo()
                    .getMinimumDigits()));
        case "%IT_TYPE%":
            return target.replace(param,  this.itemInfo.getControlType().toString());
        case "%IT_LEVEL%":
            // "%IT_LEVEL%" and "%IT_LIST%" are filled only for list items. For other items the
            // marker stays in the text.
            return this.itemInfo.isListItem() ? target.replace(param, ((FormResourceSet) this.itemInfo.getOwnerForm().getCaptionResource()).getListCaption(this.itemInfo.getOwnerBorder().getBorderType()))
                    : target;
        case "%IT_LIST%":
            return this.itemInfo.isListItem() ? target.replace(param,  this.itemInfo.getOwnerBorder().getBorderType().toString())
                    : target;
        case "%IT_GROUP%":
                    return target.replace(param,  this.itemInfo.getOwnerGroup().getGroupType().toString());
        case "%IT_CODEID%":
            return target.replace(param,  this.itemInfo.getCode().getCodeId());
        case "%IT_CONDID%":
            return target.replace(param,  this.itemInfo.getCondition().getId());
        case "%IT_CONDNAME%":
            return target.replace(param,  this.itemInfo.getCondition().getName());
        case "%IT_ATTRIBUTE%":
            return target.replace(param,  this.itemInfo.getAttribute().getId());
        case "%IT_MIN_VAL%":
            // NUMBER items format the value range minimum, and DATETIME items format the
            // validator's minimum date, both through the item's own formatValue. Other data types,
            // or a result that is not a success, leave the marker untouched. "%IT_MAX_VAL%"
            // follows the same rules with the maximum.
            if (itemInfo.getAttribute().getDataType() == AttributeDataType.NUMBER) {
                formatResult = this.itemInfo.getDataInfo().formatValue(this.itemInfo.getDataInfo().getValueRange().getMinValue());
            }
            else if (itemInfo.getAttribute().getDataType() == AttributeDataType.DATETIME) {
                formatResult = this.itemInfo.getDataInfo().formatValue(DateTimeValidRangeValidator.getMinDate());
            }
            else {
                return target;
            }
            return formatResult.isSuccess() ? target.replace(param, formatResult.getResultValue()) : target;
        case "%IT_MAX_VAL%":
            if (itemInfo.getAttribute().getDataType() == AttributeDataType.NUMBER) {
                formatResult = this.itemInfo.getDataInfo().formatValue(this.itemInfo.getDataInfo().getValueRange().getMaxValue());
            }
            else if (itemInfo.getAttribute().getDataType() == AttributeDataType.DATETIME) {
                formatResult = this.itemInfo.getDataInfo().formatValue(DateTimeValidRangeValidator.getMaxDate());
            }
            else {
                return target;
            }
            return formatResult.isSuccess() ? target.replace(param, formatResult.getResultValue()) : target;
        default:
            return target;
    }
}

/**
* アトリビュート情報の自動変換.
*
* @param target
*            変換対象文字列
* @param param
*            プレースホルダ
* @param lang
*            言語
* @return 変換後文字列
*/
private String attributeInfoReplacer(String target, String param, LanguageInfo lang) {
    switch (param) {
        case "%AT_NAME%":
            // The attribute caption is fetched in the requested language, the only item-related
            // marker that depends on lang.
            return target.replace(param,  this.itemInfo.getAttribute().getCaption(lang));
        case "%AT_REGSTR%":
            return target.replace(param,  this.itemInfo.getAttribute().getServerRegexStr());
        case "%AT_CHKSTR%":
            return target.replace(param,  this.itemInfo.getAttribute().getCheckString());
        default:
            return target;
    }
}

/**
* リストデータの自動変換.
*
* @param target
*            変換対象文字列
* @param param
*            プレースホルダ
* @return 変換後文字列
*/
private String listDataReplacer(String target, String param) {
    switch (param) {
        case "%LST_ROW_IDX%":
            // The all-pages index is asked for with rowIndex() + 1, whereas "%LST_PAGE_ROW_IDX%"
            // below passes rowIndex() unchanged to getDisplayRowIndex.
            return target.replace(param,  String.valueOf(this.listData.getOwner().getAllPageRowIndex(this.listData.rowIndex() + 1)));
        case "%LST_PAGE_ROW_IDX%":
            return target.replace(param, String.valueOf(this.listData.getOwner().getDisplayRowIndex(this.listData.rowIndex())));
        case "%LST_TOTAL_CNT%":
            return target.replace(param,  String.valueOf(this.listData.getOwner().totalRowCount()));
        case "%LST_DISPLAY_ROWS%":
            return target.replace(param,  String.valueOf(this.listData.getOwner().displayRowCount()));
        case "%LST_START_ROW%":
            return target.replace(param,  String.valueOf(this.listData.getOwner().getPage().indexOfPageStartRow()));
        case "%LST_END_ROW%":
            return target.replace(param, String.valueOf(this.listData.getOwner().getPage().indexOfPageLastRow()));
        default:
            return target;
    }
}

/*
 * Stringベースのリソースのプレースホルダ "{n}" をパラメータで置換します。置換するのは、見つかったプレースホルダの数とパラメータ数の
 * 小さい方の個数分だけ、"{0}" から順に行います。
 * 
 * @param message 元文字列
 * 
 * @return 置換後文字列
 */
private String replaceIndexedPlaceholders(String message) {
    // Only a single digit between braces counts, so markers range from "{0}" to "{9}".
    Pattern placeholder = Pattern.compile("\\{[0-9]\\}");
    Matcher matcher = placeholder.matcher(message);
    int counter = 0;
    while (matcher.find()) {
        counter++;
    }
    // The count is of occurrences, not distinct indexes, capped at the number of stored
    // parameters. Indexes 0 to count-1 are then replaced. For "{2}" with one parameter, the count
    // is 1, so only "{0}" is tried and "{2}" stays. For "{0} to {1} of {0}" with ["a", "b"], the
    // count is capped at 2 and the result is "a to b of a".
    if (counter > 0) {
        if (counter > this.parameters.size()) {
            counter = this.parameters.size();
        }
        for (int i = 0; i < counter; i++) {
            StringBuilder pattern = new StringBuilder();
            pattern.append("{");
            pattern.append(i);
            pattern.append("}");
            message = message.replace(pattern.toString(), this.parameters.get(i));
        }
    }

    return message;
}
}
