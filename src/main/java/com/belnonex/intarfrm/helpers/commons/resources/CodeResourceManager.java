package com.belnonex.intarfrm.helpers.commons.resources;

import com.belnonex.intarfrm.helpers.commons.delegates.ResourceConfig;
import com.belnonex.intarfrm.helpers.commons.langs.LanguageInfo;
import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;

/**
 * Binds the resources of the code for each language.
 * 利用ユーザーの言語リソースに従いコードの文言をバインドする
 */
public class CodeResourceManager extends FormResourceManagerBase {
	private static final long serialVersionUID = 1L;

	/**
	 * Reader of the resource
	 * リソースのリーダ
	 */
	protected ICodeResourceReader resourceReader;

	/**
	 * リソースのリーダを取得する
	 * @return Reader of the resource リソースのリーダ
	 */
	public ICodeResourceReader getResourceReader() {
		return resourceReader;
	}

	/**
	 * Initialize resource manager of the code.
	 * コードリソースマネージャを初期化する
	 * @param reader Reader of the resource リソースのリーダ
	 */
	public CodeResourceManager(ICodeResourceReader reader) {
		// The reader is not null-checked here. A null reader only fails once initialize calls it.
		resourceReader = reader;
	}

	/**
	 * Get resource set of the code.
	 * コードのリソース セットを取得する
	 * @return Resource set of the code コードのリソース セット
	 */
	public CodeResourceSet getCodeResourceSet() {
		// Null before initialize. The cast holds only when the stored set is a CodeResourceSet,
		// which initialize guarantees.
		return (CodeResourceSet) super.getResourceSet();
	}

	/**
	 * Get the resource manager registered in the resource configuration.
	 * リソース設定に登録された自身のクラスのインスタンスを取得する。
	 * @return Code resource manager. コードのリソースマネージャ。
	 */
	public static CodeResourceManager createInstance() {
		// Returns whatever ResourceConfig registered under "CodeResourceManager". A handler of
		// another type raises ClassCastException.
		CodeResourceManager instance = (CodeResourceManager) ResourceConfig
				.getHandler(CodeResourceManager.class.getSimpleName());
		return instance;
	}

	/**
	 * Bind the resources of the code.
	 * コードのリソースをバインドする
	 * @param id Code ID コードID
	 * @param language LangID 言語ID
	 */
	@Override
	public void initialize(String id, LanguageInfo language) {
		//Arguments will be validated.
		//引数をバリデーションする。
		ArgumentValidator.checkStringNullOrEmpty(id, "codeId");
		ArgumentValidator.checkNull(language, "language");
		// Replaces any earlier set, so one manager holds the captions of one code at a time.
		super.setResourceSet(resourceReader.getResourceSet(id, language));
	}

}
