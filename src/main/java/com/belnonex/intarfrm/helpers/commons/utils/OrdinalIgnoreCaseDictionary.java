package com.belnonex.intarfrm.helpers.commons.utils;

import java.util.LinkedHashMap;

/** キーの大文字小文字を区別しないマップ（キーは大文字に変換して保持）. */
public class OrdinalIgnoreCaseDictionary<T> extends LinkedHashMap<String, T> {
    private static final long serialVersionUID = 1L;

    @Override
    public T get(Object key) {
        // A non-String key throws ClassCastException, and a null key throws NullPointerException.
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
        // Keys are stored upper-cased with the default locale, so "id" and "ID" share one entry
        // and keySet shows "ID".
        return super.put(name.toUpperCase(), value);
    }
}
