package com.belnonex.intarfrm.helpers.commons.codes;

import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;
import com.belnonex.intarfrm.helpers.models.entity.DatabaseDataContext;

import java.io.Serializable;

// <summary>
// コード表のキー情報を表します。
// </summary>
public class CodeKeyElement implements Serializable {
    // <summary>シリアル番号</summary>
    private static final long serialVersionUID = 1L;

    // <summary>列名</summary>
    private String columnName;

    // <summary>値</summary>
    private Object value;

    // <summary>データ型</summary>
    private DatabaseDataContext type;

    // <summary>
    // 列名を取得します。
    // </summary>
    // <returns>列名</returns>
    public String getColumnName() {
        return this.columnName;
    }

    // <summary>
    // 値を取得します。
    // </summary>
    // <returns>値</returns>
    public Object getValue() {
        return this.value;
    }

    // <summary>
    // データ型を取得します。
    // </summary>
    // <returns>データ型</returns>
    public DatabaseDataContext getType() {
        return this.type;
    }

    // <summary>
    // 新しいインスタンスを初期化します。
    // </summary>
    // <param name="columnName">列名</param>
    // <param name="value">値</param>
    // <param name="type">データ型</param>
    public CodeKeyElement(String columnName, Object value, DatabaseDataContext type) {
        // Only the column name must be non-empty. The value and type may be null, and the getters
        // then return null.
        ArgumentValidator.checkStringNullOrEmpty(columnName, "columnName");

        this.columnName = columnName;
        this.value = value;
        this.type = type;
    }

}
