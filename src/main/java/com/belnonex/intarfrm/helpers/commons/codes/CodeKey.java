/*
 * Collects the key columns of one code table row as a map from column name to CodeKeyElement,
 * keeping the order in which keys were added. A key can come from a CodeItemInfo, which supplies
 * the column SQL text and data type, or from an explicit name, value and type. Both paths end in
 * the three-argument addKey, which validates the name and stores the element.
 */
package com.belnonex.intarfrm.helpers.commons.codes;

import com.belnonex.intarfrm.helpers.commons.codes.inherits.CodeItemInfo;
import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;
import com.belnonex.intarfrm.helpers.models.entity.DatabaseDataContext;

import java.io.Serializable;
import java.util.LinkedHashMap;

// <summary>
// コード表のキーのマップです。
// </summary>
public class CodeKey extends LinkedHashMap<String, CodeKeyElement> implements Serializable {
    // <summary>シリアル番号</summary>
    private static final long serialVersionUID = 1L;

    // <summary>
    // ハッシュのキーを取得します。
    // </summary>
    // <param name="item">コード表のキー情報</param>
    // <returns>ハッシュのキー</returns>
    protected String getKeyForItem(CodeKeyElement item) {
        // Gives the same column name that addKey uses as the map key for an element.
        ArgumentValidator.checkNull(item, "item");
        return item.getColumnName();
    }

    // <summary>
    // コード表のキー情報を追加します。
    // </summary>
    // <param name="codeItem">ベースコードの項目定義情報</param>
    // <param name="value">キーに設定する値</param>
    public void addKey(CodeItemInfo codeItem, Object value) {
        ArgumentValidator.checkNull(codeItem, "codeItem");
        // Uses the column's SQL text as the map key, so the name check in the other overload
        // applies to this path too.
        this.addKey(codeItem.getColumn().getSqlText(), value, codeItem.getColumn().getDataType());
    }

    // <summary>
    // コード表のキー情報を追加します。
    // </summary>
    // <param name="columnName">キーの列名</param>
    // <param name="value">キーに設定する値</param>
    // <param name="dbType">キーの型</param>
    public void addKey(String columnName, Object value, DatabaseDataContext dbType) {
        ArgumentValidator.checkStringNullOrEmpty(columnName, "columnName");
        // put replaces any earlier element for the same column name, so adding a key twice keeps
        // only the last value while the key keeps its first position in iteration order.
        this.put(columnName, new CodeKeyElement(columnName, value, dbType));
    }
}
