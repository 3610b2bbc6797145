package com.belnonex.intarfrm.helpers.commons.codes.inherits;

import com.belnonex.intarfrm.helpers.commons.attributes.AttributeInfo;
import com.belnonex.intarfrm.helpers.commons.items.ImeMode;
import com.belnonex.intarfrm.helpers.commons.items.ItemControl;
import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;

import java.io.Serializable;

/**
 * Code item search class.
 */
public class CodeItemSearchInfo implements Comparable<CodeItemSearchInfo>, Serializable {

    /** Serial Version UID */
    private static final long serialVersionUID = 1L;

    /**
     * 親オブジェクト
     */
    private final CodeItemInfo parent;

    /**
     * 表示アイテムの順序
     */
    private Integer order;

    /**
     * 部品タイプ
     */
    private ItemControl controlType = ItemControl.TXT;

    /**
     * 検索条件タイプ
     */
    private CodeSearchType searchType;

    /**
     * IME モード
     */
    private ImeMode imeMode;

    /**
     * 検索要素の必須チェックか否か
     */
    private boolean needRequiredCheck;

    /**
     * 検索条件のクラス情報
     */
    private Class<?> condition;

    /**
     * 検索要素の属性 (メッセージ・アイテムサイズなど)
     */
    private AttributeInfo attribute;

    /**
     * Constructor
     * @param parent parent object
     */
    public CodeItemSearchInfo(CodeItemInfo parent) {
        ArgumentValidator.checkNull(parent, "parent");
        this.parent = parent;
        // Registers itself on the parent and replaces any search item the parent already had. From
        // here on the parent counts as a search item.
        parent.setSearchItem(this);

        // Integer.MIN_VALUE marks an unset order, as in CodeItemInfo.
        this.order = Integer.MIN_VALUE;
    }

    /**
     * 順序を取得
     */
    public int getOrder() {
        return order;
    }

    /**
     * 表示アイテムの順序を設定
     */
    public void setOrder(int order) {
        this.order = order;
    }

    /**
     * アイテムの部品タイプを取得
     */
    public ItemControl getControlType() {
        return controlType;
    }

    /**
     * 部品のタイプを設定
     * @param controlType ItemControlType
     */
    public void setControlType(ItemControl controlType) {
        // Only input controls are accepted. A null argument throws NullPointerException on this
        // check.
        if (!controlType.isInputControl()) {
            throw new IllegalArgumentException();
        }
        this.controlType = controlType;
    }

    /**
     * 検索条件タイプを取得
     */
    public CodeSearchType getSearchType() {
        return searchType;
    }

    /**
     * 検索モードを設定
     * @param searchType searchType
     */
    public void setSearchType(CodeSearchType searchType) {
        this.searchType = searchType;
    }

    /**
     * 親オブジェクトを取得
     */
    public CodeItemInfo getParent() {
        return parent;
    }

    @Override
    public boolean equals(Object obj) {
        CodeItemSearchInfo other = obj instanceof CodeItemSearchInfo ? (CodeItemSearchInfo) obj : null;
        if (other != null) {
            // Equality and hash code depend on order only, consistent with compareTo. Search items
            // of different parents with the same order are equal.
            return order == other.getOrder();
        }
        else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return order.hashCode();
    }

    @Override
    public int compareTo(CodeItemSearchInfo other) {
        CodeItemSearchInfo info = other;
        if (info != null) {
            return order.compareTo(info.getOrder());
        }
        else {
            // A null argument ranks this object as greater.
            return 1;
        }
    }

    /**
     * @return imeMode
     */
    public ImeMode getImeMode() {
        return imeMode;
    }

    /**
     * @param imeMode the imeMode to set
     */
    public void setImeMode(ImeMode imeMode) {
        this.imeMode = imeMode;
    }

    /**
     * Get need required check.
     * @return requiredCheck true - need check, false - not check.
     */
    public boolean needRequiredCheck() {
        return needRequiredCheck;
    }

    /**
     * Set required check
     * @param requiredCheck true - need check, false - not check.
     */
    public void setRequiredCheck(boolean requiredCheck) {
        this.needRequiredCheck = requiredCheck;
    }

    /**
     * Get search condition as condition class information.
     * @return the condition
     */
    public Class<?> getCondition() {
        return condition;
    }

    /**
     * Set search condition as condition class information.
     * @param condition the condition to set
     */
    public void setCondition(Class<?> condition) {
        this.condition = condition;
    }

    /**
     * @return the attribute
     */
    public AttributeInfo getAttribute() {
        return attribute;
    }

    /**
     * @param attribute the attribute to set
     */
    public void setAttribute(AttributeInfo attribute) {
        this.attribute = attribute;
    }
}
