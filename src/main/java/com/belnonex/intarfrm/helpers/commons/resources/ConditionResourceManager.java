package com.belnonex.intarfrm.helpers.commons.resources;

import com.belnonex.intarfrm.helpers.commons.delegates.ResourceConfig;
import com.belnonex.intarfrm.helpers.commons.langs.LanguageInfo;
import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;

import java.io.Serializable;

/**
 * Binds the resources of the condition for each language.
 * 利用ユーザーの言語リソースに従い条件の文言をバインドする
 */
public class ConditionResourceManager implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Resource set
	 * リソース セット
	 */
	private ConditionResourceSet resourceSet;

	/**
	 * Get resource set of the condition.
	 * 条件のリソース セットを取得する。
	 * @return Resource set of the condition 条件のリソース セット
	 */
	public ConditionResourceSet getResourceSet() {
		// Null until initialize has run.
		return resourceSet;
	}

	/**
	 * Reader of the resource
	 * リソースのリーダ
	 */
	protected IConditionResourceReader resourceReader;

	/**
	 * Initialize resource manager of the condition
	 * 条件リソースマネージャを初期化する
	 * @param reader Reader of the resource リソースのリーダ
	 */
	public ConditionResourceManager(IConditionResourceReader reader) {
		// Checked here so that initialize can call the reader without a null test.
		ArgumentValidator.checkNull(reader, "reader");
		resourceReader = reader;
	}

	/**
	 * Create a resource manager base on the configure file.
	 * 自身のクラスのコンフィグ情報 から 自身のクラスのインスタンスを生成する。
	 * @return Resource manager. リソースのマネージャ。
	 */
	public static ConditionResourceManager createInstance() {
		// Returns the handler registered under "ConditionResourceManager". A handler of another
		// type raises ClassCastException.
		ConditionResourceManager instance = (ConditionResourceManager) ResourceConfig
				.getHandler(ConditionResourceManager.class.getSimpleName());
		return instance;
	}

	/**
	 * Initialize the variables used in the common condition, bind the captions of the condition to the designated language.
	 * コード共通で使用される変数の初期化、指定される言語に条件の文言をバインドする。
	 * @param conditionId Condition ID 条件ID
	 * @param language LangID 言語ID
	 */
	public void initialize(String conditionId, LanguageInfo language) {

		// The id must be non-empty because the reader lower-cases it into the file path. Each call
		// replaces the previous resource set.
		ArgumentValidator.checkStringNullOrEmpty(conditionId, "conditionId");
		ArgumentValidator.checkNull(language, "language");

		//リソースリーダを利用して、リソースセットを取得する。
		resourceSet = resourceReader.getResourceSet(conditionId, language);
	}
}
