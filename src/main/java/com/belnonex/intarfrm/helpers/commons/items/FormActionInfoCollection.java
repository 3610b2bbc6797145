/*
 * Keeps FormActionInfo entries in insertion order under string keys, and gives each added item the
 * collection's owner form. put and addRange both go through the overridden put.
 */
package com.belnonex.intarfrm.helpers.commons.items;

import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;

import java.util.LinkedHashMap;
import java.util.List;

/**
 *  FormActionInfo構造体のコレクションクラス
 *  
 *
 */
public class FormActionInfoCollection extends LinkedHashMap<String, FormActionInfo> {
    private static final long serialVersionUID = 1L;

    /** オーナーFormInfo構造体参照 */
    private FormInfo owner;

    /**
     * constructor
     */
    public FormActionInfoCollection() {
        super();
    }

    /**
     * constructor
     * @param owner
     */
    public FormActionInfoCollection(FormInfo owner) {
        super();

        this.owner = owner;
    }

    /**
     *  オーナーフォームを取得
     * @return
     */
    public FormInfo getOwner() {
        return this.owner;
    }

    /**
     * {@inheritDoc}
     *
     * <p>
     * 項目の追加を行います。<br>
     * オーナーを一致させます。
     * </p>
     */
    @Override
    public FormActionInfo put(String key, FormActionInfo item) {
        ArgumentValidator.checkNull(item, "item");

        // Overwrites any owner the item already had, so putting an action into a second collection
        // reassigns its owner form.
        item.setOwnerForm(this.getOwner());

        super.put(key, item);

        // Returns the stored item, not the previous value for the key as Map.put does, so a
        // replaced entry is dropped without being returned.
        return item;
    }

    /**
     * 複数のアクション情報を一度に追加します
     * @param actions
     */
    public void addRange(List<FormActionInfo> actions) {

        // A null list adds nothing. A null element inside the list fails at getFormActionId.
        if (actions == null){ return ;}

        for (FormActionInfo formActionInfo : actions) {
            // Each action is keyed by its own ID. A later action with the same ID replaces the
            // earlier one but keeps the first one's position in the iteration order.
            this.put(formActionInfo.getFormActionId(), formActionInfo);
        }
    }
}
