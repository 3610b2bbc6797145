/*
 * Holds, for one target code-reference ID, a set of triples that link a code-reference ID, a form
 * item ID and a code-side item ID. Subclasses fill the set through add. The getters then filter
 * it: formItems looks at every triple, while the other two look only at triples whose
 * code-reference ID equals the target. Empty results come back as null rather than as empty
 * collections.
 */
package com.belnonex.intarfrm.helpers.commons.codes.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * コード参照機能の画面アイテムマッピングクラス.
 */
public abstract class CodeMapping implements Serializable {

    /** Serial Version UID */
    private static final long serialVersionUID = 1L;

    /**
     * マッピングを保持するHashSet
     */
    private final Set<MapItem> mapping;

    /**
     * 対象とするコード参照のID
     */
    private final String target;

    /**
     * Constructor
     * @param formCodeItemId コード参照ID
     */
    protected CodeMapping(String formCodeItemId) {
        mapping = new HashSet<MapItem>();
        target = formCodeItemId;
    }

    /**
     * Mapping要素の追加
     * @param formCodeItemId コード参照ID
     * @param formItemId フォームIF
     * @param codeItemId マッピング要素ID
     */
    protected void add(String formCodeItemId, String formItemId, String codeItemId) {
        MapItem item = new MapItem(formCodeItemId, formItemId, codeItemId);
        // MapItem does not override equals or hashCode, so the set compares by identity and keeps
        // every added triple, even a repeated one.
        mapping.add(item);
    }

    /**
     * FormCodeに設定されている画面アイテムを取得する。
     * @return リスト。対応するマッピング要素が無い場合はnull。
     */
    public List<String> formItems() {
        // Collects distinct code-reference IDs from all triples, whatever the target. Their order
        // follows HashSet iteration, not insertion.
        List<String> retval = new ArrayList<String>();
        for (MapItem item : mapping) {
            if (!retval.contains(item.formCodeItemId)) {
                retval.add(item.formCodeItemId);
            }
        }
        return (retval.isEmpty()) ? null : retval;
    }

    /**
     * Mapping情報を取得する。
     * (FormCodeのID, codeのID)
     * @return マッピング情報。対応するマッピング要素が無い場合はnull。
     */
    public HashMap<String, String> getFormCodeItemMapping() {
        // Keys the map by form item ID. If two target triples share a form item ID, whichever the
        // set yields last overwrites the other. For example, with target "A", adding
        // ("A","f1","c1") and ("B","f2","c2") gives {f1=c1}.
        HashMap<String, String> retval = new HashMap<String, String>();
        for (MapItem item : mapping) {
            if (item.formCodeItemId.equals(target)) {
                retval.put(item.formItemId, item.codeItemId);
            }
        }
        return (retval.isEmpty()) ? null : retval;
    }

    /**
     * マッピング要素を取得する。(TARGET MATCH)
     * @param codeItem コード側アイテム
     * @return 対応するFormのマッピング要素のアイテムID。無い場合はnull。
     */
    public String getFormItemFromCodeItem(String codeItem) {
        // The code item is matched ignoring case. The loop does not stop at a hit, so the last
        // match in set order wins. With the example above, "C1" returns "f1", and a null argument
        // matches nothing and returns null.
        String retval = null;
        for (MapItem item : mapping) {
            if (item.formCodeItemId.equals(target) && item.codeItemId.equalsIgnoreCase(codeItem)) {
                retval = item.formItemId;
            }
        }
        return retval;
    }

    /**
     * コード参照機能とFormCodeのマッピング情報クラス.
     */
    private class MapItem implements Serializable {

        /** Serial Version UID */
        private static final long serialVersionUID = 1L;

        /**
         * コード参照ID
         */
        private final String formCodeItemId;

        /**
         * FormIFのアイテムID
         */
        private final String formItemId;

        /**
         * コード側のアイテムID (リンク先)
         */
        private final String codeItemId;

        /**
         * Constructor
         * @param formCodeItemId コード参照ID
         * @param formItemId フォームIF
         * @param codeItemId マッピング要素ID
         */
        MapItem(String formCodeItemId, String formItemId, String codeItemId) {
            this.formCodeItemId = formCodeItemId;
            this.formItemId = formItemId;
            this.codeItemId = codeItemId;
        }
    }

}
