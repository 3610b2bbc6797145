/*
 * Holds one IDataConverter in a static field shared by all callers; setInstance replaces it,
 * getInstance returns it (null when none is set), and releaseSource clears it.
 */
package com.belnonex.intarfrm.helpers.models.entity;

/**
 * データ変換クラス IDataConverter を管理するクラスです。
 *
 */
public class DataConverterManager {

    /**
     * DataConverterManagerインスタンス
     */
    private static IDataConverter instance = null;

    /**
     * コンストラクタ
     */
    DataConverterManager() {

        // Constructing a manager also clears the shared converter.
        instance = null;
    }

    /**
     * DataConverterを設定します。
     * @param dataConverter IDataConverterインターフェースを実装するDataConverter
     */
    public static void setInstance(IDataConverter dataConverter) {

        instance = dataConverter;
    }

    /**
     * DataConverterを取得します。
     * @return DataConverter
     */
    public static IDataConverter getInstance() {

        return instance;
    }

    /**
     * データ変換クラス IDataConverter を解放します。
     */
    public static void releaseSource() {

        instance = null;
    }
}
