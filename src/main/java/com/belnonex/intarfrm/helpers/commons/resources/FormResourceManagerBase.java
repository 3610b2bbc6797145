/*
 * Holds the single resource set a form or code manager works with; subclasses fill it from their
 * reader in initialize, so getResourceSet returns null until initialize or setResourceSet has run.
 */
package com.belnonex.intarfrm.helpers.commons.resources;

import com.belnonex.intarfrm.helpers.commons.langs.LanguageInfo;

import java.io.Serializable;

public abstract class FormResourceManagerBase implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Resource Set
	 * リソース セット
	 */
	private FormResourceSetBase resourceSet;

	public void setResourceSet(FormResourceSetBase resourceSet) {
		this.resourceSet = resourceSet;
	}

	public FormResourceSetBase getResourceSet() {
		return resourceSet;
	}

	/**
	 * ResourceManagerの初期化処理を行う
	 * @param id ID
	 * @param language 言語
	 */
	public abstract void initialize(String id, LanguageInfo language);
}
