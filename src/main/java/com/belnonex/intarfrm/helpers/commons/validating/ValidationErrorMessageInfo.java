package com.belnonex.intarfrm.helpers.commons.validating;

import com.belnonex.intarfrm.helpers.commons.exceptions.InvalidOperationException;
import com.belnonex.intarfrm.helpers.commons.items.FormItemInfo;
import com.belnonex.intarfrm.helpers.commons.items.FormListInfo;
import com.belnonex.intarfrm.helpers.commons.utils.ArgumentValidator;

import java.io.Serializable;

/**
 * Message ID information for validation.
 */
public class ValidationErrorMessageInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Message ID of card item.
     */
    private String cardMessageId;

    /**
     * Message ID of the list item(all rows).
     */
    private String allListMessageId;

    /**
     * Message ID of the list item(page rows).
     */
    private String pageListMessageId;

    /**
     * Constructor. Sets the same thing to all settings.
     * @param messageId Message ID.
     */
    public ValidationErrorMessageInfo(String messageId) {
        // One ID is used for all three cases. There is no null or empty check, unlike in the
        // setters.
        this.cardMessageId = messageId;
        this.allListMessageId = messageId;
        this.pageListMessageId = messageId;

    }

    /**
     * Constructor.
     * @param cardMessageId Message ID of the card item.
     * @param allListMessageId Message ID of the list item(all rows).
     * @param pageListMessageId Message ID of the list item(page rows).
     */
    public ValidationErrorMessageInfo(String cardMessageId, String allListMessageId, String pageListMessageId) {
        // There are no null or empty checks here, unlike in the setters.
        this.cardMessageId = cardMessageId;
        this.allListMessageId = allListMessageId;
        this.pageListMessageId = pageListMessageId;
    }

    /**
     * Constructor.
     * @param values Message IDs.
     *  Index(0): Message ID of the card item.
     *  Index(1): Message ID of the list items(only page rows).
     *  Index(2): Message ID of the list items(all rows).
     */
    public ValidationErrorMessageInfo(String[] values) {
        // The array order differs from the three-argument constructor: index 1 is the page-rows ID
        // and index 2 is the all-rows ID. A null array, or any length other than 3, is rejected.
        if (values == null || values.length != 3) {
            throw new InvalidOperationException("values is invalid.");
        }
        this.cardMessageId = values[0];
        this.allListMessageId = values[2];
        this.pageListMessageId = values[1];
    }

    public String getCardMessageId() {
        return this.cardMessageId;
    }

    /**
     * Set Message ID of card item.
     * @param messageId Message ID. Cannot be null or empty.
     */
    public void setCardMessageId(String messageId) {
        ArgumentValidator.checkStringNullOrEmpty(messageId, "messageId");
        this.cardMessageId = messageId;
    }

    public String getAllListMessageId() {
        return this.allListMessageId;
    }

    /**
     * Set message ID of list item(all rows).
     * @param messageId Message ID. Cannot be null or empty.
     */
    public void setAllListMessageId(String messageId) {
        ArgumentValidator.checkStringNullOrEmpty(messageId, "messageId");
        this.allListMessageId = messageId;
    }

    public String getPageListMessageId() {
        return this.pageListMessageId;
    }

    /**
     * Set message ID of list item(page rows).
     * @param messageId Message ID. Cannot be null or empty.
     */
    public void setPageListMessageId(String messageId) {
        ArgumentValidator.checkStringNullOrEmpty(messageId, "messageId");
        this.pageListMessageId = messageId;
    }

    /**
     * Get message ID.
     * @param item Target item.
     */
    public String getMessageId(FormItemInfo item) {
        ArgumentValidator.checkNull(item, "item");

        // Any item that is not a card item is treated as a list item. Its owner border must be a
        // FormListInfo, or the cast fails.
        if (item.isCardItem()) {
            return this.cardMessageId;
        }
        else {
            FormListInfo listInfo = (FormListInfo)item.getOwnerBorder();
            // Any mode other than ALL_ROWS_MESSAGE uses the page-rows ID.
            if (listInfo.getListErrorMessageMode() == ListErrorMessageMode.ALL_ROWS_MESSAGE) {
                return this.allListMessageId;
            }
            else {
                return this.pageListMessageId;
            }
        }
    }

    /**
     * Deep copy.
     */
    @Override
    public ValidationErrorMessageInfo clone() {
        // Strings are immutable, so copying the three references gives a full copy.
        return new ValidationErrorMessageInfo(this.cardMessageId, this.allListMessageId, this.pageListMessageId);
    }
}
