package com.belnonex.intarfrm.helpers.models.entity;

import com.belnonex.intarfrm.helpers.models.transactions.DatabaseException;
import com.belnonex.intarfrm.helpers.models.transactions.IfmConnection;

/**
 * SQL Insertステートメントを表現します.
 */
public class StatementInsert extends StatementScalerHolder {

    /**
     * コンストラクタ.
     * @param conn コネクション
     */
    StatementInsert(IfmConnection conn) {
        super(conn);
    }

    /**
     * Bodyに指定のカラムの値を設定します.
     * @param column データベースカラム
     * @param value 設定値
     * @exception DatabaseException 内部エラー
     */
    @Override
    public void setValueToBody(DatabaseColumn column, Object value) throws DatabaseException {
        // Overridden only to make the protected setter public. Inserts expose body values and no
        // where-clause setter.
        super.setValueToBody(column, value);
    }

    /**
     * 指定のInsert文を実行します.
     * @return 更新件数
     * @exception DatabaseException 内部エラー
     */
    public int insert() throws DatabaseException {
        int retval = 0;
        // Prepares the SQL on the first call and reuses it afterwards.
        retval = super.executeSql();
        return retval;
    }
}
