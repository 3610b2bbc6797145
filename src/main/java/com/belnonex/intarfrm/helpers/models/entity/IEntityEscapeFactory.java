package com.belnonex.intarfrm.helpers.models.entity;

import com.belnonex.intarfrm.helpers.models.transactions.DatabaseException;

import java.sql.Connection;

/**
 * エンティティオブジェクトの内容をエスケープする時に使用するIFです。
 *
 */
@Deprecated
public interface IEntityEscapeFactory {

    /**
     * SQLのwhere句用にエスケープします。
     * @param connection DBコネクション
     * @param value 値
     * @param isPartial 部分一致フラグ
     * @param wildcardType ワイルドカードの種類
     * @return SQLのwhere句用にエスケープされたオブジェクト
     * @throws DatabaseException DB関連例外
     */
    Object getValue(Connection connection, Object value, boolean isPartial,
            SqlLikeWildcardType wildcardType) throws DatabaseException;
}
