/*
 * Builds error message text for code table input by extending ServerMessage with a list of item
 * definitions and a list of entered values. Callers fill both lists through addCodeItemInfo and
 * addCodeError, then call getMessageText. That method uses the first added item as the base item
 * when none is set, joins the inputs with commas and hands the rest to the base class. The
 * replacer methods expand each %IT_...% or %AT_...% token into a comma-joined list with one entry
 * per added item, in the order the items were added. The minimum and maximum tokens are formatted
 * by each item, but the range they come from is chosen by the base item's attribute data type.
 */
package com.belnonex.intarfrm.helpers.commons.codes;

import com.belnonex.intarfrm.helpers.commons.attributes.AttributeDataType;
import com.belnonex.intarfrm.helpers.commons.formats.IfmFormatResult;
import com.belnonex.intarfrm.helpers.commons.items.FormItemInfo;
import com.belnonex.intarfrm.helpers.commons.langs.LanguageInfo;
import com.belnonex.intarfrm.helpers.commons.messages.ReturnCodeType;
import com.belnonex.intarfrm.helpers.commons.messages.ServerMessage;
import com.belnonex.intarfrm.helpers.commons.resources.FormResourceSet;
import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;
import com.belnonex.intarfrm.helpers.commons.utils.CultureInvariantHelper;
import com.belnonex.intarfrm.helpers.commons.utils.StringHelper;
import com.belnonex.intarfrm.helpers.commons.validating.validators.DateTimeValidRangeValidator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

// <summary>
// コード表のメッセージ処理が定義されています。
// </summary>
public class CodeServerMessage extends ServerMessage implements Serializable {
    // <summary>シリアル番号</summary>
    private static final long serialVersionUID = 1L;

    // <summary>入力域値</summary>
    // <example>コード表の検索条件を示します。</example>
    private List<String> inputValues = new ArrayList<>();

    // <summary>項目情報</summary>
    private List<FormItemInfo> items = new ArrayList<>();

    // <summary>
    // コード表のメッセージを生成するクラスの新しいインスタンスを初期化します。
    // </summary>
    // <param name="id">メッセージ ID</param>
    public CodeServerMessage(String id) {
        // Only the message ID goes to ServerMessage; both lists start empty.
        super(id);
    }

    // <summary>
    // 項目情報を追加します。
    // </summary>
    // <param name="item">項目情報</param>
    public void addCodeItemInfo(FormItemInfo item) {
        // Items keep the order of the calls and duplicates are not filtered, so each call adds one
        // more entry to every %IT_...% and %AT_...% list.
        this.items.add(item);
    }

    // <summary>
    // 入力値を追加します。
    // </summary>
    // <param name="val">入力値</param>
    public void addCodeError(String val) {
        // Values keep the order of the calls and are later joined with "," into the base message's
        // input value.
        this.inputValues.add(val);
    }

    // <summary>
    // 指定した言語と種類のメッセージを取得します。
    // </summary>
    // <param name="lang">言語</param>
    // <param name="returnType">リターンコードの種類</param>
    // <returns>メッセージ</returns>
    @Override
    public String getMessageText(LanguageInfo lang, ReturnCodeType returnType) {
        // 項目情報が無ければ、最初の項目情報を設定します。
        if(super.getItemInfo() == null) {
            // When no item info has been set, at least one item must have been added, because
            // items.get(0) throws IndexOutOfBoundsException on an empty list.
            super.setItemInfo(items.get(0));
        }

        // CodeError で持っている入力データを設定する
        super.setInputValue(StringHelper.join(",", this.inputValues));

        // The text itself is produced by the base class, after the item info and the input value
        // above have been set.
        return super.getMessageText(lang, returnType);
    }

