/*
 * Reads a script setting from the val attribute in the math namespace into a string field. The
 * element allows no children.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * <p> Script (CT_Script) </p>
 */

public final class ScriptVal extends ElementHandler {
    public String value;

    @Override
    public final void readAttributes(final Attributes attrs) throws SAXException {
        // The lookup uses the namespace-qualified form, so a val attribute without the math
        // namespace is not found.
        String val = attrs.getValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val");
        // If val is absent, value is not assigned and stays null.
        if(val != null) {
            value = new String(val);
        }
    }

    @Override
    public final ElementHandler createChild(final String uri, final String localName) {
        // Any child element at all ends the parse with an unchecked exception.
        throw new RuntimeException("Element 'CT_Script' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public final ElementHandler createChild(final String localName) {
        // This overload delegates with a null uri.
        return createChild(null, localName);
    }

}
