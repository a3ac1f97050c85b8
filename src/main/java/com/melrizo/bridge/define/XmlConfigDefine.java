/*
 * Element and attribute name strings for reading the XML configuration, so code that reads the
 * file uses one spelling of each name.
 */
package com.melrizo.bridge.define;

public class XmlConfigDefine {

    // element
    public static final String ELEMENT_MODULE = "module";
    public static final String ELEMENT_COMMON = "common";
    public static final String ELEMENT_PAYMENTS = "payments";

    // module elements
    public static final String MODULE_ELEMENT_ARGUMENT = "arguments";
    public static final String MODULE_ELEMENT_EVENTS = "events";

    // attrib
    public static final String PRODUCTS_ITEM = "item";

}
