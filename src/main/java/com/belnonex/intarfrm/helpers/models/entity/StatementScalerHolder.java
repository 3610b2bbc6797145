/*
 * Runs one SQL text through executeUpdate. It prepares the statement on the first executeSql call
 * and then caches it, so each later call reuses the same PreparedStatement and StatementHolder
 * binds the current placeholder values again. setScalerSql must come before the first executeSql,
 * because the text is read only when the statement is prepared.
 */
package com.belnonex.intarfrm.helpers.models.entity;

import com.belnonex.intarfrm.helpers.models.transactions.DatabaseException;
import com.belnonex.intarfrm.helpers.models.transactions.IfmConnection;

import java.sql.PreparedStatement;

public abstract class StatementScalerHolder extends StatementHolder {

    /** プリペアドステートメント */
    private PreparedStatement ps;

    /** スカラー用SQL */
    private String scalerSql = null;

    /**
     * コンストラクタ.
     * @param conn コネクション
     */
    StatementScalerHolder(IfmConnection conn) {
        super(conn);
    }

    /**
     * SQLをセットアップします.
     * @param sql SQL
     */
    void setScalerSql(String sql) {
        this.scalerSql = sql;
    }

    /**
     * 指定のSQLを実行します.
     * @return 更新件数
     * @exception DatabaseException 内部エラー
     */
    protected int executeSql() throws DatabaseException {
        // A setScalerSql call made after this first preparation has no effect on later runs.
        if (ps == null) {
            try {
                ps = conn.prepareStatement(this.scalerSql);
            } catch (Exception e) {
                throw new DatabaseException(e);
            }
        }
        // StatementHolder binds the body placeholders and then the where placeholders, starting at
        // index 1, before executing.
        return super.executeScalerSql(ps);
    }

    @Override
    public void close() throws DatabaseException {
        // ps is still null if executeSql never ran, so there is nothing to release.
        if (ps != null) {
            try {
                ps.close();
            } catch (Exception e) {
                throw new DatabaseException(e);
            }
        }
    }
}
