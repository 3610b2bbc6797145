package com.belnonex.intarfrm.helpers.commons.codes;

import com.belnonex.intarfrm.helpers.commons.codes.data.CodeMapping;
import com.belnonex.intarfrm.helpers.commons.codes.inherits.CodeInfo;
import com.belnonex.intarfrm.helpers.commons.items.FormItemInfo;
import com.belnonex.intarfrm.helpers.commons.items.ItemCodeInfo;

// <summary>
// コード表とその項目情報を扱うフレームワークの内部実装用インターフェイスです。
// </summary>
public interface ICodeItemCommand {
    // <summary>コード表種別を取得します。</summary>
    // <returns>コード表種別</returns>
    CodeType getCodeType();

    // <summary>コード表定義情報のアクセサです。</summary>
    CodeInfo getCodeInfo();

    // <summary>コードマッピング...Codeに紐づくSQL文のSELECT句・WHERE句・値のペアが集まったもの</summary>
    CodeMapping getMapping();

    // <summary>コードを所有する項目情報を取得します。</summary>
    FormItemInfo getOwnerFormItem();

    // <summary>コードを所有する項目情報を設定します。</summary>
    // <param name="value">項目情報</param>
    void setOwnerFormItem(FormItemInfo value);

    // <summary>項目のコード情報を取得します。</summary>
    ItemCodeInfo getItemCodeInfo();

    // <summary>項目のコード情報を設定します。</summary>
    // <param name="value">項目のコード情報</param>
    void setItemCodeInfo(ItemCodeInfo value);
}
