/*
 * Describes one database data type by an id, a display name, a category and the
 * SqlDataConverterBase that handles its values. Columns hold one of these and reach the converter
 * through it. Three shared static instances cover string, number and date-time types, each with
 * its matching converter, and every column given the same instance shares that converter object.
 */
package com.belnonex.intarfrm.helpers.models.entity;

import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;
import com.belnonex.intarfrm.helpers.models.entity.converters.SqlDataConverterBase;
import com.belnonex.intarfrm.helpers.models.entity.converters.SqlNumberDataConverter;
import com.belnonex.intarfrm.helpers.models.entity.converters.SqlStringDataConverter;
import com.belnonex.intarfrm.helpers.models.entity.converters.SqlTimestampDataConverter;

import java.io.Serializable;

/**
 * DBのデータタイプを管理します。
 *
 */
public class DatabaseDataContext implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * DBデータタイプのID
     */
    private String id;

    /**
     * DBデータタイプの名前
     */
    private String name;

    /**
     * DBのデータに対する{@link SqlDataConverterBase}
     */
    private SqlDataConverterBase converter;

    /**
     * DBカラムのデータタイプです。
     */
    private ItemDataCategory dataCategory;

    /**
     * コンストラクタ
     * @param idVal ID
     * @param nameVal 名前
     * @param dataCategoryVal カラムのデータタイプ
     * @param converterVal {@link SqlDataConverterBase}
     */
    public DatabaseDataContext(String idVal, String nameVal,
            ItemDataCategory dataCategoryVal, SqlDataConverterBase converterVal) {

        // Id and name must be non-empty and the converter non-null; the category is not checked
        // and may be null.
        ArgumentValidator.checkStringNullOrEmpty(idVal, "id");
        ArgumentValidator.checkStringNullOrEmpty(nameVal, "name");
        ArgumentValidator.checkNull(converterVal, "converter");

        id = idVal;
        name = nameVal;
        dataCategory = dataCategoryVal;
        converter = converterVal;
    }

    public String getId() {

        return this.id;
    }

    public String getName() {

        return this.name;
    }

    public SqlDataConverterBase getConverter() {

        return this.converter;
    }

    public ItemDataCategory getDataCategory() {

        return this.dataCategory;
    }

    /**
     * The category is the only field that can change after construction; id, name and converter
     * stay as given.
     */
    public void setDataCategory(ItemDataCategory dataCategoryVal) {

        this.dataCategory = dataCategoryVal;
    }

    @Override
    public String toString() {

        // Only id and name appear in this text; category and converter are left out.
        return String.format("id=[%1$s] name=[%2$s]", id, name);
    }

    /**
     * 文字列型のモックデータ型
     */
    public static DatabaseDataContext MOCK_STRING =
            new DatabaseDataContext("S", "文字列型", ItemDataCategory.STRING,
                    new SqlStringDataConverter());
    /**
     * 数値型のモックデータ型
     */
    public static DatabaseDataContext MOCK_NUMBER =
            new DatabaseDataContext("N", "数値型", ItemDataCategory.NUMBER,
                    new SqlNumberDataConverter());
    /**
     * 日時型のモックデータ型
     */
    public static DatabaseDataContext MOCK_DATE =
            new DatabaseDataContext("D", "日時型", ItemDataCategory.DATETIME,
                    new SqlTimestampDataConverter());
}
