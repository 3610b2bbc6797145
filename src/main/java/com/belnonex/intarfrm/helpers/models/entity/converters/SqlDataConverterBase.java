package com.belnonex.intarfrm.helpers.models.entity.converters;

import com.belnonex.intarfrm.helpers.commons.beans.FormValueObject;
import com.belnonex.intarfrm.helpers.commons.formats.IfmFormatInfo;
import com.belnonex.intarfrm.helpers.commons.items.FormItemInfo;
import com.belnonex.intarfrm.helpers.models.transactions.DatabaseException;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Converts one column value between ResultSet, PreparedStatement and FormValueObject. Subclasses
 * supply the read and the two conversions. Binding is typed only when an SQL type is set.
 */
public abstract class SqlDataConverterBase implements Serializable {

    private static final long serialVersionUID = 1L;

    private boolean formattaRequired;

    private int sqlType;

    /**
	 * コンストラクタ.
	 * @param formattaRequired 書式制御リクエスト有りかどうかのフラグ
	 */
    protected SqlDataConverterBase(boolean formattaRequired) {
        this.formattaRequired = formattaRequired;
        // Integer.MIN_VALUE marks that no SQL type was given, and makes setParameterValue bind
        // without a type.
        this.sqlType = Integer.MIN_VALUE;
	}

    /**
	 * コンストラクタ.
	 * @param formattaRequired 書式制御リクエスト有りかどうかのフラグ
     * @param sqlType パラメータ型 
	 */
    protected SqlDataConverterBase(boolean formattaRequired, int sqlType) {
        this.formattaRequired = formattaRequired;
        this.sqlType = sqlType;
	}

    /**
     * 指定の列データを変換して、FormValueObjectに設定します.
     * @param key キー
     * @param resultSet 検索結果
     * @param data DataBean値オブジェクト
     * @param item 情報定義
     * @exception DatabaseException
     */
    public void get(String key, ResultSet resultSet, FormValueObject data, FormItemInfo item)
        throws DatabaseException {
        Object value = null;
        if (isFormattaRequried()) {
            // The item's format is looked up only when formatting is required. Otherwise null is
            // passed and the item's data info is not read.
            value = getConvertedResultValue(
                    key, resultSet, item.getDataInfo().getFormat());
        } else {
            value = getConvertedResultValue(
                    key, resultSet, null);
        }
        data.put(item, value);
    }

    /**
     * 指定の列データを変換して、FormValueObjectに設定します.
     * @param columnIndex カラムインデックス
     * @param resultSet 検索結果
     * @param data DataBean値オブジェクト
     * @param item 情報定義
     * @exception DatabaseException
     */
    public void get(int columnIndex, ResultSet resultSet, FormValueObject data, FormItemInfo item)
        throws DatabaseException {
        Object value = null;
        if (isFormattaRequried()) {
            // Same rule as the key overload above.
            value = getConvertedResultValue(
                    columnIndex, resultSet, item.getDataInfo().getFormat());
        } else {
            value = getConvertedResultValue(
                    columnIndex, resultSet, null);
        }
        data.put(item, value);
    }

    /**
     * 指定の列データを取得変換します.
     * @param key キー
     * @param resultSet 検索結果
     * @param format 書式情報
     * @return 列データ
     * @throws DatabaseException
     */
    public Object getConvertedResultValue(String key, ResultSet resultSet, IfmFormatInfo format)
        throws DatabaseException {
        Object value = null;
        // The format argument is passed on only when formatting is required. With the flag off it
        // is replaced by null.
        if (isFormattaRequried()) {
            value = convertResultValue(
                    getResultValue(key, resultSet), format);
        } else {
            value = convertResultValue(
                    getResultValue(key, resultSet), null);
        }
        return value;
    }

    /**
     * 指定の列データを取得変換します.
     * @param columnIndex カラムインデックス
     * @param resultSet 検索結果
     * @param format 書式情報
     * @return 列データ
     * @exception DatabaseException
     */
    public Object getConvertedResultValue(int columnIndex, ResultSet resultSet, IfmFormatInfo format)
        throws DatabaseException {
        Object value = null;
        if (isFormattaRequried()) {
            value = convertResultValue(
                    getResultValue(columnIndex, resultSet), format);
        } else {
            value = convertResultValue(
                    getResultValue(columnIndex, resultSet), null);
        }
        return value;
    }
    
