package com.belnonex.intarfrm.helpers.models.entity;

import com.belnonex.intarfrm.helpers.commons.beans.FormValueObject;
import com.belnonex.intarfrm.helpers.commons.items.FormItemInfo;
import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;
import com.belnonex.intarfrm.helpers.models.transactions.DatabaseException;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * 値の受け渡しを行うクラスです。
 *
 */
public final class DataTransfer {

    /**
     * コンストラクタ
     */
    private DataTransfer() {

    }

    /**
     * 項目から値を取り出します。
     * @param column テーブルカラム
     * @param item 項目情報
     * @param resultSet 取り出し元
     * @param data 取り出し先
     * @throws DatabaseException DBアクセス時例外
     */
    public static void get(DatabaseColumn column, FormItemInfo item,
            ResultSet resultSet, FormValueObject data) throws DatabaseException {

        ArgumentValidator.checkNull(resultSet, "resultSet");
        ArgumentValidator.checkNull(data, "data");
        ArgumentValidator.checkNull(item, "item");

        // Reading goes to the converter of the column's data type, keyed by the column's SQL text,
        // which is the logical or physical name depending on the owning table.
        column.getDataType().getConverter()
            .get(column.getSqlText(), resultSet, data, item);
    }

    /**
     * 項目から値を取り出します。
     * @param resultSet 取り出し元
     * @param data 取り出し先
     * @param item 項目情報
     * @throws DatabaseException DBアクセス時例外
     */
    public static void get(ResultSet resultSet, FormValueObject data,
            FormItemInfo item) throws DatabaseException {

        ArgumentValidator.checkNull(resultSet, "resultSet");
        ArgumentValidator.checkNull(data, "data");

        Object value = null;
        try {
            // The item id is used as the column label, and a SQLException becomes a
            // DatabaseException. The value is stored as read, with no conversion by data type.
            value = resultSet.getObject(item.getId());
        } catch (SQLException e) {
            throw new DatabaseException(e);
        }
        data.put(item, value);
    }

    /**
     * 項目から値を取り出します。別名で。
     * @param resultSet 取り出し元
     * @param data 取り出し先
     * @param item 項目情報
     * @param columnName カラム別名
     * @throws DatabaseException DBアクセス時例外
     */
    public static void get(ResultSet resultSet, FormValueObject data,
            FormItemInfo item, String columnName) throws DatabaseException {

        Object value = null;
        try {
            // The alias is tried first, and if the driver rejects it, the item id is used instead.
            // Only a failure of that second lookup becomes a DatabaseException.
            try {
                value = resultSet.getObject(columnName);
            } catch (SQLException e) {
                value = resultSet.getObject(item.getId());
            }
        } catch (SQLException e) {
            throw new DatabaseException(e);
        }
        data.put(item, value);
    }

    /**
     * 項目に値を設定します。
     * @param column テーブルカラム
     * @param item 項目情報
     * @param data 値格納クラス
     * @param statement SQLステートメント
     * @throws DatabaseException DBアクセス時例外
     */
    public static void set(DatabaseColumn column,
            FormItemInfo item, FormValueObject data,
            StatementInsert statement) throws DatabaseException {

        ArgumentValidator.checkNull(column, "column");
        ArgumentValidator.checkNull(data, "data");
        ArgumentValidator.checkNull(statement, "statement");

        // The item's format lets the converter turn the form value into the parameter type that is
        // bound to the statement.
        Object paramValue = column.getDataType().getConverter()
                .convertParameterValue(data.get(item), item.getDataInfo().getFormat());
        statement.setValueToBody(column, paramValue);
    }

    /**
     * 項目に値を設定します。
     * @param column テーブルカラム
     * @param item 項目情報
     * @param data 値格納クラス
     * @param statement SQLステートメント
     * @throws DatabaseException DBアクセス時例外
     */
    public static void set(DatabaseColumn column,
            FormItemInfo item, FormValueObject data,
            StatementUpdate statement) throws DatabaseException {

        ArgumentValidator.checkNull(column, "column");
        ArgumentValidator.checkNull(statement, "statement");
        // This uses the same conversion as the insert overload, through convertParameterValue.
        Object paramValue = convertParameterValue(column, item, data);
        statement.setValueToBody(column, paramValue);
    }

    /**
     * カラムのデータ型の変換クラスで項目の値をパラメータ値に変換します。
     * @param column テーブルカラム
     * @param item 項目情報
     * @param data 値格納クラス
     * @return 変換後の値
     * @throws DatabaseException DBアクセス時例外
     */
    public static Object convertParameterValue(DatabaseColumn column,
            FormItemInfo item, FormValueObject data) throws DatabaseException {

        ArgumentValidator.checkNull(column, "column");
        ArgumentValidator.checkNull(data, "data");

        return column.getDataType().getConverter().convertParameterValue(
                data.get(item), item.getDataInfo().getFormat());
    }
}
