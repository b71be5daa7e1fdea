/*
 * Records a superscript object during parsing. createChild creates the properties, base and
 * superscript handlers when their child elements start, stores them and returns each one for the
 * parser to fill.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * <p> Superscript Object (CT_SSup) </p>
 */

public final class SSup extends ElementHandler {

    public SSupPr props;
    public OMathArg base;
    public OMathArg sup;

    @Override
    public final void readAttributes(final Attributes attrs) throws SAXException {
    }

    @Override
    public final ElementHandler createChild(final String uri, final String localName) {
        // The sSupPr child holds the properties. A later one replaces an earlier one, and without
        // one props stays null.
        if ("sSupPr".equals(localName) && namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
            props = new SSupPr();
            return props;
        }
        // The e child becomes the base, and only the last e is kept.
        if ("e".equals(localName) && namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
            base = new OMathArg();
            return base;
        }
        // The sup child is stored by name, so e and sup may appear in either order.
        if ("sup".equals(localName) && namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
            sup = new OMathArg();
            return sup;
        }
        // Unrecognised children stop the parse with an unchecked exception.
        throw new RuntimeException("Element 'CT_SSup' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public final ElementHandler createChild(final String localName) {
        // This overload delegates with a null uri, so acceptance rests on namespaceMatches.
        return createChild(null, localName);
    }

}
