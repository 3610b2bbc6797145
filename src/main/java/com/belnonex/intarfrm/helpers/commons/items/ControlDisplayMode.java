package com.belnonex.intarfrm.helpers.commons.items;

/**
 *  <P>
 *  項目の表示モード
 *
 *  <P>
 *  利用可／利用不可／未関与の3つの状態を切り替えるために使用します。
 *
 *
 */
public enum ControlDisplayMode {
    /** 利用可 */
    ENABLE(1),

    /** 未関与 */
    NONCONTROL(3),

    /** 利用不可 */
    DISABLE(4);

    /**
     * Index values are 1, 3 and 4, not ordinals, and no constant has 2.
     */
    private final int index;

    ControlDisplayMode(int index) {
        this.index = index;
    }

    /**
     * enum値取得
     *
     * @return
     */
    public int getIndex() {
        return index;
    }

}
