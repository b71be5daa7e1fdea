/*
 * Holds the properties of a lower-limit object, which consist only of an optional
 * control-properties child created on demand by createChild.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * <p> Lower Limit Object Properties (CT_LimLowPr) </p>
 */

public final class LimLowPr extends ElementHandler {

    public ControlPr ctrlProps;

    @Override
    public final void readAttributes(final Attributes attrs) throws SAXException {

    }

    @Override
    public final ElementHandler createChild(final String uri, final String localName) {
        // Only ctrlPr is accepted. If it repeats, the last one wins. If it is absent, ctrlProps
        // stays null.
        if ("ctrlPr".equals(localName) && namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
            ctrlProps = new ControlPr();
            return ctrlProps;
        }
        // Every other child name throws an unchecked exception, which aborts the parse.
        throw new RuntimeException("Element 'CT_LimLowPr' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public final ElementHandler createChild(final String localName) {
        // This overload forwards a null namespace to the two-argument form.
        return createChild(null, localName);
    }

}
