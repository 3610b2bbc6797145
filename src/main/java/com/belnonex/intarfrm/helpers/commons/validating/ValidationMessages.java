package com.belnonex.intarfrm.helpers.commons.validating;

/**
 * Message texts for validation exceptions.
 */
class ValidationMessages {

    /**
     * The templates use positional %n$s specifiers, so formatString arguments must follow the
     * numbered order. For example, IVM0003 takes the item kind first and the upper-case item ID
     * second.
     */
    static final String IVM0001 = "Data type is invalid.  AttributeDataType=[%1$s]";
    /**
     *[IVM0002] <br/> Message:Unknown exception is caught during validation process. <br/> 
     */
    static final String IVM0002 = "Unknown exception is caught during validation process.";
    /**
     *[IVM0003] <br/> Message:This method accept %1$s item only. Item=[%2$s]. <br/>
     */
    static final String IVM0003 = "This method accept %1$s item only. Item=[%2$s].";
    /**
     *[IVM0004] <br/> Message:Row index must be greater than or equal to 0. Item=[%1$s] Index=[%2$s]. <br/>
     */
    static final String IVM0004 = "Row index must be greater than or equal to 0. Item=[%1$s] Index=[%2$s].";
    // Value Error related
    // ***************************************
    /**
     * Data is array.  Item=[%1$s] Value=[%2$s]
     */
    static final String VE0001 = "Data is array.  Item=[%1$s] Value=[%2$s]";
}
