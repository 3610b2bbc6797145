/*
 * Stores session or context values in a HashMap whose keys must be non-empty Strings. get,
 * containsKey and remove pass their key through createKey, which rejects null, non-String and
 * empty keys, while put checks its String key directly. get also differs from HashMap: an absent
 * key throws InvalidOperationException instead of returning null.
 */
package com.belnonex.intarfrm.helpers.commons.beans;

import com.belnonex.intarfrm.helpers.commons.exceptions.InvalidOperationException;
import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Session / Context 変数ストレージクラス<br>
 * Key要素がString以外のデータが存在しないことを保証する。
 */
public final class ObjectStorage extends HashMap<String, Serializable> {

	private static final long serialVersionUID = 1L;

	/**
	 * コンストラクタ
	 */
	public ObjectStorage() {
	}

	/**
	 * コンストラクタ
	 */
	public ObjectStorage(final int capacity) {
		// A load factor of 1 delays resizing until the entry count exceeds the table size, instead
		// of the default three quarters of it.
		super(capacity, 1f);
	}
	
	/**
	 * コンストラクタ
	 */
	public ObjectStorage(HashMap<String, Serializable> map) {
		super(map);
	}
	
	/**
	 * Keyを使用して、値を取得する
	 */
	@Override
	public Serializable get(Object key) {
		String keyStr = createKey(key);

		Serializable ret = super.get(key);

		// A null result is ambiguous here: a key stored with a null value returns null, while an
		// absent key throws.
		if (ret == null) {

			if (super.containsKey(keyStr) == true) {
				return ret;
			} else {
				throw new InvalidOperationException(String.format("Key not found.  key=[%1$s]", keyStr));
			}
		} else {
			return ret;
		}
	}

	/**
	 * 指定したキーの存在を確認する
	 */
	@Override
	public boolean containsKey(Object key) {
		String keyStr = createKey(key);

		return super.containsKey(keyStr);
	}

	/**
	 * Keyを使用して、値を削除する
	 */
	@Override
	public Serializable remove(Object key) {
		String keyStr = createKey(key);

		return super.remove(keyStr);
	}

	/**
	 * キーを取得する
	 */
	private String createKey(Object key) {

		ArgumentValidator.checkNull(key, "key");

		if (String.class.isInstance(key) == false) {
			throw new InvalidOperationException(String.format("Key is not String.  key=[%1$s] type=[%2$s]", key, key.getClass().getName()));
		}

		String keyStr = (String) key;

		ArgumentValidator.checkStringNullOrEmpty(keyStr, "key");

		return keyStr;
	}

	/**
	 * 値を設定する
	 */
	@Override
	public Serializable put(String key, Serializable value) {
		ArgumentValidator.checkStringNullOrEmpty(key, "key");

		return super.put(key, value);
	}

}
