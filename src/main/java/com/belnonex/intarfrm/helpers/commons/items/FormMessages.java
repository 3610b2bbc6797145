package com.belnonex.intarfrm.helpers.commons.items;

/**
 * Holds only message constants; the abstract class is never instantiated. Each value is a pattern
 * in java.util.Formatter syntax with explicit indexes such as %1$s and %2$s, so arguments must be
 * passed in index order. Reordering text without renumbering moves values into the wrong slots. In
 * IDI0005 and IDI0007, the first argument is a word placed inside the sentence, not a value in
 * brackets. IC0001 takes the ItemControl constant that has no binder. The fields are compile-time
 * constant strings, so Java copies them into the classes that use them, and changing a text needs
 * those classes recompiled. Codes are grouped by prefix, and each number counts up within its
 * prefix.
 */
public abstract class FormMessages {

    /** Message for &quot;CARD is invalid.&quot;. */
    public static final String FGI0001 = "CARD is invalid.";
    /** Message for &quot;List is already added.  List=[%1$s]&quot;. */
    public static final String FGI0002 = "List is already added.  List=[%1$s]";
    /** Message for &quot;List %1$s is not found.&quot;. */
    public static final String FGI0003 = "List %1$s is not found.";

    /** Message for &quot;Group is not found in this form.  Group=[%1$s]&quot;. */
    public static final String FI0001 = "Group is not found in this form.  Group=[%1$s]";
    /** Message for &quot;Current group is not found.&quot;. */
    public static final String FI0002 = "Current group is not found.";
    /** Message for &quot;Group is not consist of this form.  Group=[%1$s]&quot;. */
    public static final String FI0003 = "Group is not consist of this form.  Group=[%1$s]";
    /** Message for &quot;Group is already added.  Group=[%1$s]&quot;. */
    public static final String FI0004 = "Group is already added.  Group=[%1$s]";

    /** Message for &quot;Form caption resource is not found.  formId=[%1$s] key=[%2$s] language=[%3$s]&quot;. */
    public static final String DFCR0001 = "Form caption resource is not found.  formId=[%1$s] key=[%2$s] language=[%3$s]";
    /** Message for &quot;Form caption is not found.&quot;. */
    public static final String DFCR0002 = "Form caption is not found.";
    /** Message for &quot;Caption is not found. key=[%1$s]&quot;. */
    public static final String DFCR0003 = "Caption is not found. key=[%1$s]";
    /** Message for &quot;Group caption is not found. groupType=[%1$s]&quot;. */
    public static final String DFCR0004 = "Group caption is not found. groupType=[%1$s]";
    /** Message for &quot;List caption is not found. borderType=[%1$s]&quot;. */
    public static final String DFCR0005 = "List caption is not found. borderType=[%1$s]";
    /** Message for &quot;Key is not found. key=[%1$s]&quot;. */
    public static final String DFCR0006 = "Key is not found. key=[%1$s]";
    /** Message for &quot;Mode is not found. formModeInfo=[%1$s]&quot;. */
    public static final String DFCR0007 = "Mode is not found. formModeInfo=[%1$s]";
    /** Message for &quot;Mode caption is not found. modeType=[%1$s]&quot;. */
    public static final String DFCR0008 = "Mode caption is not found. modeType=[%1$s]";

    /** Message for &quot;Can not create condition instance.  Item=[%1$s] error=[%2$s]&quot;. */
    public static final String FII0001 = "Can not create condition instance.  Item=[%1$s] error=[%2$s]";
    /** Message for &quot;Must define annotation of ItemBasicActionInfo.  Item=[%1$s]&quot;. */
    public static final String FII0002 = "Must define annotation of ItemBasicActionInfo.  Item=[%1$s]";
    /** Message for &quot;Must define annotation of ItemBasicValidationInfo.  Item=[%1$s]&quot;. */
    public static final String FII0003 = "Must define annotation of ItemBasicValidationInfo.  Item=[%1$s]";
    /** Message for &quot;Must define annotation of ItemBasicDataInfo.  Item=[%1$s]&quot;. */
    public static final String FII0004 = "Must define annotation of ItemBasicDataInfo.  Item=[%1$s]";
    /** Message for &quot;Must define annotation of ItemBasicInfo.  Item=[%1$s]&quot;. */
    public static final String FII0005 = "Must define annotation of ItemBasicInfo.  Item=[%1$s]";
    /** Message for &quot;Can not add into CARD.&quot;. */
    public static final String FII0006 = "Can not add into CARD.";
    /** Message for &quot;Attribute can only change into same data type.  current=[%1$s] new=[%2$s]&quot;. */
    public static final String FII0007 = "Attribute can only change into same data type.  current=[%1$s] new=[%2$s]";
    /** Message for &quot;Item is not input or output item.  Item=[%1$s] Type=[%2$s]&quot;. */
    public static final String FII0008 = "Item is not input or output item.  Item=[%1$s] Type=[%2$s]";
    /** Message for &quot;Item is not action item.  Item=[%1$s] Type=[%2$s]&quot;. */
    public static final String FII0009 = "Item is not action item.  Item=[%1$s] Type=[%2$s]";

