package com.belnonex.intarfrm.helpers.commons.beans.parsers.databinders;

import com.belnonex.intarfrm.helpers.commons.beans.ErrorValue;
import com.belnonex.intarfrm.helpers.commons.beans.FormValueObject;
import com.belnonex.intarfrm.helpers.commons.items.FormItemInfo;

/**
 * リクエストパラメータからの設定処理スレッド用の具象VOを取り扱うクラス
 *
 */
public abstract class RequestParameterDataBinderBase {

    /**
    * パースが成功した時の値を入れるメソッド
    *
    * @param result パースした結果の値
    * @param item パースした電文項目
    * @param valueObject 具象FormValueObject
    */
    public abstract void setResult(Object result, FormItemInfo item, FormValueObject valueObject);

    /**
     * 複数パースが成功した時の値を入れるメソッド
     *
     * @param result パースした結果の値
     * @param item パースした電文項目
     * @param valueObject 具象FormValueObject
     */
    public abstract void setResult(Object[] result, FormItemInfo item, FormValueObject valueObject);

    /**
     * パースでエラーがあった時の値を入れるメソッド
     *
     * @param errorResult エラー値を持つErrorValueオブジェクト
     * @param item パースでエラーを起こした電文項目
     * @param valueObject 具象FormValueObject
     */
    public abstract void setError(ErrorValue errorResult, FormItemInfo item, FormValueObject valueObject);

    /**
     * 値が取得できなかったときの値を入れるメソッド
     *
     * @param item 値がNULLだった電文項目
     * @param valueObject 具象FormValueObject
     */
    public abstract void setNull(FormItemInfo item, FormValueObject valueObject);
}
