/*
 * Builds and parses HTML name/ID strings for form items in the plain shape "<formId>-<itemId>",
 * with an optional "-<row>" suffix, through one shared instance. Both createName overloads
 * validate the item, join the parts with nameSeparator and lowercase them in the default locale.
 * parseFormItemId splits such a key back apart and returns the item id only when the form part
 * matches.
 */
package com.belnonex.intarfrm.helpers.commons.html;

import com.belnonex.intarfrm.helpers.commons.items.FormItemInfo;
import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Builder of HTML tag.
 */
public class FormHtmlTagBuilder implements IHtmlTagBuilder {

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 1L;

    /**
     * The instance
     */
    public static final FormHtmlTagBuilder instance = new FormHtmlTagBuilder();

    /**
     * nameSeparator
     */
    private final String nameSeparator = "-";

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.belnonex.intarfrm.helpers.commons.html.IHtmlTagBuilder#createName(com.belnonex.intarfrm.helpers
     * .commons.items.FormItemInfo)
     */
    @Override
    public String createName(FormItemInfo item) {
        ArgumentValidator.checkNull(item, "item");
        ArgumentValidator.checkStringNullOrEmpty(item.getId(), "item.Id");
        ArgumentValidator.checkStringNullOrEmpty(item.getOwnerForm().getFormId(), "item.OwnerForm.FormId");
        // Example: form "Order" and item "Amount" give "order-amount".
        return (item.getOwnerForm().getFormId() + nameSeparator + item.getId())
                .toLowerCase(Locale.getDefault());
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.belnonex.intarfrm.helpers.commons.html.IHtmlTagBuilder#createName(com.belnonex.intarfrm.helpers
     * .commons.items.FormItemInfo, int)
     */
    @Override
    public String createName(FormItemInfo item, int displayRowIndex) {
        ArgumentValidator.checkNull(item, "item");
        ArgumentValidator.checkStringNullOrEmpty(item.getId(), "item.Id");
        ArgumentValidator.checkStringNullOrEmpty(item.getOwnerForm().getFormId(), "item.OwnerForm.FormId");
        // Unlike the code builder, this overload validates the item before it checks the index.
        // Row 3 of the example gives "order-amount-3".
        if (displayRowIndex < 0) {
            throw new IndexOutOfBoundsException("displayRowIndex");
        }
        return (item.getOwnerForm().getFormId() + nameSeparator + item.getId() + nameSeparator + displayRowIndex)
                .toLowerCase(Locale.getDefault());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String parseFormItemId(String formId, String key) {
        // Creates the instance of the pattern for parsing HTML.
        Pattern pattern = Pattern.compile("^(\\w+)-(\\w+)(" + nameSeparator + "\\d+)?", Pattern.CASE_INSENSITIVE);

        // Parses IDs.
        Matcher matcher = pattern.matcher(key);
        // matches() needs the whole key to fit, so "order-amount-3" and "order-amount" both yield
        // "amount", with the form part compared ignoring case. A "code--" key never matches,
        // because \w+ cannot start at the second hyphen.
        if (matcher.matches() && matcher.group(1).equalsIgnoreCase(formId)) {
            return matcher.group(2);
        } else {
            return null;
        }
    }
}
