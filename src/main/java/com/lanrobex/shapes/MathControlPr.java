/*
 * Holds the properties of a matrix column. createChild creates a count handler or a justification
 * handler when the matching child element starts and returns it for the parser to fill.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * <p> Handler for the CT_MCPr element. </p>
 */

public final class MathControlPr extends ElementHandler {
    public Integer255Type count;
    public McJustify justify;

    @Override
    public final void readAttributes(final Attributes attrs) throws SAXException {

    }

    @Override
    public final ElementHandler createChild(final String uri, final String localName) {
        // The count child is kept as an Integer255Type handler. A repeated count replaces the
        // earlier one.
        if ("count".equals(localName) && namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
            count = new Integer255Type();
            return count;
        }
        // The mcJc child becomes the justification handler. The two children are matched by name,
        // so their order does not matter.
        if ("mcJc".equals(localName)&&namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
            justify = new McJustify();
            return justify;
        }
        // Any unrecognised child stops the parse with an unchecked exception.
        throw new RuntimeException("Element 'CT_MCPr' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public final ElementHandler createChild(final String localName) {
        // This overload delegates with a null namespace.
        return createChild(null, localName);
    }

}
