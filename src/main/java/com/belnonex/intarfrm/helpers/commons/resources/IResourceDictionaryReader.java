package com.belnonex.intarfrm.helpers.commons.resources;

import com.belnonex.intarfrm.helpers.commons.langs.LanguageInfo;
import com.belnonex.intarfrm.helpers.commons.utils.OrdinalIgnoreCaseDictionary;

///
/// キャプション辞書を取得するリーダーを扱うインターフェースです。
/// 
public interface IResourceDictionaryReader {

    /**
     * 指定した名前空間にあるリソースを読み取ります。 
     * 
     * @param language 言語
     * @param namespaces 名前空間
     * @return namespacesにあるキャプションの辞書
     * @exception IllegalArgumentException 
     *                <p>
     *                language が null の場合。
     */
    OrdinalIgnoreCaseDictionary<String> getResourceSet(LanguageInfo language,
            String... namespaces);
}
