package com.belnonex.intarfrm.helpers.models.entity;

import com.belnonex.intarfrm.helpers.models.transactions.DatabaseException;
import com.belnonex.intarfrm.helpers.models.transactions.IfmConnection;

/**
 * SQL Updateステートメントを表現します.
 */
public class StatementUpdate extends StatementScalerHolder {

    /**
     * コンストラクタ.
     * @param conn コネクション
     */
    StatementUpdate(IfmConnection conn) {
        super(conn);
    }

    /**
     * Bodyに指定のカラムの値を設定します.
     * @param column DatabaseColumn
     * @param value 設定値
     * @exception DatabaseException 内部エラー
     */
    @Override
    public void setValueToBody(DatabaseColumn column, Object value) throws DatabaseException {
        // Overridden only to make the protected setter public for body values.
        super.setValueToBody(column, value);
    }

    /**
     * Where句にプレースホルダ名を指定して値を設定します.
     * @param name プレースホルダ名
     * @param value 設定値
     * @exception DatabaseException 内部エラー
     */
    @Override
    public void setValueToWhere(String name, Object value) throws DatabaseException {
        // Also made public. Update binds body placeholders before where-clause placeholders.
        super.setValueToWhere(name, value);
    }

    /**
     * 指定のupdate文を実行します.
     * @return 更新件数
     * @exception DatabaseException 内部エラー
     */
    public int update() throws DatabaseException {
        // Returns the driver's update count. The statement is prepared on the first call and
        // reused.
        return super.executeSql();
    }
}
