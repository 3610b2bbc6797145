/*
 * Rounding modes for BigDecimal values, each mapped by round onto the matching BigDecimal rounding
 * constant; NONE leaves the value unchanged.
 */
package com.belnonex.intarfrm.helpers.commons.items;

import java.math.BigDecimal;

public enum RoundingType {
    /**
     * 四捨五入を表します。
     */
    HALFUP(0),

    /**
     * 五捨六入を表します。
     */
    HALFDOWN(1),

    /**
     * 切捨てを表します。
     */
    DOWN(2),

    /**
     * 切り上げを表します。
     */
    UP(3),

    /**
     * 偶数への丸めを表します。
     */
    HALFEVEN(4),

    /**
     * 四捨五入しません。
     */
    NONE(99);

    private final int index;

    private RoundingType(final int index) {
        this.index = index;
    }

    public BigDecimal round(BigDecimal value, int decimals) {
        // decimals must be from 0 to 28 for every mode, NONE included, or an
        // IndexOutOfBoundsException is thrown.
        if(decimals < 0 || 28 < decimals) {
            throw new IndexOutOfBoundsException("decimals");
        }

        // Examples at 2 decimals: 2.345 gives 2.35 with HALFUP and 2.34 with both HALFDOWN and
        // HALFEVEN; 2.341 gives 2.35 with UP, and 2.349 gives 2.34 with DOWN.
        switch (this) {
        case HALFUP:
            return value.setScale(decimals, BigDecimal.ROUND_HALF_UP);
        case HALFEVEN:
            return value.setScale(decimals, BigDecimal.ROUND_HALF_EVEN);
        case HALFDOWN:
            return value.setScale(decimals, BigDecimal.ROUND_HALF_DOWN);
        case DOWN:
            return value.setScale(decimals, BigDecimal.ROUND_DOWN);
        case UP:
            return value.setScale(decimals, BigDecimal.ROUND_UP);
        case NONE:
            return value;
        default:
            return value; 
        }
    }
}
