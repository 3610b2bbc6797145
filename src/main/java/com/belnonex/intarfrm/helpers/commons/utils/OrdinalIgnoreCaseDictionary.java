/*
 * A LinkedHashMap with String keys in which put, get, containsKey, remove and getOrDefault
 * upper-case the key first. As a result, "id", "Id" and "ID" all refer to one entry, stored under
 * "ID" and kept in insertion order. keySet and entry iteration show only the upper-cased form.
 */
package com.belnonex.intarfrm.helpers.commons.utils;

import java.util.LinkedHashMap;
import java.util.Map;

/** キーの大文字小文字を区別しないマップ（キーは大文字に変換して保持）. */
public class OrdinalIgnoreCaseDictionary<T> extends LinkedHashMap<String, T> {
    private static final long serialVersionUID = 1L;

    @Override
    public T get(Object key) {
        // A non-String key throws ClassCastException here, and a null key throws
        // NullPointerException at toUpperCase.
        String name = (String) key;
        return super.get(name.toUpperCase());
    }

    @Override
    public boolean containsKey(Object key) {
        String name = (String) key;
        return super.containsKey(name.toUpperCase());
    }

    @Override
    public T put(String key, T value) {
        String name = key;
        return super.put(name.toUpperCase(), value);
    }

    @Override
    public T remove(Object key) {
        String name = (String) key;
        return super.remove(name.toUpperCase());
    }

    @Override
    public T getOrDefault(Object key, T defaultValue) {
        String name = (String) key;
        return super.getOrDefault(name.toUpperCase(), defaultValue);
    }

    @Override
    public void putAll(Map<? extends String, ? extends T> m) {
        // Copying through put upper-cases each key; if two keys in m differ only in case, the one
        // iterated later replaces the earlier value.
        for (Map.Entry<? extends String, ? extends T> e : m.entrySet()) {
            put(e.getKey(), e.getValue());
        }
    }
}
