/*
 * Reads a string from the val attribute of a leaf element; createChild throws a RuntimeException
 * for any child.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Animation Variant String Value
 */
public final class AnimVariantStringNode extends ElementHandler {

    public String value;

    @Override
    public final void readAttributes(Attributes attribs) throws SAXException {
        String tmp;

        tmp = attribs.getValue("val");
        // Copies the attribute text into a new String. A missing val passes null here, which makes
        // the String constructor throw NullPointerException.
        value = new String(tmp);
    }

    @Override
    public final ElementHandler createChild(String localVarName) {
        throw new RuntimeException("Element 'CT_TLAnimVariantStringVal' sholdn't have child element '" + localVarName + "'!");
    }

}
