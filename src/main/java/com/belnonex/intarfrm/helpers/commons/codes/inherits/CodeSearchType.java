/*
 * Lists the search conditions a code lookup item can use, each with a fixed number. Static helpers
 * turn a condition into SQL parts: the LIKE wildcard side, a single comparison operator, the
 * operator for one bound of a range, and how many input values the condition takes. The two range
 * types get an operator only through the bound-aware overload. A null type passed to any
 * switch-based helper throws NullPointerException.
 */
package com.belnonex.intarfrm.helpers.commons.codes.inherits;

import com.belnonex.intarfrm.helpers.models.entity.SqlLikeWildcardType;
import com.belnonex.intarfrm.helpers.models.entity.SqlOperatorType;

/**
 * Search type.
 */
public enum CodeSearchType {

    /** None*/
    NONE(0),
    /** From Beggining.*/
    BEGIN_WITH(1),
    /** Match FULL.*/
    MATCH(2),
    /** Inclued.*/
    CONTAINS(3),
    /** To End.*/
    END_WITH(4),

    /** より大きい*/
    GREATER_THAN(10),
    /** 以上*/
    GREATER_THAN_OR_EQUAL(11),
    /** 未満*/
    LESS_THAN(12),
    /** 以下*/
    LESS_THAN_OR_EQUAL(13),

    /** Between*/
    BETWEEN(14),
    /** Between With Equals*/
    BETWEEN_WITH_EQUAL(15),

    /** EQUAL.*/
    EQUAL(16),

    /** 別条件の参照パラメータでの選択 */
    SELECT_FROM_CONDITION(20);


    /**
     * Value.
     */
    private int value;

    /**
     * Constructor.
     * @param value Value.
     */
    private CodeSearchType(int value) {
        // The stored numbers have gaps (0 to 4, 10 to 16, then 20), so getValue differs from
        // ordinal() for every constant after END_WITH.
        this.value = value;
    }

    /**
     * 保存されている値を取得
     */
    public int getValue() {
        return value;
    }

    /**
     * Getting like search wildcard type.
     * @param thisEnum CodeSearchType value.
     * @return like wildcard type.
     */
    public static SqlLikeWildcardType getLikeWildcardType(CodeSearchType thisEnum) {
        // Only the three LIKE types get a wildcard side. MATCH, EQUAL, the range types and NONE
        // all get NONE, which lines up with getOperatorType returning something other than LIKE
        // for them.
        switch (thisEnum) {
        case BEGIN_WITH:
            return SqlLikeWildcardType.PREFIX;
        case CONTAINS:
            return SqlLikeWildcardType.MIDDLE;
        case END_WITH:
            return SqlLikeWildcardType.SUFFIX;
        default:
            return SqlLikeWildcardType.NONE;
        }
    }

    /**
     * 設定されたCodeSearchType値から、SQL Operatorを取得
     * @param thisEnum CodeSearchType値。
     * @return SqlOperatorType 値。該当しない場合はNONE。
     */
    public static SqlOperatorType getOperatorType(CodeSearchType thisEnum) {
        // The three LIKE types share one operator, and the wildcard side comes from
        // getLikeWildcardType. MATCH, EQUAL and SELECT_FROM_CONDITION all compare with EQUAL.
        switch (thisEnum) {
        case BEGIN_WITH:
        case CONTAINS:
        case END_WITH:
            return SqlOperatorType.LIKE;
        case MATCH:
            return SqlOperatorType.EQUAL;
        case GREATER_THAN:
            return SqlOperatorType.GREATER_THAN;
        case GREATER_THAN_OR_EQUAL:
            return SqlOperatorType.GREATER_THAN_EQUAL;
        case LESS_THAN:
            return SqlOperatorType.LESS_THAN;
            case LESS_THAN_OR_EQUAL:
                return SqlOperatorType.LESS_THAN_EQUAL;
        case EQUAL:
            return SqlOperatorType.EQUAL;
        case SELECT_FROM_CONDITION:
            return SqlOperatorType.EQUAL;
        // A range needs one operator per bound, so the single-operator form gives NONE for both
        // range types and for NONE itself.
        case BETWEEN:
        case BETWEEN_WITH_EQUAL:
        default:
            return SqlOperatorType.NONE;
        }
    }

    /**
     * 設定されたCodeSearchType値から、SQL Operatorを取得
     * @param thisEnum CodeSearchType値。
     * @param bound SearchBoundType値。BETWEENの場合のみ有効和値
     * @return SqlOperatorType 値。該当しない場合はNONE。
     */
    public static SqlOperatorType getOperatorType(CodeSearchType thisEnum, CodeSearchBoundType bound) {

        // The lower bound gets greater-than, inclusive only for BETWEEN_WITH_EQUAL, and the upper
        // bound mirrors it with less-than. For example, BETWEEN_WITH_EQUAL with 10 and 20 gives
        // column >= 10 for LOWER and column <= 20 for UPPER. Non-range types get NONE for either
        // bound.
        if(bound == CodeSearchBoundType.LOWER) {
            switch(thisEnum) {
            case BETWEEN:
                return SqlOperatorType.GREATER_THAN;
            case BETWEEN_WITH_EQUAL:
                return SqlOperatorType.GREATER_THAN_EQUAL;
            default:
                return SqlOperatorType.NONE;
            }
        }
        else if(bound == CodeSearchBoundType.UPPER) {
            switch(thisEnum) {
            case BETWEEN:
                return SqlOperatorType.LESS_THAN;
            case BETWEEN_WITH_EQUAL:
                return SqlOperatorType.LESS_THAN_EQUAL;
            default:
                return SqlOperatorType.NONE;
            }
        }
        else {
            // A NONE or null bound yields NONE without touching the type, since the bound is only
            // compared by reference.
            return SqlOperatorType.NONE;
        }
    }

    /**
     * CodeSearchTypeの必要値数を算出
     * @param thisEnum 算出する元になる型情報
     * @return 引数がBETWEEN系なら2。NONEなら0。それ以外なら1。
     */
    public static int requireValues(CodeSearchType thisEnum) {
        // The result is 2 for the range types, 0 for NONE through the default branch, and 1 for
        // every other type. CodeItemInfo.getFormBeanId(bound) returns null when this gives 1, so
        // bounded form bean IDs exist only for the other types.
        switch (thisEnum) {
        case BEGIN_WITH:
        case CONTAINS:
        case END_WITH:
        case MATCH:
        case GREATER_THAN:
        case GREATER_THAN_OR_EQUAL:
        case LESS_THAN:
        case LESS_THAN_OR_EQUAL:
        case EQUAL:
        case SELECT_FROM_CONDITION:
            return 1;
        case BETWEEN:
        case BETWEEN_WITH_EQUAL:
            return 2;
        default:
            return 0;
        }
    }
}
