package com.belnonex.intarfrm.helpers.commons.resources;

import com.belnonex.intarfrm.helpers.commons.langs.LanguageInfo;

///
/// 画面のリソースセットを読み取る、画面のリソースリーダーを扱うインターフェースです。
///
public interface IFormResourceReader {

    /**
     * 画面のリソースセットを読み取ります。 
     * 
     * @param formId 画面ID
     * @param language 言語
     * @return 画面のリソースセット
     * @exception IllegalArgumentException
     *                <p>
     *                formId が null、または空文字の場合。
     *                <p>
     *                language が null の場合。
     *                <p>
     *                formId が対応した画面項目定義情報を取得できない場合。
     */
    FormResourceSet getResourceSet(String formId, LanguageInfo language);
}
