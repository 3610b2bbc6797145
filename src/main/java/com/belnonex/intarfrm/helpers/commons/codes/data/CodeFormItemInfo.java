/*
 * Builds the screen item for one code item, choosing by border type between card settings and list
 * settings, where a list item is shown as a label. Both paths set the name, attribute, control
 * type, one enabled MODE1 mode, and data info with digits and format taken from the code item's
 * column. The card path also sets IME mode, parameter mode, validation and an optional condition.
 * equals treats two items as equal when they share sort number and id.
 */
package com.belnonex.intarfrm.helpers.commons.codes.data;

import com.belnonex.intarfrm.helpers.commons.attributes.AttributeManager;
import com.belnonex.intarfrm.helpers.commons.codes.CodeException;
import com.belnonex.intarfrm.helpers.commons.codes.inherits.CodeItemInfo;
import com.belnonex.intarfrm.helpers.commons.codes.inherits.CodeItemSearchInfo;
import com.belnonex.intarfrm.helpers.commons.codes.inherits.CodeSearchBoundType;
import com.belnonex.intarfrm.helpers.commons.conditions.ConditionInfo;
import com.belnonex.intarfrm.helpers.commons.items.ControlDisplayMode;
import com.belnonex.intarfrm.helpers.commons.items.FormBorderType;
import com.belnonex.intarfrm.helpers.commons.items.FormItemInfo;
import com.belnonex.intarfrm.helpers.commons.items.FormModeType;
import com.belnonex.intarfrm.helpers.commons.items.ItemControl;
import com.belnonex.intarfrm.helpers.commons.items.ItemDataInfo;
import com.belnonex.intarfrm.helpers.commons.items.ItemDataValidatingInfo;
import com.belnonex.intarfrm.helpers.commons.items.ItemModeInfo;
import com.belnonex.intarfrm.helpers.commons.items.ItemParameterMode;
import com.belnonex.intarfrm.helpers.commons.langs.LanguageInfo;
import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * 項目の基本情報<br>
 */