    // <summary>
    // オーバライドします。
    // 入力項目情報に置換を行います。
    // </summary>
    // <param name="target">置換対象</param>
    // <param name="param">置換文字列</param>
    // <returns>置換後文字列</returns>
    @Override
    protected String itemInfoReplacer(String target, String param) {
        // Both arguments are checked first, and param must match a token exactly; any other string
        // falls through to default and target is returned unchanged.
        ArgumentValidator.checkNull(target, "target");
        ArgumentValidator.checkNull(param, "param");
        switch(param) {
            case "%IT_NAME%":
                // String.replace swaps every occurrence of the token, so a message that contains
                // %IT_NAME% twice gets the joined names in both places.
                return target.replace(param, StringHelper.join(",", this.getItemNames()));
            case "%IT_ID%":
                return target.replace(param, StringHelper.join(",", this.getItemIds()));
            case "%IT_CAPTION%":
                return target.replace(param, StringHelper.join(",", this.getItemCaptions()));
            case "%IT_LENGTH%":
                // The three digit tokens turn each item's digit count into text through
                // CultureInvariantHelper.toString.
                return target.replace(param, StringHelper.join(",", this.getItemTotalDigits()));
            case "%IT_INTEGER%":
                return target.replace(param, StringHelper.join(",", this.getItemIntegerDigits()));
            case "%IT_DECIMAL%":
                return target.replace(param, StringHelper.join(",", this.getItemFractionDigits()));
            case "%IT_REQUIRED%":
                // %IT_REQUIRED% is filled with each item's minimum digit count, not with a flag.
                return target.replace(param, StringHelper.join(",", this.getItemMinimumDigits()));
            case "%IT_TYPE%":
                return target.replace(param, StringHelper.join(",", this.getItemControlTypes()));
            case "%IT_LEVEL%":
                // List items get a caption chosen by the base item's border, and all other items
                // get an empty entry.
                return target.replace(param, StringHelper.join(",", this.getItemLevels()));
            case "%IT_LIST%":
                return target.replace(param, StringHelper.join(",", this.getItemLists()));
            case "%IT_GROUP%":
                return target.replace(param, StringHelper.join(",", this.getItemGroups()));
            case "%IT_CODEID%":
                return target.replace(param, StringHelper.join(",", this.getItemCodeIds()));
            case "%IT_CONDID%":
                return target.replace(param, StringHelper.join(",", this.getItemConditionIds()));
            case "%IT_CONDNAME%":
                return target.replace(param, StringHelper.join(",", this.getItemConditionNames()));
            case "%IT_ATTRIBUTE%":
                return target.replace(param, StringHelper.join(",", this.getItemAttributes()));
            // 最小値、最大値は入力されたデータキャストタイプに合わせて正しい型としてフォーマットする。
            case "%IT_MIN_VAL%":
                // The minimum and maximum tokens go through protected methods that a subclass may
                // override, and their result is returned as the new target.
                target = this.replaceFormattedItemMinValue(target, param);
                return target;
            case "%IT_MAX_VAL%":
                target = this.replaceFormattedItemMaxValue(target, param);
                return target;
            default:
                // Tokens not listed here leave target as it is, and the base implementation is not
                // called.
                return target;
        }
    }

    // <summary>
    // 入力項目の最小値を取得します。
    // </summary>
    // <param name="target">置換対象</param>
    // <param name="param">置換文字列</param>
    // <returns>置換後文字列</returns>
    protected String replaceFormattedItemMinValue(String target, String param) {
        ArgumentValidator.checkNull(target, "target");
        ArgumentValidator.checkNull(param, "param");

        // Gives one formatted minimum per added item, joined with ",".
        return target.replace(param, StringHelper.join(",", this.getItemFormattedItemMinValue()));
    }

    // <summary>
    // 入力項目の最大値を取得します。
    // </summary>
    // <param name="target">置換対象</param>
    // <param name="param">置換文字列</param>
    // <returns>置換後文字列</returns>
    protected String replaceFormattedItemMaxValue(String target, String param) {
        ArgumentValidator.checkNull(target, "target");
        ArgumentValidator.checkNull(param, "param");

        // Gives one formatted maximum per added item, joined with ",".
        return target.replace(param, StringHelper.join(",", this.getItemFormattedItemMaxValue()));
    }

    // <summary>
    // 属性情報に置換を行います。
    // </summary>
    // <param name="target">置換対象</param>
    // <param name="param">置換文字列</param>
    // <param name="lang">IFAS言語情報</param>
    // <returns>置換後文字列</returns>
    protected String attributeInfoReplacer(String target, String param, LanguageInfo lang) {
        // Uses the same exact-match switch as itemInfoReplacer, but for the attribute tokens; only
        // %AT_NAME% uses lang, to pick the caption in that language.
        ArgumentValidator.checkNull(target, "target");
        ArgumentValidator.checkNull(param, "param");
        switch(param) {
            case "%AT_NAME%":

                return target.replace(param,
                        StringHelper.join(",", this.getItemAttributeCaptions(lang)));
            case "%AT_REGSTR%":
                return target.replace(param,
                        StringHelper.join(",", this.getItemAttributeServerRegexStr()));
            case "%AT_CHKSTR%":
                return target.replace(param,
                        StringHelper.join(",", this.getItemAttributeCheckString()));
            default:
                // Any other token leaves target unchanged.
                return target;
        }
    }

    // <summary>
    // 表示名を取得します。
    // </summary>
    // <returns>表示名</returns>
    private List<String> getItemNames() {
        // Adds one entry per item in list order; the other item getters below use the same loop,
        // so the lists line up by position across tokens.
        ArrayList<String> ret = new ArrayList<>();

        for(FormItemInfo current : this.items) {
            ret.add(current.getName());
        }
        return ret;
    }

