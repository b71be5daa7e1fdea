/*
 * Reads an int from the val attribute of a leaf element; any child element makes createChild throw
 * a RuntimeException.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Animation Variant Integer Value
 */
public final class AnimVariantIntegerNode extends ElementHandler {

    public int value;

    @Override
    public final void readAttributes(Attributes attribs) throws SAXException {
        String tmp;

        tmp = attribs.getValue("val");
        // Integer.parseInt throws NumberFormatException for a missing val, a fraction such as
        // "2.5" or a value beyond the int range such as "3000000000".
        value = Integer.parseInt(tmp);
    }

    @Override
    public final ElementHandler createChild(String localVarName) {
        throw new RuntimeException("Element 'CT_TLAnimVariantIntegerVal' sholdn't have child element '" + localVarName + "'!");
    }

}