public class CodeFormItemInfo extends FormItemInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 項目定義のコンストラクタ
     * 
     * @param codeItem コード項目
     */
    public CodeFormItemInfo(CodeItemInfo codeItem, FormBorderType border, LanguageInfo lang,
            CodeSearchBoundType boundType) {
        super();
        ArgumentValidator.checkNull(codeItem, "codeItem");
        // A card item's id is the code item's form bean id, or its bound-specific variant when the
        // field's bound type is not NONE, so the two ends of a range get separate ids; a list
        // item's id is the code item's own id.
        if (border.isCard()) {// カード
            setCardItemAttributes(codeItem, lang);
            setId((boundType == CodeSearchBoundType.NONE) ? codeItem.getFormBeanId()
                    : codeItem.getFormBeanId(boundType));
        } else {// リスト
            setListItemAttributes(codeItem);
            setId(codeItem.getId());
        }
    }

    /**
     * リストの画面項目情報を設定する
     * 
     * @param codeItem
     */
    private void setListItemAttributes(CodeItemInfo codeItem) {
        // 項目の名前を設定
        this.setName(codeItem.getName());

        // 項目の属性を設定
        if (codeItem.isSearchItem()) {
            // A code item that is also a search item reuses the search item's attribute; otherwise
            // a fixed attribute key is picked from the column's data category, with the default
            // branch covering every category other than string, number and datetime.
            this.setAttribute(codeItem.getSearchItem().getAttribute());
        } else {
            switch (codeItem.getColumn().getDataType().getDataCategory()) {
                case STRING:
                    setAttribute(AttributeManager.getInstance().getAttributeInfo("SN5"));
                    break;
                case NUMBER:
                    setAttribute(AttributeManager.getInstance().getAttributeInfo("NC"));
                    break;
                case DATETIME:
                    setAttribute(AttributeManager.getInstance().getAttributeInfo("D"));
                    break;
                default:
                    setAttribute(AttributeManager.getInstance().getAttributeInfo("B"));
                    break;
            }
        }

        // 項目のコントロール種別を設定
        this.setControlType(ItemControl.LBL);

        // 項目モードの生成
        this.getModes().put(FormModeType.MODE1,
                new ItemModeInfo(FormModeType.MODE1, ControlDisplayMode.ENABLE));

        // カレントモードの設定
        this.setCurrentDisplayMode(ControlDisplayMode.ENABLE);

        // 項目データの生成
        ItemDataInfo dataInfo = new ItemDataInfo(this);

        // データ型の設定
        dataInfo.setTotalDigits(codeItem.getColumn().getAllDigit());
        dataInfo.setFractionDigits(codeItem.getColumn().getDecimalDigit());

        // 表示形式を設定
        dataInfo.setFormat(codeItem.getFormat());
        this.setDataInfo(dataInfo);

        // ソート設定
        if (codeItem.isSortable()) {
            // Only enables sorting; for a non-sortable code item the sort info is left as
            // ItemDataInfo created it.
            dataInfo.getSortInfo().setIsSortable(true);
        }
    }

    /**
     * カードの画面項目情報を設定する
     * 
     * @param codeItem
     * @param lang
     */
    private void setCardItemAttributes(CodeItemInfo codeItem, LanguageInfo lang) {
        // The card path uses the search item directly, so if getSearchItem returns null the
        // following lines throw NullPointerException.
        CodeItemSearchInfo searchItem = codeItem.getSearchItem();

        // 項目の名前を設定
        this.setName(codeItem.getName());

        // 項目の属性を設定
        this.setAttribute(searchItem.getAttribute());

        // 項目のコントロール種別を設定
        this.setControlType(searchItem.getControlType());

        // 項目モードの生成
        this.getModes().put(FormModeType.MODE1,
                new ItemModeInfo(FormModeType.MODE1, ControlDisplayMode.ENABLE, true,
                        codeItem.getSearchItem().needRequiredCheck()));

        // カレントモードの設定
        this.setCurrentDisplayMode(ControlDisplayMode.ENABLE);

        // 項目データの生成
        ItemDataInfo dataInfo = new ItemDataInfo(this);

        // ImeMode
        dataInfo.setImeMode(searchItem.getImeMode());

        // データ型の設定
        dataInfo.setTotalDigits(codeItem.getColumn().getAllDigit());
        dataInfo.setFractionDigits(codeItem.getColumn().getDecimalDigit());

        // 表示形式を設定
        dataInfo.setFormat(codeItem.getFormat());
        this.setDataInfo(dataInfo);

        // パラメータの値範囲の区分を設定
        if (this.getControlType() == ItemControl.CHL ||
                this.getControlType() == ItemControl.LST) {
            // CHL and LST controls get MULTIPLE parameter mode, and every other control type gets
            // SINGLE.
            this.getDataInfo().setParameterMode(ItemParameterMode.MULTIPLE);
        } else {
            this.getDataInfo().setParameterMode(ItemParameterMode.SINGLE);
        }

        // 項目データのチェック機能設定
        ItemDataValidatingInfo validatingInfo = new ItemDataValidatingInfo(this.getDataInfo());
        // The required check follows the search item's setting, the same value given to MODE1
        // above, while the item check is always on.
        validatingInfo.setRequiredCheck(codeItem.getSearchItem().needRequiredCheck());
        validatingInfo.setItemCheck(true);
        this.getDataInfo().setValidatingInfo(validatingInfo);

        // 条件名一覧を設定
        if (searchItem.getCondition() != null) {
            try {
                // The condition constructor is looked up by the runtime class of lang, so the
                // condition type needs a public constructor whose parameter type is exactly that
                // class. A missing constructor or any failure while constructing is rethrown as
                // CodeException.
                Constructor<?> constructor =
                        searchItem.getCondition().getConstructor(lang.getClass());
                this.setCondition((ConditionInfo) constructor.newInstance(lang));
            } catch (InstantiationException | IllegalAccessException | NoSuchMethodException
                    | SecurityException | IllegalArgumentException | InvocationTargetException e) {
                throw new CodeException(e.getMessage(), e);
            }
        }
    }

    /**
     * equals
     * 
     * @return boolean 同一の場合 <code>true</code>
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else {
            try {
                // A null argument or an object of another type raises an exception here or on the
                // next line, which the catch turns into false.
                CodeFormItemInfo comp = (CodeFormItemInfo) obj;
                return (getSortNo() == comp.getSortNo() && this.getId().equals(comp.getId()));
            } catch (Exception ex) {
                return false;
            }
        }
    }

    /**
     * hashCode
     * 
     * @return int ハッシュコード
     */
    @Override
    public int hashCode() {
        return super.hashCode();
    }
    
}
