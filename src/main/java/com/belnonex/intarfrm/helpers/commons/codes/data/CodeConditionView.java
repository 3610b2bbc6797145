/*
 * Condition view for codes that adds no state of its own: the constructor hands id, name and
 * language to ConditionView, and setCodeFixedItem forwards the fixed-item condition to the
 * inherited setFixedItem.
 */
package com.belnonex.intarfrm.helpers.commons.codes.data;

import com.belnonex.intarfrm.helpers.commons.conditions.ConditionItem;
import com.belnonex.intarfrm.helpers.commons.langs.LanguageInfo;
import com.belnonex.intarfrm.helpers.views.conditions.ConditionView;

/**
 * コードの条件ビュー
 */
public class CodeConditionView extends ConditionView {
    private static final long serialVersionUID = 1L;
    /**
     * @param id ビューID
     * @param name ビュー名
     * @param language 言語情報
     */
    public CodeConditionView(String id, String name, LanguageInfo language) {
        super(id, name, language);
    }
    /**
     * コードの固定項目の条件を設定する。
     * 
     * @param fixedItem 固定項目の条件
     */
    public void setCodeFixedItem(ConditionItem fixedItem) {
        super.setFixedItem(fixedItem);
    }
}
