/*
 * Screen layout information for one code: it keeps the code info and resolves the form caption
 * through a code-specific resource manager tied to a language. setLanguage has to run before
 * getCaption, setCaption or getCaptionResource, since those read the resource manager it creates.
 * setLanguage itself needs codeInfo already assigned because it passes getCodeId to the manager.
 * One CodeHtmlTagBuilder is shared by all instances through a static field.
 */
package com.belnonex.intarfrm.helpers.commons.codes.data;

import com.belnonex.intarfrm.helpers.commons.codes.CodeType;
import com.belnonex.intarfrm.helpers.commons.codes.inherits.CodeInfo;
import com.belnonex.intarfrm.helpers.commons.html.CodeHtmlTagBuilder;
import com.belnonex.intarfrm.helpers.commons.html.IHtmlTagBuilder;
import com.belnonex.intarfrm.helpers.commons.items.FormInfo;
import com.belnonex.intarfrm.helpers.commons.items.InfoException;
import com.belnonex.intarfrm.helpers.commons.langs.LanguageInfo;
import com.belnonex.intarfrm.helpers.commons.resources.CodeResourceManager;
import com.belnonex.intarfrm.helpers.commons.resources.CodeResourceSet;
import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;

/**
 * コードのフォーム情報<br>
 * <p>
 * コードの画面構成情報を保持するクラス<br>
 * </p>
 */
public class CodeFormInfo extends FormInfo {
    private static final long serialVersionUID = 1L;
    private String formCodeItemId;// フォームのコード項目ID
    private Integer formCodeItemIndex;// フォームのコード項目Index
    private CodeMapping codeMapping;// コードの保存マッピング

    /** コード情報 */
    protected CodeInfo codeInfo;
    private CodeType codeType;// コード種別<br>

    /**
     * コードのフレームワーク設定情報タグビルダー
     */
    static IHtmlTagBuilder tagNameBuilder = new CodeHtmlTagBuilder();

    /**
     * サブクラス用のコンストラクタ
     */
    protected CodeFormInfo() {
        // Passes null as the owner to FormInfo; CodeFormInfoExtension attaches the owning data set
        // afterwards with setOwnerData.
        super(null);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public IHtmlTagBuilder getTagNameBuilder() {
        return tagNameBuilder;
    }


    /**
     * コードIDを取得します
     * <p>
     * コードIDを返します
     * </p>
     * 
     * @return String コードID
     */
    public String getCodeId() {
        // Dereferences codeInfo, so calling this before a subclass assigns it throws
        // NullPointerException.
        return this.codeInfo.getCodeId();
    }

    /**
     * コードのコード項目IDを取得します。
     * 
     * @return String コード項目ID
     */
    public String getCodeItemId() {
        return formCodeItemId;
    }


    /**
     * フォームのコード項目Indexを取得します。
     * 
     * @return Integer フォームのコード項目Index
     */
    public Integer getFormCodeItemIndex() {
        return formCodeItemIndex;
    }


    /**
     * コードの保存マッピングを取得します。
     * 
     * @return CodeMapping コードの保存マッピング
     */
    public CodeMapping getCodeMapping() {
        return codeMapping;
    }

    /**
     * コード情報値オブジェクトを取得します。
     * 
     * @return CodeInfo コード情報値オブジェクト
     */
    public CodeInfo getCodeInfo() {
        return this.codeInfo;
    }

    /**
     * コードの区分を取得します。
     * 
     * @return CodeType コードの区分
     */
    public CodeType getCodeType() {
        return codeType;
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void setLanguage(LanguageInfo langInfo) {
        ArgumentValidator.checkNull(langInfo, "langInfo");
        // The first call creates the manager and loads resources for this code id and language,
        // and any failure there is rethrown as InfoException carrying the original message and
        // cause. Later calls reload only when a different LanguageInfo instance is passed,
        // compared by reference, not by value.
        if (resourceManager == null) {
            try {
                resourceManager = CodeResourceManager.createInstance();
                resourceManager.initialize(this.getCodeId(), langInfo);
            } catch (Exception e) {
                throw new InfoException(e.getMessage(), e);
            }
        } else if (getLanguage() != langInfo) {
            // langIdが異なる場合のみ、リソースセットを変更する
            resourceManager.initialize(this.getCodeId(), langInfo);
        }
        // The language field is updated on every path, including when the same instance is passed
        // again and nothing is reloaded.
        language = langInfo;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getCaption() {
        return this.getCaptionResource().getFormCaption();
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void setCaption(String value) {
        this.getCaptionResource().setFormCaption(value);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public CodeResourceSet getCaptionResource() {
        // The cast expects the resource set produced by the CodeResourceManager that setLanguage
        // installs.
        return (CodeResourceSet) this.resourceManager.getResourceSet();
    }

}
