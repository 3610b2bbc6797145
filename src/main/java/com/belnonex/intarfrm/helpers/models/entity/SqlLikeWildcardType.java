package com.belnonex.intarfrm.helpers.models.entity;

/**
 * SQLステートメントで利用される LIKE条件のワイルドカードの設定タイプを定義する列挙体です。
 *
 */
public enum SqlLikeWildcardType {

    /**
     * ワイルドカードは付与されせん。
     */
    NONE(0),

    /**
     * 'abc%' のような、 前方一致形式のLIKE条件を表します。 
     */
    PREFIX(1),
    
    /**
     * '%abc%' のような、 部分一致形式のLIKE条件を表します。 
     */
    FULLY(2),

    /**
     * Values match the declaration order, 0 to 4, so ordinal() and getValue() agree only while the
     * order stays as it is.
     */
    MIDDLE(3),

    /**
     * '%abc' のような、 後方一致形式のLIKE条件を表します。 
     */
    SUFFIX(4);

    // フィールド
    private int value;

    /**
     * SqlLikeWildcardTypeオブジェクトを設定値を指定して生成します。
     *
     * @param val ワイルドカードタイプ
     */
     SqlLikeWildcardType(int val) {
        this.value = val;
    }

    /**
     * ワイルドカードタイプを取得します
     *
     * @return ワイルドカードタイプ
     */
    public int getValue(){
        return this.value;
    }
}