    /** Message for &quot;Item is not found.  ID=[%1$s]&quot;. */
    public static final String FIM0001 = "Item is not found.  ID=[%1$s]";

    /** Message for &quot;Format is not defined.  Item=[%1$s]&quot;. */
    public static final String IDI0001 = "Format is not defined.  Item=[%1$s]";
    /** Message for &quot;MinimumDigits must be between less than or equal to TotalDigits.  Item=[%1$s]  Total=[%2$s] Min=[%3$s]&quot;. */
    public static final String IDI0002 = "MinimumDigits must be between less than or equal to TotalDigits.  Item=[%1$s]  Total=[%2$s] Min=[%3$s]";
    /** Message for &quot;FractionDigits must be between zero and TotalDigits - 1.  Item=[%1$s]  Total=[%2$s] Fraction=[%3$s]&quot;. */
    public static final String IDI0003 = "FractionDigits must be between zero and TotalDigits - 1.  Item=[%1$s]  Total=[%2$s] Fraction=[%3$s]";
    /** Message for &quot;TotalDigits must be between zero and greater than FractionDigits and greater or equal to MinimumDigits.  Item=[%1$s]  Total=[%2$s] Fraction=[%3$s] Min=[%4$s]&quot;. */
    public static final String IDI0004 = "TotalDigits must be between zero and greater than FractionDigits and greater or equal to MinimumDigits.  Item=[%1$s]  Total=[%2$s] Fraction=[%3$s] Min=[%4$s]";
    /** Message for &quot;This method is available for %1$s item.  Item=[%2$s]  Attribute=[%3$s]&quot;. */
    public static final String IDI0005 = "This method is available for %1$s item.  Item=[%2$s]  Attribute=[%3$s]";
    /** Message for &quot;This format is not match for item data type.  Item=[%1$s]  Attribute=[%2$s] Format=[%3$s]&quot;. */
    public static final String IDI0006 = "This format is not match for item data type.  Item=[%1$s]  Attribute=[%2$s] Format=[%3$s]";
    /** Message for &quot;Can not %1$s value.  Item=[%2$s] Format=[%3$s] Value=[%4$s]&quot;. */
    public static final String IDI0007 = "Can not %1$s value.  Item=[%2$s] Format=[%3$s] Value=[%4$s]";

    /** Message for &quot;VALIDATION: Handle ItemValidating.  Args=[%1$s]  Ret=[%2$s]&quot;. */
    public static final String IDVI0001 = "VALIDATION: Handle ItemValidating.  Args=[%1$s]  Ret=[%2$s]";
    /** Message for &quot;VALIDATION: Handle CellValidating.  Args=[%1$s]  Ret=[%2$s]&quot;. */
    public static final String IDVI0002 = "VALIDATION: Handle CellValidating.  Args=[%1$s]  Ret=[%2$s]";
    /** Message for &quot;VALIDATION: Handle ValidatingError.  Args=[%1$s]&quot;. */
    public static final String IDVI0003 = "VALIDATION: Handle ValidatingError.  Args=[%1$s]";

    /** Message for &quot;RequestParameterDataBinder is null.  ItemControl.[%1$s]&quot;. */
    public static final String IC0001 = "RequestParameterDataBinder is null.  ItemControl.[%1$s]";

    /** Message for &quot;%1$s is null.  Handler=[%2$s]&quot;. */
    public static final String IDPI0001 = "%1$s is null.  Handler=[%2$s]";
    /** Message for &quot;Can not set %1$s.  Handler=[%2$s]&quot;. */
    public static final String IDPI0002 = "Can not set %1$s.  Handler=[%2$s]";
}
