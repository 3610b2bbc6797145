package com.belnonex.intarfrm.helpers.commons.codes;

import com.belnonex.intarfrm.helpers.commons.codes.inherits.CodeItemInfo;
import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;

import java.io.Serializable;

// <summary>
// コード表のソートキーを表します。
// </summary>
public class CodeSortKey implements Serializable {
    // <summary>シリアル番号</summary>
    private static final long serialVersionUID = 1L;

    // <summary>ソートキーの列名</summary>
    private String columnName;

    // <summary>降順ならtrue。</summary>
    private boolean desc;

    // <summary>
    // 新しいインスタンスを初期化します。
    // </summary>
    public CodeSortKey() {
    }

    // <summary>
    // 新しいインスタンスを初期化します。
    // </summary>
    // <param name="columnName">ソートキーの列名</param>
    // <param name="isDesc">降順ならtrue。</param>
    public CodeSortKey(String columnName, Boolean isDesc) {
        // isDesc is unboxed, so passing null throws NullPointerException.
        ArgumentValidator.checkStringNullOrEmpty(columnName, "columnName");

        this.columnName = columnName;
        this.desc = isDesc;
    }

    // <summary>
    // 新しいインスタンスを初期化します。
    // </summary>
    // <param name="codeItem">ベースコードの項目定義情報</param>
    // <param name="isDesc">降順ならtrue。</param>
    public CodeSortKey(CodeItemInfo codeItem, Boolean isDesc) {
        // The column name is taken from the column's SQL text and is not checked for empty. A null
        // isDesc throws NullPointerException on unboxing.
        ArgumentValidator.checkNull(codeItem, "codeItem");

        this.columnName = codeItem.getColumn().getSqlText();
        this.desc = isDesc;
    }

    // <summary>
    // ソートキーの列名を取得します。
    // </summary>
    // <returns>ソートキーの列名</returns>
    public String getColumnName() {
        return this.columnName;
    }

    // <summary>
    // ソートキーの列名を設定します。
    // </summary>
    // <param name="columnName">ソートキーの列名</param>
    public void setColumnName(String columnName) {
        // Unlike the constructor, this setter does not check for null or empty.
        this.columnName = columnName;
    }

    // <summary>
    // 降順指定されているときtrue、昇順ならfalse。
    // </summary>
    // <returns>降順指定されているときtrue。</returns>
    public boolean getDesc() {
        return this.desc;
    }

    // <summary>
    // 降順、昇順を設定します。
    // </summary>
    // <param name="desc">降順ならtrue、昇順ならfalse。</param>
    public void setDesc(boolean desc) {
        this.desc = desc;
    }

    public String toSqlString() {
        // Ascending adds nothing, because ascending is the SQL default. For example, "NAME" with
        // desc true gives "NAME DESC", and with desc false gives "NAME". The column name is
        // inserted as it is.
        return this.columnName + (this.desc ? " DESC" : "");
    }
}
