package com.belnonex.intarfrm.helpers.commons.codes.data;

/**
 * コードフレームワークデータ層のメッセージマスタを保持するクラスです。
 * 
 */
class CodeDataMessages {
    /**
     * DCCR0002 コードキャプションリソースを使用してデータを読み込む時に、リソース見つかめないエラー。<br>
     * プレースホルダ1："CodeId"<br>
     * プレースホルダ2："リソースのKEY値"<br>
     * プレースホルダ3："言語情報"<br>
     */
    static final String DCCR0002 =
            "Code caption resource is not found.  CodeId=[%1$s] key=[%2$s] language=[%3$s]";

    /**
     * 呼び出し禁止宣言
     */
    private CodeDataMessages() {
    }
}
