package com.belnonex.intarfrm.helpers.models.entity;

import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * RDBの1レコードにあたる行情報を持つクラスです。
 *
 */
public class DbRecord extends LinkedHashMap<String, Object> {

    /**
     * シリアルバージョンUID
     */
    private static final long serialVersionUID = 1L;

    /**
     * 格納するデータ
     */
    private final LinkedHashMap<String, Object> dic;

    /**
     * コンストラクタ
     */
    public DbRecord() {

        // Entries are kept in dic and mirrored in the superclass storage, so inherited map methods
        // such as size, keySet and entrySet see these entries.
        dic = new LinkedHashMap<String, Object>();
    }

    /**
     * コンストラクタ
     * @param capacity 容量
     */
    public DbRecord(int capacity) {

        dic = new LinkedHashMap<String, Object>(capacity);
    }

    /**
     * コンストラクタ
     * @param record レコード
     * @throws SQLException SQL例外
     */
    public DbRecord(ResultSet record) throws SQLException {

        dic = new LinkedHashMap<String, Object>(record.getMetaData().getColumnCount());
        this.load(record);
    }

    /**
     * コンストラクタ
     * @param dictionary 辞書
     */
    public DbRecord(Map<String, Object> dictionary) {

        ArgumentValidator.checkNull(dictionary, "dictionary");
        dic = new LinkedHashMap<String, Object>(dictionary.size());
        for (Map.Entry<String, Object> item : dictionary.entrySet()) {
            // The copy goes through put so that the copied keys are upper-cased too.
            put(item.getKey(), item.getValue());
        }
    }

    /**
     * ResultSet のデータを自身に読み込みます。
     * @param record データ
     * @throws SQLException SQL例外
     */
    public void load(ResultSet record) throws SQLException {

        // JDBC column indexes are 1-based, so the loop runs from 1 up to the column count
        // inclusive.
        for (int i = 1; i < record.getMetaData().getColumnCount() + 1; i++) {
            // Column names that are equal apart from case share one key, and the later column
            // overwrites the earlier one.
            this.put(record.getMetaData().getColumnName(i), record.getObject(i));
        }
    }

    /**
     * キーを持っているかどうかを判定します。
     * @param key キー
     * @return キーがある場合は true を、無い場合は false を返します。
     */
    public boolean containsKey(String key) {

        return dic.containsKey(key.toUpperCase(Locale.ENGLISH));
    }

    /**
     * 格納しているキーのセットを取得します。
     * @return キーのセットを返却します。
     */
    public Set<String> getKeys() {

        return dic.keySet();
    }

    /**
     * キーを指定して、格納している値を削除します。
     * @param key キー
     * @return 削除した値を返却します。キーが無い場合は null を返します。
     */
    public Object remove(String key) {

        super.remove(key.toUpperCase(Locale.ENGLISH));
        return dic.remove(key.toUpperCase(Locale.ENGLISH));
    }

    /**
     * キーを指定して検索します。
     * @param key キー
     * @return 指定したキーに対応する値を返却します。
     */
    public Object getValue(String key) {

        return dic.get(key.toUpperCase(Locale.ENGLISH));
    }

    /**
     * 格納している値を取得します。
     * @return 値を返却します。
     */
    public Collection<Object> getValues() {

        return dic.values();
    }

    /**
     * 格納しているキーと値のペア数を取得します。
     * @return キーと値のペア数を返却します。
     */
    public int count() {

        return dic.size();
    }

    /**
     * 内部リストを全てクリアします。
     */
    @Override
    public void clear() {

        super.clear();
        this.dic.clear();
    }

    /**
     * キーと値の組を追加します。
     * @param key キー
     * @param value 値
     * @return 以前にキーに対応していた値を返却します。
     */
    @Override
    public Object put(String key, Object value) {

        // Keys are upper-cased with the English locale so lookups ignore case without locale rules
        // such as the Turkish dotless i. A null key throws NullPointerException.
        super.put(key.toUpperCase(Locale.ENGLISH), value);
        return dic.put(key.toUpperCase(Locale.ENGLISH), value);
    }

    /**
     * キーに対応する値を取得します。
     * @param key キー
     * @return 対応する値を返却します。
     */
    @Override
    public Object get(Object key) {

        // A key that is not a String throws ClassCastException.
        return this.getValue((String) key);
    }
}
