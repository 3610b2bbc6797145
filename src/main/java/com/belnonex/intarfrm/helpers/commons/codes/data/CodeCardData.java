/*
 * Card data for a code form; it adds no state and passes its owning CodeFormDataSet to the
 * CardData constructor.
 */
package com.belnonex.intarfrm.helpers.commons.codes.data;

import com.belnonex.intarfrm.helpers.commons.beans.CardData;

import java.io.Serializable;

/**
 * コードのカードデータ<br>
 */
public class CodeCardData extends CardData implements Serializable {
    private static final long serialVersionUID = 1L;
    public CodeCardData(CodeFormDataSet owner) {
        super(owner);
    }
}
