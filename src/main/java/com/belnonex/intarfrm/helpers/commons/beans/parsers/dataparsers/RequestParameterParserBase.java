package com.belnonex.intarfrm.helpers.commons.beans.parsers.dataparsers;

import com.belnonex.intarfrm.helpers.commons.beans.parsers.ParameterTrimMode;
import com.belnonex.intarfrm.helpers.commons.items.FormItemInfo;

/**
 * リクエストパラメータのパースを行う抽象クラスです。
 *
 */
public abstract class RequestParameterParserBase {

    /**
     * 電文項目の値をパースする
     *
     * @param item パース対象電文項目
     * @param param リクエストパラメータ値
     * @return パース済み値オブジェクト
     */
    public abstract RequestParserResult singleParse(FormItemInfo item, String param);

    /**
     * 電文項目の値をパースする
     *
     * @param item パース対象電文項目
     * @param param リクエストパラメータ値
     * @return パース済み値オブジェクト
     */
    public abstract RequestParserResult multipleParse(FormItemInfo item, String[] param);

    /**
     * パラメータのtrim処理を行うかを決定します
     *
     * @param trimMode パラメータtrim処理判定モード
     * @return true: 半角のtrimのみ行う false: 行わない
     */
    protected static boolean convertTrimMode(ParameterTrimMode trimMode) {
        // Only HALF_SPACE_ONLY maps to true. Every other mode, null included, maps to false.
        return trimMode == ParameterTrimMode.HALF_SPACE_ONLY;
    }

}
