/*
 * Records a subscript object during parsing. createChild creates the properties, base and
 * subscript handlers when their child elements start, stores them and returns each one for the
 * parser to fill.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * <p> Subscript Object (CT_SSub) </p>
 */

public final class SSub extends ElementHandler {

    public SSubPr props;
    public OMathArg base;
    public OMathArg sub;

    @Override
    public final void readAttributes(final Attributes attrs) throws SAXException {
    }

    @Override
    public final ElementHandler createChild(final String uri, final String localName) {
        // The sSubPr child holds the properties. A later one replaces an earlier one, and without
        // one props stays null.
        if ("sSubPr".equals(localName) && namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
            props = new SSubPr();
            return props;
        }
        // The e child becomes the base, and a repeated e keeps only the last.
        if ("e".equals(localName) && namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
            base = new OMathArg();
            return base;
        }
        // The sub child is stored by name, so the order of e and sub in the document does not
        // matter.
        if ("sub".equals(localName) && namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
            sub = new OMathArg();
            return sub;
        }
        // Unrecognised children abort the parse with an unchecked exception.
        throw new RuntimeException("Element 'CT_SSub' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public final ElementHandler createChild(final String localName) {
        // This overload delegates with a null uri, so acceptance depends on namespaceMatches.
        return createChild(null, localName);
    }

}