    // <summary>
    // 項目IDを取得します。
    // </summary>
    // <returns>項目ID</returns>
    private List<String> getItemIds() {
        ArrayList<String> ret = new ArrayList<>();

        for(FormItemInfo current : this.items) {
            ret.add(current.getId());
        }
        return ret;
    }

    // <summary>
    // キャプションを取得します。
    // </summary>
    // <returns>キャプション</returns>
    private List<String> getItemCaptions() {
        ArrayList<String> ret = new ArrayList<>();

        for(FormItemInfo current : this.items) {
            ret.add(current.getCaption());
        }
        return ret;
    }

    // <summary>
    // 全桁数を取得します。
    // </summary>
    // <returns>全桁数</returns>
    private List<String> getItemTotalDigits() {
        ArrayList<String> ret = new ArrayList<>();

        for(FormItemInfo current : this.items) {
            // Integer.valueOf boxes the digit count for CultureInvariantHelper.toString; the
            // integer, fraction and minimum digit getters convert their counts the same way.
            ret.add(CultureInvariantHelper.toString(
                    Integer.valueOf(current.getDataInfo().getTotalDigits())));
        }
        return ret;
    }

    // <summary>
    // 整数桁を取得します。
    // </summary>
    // <returns>整数桁</returns>
    private List<String> getItemIntegerDigits() {
        ArrayList<String> ret = new ArrayList<>();

        for(FormItemInfo current : this.items) {
            ret.add(CultureInvariantHelper.toString(
                    Integer.valueOf(current.getDataInfo().getIntegerDigits())));
        }
        return ret;
    }

    // <summary>
    // 小数桁を取得します。
    // </summary>
    // <returns>小数桁</returns>
    private List<String> getItemFractionDigits() {
        ArrayList<String> ret = new ArrayList<>();

        for(FormItemInfo current : this.items) {
            ret.add(CultureInvariantHelper.toString(
                    Integer.valueOf(current.getDataInfo().getFractionDigits())));
        }
        return ret;
    }

    // <summary>
    // 最小桁を取得します。
    // </summary>
    // <returns>最小桁</returns>
    private List<String> getItemMinimumDigits() {
        ArrayList<String> ret = new ArrayList<>();

        for(FormItemInfo current : this.items) {
            ret.add(CultureInvariantHelper.toString(
                    Integer.valueOf(current.getDataInfo().getMinimumDigits())));
        }
        return ret;
    }

    // <summary>
    // コントロール種別を取得します。
    // </summary>
    // <returns>コントロール種別</returns>
    private List<String> getItemControlTypes() {
        ArrayList<String> ret = new ArrayList<>();

        for(FormItemInfo current : this.items) {
            ret.add(current.getControlType().toString());
        }
        return ret;
    }

    // <summary>
    // 項目種別を取得します。
    // </summary>
    // <returns>項目種別</returns>
    private List<String> getItemLevels() {
        ArrayList<String> ret = new ArrayList<>();

        for(FormItemInfo current : this.items) {
            // For a list item, the caption is looked up in the base item's form caption resource,
            // which must be a FormResourceSet for the cast, using the base item's border type
            // rather than the current item's. So every list item gets the same text, and non-list
            // items get "".
            ret.add(current.isListItem()
                    ? ((FormResourceSet) this.getItemInfo().getOwnerForm().getCaptionResource())
                            .getListCaption(this.getItemInfo().getOwnerBorder().getBorderType())
                    : "");
        }
        return ret;
    }

    // <summary>
    // リスト種別を取得します。
    // </summary>
    // <returns>リスト種別</returns>
    private List<String> getItemLists() {
        ArrayList<String> ret = new ArrayList<>();

        for(FormItemInfo current : this.items) {
            // This uses the current item's own border type, unlike getItemLevels, which reads the
            // base item's border.
            ret.add(current.isListItem() ? current.getOwnerBorder().getBorderType().toString()
                    : "");
        }
        return ret;
    }

    // <summary>
    // グループ ID を取得します。
    // </summary>
    // <returns>グループ ID</returns>
    private List<String> getItemGroups() {
        ArrayList<String> ret = new ArrayList<>();

        for(FormItemInfo current : this.items) {
            // getOwnerGroup is called on every item without a null check.
            ret.add(current.getOwnerGroup().toString());
        }
        return ret;
    }

    // <summary>
    // 項目制御コードIDを取得します。
    // </summary>
    // <returns>項目制御コードID</returns>
    private List<String> getItemCodeIds() {
        ArrayList<String> ret = new ArrayList<>();

        for(FormItemInfo current : this.items) {
            // An item without a code adds "", so the list still has one entry per item.
            ret.add(current.getCode() != null ? current.getCode().getCodeId() : "");
        }
        return ret;
    }

