package com.belnonex.intarfrm.helpers.commons.xml;

/**
 * Message formats for XmlException; each takes the path as its first argument.
 */
final class XmlMessages {

    /** XML file not found.  path=[%1$s] */
    static final String XU0001 = "XML file not found.  path=[%1$s]";
    /** Can not parse xml file.  path=[%1$s] */
    static final String XU0002 = "Can not parse xml file.  path=[%1$s]";
    /** Stream can not close.  path=[%1$s] */
    static final String XU0003 = "Stream can not close.  path=[%1$s]";

    private XmlMessages() {

    }
}
