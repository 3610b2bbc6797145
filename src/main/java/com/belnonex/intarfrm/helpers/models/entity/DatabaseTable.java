/*
 * Base for table classes: a subclass passes its names and column count, then builds columns by
 * naming its own annotated fields to createColumn. Each created column is appended to the table's
 * DatabaseColumnCollection. The useLogicalName flag decides whether the table and all of its
 * columns render as logical or physical names.
 */
package com.belnonex.intarfrm.helpers.models.entity;

import com.belnonex.intarfrm.helpers.models.transactions.DatabaseException;

import java.io.Serializable;
import java.lang.reflect.Field;

/**
 * テーブルクラスの基底クラス
 *
 */
public abstract class DatabaseTable implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 物理名
     */
    private String physicalName;
    /**
     * 論理名
     */
    private String logicalName;
    /**
     * 論理名を使用するフラグ
     */
    private boolean useLogicalNameFlag;

    /**
     * カラムの配列
     */
    private DatabaseColumnCollection columnList;

    /**
     * コンストラクタ
     * @param pName テーブル物理名
     * @param lName テーブル論理名
     * @param useLogicalName 論理名を使用するフラグ
     * @param columnCount カラム数
     */
    protected DatabaseTable(String pName, String lName, boolean useLogicalName, int columnCount) {

        physicalName = pName;
        logicalName = lName;
        useLogicalNameFlag = useLogicalName;
        // The collection receives this before the subclass constructor has run; columnCount is
        // only the collection's initial capacity.
        columnList = new DatabaseColumnCollection(columnCount, this);
    }

    /**
     * SQL表現を取得します。
     * @return SQL表現
     */
    public String getSqlText() {

        return useLogicalNameFlag ? logicalName : physicalName;
    }

    /**
     * テーブル物理名を取得します。
     * @return テーブル物理名
     */
    public String getPhysicalName() {

        return physicalName;
    }

    /**
     * テーブル論理名を取得します。
     * @return テーブル論理名
     */
    public String getLogicalName() {

        return logicalName;
    }

    /**
     * 論理名を使用するフラグを取得します。
     * @return 論理名を使用するフラグ
     */
    public boolean useLogicalName() {

        return useLogicalNameFlag;
    }

    /**
     * カラムの配列を取得します。
     * @return カラムの配列
     */
    public DatabaseColumnCollection columns() {

        return this.columnList;
    }

    /**
     * カラム情報を作成します。
     * @param columnName カラムフィールド名
     * @param dataType データタイプ
     * @return カラム情報
     * @throws DatabaseException DB関連の例外
     */
    protected DatabaseColumn createColumn(String columnName, DatabaseDataContext dataType)
            throws DatabaseException {

        try {

            // getClass() is the runtime subclass, and getDeclaredField sees only fields declared
            // directly on it, not inherited ones. Only the field's annotation is used, never its
            // value.
            Field field = getClass().getDeclaredField(columnName);
            DatabaseColumnInfo info = field.getAnnotation(DatabaseColumnInfo.class);
            DatabaseColumn column = new DatabaseColumn(info, dataType, this);
            // Columns are appended in call order, so positions in columns() follow the
            // createColumn calls rather than the ordinal values.
            this.columnList.add(column);

            return column;

        } catch (Exception ex) {
            // A missing field, or any other exception while building the column, is rethrown as a
            // DatabaseException that names the field.
            throw new DatabaseException(String.format(
                            "Column field is not found.  columnName=[%1$s]", columnName), ex);
        }
    }
}
