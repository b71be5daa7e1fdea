/*
 * Records a lower-limit object as it is parsed. createChild creates the properties, base and limit
 * handlers when their child elements start, and the parser then fills each returned handler.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * <p> Lower Limit Object (CT_LimLow) </p>
 */

public final class LimLow extends ElementHandler {

    public LimLowPr limLowPr;
    public OMathArg base;
    public OMathArg lim;

    @Override
    public final void readAttributes(final Attributes attrs) throws SAXException {

    }

    @Override
    public final ElementHandler createChild(final String uri, final String localName) {
        if ("limLowPr".equals(localName) && namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
            limLowPr = new LimLowPr();
            return limLowPr;
        }
        // The e child becomes the base. A second e replaces the first, and a missing e leaves base
        // null.
        if ("e".equals(localName) && namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
            base = new OMathArg();
            return base;
        }
        // The lim child is kept apart from the base. The fields are set by name, so the order of e
        // and lim in the document does not matter.
        if ("lim".equals(localName) && namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
            lim = new OMathArg();
            return lim;
        }
        // Any element not matched above, including one outside the math namespace, stops the parse
        // here.
        throw new RuntimeException("Element 'CT_LimLow' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public final ElementHandler createChild(final String localName) {
        // This overload delegates with a null uri, so acceptance rests on namespaceMatches.
        return createChild(null, localName);
    }

}
