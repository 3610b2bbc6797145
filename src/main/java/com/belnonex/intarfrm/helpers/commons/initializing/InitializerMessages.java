package com.belnonex.intarfrm.helpers.commons.initializing;

/**
 * Initializer messages.
 */
class InitializerMessages {
    /**
     * AI0001 : System Info is initialized.
     */
    static final String AI0001 = "System Info is initialized.";
    /**
     * AI0002 : Initializer caught unknown error during initialize process. Initializer=[%1$s]
     * Error=[%2$s]
     */
    static final String AI0002 = "Initializer caught unknown error during initialize process.  Initializer=[%1$s] Error=[%2$s]";
    /**
     * AI0003 : initializer-config.xml is read completely.
     */
    static final String AI0003 = "initializer-config.xml is read completely.";
    /**
     * AI0004 : Failed to read configuration xml(initializer-config.xml).
     */
    static final String AI0004 = "Failed to read configuration xml(initializer-config.xml).";
    /**
     * #0004#Failed to create initializer chain.
     */
    static final String AI0004_1 = "Failed to create initializer chain.";
    /**
     * AI0005 : %1$s is %2$s.
     */
    static final String AI0005 = "%1$s is %2$s.";
    /**
     * AI0007 : Initializer caught unknown error during finalized process. Initializer=[%1$s]
     */
    static final String AI0007 = "Initializer caught unknown error during finalized process.  Initializer=[%1$s]";
    /**
     * AI0008 : %1$s application %2$s.
     */
    static final String AI0008 = "%1$s application %2$s.";
    /**
     * #0009# System initializer is null.
     */
    static final String AI0009 = "System initializer is null.  Please check getSystemInitializer method.  class=[%1$s]";

    // ------------------------------
    // QUIQFORM:
    // ------------------------------
    /**
     * QFI0001 : Failure in getting application root or xml root.
     */
    static final String QFI0001 = "Failure in getting application root or xml root.";
}