    // <summary>
    // 項目制御条件式IDを取得します。
    // </summary>
    // <returns>項目制御条件式ID</returns>
    private List<String> getItemConditionIds() {
        ArrayList<String> ret = new ArrayList<>();

        for(FormItemInfo current : this.items) {
            // An item without a condition adds "", which keeps each position in step with the item
            // list.
            ret.add(current.getCondition() != null ? current.getCondition().getId() : "");
        }
        return ret;
    }

    // <summary>
    // 項目制御条件式名を取得します。
    // </summary>
    // <returns>項目制御条件式名</returns>
    private List<String> getItemConditionNames() {
        ArrayList<String> ret = new ArrayList<>();

        for(FormItemInfo current : this.items) {
            ret.add(current.getCondition() != null ? current.getCondition().getName() : "");
        }
        return ret;
    }

    // <summary>
    // 属性IDを取得します。
    // </summary>
    // <returns>属性ID</returns>
    private List<String> getItemAttributes() {
        ArrayList<String> ret = new ArrayList<>();

        for(FormItemInfo current : this.items) {
            // The attribute is read without a null check, unlike the code and condition lookups.
            ret.add(current.getAttribute().getId());
        }
        return ret;
    }

    // <summary>
    // 属性のキャプションを取得します。
    // </summary>
    // <param name="lang">IFAS言語情報</param>
    // <returns>属性キャプション</returns>
    private List<String> getItemAttributeCaptions(LanguageInfo lang) {
        ArrayList<String> ret = new ArrayList<>();

        for(FormItemInfo current : this.items) {
            // Each item's attribute caption is taken in the given language.
            ret.add(current.getAttribute().getCaption(lang));
        }
        return ret;
    }

    // <summary>
    // 属性の入力チェック文字列を取得します。
    // </summary>
    // <returns>入力チェック文字列</returns>
    private List<String> getItemAttributeServerRegexStr() {
        ArrayList<String> ret = new ArrayList<>();

        for(FormItemInfo current : this.items) {
            ret.add(current.getAttribute().getServerRegexStr());
        }
        return ret;
    }

    // <summary>
    // 属性のマルチバイトチェック文字列を取得します。
    // </summary>
    // <returns>マルチバイトチェック文字列</returns>
    private List<String> getItemAttributeCheckString() {
        ArrayList<String> ret = new ArrayList<>();

        for(FormItemInfo current : this.items) {
            ret.add(current.getAttribute().getCheckString());
        }
        return ret;
    }

    // <summary>
    // 最小値を取得します。
    // </summary>
    // <returns>最小値</returns>
    private List<String> getItemFormattedItemMinValue() {
        ArrayList<String> ret = new ArrayList<>();

        for(FormItemInfo current : this.items) {
            // The branch is chosen by the base item's attribute data type for every item, not by
            // the current item's type. For NUMBER, the minimum also comes from the base item's
            // value range, and each current item formats it with its own data info.
            if(this.getItemInfo().getAttribute().getDataType() == AttributeDataType.NUMBER) {
                IfmFormatResult formatResult = current.getDataInfo().formatValue(
                        this.getItemInfo().getDataInfo().getValueRange().getMinValue());
                // A failed format adds "" instead of stopping, so the list keeps one entry per
                // item.
                ret.add(formatResult.isSuccess() ? formatResult.getResultValue() : "");
            } else if(this.getItemInfo().getAttribute().getDataType() == AttributeDataType.DATETIME) {
                IfmFormatResult formatResult =
                        current.getDataInfo().formatValue(DateTimeValidRangeValidator.getMinDate());
                ret.add(formatResult.isSuccess() ? formatResult.getResultValue() : "");
            } else {
                // Any other data type adds "" for this item.
                ret.add("");
            }
        }
        return ret;
    }

    // <summary>
    // 最大値を取得します。
    // </summary>
    // <returns>最大値</returns>
    private List<String> getItemFormattedItemMaxValue() {
        ArrayList<String> ret = new ArrayList<>();

        for(FormItemInfo current : this.items) {
            // Mirrors getItemFormattedItemMinValue using the maximum of the base item's range, or
            // DateTimeValidRangeValidator.getMaxDate for DATETIME, with "" for failures and other
            // types.
            if(this.getItemInfo().getAttribute().getDataType() == AttributeDataType.NUMBER) {
                IfmFormatResult formatResult = current.getDataInfo().formatValue(
                        this.getItemInfo().getDataInfo().getValueRange().getMaxValue());
                ret.add(formatResult.isSuccess() ? formatResult.getResultValue() : "");
            } else if(this.getItemInfo().getAttribute().getDataType() == AttributeDataType.DATETIME) {
                IfmFormatResult formatResult =
                        current.getDataInfo().formatValue(DateTimeValidRangeValidator.getMaxDate());
                ret.add(formatResult.isSuccess() ? formatResult.getResultValue() : "");
            } else {
                ret.add("");
            }
        }
        return ret;
    }
}
