/*
 * Reads a shape setting from the math-namespace val attribute into a string field. The element
 * allows no children.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * <p> Shape (CT_Shp) </p>
 */

public final class ShapeVal extends ElementHandler {
    public String value;

    @Override
    public final void readAttributes(final Attributes attrs) throws SAXException {
        // The attribute is looked up by namespace and local name together, so an unqualified val
        // is not seen here.
        final String val = attrs.getValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val");
        value = new String(val);
    }

    @Override
    public final ElementHandler createChild(final String uri, final String localName) {
        // This element accepts no children, and any child aborts the parse with an unchecked
        // exception.
        throw new RuntimeException("Element 'CT_Shp' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public final ElementHandler createChild(final String localName) {
        // This overload forwards a null namespace.
        return createChild(null, localName);
    }

}
