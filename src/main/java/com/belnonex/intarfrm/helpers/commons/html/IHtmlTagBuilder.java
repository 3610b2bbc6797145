package com.belnonex.intarfrm.helpers.commons.html;

import com.belnonex.intarfrm.helpers.commons.items.FormItemInfo;

import java.io.Serializable;

/**
 * The builder of HTML tag(id).
 */
public interface IHtmlTagBuilder extends Serializable {

    /**
     * Creates name for post.
     * 
     * @param item
     *            Target item.
     * @return name (ID) of HTML tag.
     */
    String createName(FormItemInfo item);

    /**
     * Creates name for post.
     * 
     * @param item
     *            Target item
     * @param displayRowIndex
     *            Item position in all display-rows.
     * @return name (ID) of HTML tag.
     */
    String createName(FormItemInfo item, int displayRowIndex);

    /**
     * Parses HTML name and gets form item id.
     * 
     * @param formId
     *            Target form id.
     * @param key
     *            HTML-name/ID.
     * @return Extracted form item id. If the item is not for the form, null.
     */
    String parseFormItemId(String formId, String key);
}
