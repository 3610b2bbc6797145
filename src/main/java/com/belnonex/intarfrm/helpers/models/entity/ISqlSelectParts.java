package com.belnonex.intarfrm.helpers.models.entity;

import java.util.List;

/**
 * SQLのSelectステートメントの各パーツを提供するIFです。
 *
 */
public interface ISqlSelectParts {

    /**
     * カラムのSQLを取得します。
     * @return カラムのSQL
     */
    String getColumns();

    /**
     * FROM句のSQLを取得します。
     * @return FROM句のSQL
     */
    String getFrom();

    /**
     * WHERE句のSQLを取得します。
     * @return WHERE句のSQL
     */
    String getWhere();

    /**
     * ORDER BY句のSQLを取得します。
     * @return ORDER BY句のSQL
     */
    String getOrderBy();

    /**
     * カラムSQLのパラメータを取得します。
     * @return {@link SqlValue} の配列
     */
    List<SqlValue> getColumnsParameters();

    /**
     * FROM句のSQLのパラメータを取得します。
     * @return {@link SqlValue} の配列
     */
    List<SqlValue> getFromParameters();

    /**
     * ORDER BY句のSQLのパラメータを取得します。
     * @return {@link SqlValue} の配列
     */
    List<SqlValue> getOrderByParameters();

    /**
     * WHERE句のSQLのパラメータを取得します。
     * @return {@link SqlValue} の配列
     */
    List<SqlValue> getWhereParameters();
}
