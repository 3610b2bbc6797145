package com.belnonex.intarfrm.helpers.commons.framework;

import com.belnonex.intarfrm.helpers.commons.beans.FormDataSet;
import com.belnonex.intarfrm.helpers.commons.beans.ObjectStorage;
import com.belnonex.intarfrm.helpers.commons.exceptions.InvalidOperationException;
import com.belnonex.intarfrm.helpers.commons.items.FormIdentity;
import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;

import java.io.Serializable;
import java.util.Map;

/**
 * FormBeanのマップ。
 */
public class FormBeanMap implements Serializable {
	/**
	 * シリアルバージョンUID。
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * FormBeanのマップ。
	 */
	private final ObjectStorage formBeanMap = new ObjectStorage();

	/**
	 * FormBeanの登録。
	 * @param formBean 登録対象の {@link FormDataSet} のインスタンス。
	 */
	void putFormBean(final FormDataSet formBean) {
		// The key joins the two ids with a hyphen, for example program "p01" and form "f02" give
		// "p01-f02". A null id becomes the text "null". Registering the same pair again replaces
		// the earlier bean.
		String key = formBean.INFO.getProgramId() + "-" + formBean.INFO.getFormId();
		this.formBeanMap.put(key, formBean);
	}

	/**
	 * FormBeanを取得。
	 * @param programId 取得したいFormのプログラムID。{@link FormInfo}から取得できる。
	 * @param formId 取得したいFormのフォームID。{@link FormInfo}から取得できる。
	 * @return 取得したFormBean。
	 */
	public FormDataSet getFormBean(final String programId, final String formId) {
		FormDataSet formBean = null;
		String key = programId + "-" + formId;
		// A missing key throws instead of returning null. Call checkFormBean first to test for it.
		if (this.formBeanMap.containsKey(key)) {
			formBean = (FormDataSet) this.formBeanMap.get(key);
		} else {
			throw new InvalidOperationException("Key is not registed.");
		}

		return formBean;
	}

	/**
	 * FormBeanを取得。
	 * @param formIdentity 取得したいFormを特定するキーのインスタンス。
	 * @return 取得したFormBean。
	 */
	public FormDataSet getFormBean(final FormIdentity formIdentity) {
		ArgumentValidator.checkNull(formIdentity, "formIdentity");
		return this.getFormBean(formIdentity.getProgramId(), formIdentity.getFormId());
	}

	/**
	 * FormBeanを削除しつつ取得する。
	 * @param programId 取得時に利用されたプログラムID。
	 * @param formId 取得時に利用されたフォームID。
	 * @return 削除されたFormBean。
	 */
	public Serializable remove(final String programId, final String formId) {
		// The key is built the same way as in putFormBean, so the same id pair removes the entry
		// it stored.
		String key = programId + "-" + formId;
		return this.formBeanMap.remove(key);
	}

	/**
	 * 指定のデータがセッションに存在しているか否か。
	 * @param programId Form識別子。
	 * @param formId Form識別子。
	 * @return true:存在している、false:存在していない。
	 */
	public boolean checkFormBean(final String programId, final String formId) {
		String key = programId + "-" + formId;
		return this.formBeanMap.containsKey(key);
	}

	/**
	 * {@link ObjectStorage}をClearする。
	 */
	public void clear() {
		this.formBeanMap.clear();
	}

	/**
	 * FormBeanMapを取得する
	 * @return formBeanMap formBeanMap
	 */
	public Map<String, Serializable> getFormBeanMap() {
		// This is the live storage, not a copy. Changes made through the returned map change this
		// FormBeanMap.
		return formBeanMap;
	}
}
