/*
 * Measures elapsed time with System.nanoTime between a start and a stop call. Long.MIN_VALUE in
 * either field marks a reading that has not been taken, and while either marker remains the
 * getters return -1. Each later start or stop call overwrites the previous reading.
 */
package com.belnonex.intarfrm.helpers.commons.utils;

import java.math.BigDecimal;

/**
 * シンプルストップウオッチ.
 *
 */
public class SimpleStopwatch {
    /** 計測開始時間. */
    private long startTime;
    /** 計測終了時間. */
    private long endTime;

    /**
     * コンストラクタ.
     */
    public SimpleStopwatch() {
        this.startTime = Long.MIN_VALUE;
        this.endTime = Long.MIN_VALUE;
    }

    /**
     * コンストラクタ.
     *
     * @param withStart
     *            スタート
     */
    public SimpleStopwatch(final boolean withStart) {
        // Passing true begins timing at construction, so only stop is needed afterwards.
        this.startTime = withStart ? System.nanoTime() : Long.MIN_VALUE;
        this.endTime = Long.MIN_VALUE;
    }

    /**
     * 計測を開始する.
     */
    public void start() {
        this.startTime = System.nanoTime();
    }

    /**
     * 計測を終了する.
     */
    public void stop() {
        this.endTime = System.nanoTime();
    }

    public void stopAndLogging() {
        this.stop();
        this.logging();
    }

    public void logging() {
        // Prints to standard output; if start or stop has not been called, -1 is shown.
        System.out.println("Measurement: " + getMilliElapseTime() + "/ms");
    }

    /**
     * 経過時間(ナノ秒)を取得する.
     *
     * @return 経過時間
     */
    public long getNanoElapseTime() {
        if (this.startTime == Long.MIN_VALUE || this.endTime == Long.MIN_VALUE) {
            // 計測を開始または終了していない場合はエラー扱い
            return -1L;
        }
        return this.endTime - this.startTime;
    }

    /**
     * 経過時間(ミリ秒)を取得する.
     *
     * @return 経過時間
     */
    public BigDecimal getMilliElapseTime() {
        if (this.startTime == Long.MIN_VALUE || this.endTime == Long.MIN_VALUE) {
            // 計測を開始または終了していない場合はエラー扱い
            return BigDecimal.ONE.negate();
        }
        BigDecimal d = BigDecimal.valueOf(this.getNanoElapseTime());
        // 1,000,000に1の位を合わる（小数点の位置を　左へ　6つ移動）
        return d.movePointLeft(6);
    }

}
