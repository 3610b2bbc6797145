package com.belnonex.intarfrm.helpers.commons.resources;

import com.belnonex.intarfrm.helpers.commons.langs.LanguageInfo;

//
//コードリソースセットを読み取る、コードリソースリーダーを扱うインターフェースです。
 
public interface ICodeResourceReader {

    ///
    /// コードリソースセットを読み取ります。
    ///
    /// コードリソースID
    /// 言語
    /// コードリソースセット
    ///
    /// <para>
    ///   ResourceIdが null、または空文字の場合。
    /// </para>
    ///
    /// <para>
    ///   ResourceIdが対応したコードを取得できない場合。
    /// </para>
    ///
    CodeResourceSet getResourceSet(String resourceId, LanguageInfo language);
}
