/*
 * Abstract form data for a code screen that carries the code info fixed at construction, a
 * processing action and a maximize-display flag alongside the inherited FormDataSet content. The
 * action starts as CodeActionType.INVOKE and the flag as false until a caller sets them, and M1
 * gives typed access to the inherited list data of the M1 border.
 */
package com.belnonex.intarfrm.helpers.commons.codes.data;

import com.belnonex.intarfrm.helpers.commons.beans.FormDataSet;
import com.belnonex.intarfrm.helpers.commons.codes.CodeActionType;
import com.belnonex.intarfrm.helpers.commons.codes.inherits.CodeInfo;
import com.belnonex.intarfrm.helpers.commons.items.FormBorderType;

/**
 * コードのフォームデータ<br>
 */
public abstract class CodeFormDataSet extends FormDataSet {
    private static final long serialVersionUID = 1L;
    /** 処理区分 */
    private CodeActionType codeAction = CodeActionType.INVOKE;

    /** 最大表示フラグ */
    private boolean isMaxDisplay = false;
    
    /** コード情報 */
    private CodeInfo codeInfo;
    
    /**
     * コードフォームデータの初期化を行う
     * 
     * @param codeInfo コード情報
     */
    protected CodeFormDataSet(CodeInfo codeInfo) {
        this.codeInfo = codeInfo;
    }
    

    /**
     * リストデータを取得します。
     * 
     * @return CodeListData リストデータ
     */
    public CodeListData M1() {
        // The list data stored under FormBorderType.M1 is cast to CodeListData, so a different
        // list data type in that slot makes this throw ClassCastException.
        return ((CodeListData) getListData(FormBorderType.M1));
    }

    /**
     * 処理区分を取得します。
     * 
     * @return CodeActionType 処理区分
     */
    public CodeActionType getCodeAction() {
        return codeAction;
    }

    /**
     * 処理区分を設定します。
     * 
     * @param codeAction 処理区分
     */
    public void setCodeAction(CodeActionType codeAction) {
        this.codeAction = codeAction;
    }

    /**
     * 最大表示フラグを取得します。
     * 
     * @return boolean 最大表示フラグ
     */
    public boolean isMaxDisplay() {
        return isMaxDisplay;
    }

    /**
     * 最大表示フラグを設定します。
     * 
     * @param isMaxDisplay 最大表示フラグ
     */
    public void setMaxDisplay(boolean isMaxDisplay) {
        this.isMaxDisplay = isMaxDisplay;
    }

    /**
     * コード情報を取得します。
     * 
     * @return CodeInfo コード情報
     */
    public CodeInfo getCodeInfo() {
        return codeInfo;
    }
}