    /**
     * 指定の列データを取得します.
     * @param key キー
     * @param resultSet 検索結果
     * @return 列データ
     * @exception DatabaseException
     */
    public abstract Object getResultValue(String key, ResultSet resultSet)
        throws DatabaseException;

    /**
     * 指定の列データを取得します.
     * @param columnIndex カラムインデックス
     * @param resultSet 検索結果
     * @return 列データ
     * @exception DatabaseException
     */
    public abstract Object getResultValue(int columnIndex, ResultSet resultSet)
        throws DatabaseException;

    /**
     * 指定の書式情報に従い、列データの表示形式を変換します.
     * @param value 列データ
     * @param format 書式情報
     * @return 変換後データ
     * @exception DatabaseException
     */
    public abstract Object convertResultValue(Object value, IfmFormatInfo format)
        throws DatabaseException;

    /**
     * 指定のパラメータにデータを格納します.
     * @param parameterIndex パラメータインデックス
     * @param statement ステートメント
     * @param item 情報定義
     * @param data DataBean値オブジェクト
     * @exception DatabaseException
     */
    public void set(int parameterIndex, PreparedStatement statement, FormItemInfo item, FormValueObject data)
        throws DatabaseException {
        Object value = null;
        if (isFormattaRequried()) {
            // The value flows from data.get(item) through convertParameterValue to
            // setParameterValue. The item's format is used only when formatting is required.
            value = convertParameterValue(
                    data.get(item), item.getDataInfo().getFormat());
        } else {
            value = convertParameterValue(
                    data.get(item), null);
        }
        setParameterValue(parameterIndex, statement, value);
    }

    /**
     * 指定のパラメータにデータを格納します.
     * @param parameterIndex パラメータインデックス
     * @param statement ステートメント
     * @param value 値
     * @param format 書式情報
     * @exception DatabaseException
     */
    public void set(int parameterIndex, PreparedStatement statement, Object value, IfmFormatInfo format)
        throws DatabaseException {
        // Unlike the item overload, the format is passed to convertParameterValue whatever
        // isFormattaRequried returns.
        value = convertParameterValue(value, format);
        setParameterValue(parameterIndex, statement, value);
    }

    /**
     * 指定の書式情報に従い、パラメータへ設定する値を変換します.
     * @param value 値
     * @param format 書式情報
     * @return 変換後データ
     * @exception DatabaseException
     */
    public abstract Object convertParameterValue(Object value, IfmFormatInfo format)
        throws DatabaseException;

    /**
     * 指定のパラメータにデータを格納します.
     * @param parameterIndex パラメータインデックス
     * @param statement ステートメント
     * @param value 値
     * @exception DatabaseException
     */
    public void setParameterValue(int parameterIndex, PreparedStatement statement, Object value)
        throws DatabaseException {
        try {
            // With a type set, null is bound by setNull with that type, and other values by
            // setObject with the same type.
            if (this.sqlType != Integer.MIN_VALUE) {
                if (value == null) {
                    statement.setNull(parameterIndex, this.sqlType);
                } else {
                    statement.setObject(parameterIndex, value, this.sqlType);
                }
            } else {
                // Without a type, the driver picks the mapping from the value's Java class.
                statement.setObject(parameterIndex, value);
            }
        } catch (SQLException e) {
            // Only SQLException is wrapped here. A runtime exception from the driver passes
            // through as it is.
            throw new DatabaseException(e);
        }
    }

    /**
     * 書式制御が必要か否かを取得します.
	 * @return 書式制御が必要か否か
	 */
    public boolean isFormattaRequried() {
        return formattaRequired;
    }

    /**
     * SQLタイプを返します.
     * @return SQLタイプ
     */
    public int getSqlType() {
		return this.sqlType;
	}

    /**
     * SQLタイプを設定します.
     * @param sqlType SQLタイプ
     */
    public void setSqlType(int sqlType) {
		// Changing the type after construction moves subclasses from their own binding to the
		// typed path in this class. Setting Integer.MIN_VALUE moves them back.
		this.sqlType = sqlType;
	}

}
