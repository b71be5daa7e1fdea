/*
 * Collects the column elements of a matrix. createChild appends a new handler for each mc child
 * and returns it so that the parser fills it in place.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * <p> Handler for the CT_MCS element and its "mc" children. </p>
 */

public final class MathControls extends ElementHandler {
    public List<MathControl> controls = new ArrayList<MathControl>();

    @Override
    public final void readAttributes(final Attributes attrs) throws SAXException {

    }

    @Override
    public final ElementHandler createChild(final String uri, final String localName) {
        // Each mc adds a new entry rather than replacing one, so the list keeps both document
        // order and duplicates. With no mc children, the list stays empty.
        if ("mc".equals(localName) && namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
            final MathControl property = new MathControl();
            controls.add(property);
            return property;
        }
        // Only mc children are allowed, and any other name aborts the parse with an unchecked
        // exception.
        throw new RuntimeException("Element 'CT_MCS' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public final ElementHandler createChild(final String localName) {
        // This overload forwards a null uri, so acceptance depends on namespaceMatches.
        return createChild(null, localName);
    }

}
