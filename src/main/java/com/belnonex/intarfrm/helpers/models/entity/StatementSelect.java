/*
 * Holds a row query and a count query that share the where-clause placeholders of StatementHolder,
 * so one set of setValueToWhere calls serves both. Each statement is prepared on its first use as
 * scroll-insensitive and read-only, then cached and reused. executeSelect returns its ResultSet
 * open. executeCount reads the first column of the first row and closes its own result set. The
 * SQL text must be set before the matching execute method first runs, because it is read only when
 * the statement is prepared.
 */
package com.belnonex.intarfrm.helpers.models.entity;

import com.belnonex.intarfrm.helpers.models.transactions.DatabaseException;
import com.belnonex.intarfrm.helpers.models.transactions.IfmConnection;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * SQL SELECTステートメントを表現します.
 */
public class StatementSelect extends StatementHolder {

    /** SELECT用SQL */
    private String selectSql = null;

    /** COUNT用SQL */
    private String countSql = null;

    /** COUNT用ステートメント */
    private PreparedStatement psCount = null;

    /** SELECT用ステートメント */
    private PreparedStatement psSelect = null;

    /**
     * コンストラクタ.
     * @param conn コネクション
     */
    StatementSelect(IfmConnection conn) {
        super(conn);
    }

    /**
     * Where句にプレースホルダ名を指定して値を設定します.
     * @param name プレースホルダ名
     * @param value 設定値
     * @exception DatabaseException 内部エラー
     */
    @Override
    public void setValueToWhere(String name, Object value) throws DatabaseException {
        super.setValueToWhere(name, value);
    }

    /**
     * SELECT SQLを実行します.
     * @return 結果セット
     * @exception DatabaseException 内部エラー
     */
    public ResultSet executeSelect() throws DatabaseException {
        // Prepared only on the first call, while executeQuerySql binds the placeholder values
        // again on every call.
        if (this.psSelect == null) {
            try {
                this.psSelect = conn.prepareStatement(this.selectSql,
                        ResultSet.TYPE_SCROLL_INSENSITIVE,
                        ResultSet.CONCUR_READ_ONLY);
            } catch (Exception e) {
                throw new DatabaseException(e);
            }
        }
        // The result set is returned open and is not closed here; under JDBC, closing psSelect in
        // close() also closes it.
        return super.executeQuerySql(this.psSelect);
	}

    /**
     * COUNT SQLを実行します.
     * @return 件数
     * @exception DatabaseException 内部エラー
     */
    public int executeCount() throws DatabaseException {
        if (this.psCount == null) {
            try {
                this.psCount = conn.prepareStatement(this.countSql,
                        ResultSet.TYPE_SCROLL_INSENSITIVE,
                        ResultSet.CONCUR_READ_ONLY);
            } catch (Exception e) {
                throw new DatabaseException(e);
            }
        }
        
        // de remembers a failure from the query so that the finally block can tell whether an
        // exception is already propagating.
        ResultSet rs = null;
        int retval = 0;
        DatabaseException de = null;
        try {
	        rs = super.executeQuerySql(this.psCount);
	        // An empty result leaves retval at 0; a single row holding 42 yields 42.
	        if (rs.next()) {
	            retval = rs.getInt(1);
	        }
        } catch (Exception e) {
            de = new DatabaseException(e);
            throw de;
        } finally {
	        if (rs != null) {
	            try {
	                rs.close();
	            } catch (Exception e) {
	                // When the query has already failed, an error from closing rs is dropped, so
	                // the original exception reaches the caller.
	                if (de == null) {
	                    throw new DatabaseException(e);
	                }
	            }
	        }
        }
        return retval;
    }

    @Override
    public void close() throws DatabaseException {
        // If closing psCount throws, the method exits before psSelect is closed.
        if (this.psCount != null) {
            try {
                this.psCount.close();
            } catch (Exception e) {
                throw new DatabaseException(e);
            }
        }
        if (this.psSelect != null) {
            try {
                this.psSelect.close();
            } catch (Exception e) {
                throw new DatabaseException(e);
            }
        }
    }

    /**
     * SELECT文を設定します.
     * @param selectSQL
     */
    void setSelectSql(String selectSQL) {
        // Read only when psSelect is first prepared.
        this.selectSql = selectSQL;
    }

    /**
     * COUNT文を設定します.
     * @param countSQL
     */
    void setCountSql(String countSQL) {
        // Read only when psCount is first prepared.
        this.countSql = countSQL;
    }
}
