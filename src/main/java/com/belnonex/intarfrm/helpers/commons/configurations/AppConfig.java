package com.belnonex.intarfrm.helpers.commons.configurations;

import com.belnonex.intarfrm.helpers.commons.exceptions.InvalidOperationException;
import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;

import java.util.HashMap;

/**
 * アプリケーション設定を保持する。
 *
 */
@IfmInheritSourceCode()
public final class AppConfig {

	//#region ----- フレームワークで定義したキー値 -----

	/**
	 * フレームワークが定義した keyのプレフィックス。
	 */
	public static final String FW_PREFIX = "AppConfig.FW.";

	/**
	 * ルートURL。
	 */
	public static final String ROOT_URL = AppConfig.FW_PREFIX + "ROOT_URL";

	/**
	 * ルートパス。
	 */
	public static final String ABS_ROOT_PATH = AppConfig.FW_PREFIX + "ABS_ROOT_PATH";

	/**
	 * コンフィグパス。
	 */
	public static final String ABS_CONFIG_ROOT_PATH = AppConfig.FW_PREFIX + "ABS_CONFIG_ROOT_PATH";

	/**
	 * リソースパス。
	 */
	public static final String ABS_RESOURCE_ROOT_PATH = AppConfig.FW_PREFIX + "ABS_RESOURCE_ROOT_PATH";

	/**
	 * アプリケーション名。
	 */
	public static final String APP_NAME = AppConfig.FW_PREFIX + "APP_NAME";

	/**
	 * 起動パッケージ。
	 */
	public static final String APP_PACKAGE = AppConfig.FW_PREFIX + "APP_PACKAGE";

	//#endregion

	// 設定を保持する唯一のインスタンス。
	private static AppConfig instance = new AppConfig();

	/**
	 * インスタンスを作成する。
	 */
	private AppConfig() {
		// All static accessors share this single map, and it starts empty, so every getter returns
		// null until its setter has run.
		this.map = new HashMap<String, String>();
	}

	// 値を保持。
	private HashMap<String, String> map;

	/**
	 * 設定されているルート URLを取得する。
	 *
	 * @return ルート URL。
	 */
	public static String getRootUrl() {
		// A missing key gives null here; only get(String) throws for a key that is absent.
		return instance.map.get(AppConfig.ROOT_URL);
	}

	/**
	 * ルート URLを設定する。
	 *
	 * @param url ルート URL。
	 */
	public static void setRootUrl(String url) {

		ArgumentValidator.checkStringNullOrEmpty(url, "url");

		instance.map.put(AppConfig.ROOT_URL, url);
	}

	/**
	 * 設定されているルートパスを取得する。
	 *
	 * @return ルートパス。
	 */
	public static String getRootPath() {
		return instance.map.get(AppConfig.ABS_ROOT_PATH);
	}

	/**
	 * ルートパスを設定する。
	 *
	 * @param path ルートパス。
	 */
	public static void setRootPath(String path) {

		ArgumentValidator.checkStringNullOrEmpty(path, "path");

		instance.map.put(AppConfig.ABS_ROOT_PATH, path);
	}

	/**
	 * 設定されたコンフィグパスを取得する。
	 *
	 * @return コンフィグパス。
	 */
	public static String getConfigPath() {
		return instance.map.get(AppConfig.ABS_CONFIG_ROOT_PATH);
	}

	/**
	 * コンフィグのパスを設定する。
	 *
	 * @param path コンフィグのパス。
	 */
	public static void setConfigPath(String path) {

		ArgumentValidator.checkStringNullOrEmpty(path, "path");

		instance.map.put(AppConfig.ABS_CONFIG_ROOT_PATH, path);
	}

	/**
	 * 設定されたリソースパスを取得する。
	 *
	 * @return リソースパス。
	 */
	public static String getResourcePath() {
		return instance.map.get(AppConfig.ABS_RESOURCE_ROOT_PATH);
	}

	/**
	 * リソースのパスを設定する。
	 *
	 * @param path リソースのパス。
	 */
	public static void setResourcePath(String path) {

		ArgumentValidator.checkStringNullOrEmpty(path, "path");

		instance.map.put(AppConfig.ABS_RESOURCE_ROOT_PATH, path);
	}

	/**
	 * 起動パッケージを取得する。
	 *
	 * @return 起動パッケージ。
	 */
	public static String getPackageName() {
		return instance.map.get(AppConfig.APP_PACKAGE);
	}

	/**
	 * 起動パッケージを設定する。
	 *
	 * @param name 起動パッケージ。
	 */
	public static void setPackageName(String name) {

		ArgumentValidator.checkStringNullOrEmpty(name, "name");

		instance.map.put(AppConfig.APP_PACKAGE, name);
	}

	/**
	 * アプリケーション名を取得する。
	 *
	 * @return アプリケーション名。
	 */
	public static String getApplicationName() {

		return instance.map.get(AppConfig.APP_NAME);
	}

	/**
	 * アプリケーション名を設定する。
	 *
	 * @param name アプリケーション名。
	 */
	public static void setApplicationName(String name) {

		// Only null is rejected, so an empty application name is accepted, unlike the other
		// setters.
		ArgumentValidator.checkNull(name, "name");

		instance.map.put(AppConfig.APP_NAME, name);
	}

	/**
	 * 指定したキーの設定を取得する。
	 *
	 * @param key 設定キー。
	 * @return 設定値。
	 * @throws IllegalArgumentException キーが存在しない場合。
	 */
	public static String get(String key) {

		// Checking containsKey first lets a key stored with a null value return null instead of
		// throwing.
		if (containsKey(key))
			return instance.map.get(key);

		throw new IllegalArgumentException("Key is not found. key=" + key);
	}

	/**
	 * 指定したキーに設定を保持する。
	 *
	 * @param key   設定キー。
	 * @param value 設定値。
	 */
	public static void put(String key, String value) {

		// Only the key is checked: the value may be null, and keys under FW_PREFIX can be
		// overwritten here.
		ArgumentValidator.checkStringNullOrEmpty(key, "key");

		instance.map.put(key, value);
	}

	/**
	 * 指定したキーの設定を削除する。
	 *
	 * @param key 設定キー。
	 * @throws InvalidOperationException フレームワーク用設定を削除しようとする場合。
	 */
	public static void remove(String key) {

		ArgumentValidator.checkStringNullOrEmpty(key, "key");

		// Framework keys cannot be removed, so "AppConfig.FW.ROOT_URL" is refused while "MyKey" is
		// removed.
		if (key.startsWith(FW_PREFIX))
			throw new InvalidOperationException("key is invalid. key=" + key);

		instance.map.remove(key);
	}

	/**
	 * 指定したキーの設定が存在するか判定する。
	 *
	 * @param key 設定キー。
	 * @return キーが存在する場合は true。
	 */
	public static boolean containsKey(String key) {

		// HashMap accepts a null key, so this returns false for null, and get(null) then throws
		// IllegalArgumentException.
		return instance.map.containsKey(key);
	}
}
