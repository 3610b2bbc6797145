package com.belnonex.intarfrm.helpers.commons.framework;

import com.belnonex.intarfrm.helpers.commons.beans.ObjectStorage;
import com.belnonex.intarfrm.helpers.commons.exceptions.InvalidOperationException;

import java.io.Serializable;
import java.util.Map;
import java.util.UUID;

/**
 * このフレームワークが提供するセッションの代替品。
 */
public class VirtualSession implements Serializable {

	/**
	 * シリアルバージョンUID。
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * このVirtualSessionを識別するためのキー。
	 */
	private String uniqueKey;
	/**
	 * 再ログインした場合に無効になるキー。
	 */
	private String accessKey;
	/**
	 * アクション実行時に照合する、パラメータに存在すべきキー。
	 */
	private String verificationKey;
	/**
	 * ブラウザのタブ識別子。
	 */
	private String windowId;
	/**
	 * フレームワークの動作のためにフレームワーク自身が管理するデータ。
	 */
	private final ObjectStorage frameworkData = new ObjectStorage();
	/**
	 * プロジェクトの動作のためにプロジェクト自身が管理するデータ。
	 * フレームワークが使ってはいけないデータ。
	 */
	private final ObjectStorage userDataMap = new ObjectStorage();
	/**
	 * フォームの状態の保持に必要なデータ。
	 */
	private final FormBeanMap formBeanMap = new FormBeanMap();
	/**
	 * このVirtualSessionのコレクションへの参照。
	 */
	private final VirtualSessionCollection parent;
	/**
	 * 前回のリクエストの結果。
	 */
	private ActionResult result;
	/**
	 * このVirtualSessionが削除されるとtrueになる。
	 */
	private boolean deleteFlg = false;

	/**
	 * コンストラクタ。
	 *
	 * @param vscParent このVirtualSessionのコレクションへの参照。
	 */
	public VirtualSession(final VirtualSessionCollection vscParent) {
		// uniqueKey is fixed for the life of this object. accessKey and verificationKey start null
		// until the collection sets them.
		uniqueKey = UUID.randomUUID().toString();
		parent = vscParent;
	}

	/**
	 * @return このVirtualSessionを識別するためのキー。
	 */
	public String getUniqueKey() {
		return uniqueKey;
	}

	/**
	 * @return 再ログインした場合に無効になるキー。
	 */
	public String getAccessKey() {
		return accessKey;
	}

	/**
	 * 再ログインした場合に無効になるキーを設定する。
	 *
	 * @param key 再ログインした場合に無効になるキー。
	 */
	void setAccessKey(final String key) {
		// Setting the key alone does not re-key the parent's map, which is keyed by accessKey. Use
		// changeAccessKey to keep the map in step.
		accessKey = key;
	}

	/**
	 * 再ログインした場合に無効になるキーを変更する。
	 *
	 * @return 変更後のキー
	 */
	public String changeAccessKey() {
		// parent must be non-null. It removes the entry under the old key, assigns a new UUID and
		// re-adds this session under it.
		return parent.changeAccessKey(this);
	}

	/**
	 * @return アクション実行時に照合する、パラメータに存在すべきキー。
	 */
	public String getVerificationKey() {
		return verificationKey;
	}

	/**
	 * アクション実行時に照合する、パラメータに存在すべきキーを設定する。
	 *
	 * @param key アクション実行時に照合する、パラメータに存在すべきキー。
	 */
	public void setVerificationKey(final String key) {
		verificationKey = key;
	}

	/**
	 * @return ブラウザのタブ識別子。
	 */
	public String getWindowId() {
		return windowId;
	}

	/**
	 * ブラウザのタブ識別子を設定する。
	 *
	 * @param id ブラウザのタブ識別子。
	 */
	public void setWindowId(final String id) {
		windowId = id;
	}

	/**
	 * @return フォームの状態の保持に必要なデータ。
	 */
	public FormBeanMap getFormBeanMap() {
		return formBeanMap;
	}

	/**
	 * @return このVirtualSessionのコレクションへの参照。
	 */
	public VirtualSessionCollection getParent() {
		return parent;
	}

	/**
	 * @return 前回のリクエストの結果。
	 */
	ActionResult getResult() {
		return result;
	}

	/**
	 * 前回のリクエストの結果を設定する。
	 *
	 * @param actionResult 前回のリクエストの結果。
	 */
	void setResult(final ActionResult actionResult) {
		result = actionResult;
	}

	/**
	 * @return このVirtualSessionが削除できるかどうかを表す値。
	 */
	public boolean getDeleteFlg() {
		return deleteFlg;
	}

	/**
	 * このVirtualSessionが削除されたことを設定する。
	 *
	 * @param flg このVirtualSessionが削除できるかどうかを表す値。
	 */
	public void setDeleteFlg(final boolean flg) {
		deleteFlg = flg;
	}

	/**
	 * HattpSesson.setAttributeの代替。
	 *
	 * @param key キー
	 * @param value 値
	 * @return 以前に登録されていた値。存在しない場合はnull
	 */
	public Serializable put(final String key, final Serializable value) {
		// Only project data is written. Framework data and form beans are kept separately.
		return userDataMap.put(key, value);
	}

	/**
	 * HattpSesson.getAttributeの代替。
	 *
	 * @param key キー
	 * @return 存在する場合は値。存在しない場合はthrowable
	 */
	public Serializable get(final String key) {
		Serializable retval = null;
		// Unlike HttpSession.getAttribute, a missing key throws InvalidOperationException instead
		// of returning null. Check containsKey first when absence is expected.
		if (userDataMap.containsKey(key)) {
			retval = userDataMap.get(key);
		} else {
			throw new InvalidOperationException("Key is not registed.");
		}
		return retval;
	}

	/**
	 * HattpSesson.removeAttributeの代替。
	 *
	 * @param key キー
	 * @return 既存する場合は値。存在しない場合はnull
	 */
	public Serializable remove(final String key) {
		return userDataMap.remove(key);
	}

	/**
	 * HttpSession.containsKeyの代替。
	 *
	 * @param key キー
	 * @return 存在する場合はtrue
	 */
	public boolean containsKey(final String key) {
		return userDataMap.containsKey(key);
	}

	/**
	 * HttpSession.clearの代替。
	 */
	public void clear() {
		// Empties only the project data. Framework data, form beans and keys are kept.
		userDataMap.clear();
	}

	/**
	 * フレームワーク用データマップを返す。
	 */
	public Map<String, Serializable> getFrameworkData() {
		// Returns the live field itself, so changes through this map change the session.
		return frameworkData;
	}

	/**
	 * このVirtualSessionのデータマップを返す。プロジェクト用メソッド。
	 */
	public Map<String, Serializable> getUserDataMap() {
		return userDataMap;
	}

	/**
	 * このアプリケーション上の全てのVirtualSessionに共通のデータマップを返す。プロジェクト用メソッド。
	 * @return データ用Map
	 */
	public Map<String, Serializable> getSharedSessionData() {
		// Shared by every VirtualSession with the same parent, so a change here is seen by all of
		// them.
		return parent.getSharedSessionData();
	}

}
