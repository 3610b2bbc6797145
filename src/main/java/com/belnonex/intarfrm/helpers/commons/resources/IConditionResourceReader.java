package com.belnonex.intarfrm.helpers.commons.resources;

import com.belnonex.intarfrm.helpers.commons.langs.LanguageInfo;

///
/// 条件リソースセットを読み取る、条件リソースリーダーを扱うインターフェースです。
///
public interface IConditionResourceReader {

    /**
     * 条件リソースセットを読み取ります。 
     * 
     * @param resourceId 条件リソースID
     * @param language 言語
     * @return 条件リソースセット
     * @exception IllegalArgumentException
     *                <p>
     *                resourceId が null 、または空文字の場合。
     *                <p>
     *                language が null の場合。
     *                <p>
     *                resourceId が条件を取得できない場合。
     */
    ConditionResourceSet getResourceSet(String resourceId, LanguageInfo language);
}
