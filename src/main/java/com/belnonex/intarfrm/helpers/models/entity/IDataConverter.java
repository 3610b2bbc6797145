package com.belnonex.intarfrm.helpers.models.entity;

import com.belnonex.intarfrm.helpers.models.transactions.DatabaseException;

import java.sql.PreparedStatement;

/**
 * データの変換を行うインターフェースです。
 */
public interface IDataConverter {

    /**
     * パラメータをバインドします。
     * @param sqlValueNo パラメータ番号
     * @param preparedStatement {@link PreparedStatement}
     * @param sqlValue SQLの値
     * @throws DatabaseException DB関連例外
     */
    void bindParameter(int sqlValueNo, PreparedStatement preparedStatement,
            SqlValue sqlValue) throws DatabaseException;
}
