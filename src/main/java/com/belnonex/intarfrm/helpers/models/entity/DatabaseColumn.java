/*
 * Holds one table column's definition, copied at construction from a DatabaseColumnInfo
 * annotation, together with its data type and owning DatabaseTable. The owner decides the SQL
 * text: getSqlText returns the logical or the physical name according to the table's flag.
 * Equality and hashing both rest on the owner's physical name joined by a space to the column's
 * physical name. So two column objects built for the same table and column compare equal even when
 * their other attributes differ.
 */
package com.belnonex.intarfrm.helpers.models.entity;

import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;

import java.io.Serializable;

/**
 * テーブルのカラムの情報を格納します。
 *
 */
public final class DatabaseColumn implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 所属するテーブル
     */
    private DatabaseTable owner;
    /**
     * 論理順番
     */
    private int ordinal;
    /**
     * 物理名
     */
    private String physicalName;
    /**
     * 論理名
     */
    private String logicalName;
    /**
     * 桁数
     */
    private int allDigit;
    /**
     * 小数点以下桁数
     */
    private int decimalDigit;
    /**
     * キー順序番号
     */
    private int keySequence;
    /**
     * NotNull フラグ
     */
    private boolean notNull;
    /**
     * データ型
     */
    private DatabaseDataContext dataType;

    /**
     * コンストラクタ
     * @param columnInfo カラム情報
     * @param dataContext データタイプ
     * @param parent 親オブジェクト
     */
    DatabaseColumn(DatabaseColumnInfo columnInfo,
            DatabaseDataContext dataContext, DatabaseTable parent) {

        // Each of the three arguments goes through a null check before any field is assigned.
        ArgumentValidator.checkNull(columnInfo, "columnInfo");
        ArgumentValidator.checkNull(dataContext, "dataType");
        ArgumentValidator.checkNull(parent, "owner");

        this.owner = parent;

        // decimalDigit, keySequence and notNull fall back to the annotation defaults of 0, 0 and
        // false when the field's annotation omits them.
        this.ordinal = columnInfo.ordinal();
        this.physicalName = columnInfo.physicalName();
        this.logicalName = columnInfo.logicalName();
        this.allDigit = columnInfo.allDigit();
        this.decimalDigit = columnInfo.decimalDigit();
        this.keySequence = columnInfo.keySequence();
        this.notNull = columnInfo.notNull();

        this.dataType = dataContext;
    }

    /**
     * 所属するテーブルを取得します。
     * @return DatabaseTable
     */
    public DatabaseTable getOwner() {

        return owner;
    }

    /**
     * 親テーブルのSQL表現を取得します。
     * @return テーブルのSQL表現
     */
    public String getTableText() {

        return owner.getSqlText();
    }

    /**
     * カラムのSQL表現を取得します。
     * @return カラムのSQL表現
     */
    public String getSqlText() {

        // The owner's flag is read on each call, so the choice follows the owning table rather
        // than being fixed per column.
        return owner.useLogicalName() ? logicalName : physicalName;
    }

    /**
     * テーブル論理順番を取得します。
     * @return テーブル論理順番
     */
    public int getOrdinal() {

        return ordinal;
    }

    /**
     * 物理名を取得します。
     * @return 物理名
     */
    public String getPhysicalName() {

        return physicalName;
    }

    /**
     * 論理名を取得します。
     * @return 論理名
     */
    public String getLogicalName() {

        return logicalName;
    }

    /**
     * 桁数を取得します。
     * @return 桁数
     */
    public int getAllDigit() {

        return allDigit;
    }

    /**
     * 小数点以下桁数を取得します。
     * @return 小数点以下桁数
     */
    public int getDecimalDigit() {

        return decimalDigit;
    }

    /**
     * キー順序番号を取得します。
     * @return キー順序番号
     */
    public int getKeySequence() {

        return keySequence;
    }

    /**
     * NotNull フラグを取得します。
     * @return NotNull フラグ
     */
    public boolean isNotNull() {

        return notNull;
    }

    /**
     * データ型を取得します。
     * @return データ型
     */
    public DatabaseDataContext getDataType() {

        return dataType;
    }

    @Override
    public boolean equals(Object object) {

        if (this == object) {
            return true;
        }

        // A null argument passes the cast but then fails in hashKey, and an object of another type
        // fails the cast; both exceptions are caught and give false.
        try {
            DatabaseColumn comp = (DatabaseColumn) object;
            return hashKey().equals(comp.hashKey());

        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public int hashCode() {

        return hashKey().hashCode();
    }

    private String hashKey() {

        // For table EMP and column ID the key is "EMP ID"; logical names play no part in it.
        return owner.getPhysicalName() + " " + this.physicalName;
    }

    @Override
    public String toString() {

        StringBuilder sb = new StringBuilder();
        // Builds one line of diagnostic text from every copied attribute plus the data type's id
        // and name.
        sb.append(String.format("ordinal=[%1$s] ", ordinal));
        sb.append(String.format("name=[%1$s:%2$s] ", physicalName, logicalName));
        sb.append(String.format("degits=[%1$s:%2$s] ", allDigit, decimalDigit));
        sb.append(String.format("key=[%1$s] NOT NULL=[%2$s]", keySequence, notNull));
        sb.append(String.format("type=[%1$s:%2$s]", dataType.getId(), dataType.getName()));

        return sb.toString();
    }
}
