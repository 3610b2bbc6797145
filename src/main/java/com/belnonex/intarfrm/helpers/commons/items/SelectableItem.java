/*
 * One choice in a selectable list: a non-null value string, a display caption and a fixed-item
 * flag. Values are matched in three ways: a BigDecimal by parsing the item's value with the
 * default locale's number format and comparing numerically, other objects by their
 * culture-invariant string form, and null only against an empty value. formatValue renders the
 * value through the item's data info, first parsing it to a number when the item's attribute type
 * is NUMBER.
 */
package com.belnonex.intarfrm.helpers.commons.items;

import com.belnonex.intarfrm.helpers.commons.attributes.AttributeDataType;
import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;
import com.belnonex.intarfrm.helpers.commons.utils.CultureInvariantHelper;
import com.belnonex.intarfrm.helpers.commons.utils.StringHelper;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;

public class SelectableItem implements Serializable {
    private static final long serialVersionUID = 1L;

    private String value;

    private String caption;

    private boolean isFixedItem;

    /**
     * コンストラクタ <br>
     * <br>
     * 説明:<br>
     * 選択肢アイテムを構築します。 <br>
     * 
     * @param value
     *            選択肢アイテムの値
     * @param caption
     *            選択肢アイテムの表示キャプション
     */
    public SelectableItem(String value, String caption) {
        this(value, caption, false);
    }

    /**
     * コンストラクタ <br>
     * <br>
     * 説明:<br>
     * 選択肢アイテムを構築します。 <br>
     * 
     * @param value
     *            選択肢アイテムの値
     * @param caption
     *            選択肢アイテムの表示キャプション
     * @param isFixedItem
     *            固定アイテムかどうかを表すフラグ
     */
    public SelectableItem(String value, String caption, boolean isFixedItem) {
        // Both arguments are checked before assignment, and value is assigned only here, so the
        // methods below dereference it without a null check.
        ArgumentValidator.checkNull(caption, "caption"); //$NON-NLS-1$
        ArgumentValidator.checkNull(value, "value"); //$NON-NLS-1$

        this.value = value;

        this.caption = caption;

        this.isFixedItem = isFixedItem;
    }

    /**
     * 選択肢アイテムの値を取得します。 <br>
     * 
     * @return 選択肢アイテムの値
     */
    public String getValue() {
        return value;
    }

    /**
     * 選択肢アイテムの表示キャプションを取得します。
     * 
     * @return 選択肢アイテムの表示キャプション
     */
    public String getCaption() {
        return caption;
    }

    /**
     * 選択肢アイテムの表示キャプションを設定します。
     * 
     * @param caption
     *            新しい選択肢アイテムの表示キャプション
     */
    public void setCaption(String caption) {
        this.caption = caption;
    }

    /**
     * 固定アイテムかどうかを取得する。
     * 
     * @return 固定アイテムかどうか
     */
    public boolean isFixedItem() {
        return isFixedItem;
    }

    /**
     * 固定アイテムかどうか設定する。
     * 
     * @param isFixedItem
     *            固定アイテムかどうか
     */
    public void setFixedItem(boolean isFixedItem) {
        this.isFixedItem = isFixedItem;
    }

    /**
     * 選択肢アイテムの値をフォーマットする。
     * 
     * @param itemInfo
     *            対象項目情報
     * @return 表示文字列
     */
    public String formatValue(FormItemInfo itemInfo) {
        ArgumentValidator.checkNull(itemInfo, "itemInfo");

        // An empty value is shown as empty text without consulting the item's formatter.
        if (this.value.isEmpty()) {
            return "";
        }

        Object value = this.value;
        if (itemInfo.getAttribute().getDataType() == AttributeDataType.NUMBER) {
            // Uses the default locale's number format, so "1,234.5" under an English locale
            // becomes 1234.5. NumberFormat.parse reads from the start and stops at the first
            // character it cannot use, so "12abc" gives 12.
            DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance();
            try {
                value = BigDecimal.valueOf(formatter.parse(this.value).doubleValue());
            } catch (ParseException e) {
            }
        }

        // The item's formatter receives either the parsed BigDecimal or, when parsing failed or
        // the type is not NUMBER, the original string.
        return itemInfo.getDataInfo().formatValue(value).getResultValue();
    }

    /**
     * 選択肢アイテムの値と指定値が一致するかどうかを取得する。
     * 
     * @param value
     *            比較値
     * @return 一致するかどうか
     */
    public boolean valueEquals(Object value) {
        // Null matches only an item whose value is the empty string, since value itself is never
        // null.
        if (value == null) {
            return StringHelper.isNullOrEmpty(getValue());
        }

        // A BigDecimal goes to the numeric overload; anything else, including numbers of other
        // types, is compared by its culture-invariant string.
        if(value instanceof BigDecimal) {
            return valueEquals((BigDecimal)value);
        }

        return valueEquals(CultureInvariantHelper.toString(value));
    }

    /**
     * 選択肢アイテムの値と指定値が一致するかどうかを取得する。
     * 
     * @param value
     *            比較値
     * @return 一致するかどうか
     */
    public boolean valueEquals(BigDecimal value) {
        // The comparison uses compareTo, so scale is ignored and a value of "1.0" matches new
        // BigDecimal("1.00"); a value that does not parse as a number never matches.
        DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance();
        try {
            BigDecimal d = BigDecimal.valueOf(formatter.parse(this.value).doubleValue());
            
            return d.compareTo(value) == 0;
        } catch (ParseException e) {
        }

        return false;
    }

    /**
     * 選択肢アイテムの値と指定値が一致するかどうかを取得する。
     * 
     * @param value
     *            比較値
     * @return 一致するかどうか
     */
    public boolean valueEquals(String value) {
        // An exact, case-sensitive match with no number parsing, so "1.0" does not equal "1"; a
        // null argument gives false.
        return this.value.equals(value);
    }

    /**
     * 選択肢アイテムの値と指定値のいずれかが一致するかどうかを取得する。
     * 
     * @param values
     *            比較値
     * @return 一致するかどうか
     */
    public boolean valueEqualsAny(Iterable<Object> values) {
        // Stops at the first match, and an empty iterable yields false.
        boolean equalsAny = false;

        for (Object value : values) {
            if (valueEquals(value)) {
                equalsAny = true;
                break;
            }
        }

        return equalsAny;
    }
}
