/*
 * Builds and parses HTML name/ID strings for form items under a "code--" prefix, through one
 * shared instance. createName joins the owning form id and the item id and lowercases the result,
 * and the row overload appends a row index. parseFormItemId reverses this for the keys of one
 * form, accepting either a search key or a row key and returning the item part.
 */
package com.belnonex.intarfrm.helpers.commons.html;

import com.belnonex.intarfrm.helpers.commons.items.FormItemInfo;
import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;
import com.belnonex.intarfrm.helpers.commons.utils.CultureInvariantHelper;
import com.belnonex.intarfrm.helpers.commons.utils.StringHelper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The builder of HTML tag(id)
 */
public class CodeHtmlTagBuilder implements IHtmlTagBuilder {
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 1L;

    /**
     * The instance
     */
    public static final CodeHtmlTagBuilder instance = new CodeHtmlTagBuilder();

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

        // Example: form "Order" and item "Amount" give "code--order-amount". toLowerCase() here
        // uses the default locale.
        return StringHelper.formatString("code--%1$s-%2$s", item.getOwnerForm().getFormId(), item.getId())
                .toLowerCase();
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
        // The index is checked before the item is validated, so a negative index throws even when
        // the item is null. Row 2 of the example gives "code--order-amount-2".
        if (displayRowIndex < 0) {
            throw new IndexOutOfBoundsException("displayRowIndex");
        }
        return createName(item) + "-" + CultureInvariantHelper.toString(displayRowIndex);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String parseFormItemId(String formId, String key) {
        // Creates pattern for searching condition.
        Pattern pattern = Pattern.compile("^code--(\\w+)-(search-\\w+)$");
        // \w excludes '-', so group 1 holds the form id up to the next hyphen and group 2 must
        // begin with "search-". For example, "code--order-search-name" yields "search-name".
        Matcher matcher = pattern.matcher(key);
        // Parses IDs.
        if (matcher.matches() && formId.toUpperCase().equals(matcher.group(1).toUpperCase())) {
            return matcher.group(2);
        }

        // Creates pattern for result table.
        pattern = Pattern.compile("^code--(\\w+)-(\\w+)-\\d+$");
        // Only keys that end in a row index match here, so "code--order-amount-2" yields "amount".
        // A key with no index, such as "code--order-amount", matches neither pattern.
        matcher = pattern.matcher(key);
        // Parses IDs.
        if (matcher.matches() && formId.toUpperCase().equals(matcher.group(1).toUpperCase())) {
            return matcher.group(2);
        }

        // Null also covers keys that belong to another form, because the form part is compared
        // case-insensitively with formId.
        return null;
    }
}
