/*
 * Base for item-definition classes: a subclass declares non-static fields of type FormItemInfo
 * annotated with CodeFormItemAttribute, and initialize turns each one, by reflection, into a
 * CodeFormItemInfo keyed by its id. The field values themselves are never read; only the
 * annotations and the code info decide the items. initialize has to run before getItems, which
 * returns the built items with a positive order, sorted by that order.
 */
package com.belnonex.intarfrm.helpers.commons.codes.data;

import com.belnonex.intarfrm.helpers.commons.codes.inherits.CodeInfo;
import com.belnonex.intarfrm.helpers.commons.codes.inherits.CodeItemInfo;
import com.belnonex.intarfrm.helpers.commons.conditions.ConditionInfo;
import com.belnonex.intarfrm.helpers.commons.items.FormItemInfo;
import com.belnonex.intarfrm.helpers.commons.items.InfoException;
import com.belnonex.intarfrm.helpers.commons.items.ItemBasicConditionInfo;
import com.belnonex.intarfrm.helpers.commons.langs.LanguageInfo;
import com.belnonex.intarfrm.helpers.commons.langs.LanguageManager;
import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;
import com.belnonex.intarfrm.helpers.commons.utils.OrdinalIgnoreCaseDictionary;
import com.belnonex.intarfrm.helpers.commons.utils.StringHelper;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;

/**
 * カード、リストの項目定義の基底クラス
 */
public abstract class CodeFormItemConstant implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 各種項目を管理するDictionary
     */
    protected LinkedHashMap<String, CodeFormItemInfo> items;

    /**
     * 項目リストの初期化
     */
    public void initialize(CodeInfo codeInfo, LanguageInfo lang) {
        // Returns early once items is set, so the code info and language of the first call win,
        // and later calls, such as those from CodeFormCardInfo.setItem or
        // CodeFormListInfo.setItem, keep the existing items.
        if (items != null) {
            // 初期化は1回のみ
            return;
        }
        ArrayList<CodeFormItemInfo> list = new ArrayList<CodeFormItemInfo>();
        OrdinalIgnoreCaseDictionary<CodeFormItemInfo> dic = new OrdinalIgnoreCaseDictionary<CodeFormItemInfo>();
        // getDeclaredFields covers only fields declared on the concrete subclass, not inherited
        // ones. The type test is an exact class match, so fields typed as a subclass of
        // FormItemInfo are skipped.
        for (Field field : this.getClass().getDeclaredFields()) {
            int modi = field.getModifiers();
            if (field.getType().equals(FormItemInfo.class) && !Modifier.isStatic(modi)) {
                CodeFormItemInfo item = createItem(field, codeInfo, lang);
                dic.put(item.getId(), item);
                list.add(item);
            }
        }
        this.items = dic;
    }

    /**
     * FormItemInfoの作成
     * 
     * @param field 項目フィールド
     * @return CodeFormItemInfo
     * @throws InfoException 例外
     */
    private static CodeFormItemInfo createItem(Field field, CodeInfo codeInfo, LanguageInfo lang)
            throws InfoException {
        // A matching field without CodeFormItemAttribute fails the whole initialize with an
        // InfoException naming the field.
        CodeFormItemAttribute info = field.getAnnotation(CodeFormItemAttribute.class);
        if (info != null) {
            // コード項目情報を取得
            CodeItemInfo codeItem = codeInfo.get(info.codeItemId());
            
            // 画面項目情報を生成
            CodeFormItemInfo itemInfo =
                    new CodeFormItemInfo(codeItem, info.borderType(), lang, info.boundType());

            // フォームの配置定義を設定
            itemInfo.setSortNo(info.order());
            conditionSetting(field, itemInfo);
            return itemInfo;
        }
        throw new InfoException(StringHelper.formatString(
                "Must define annotation of ItemBasicInfo.  Item=[%1$s]", field.getName()));
    }

    /**
     * ItemBasicConditionInfoから条件情報を設定する
     * 
     * @param field
     * @param item
     * @throws InfoException
     */
    private static void conditionSetting(Field field, CodeFormItemInfo item) throws InfoException {
        // 条件情報を設定する
        ItemBasicConditionInfo condInfo = field.getAnnotation(ItemBasicConditionInfo.class);
        if (condInfo != null) {
            try {
                // getConstructor finds only a public constructor taking LanguageInfo, and the
                // condition is built with the default language from LanguageManager, not the
                // language passed to initialize.
                Constructor<? extends ConditionInfo> c =
                        condInfo.conditionType().getConstructor(LanguageInfo.class);
                ConditionInfo cond = c.newInstance(LanguageManager.getDefaultLanguage());
                item.setCondition(cond);
                cond.setUseFixedItem(condInfo.useStaticItem());
                cond.setShowKeyItem(condInfo.showKeyItem());
            } catch (Exception e) {
                // When reflection wraps an exception, for example the condition constructor's own
                // failure inside an InvocationTargetException, the cause's message and the cause
                // itself are reported; otherwise the caught exception is used.
                if (e.getCause() != null) {
                    throw new InfoException(StringHelper.formatString(
                            "Can not create condition instance.  Item=[%1$s] error=[%2$s]",
                            item.getId(), e.getCause().getMessage()),
                            e.getCause());
                } else {
                    throw new InfoException(StringHelper.formatString(
                            "Can not create condition instance.  Item=[%1$s] error=[%2$s]",
                            item.getId(), e.getMessage()), e);
                }
            }
        }
    }
    
    /**
     * すべての項目を取得する
     * 
     * @return Iterable&lt;CodeFormItemInfo&gt;
     *         すべての項目
     */
    public Iterable<CodeFormItemInfo> getItems() {
        ArrayList<CodeFormItemInfo> retval = new ArrayList<CodeFormItemInfo>(); 
        for (CodeFormItemInfo i : items.values()) {
            // Items whose order is zero or negative are left out; for orders 3, 1 and 0 the result
            // holds the order-1 item, then the order-3 item.
            if (i.getSortNo() > 0) {
                retval.add(i);
            }
        }
        Collections.sort(retval, new CodeFormItemSort());
        return retval;
    }
    
    /**
     * FormItemInfoのSortNoを元にソートするクラス
     * 
     */
    class CodeFormItemSort implements Comparator<CodeFormItemInfo> {

        /**
         * {@inheritDoc}
         */
        @Override
        public int compare(CodeFormItemInfo o1, CodeFormItemInfo o2) {
           ArgumentValidator.checkNull(o1, "o1");
           ArgumentValidator.checkNull(o2, "o2");
           // Orders ascending by subtracting sort numbers: 1 against 3 gives -2, so the order-1
           // item comes first.
           return o1.getSortNo() - o2.getSortNo();
        }
    }
}
