/*
 * Reads a double from the val attribute of a leaf element; createChild throws a RuntimeException
 * for every child.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Animation Variant Floating-Point Value
 */
public final class AnimVariantFloatNode extends ElementHandler {

    public double value;

    @Override
    public final void readAttributes(Attributes attribs) throws SAXException {
        String tmp;

        tmp = attribs.getValue("val");
        // There is no default: Double.parseDouble throws NullPointerException when val is absent
        // and NumberFormatException on text that is not a number.
        value = Double.parseDouble(tmp);
    }

    @Override
    public final ElementHandler createChild(String localVarName) {
        throw new RuntimeException("Element 'CT_TLAnimVariantFloatVal' sholdn't have child element '" + localVarName + "'!");
    }

}
