/*
 * Reads a boolean animation variant from the val attribute of an element that takes no children;
 * any child name makes createChild throw a RuntimeException.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Animation Variant Boolean Value
 */
public final class AnimVariantBooleanNode extends ElementHandler {

    public boolean value;

    @Override
    public final void readAttributes(Attributes attribs) throws SAXException {
        String tmp;

        tmp = attribs.getValue("val");
        // Boolean.parseBoolean accepts "true" in any letter case, and the extra check also accepts
        // "1"; a missing attribute, "0", "false" or any other text gives false.
        value = Boolean.parseBoolean(tmp) || "1".equals(tmp);
    }

    @Override
    public final ElementHandler createChild(String localVarName) {
        throw new RuntimeException("Element 'CT_TLAnimVariantBooleanVal' sholdn't have child element '" + localVarName + "'!");
    }

}
