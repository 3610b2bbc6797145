package com.belnonex.intarfrm.helpers.commons.resources;

import com.belnonex.intarfrm.helpers.commons.delegates.ResourceConfig;
import com.belnonex.intarfrm.helpers.commons.langs.LanguageInfo;
import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;

/**
 * Binds the resources of form for each language.
 * リソース マネージャ - 利用ユーザーの言語リソースに従いフォームの文言をバインドする
 */
public class FormResourceManager extends FormResourceManagerBase {
	private static final long serialVersionUID = 1L;

	/**
	 * Reader of the resources
	 * リソースのリーダ
	 */
	protected IFormResourceReader resourceReader;

	/**
	 * Get reader of the resources
	 * リソースのリーダを取得する
	 * @return Reader of the resources リソースのリーダ
	 */
	public IFormResourceReader getResourceReader() {
		return resourceReader;
	}

	/**
	 * Initialize instance.
	 * インスタンスを初期化する。
	 * @param reader Reader of the resources リソースのリーダ
	 */
	public FormResourceManager(IFormResourceReader reader) {
		// The reader is not null-checked here. A null reader only fails once initialize calls it.
		resourceReader = reader;
	}

	/**
	 * Get the resource manager of form registered in the settings.
	 * コンフィグ設定から フォーム リソースのマネージャを取得する。
	 * @return Form resource manager. フォーム リソース マネージャ。
	 */
	public static FormResourceManager createInstance() {
		// A registered handler of another type raises ClassCastException.
		return (FormResourceManager) ResourceConfig.getHandler(FormResourceManager.class.getSimpleName());
	}

	public FormResourceSet getFormResourceSet () {
		// Null before initialize has run.
		return (FormResourceSet) super.getResourceSet();
	}

	/**
	 * Bound the resources of the form.
	 * フォームのリソースをバインドする。
	 * @param id Form ID フォームID
	 * @param language Language 言語
	 */
	@Override
	public void initialize(String id, LanguageInfo language) {
		//Validate the arguments.
		//引数を検証する。
		ArgumentValidator.checkStringNullOrEmpty(id, "formId");
		ArgumentValidator.checkNull(language, "language");
		// Replaces any earlier set, so one manager holds one form's captions at a time.
		super.setResourceSet(resourceReader.getResourceSet(id, language));
	}

}
