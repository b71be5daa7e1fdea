/*
 * Handles one matrix column element, whose only possible content is a properties child that
 * createChild creates and stores when it starts.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * <p> Handler for the CT_MC element. </p>
 */

public final class MathControl extends ElementHandler {
    public MathControlPr controlPr;

    @Override
    public final void readAttributes(final Attributes attrs) throws SAXException {

    }

    @Override
    public final ElementHandler createChild(final String uri, final String localName) {
        // A repeated mcPr replaces the earlier handler. Without one, controlPr stays null.
        if ("mcPr".equals(localName) && namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
            controlPr = new MathControlPr();
            return controlPr;
        }
        // Any other child ends the parse with an unchecked exception.
        throw new RuntimeException("Element 'CT_MC' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public final ElementHandler createChild(final String localName) {
        // This overload passes a null uri to the two-argument form.
        return createChild(null, localName);
    }

}
