/*
 * Package-private format strings for the exceptions raised by the data object classes, grouped by
 * the class that uses them. Placeholders are numbered by argument position; for example, FVO0006
 * takes the item, the value and the target type in that order, while MLD0001 takes the form id and
 * then the list id. Messages without placeholders, such as DLD00001, LRC0001 and EVO0001, take no
 * arguments.
 */
package com.belnonex.intarfrm.helpers.commons.beans;

/**
 * データオブジェクト層関係の例外メッセージ群を定義するクラスです。
 * 
 */
final class BeanMessages {

    /* DynamicListData固有メッセージ */
    /** Exception メッセージ。ダイナミックページングリスト上に指定画面上に表示可能行数より多くの行を追加しようとしています。 */
    static final String DLD00001 = "No more row(s) can add into this list, because of the number of current rows reached display row count.";

    /* FormDataSet固有メッセージ */

    static final String FDS0001 = "List data is not found.  ListType=[%1$s]";

    /* ListRowCollection固有メッセージ */

    /** ListMode1 のリストでは使用できない。 */
    static final String LRC0001 = "Can not support for ListMode1.";

    /* MultiListDataSet固有メッセージ */

    /** ListMode2 では使用できないメソッドを呼び出した。 */
    static final String MLD0001 = "This method is unavailable for ListMode2.  FormId=[%1$s] ListId=[%2$s]";

    /* FormValueObject固有メッセージ */

    /** valueがnullの場合のエラー */
    static final String FVO0001 = "Value is null.  Item=[%1$s]";

    /** 型変換時にエラーが生じた */
    static final String FVO0002 = "Value can not convert into %1$s.  Item=[%2$s]";

    /** setValueの時数値かどうか判定時にvalueが数値以外が指定された */
    static final String FVO0003 = "Item is not number.  Item=[%1$s]";

    /** アイテム項目と違うデータ型の値をセットしようとした場合のエラー */
    static final String FVO0004 = "Can not set [%1$s] value.  Item=[%2$s]";

    /** 日付/時刻 連結項目に対してset値をした */
    static final String FVO0005 = "Item is separate datetime item.  Item=[%1$s]";

    /** 数値変換時エラー */
    static final String FVO0006 = "Value can not convert.  Item=[%1$s] value=[%2$s] convertTo=[%3$s]";

    /** 該当する datatype がない。 */
    static final String FVO0007 = "Unknown data type is found. DataType=[%1$s]";

    /* FormDataSetForList固有メッセージ */

    /** 値の数が０のときのエラー */
    static final String EVO0001 = "The size of values is zero.";

    /** すべての値が null または空の時のエラー */
    static final String EVO0002 = "All values are consisted in null or empty value.";

    /* ListPagingInfo固有メッセージ */

    /** アプリページング以外のモードで、アプリ実装メソッドを呼び出した。 */
    static final String LPI0001 = "This method is not available when paging mode is %1$s.";

    /** 呼び出し引数が負の値。 */
    static final String LPI0002 = "absIndex is negative.  absIndex=[%1$s]";

    /** 行数が０だった */
    static final String LPI0003 = "List has no rows.  List=[%1$s]";

    /** 呼び出し引数に与えた値が行数の最大行数以上 */
    static final String LPI0004 = "absIndex is greater than or equal to total row count.  absIndex=[%1$s] totalRowCount=[%2$s]";

    /* OrdinalIgnoreCaseDictionary関係 */
    
    /** 指定されたキーが存在しない。 */
    static final String OS0001 = "Key not found.  key=[%1$s]";

    /** 指定されたキーが文字列ではない。 */
    static final String OS0002 = "Key is not String.  key=[%1$s] type=[%2$s]";
    
    /**
     * The private constructor prevents instances, so the constants are read only as static fields.
     */
    private BeanMessages() {
    }

}
