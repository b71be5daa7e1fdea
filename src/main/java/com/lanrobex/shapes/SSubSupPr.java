/*
 * Holds the properties of a subscript-superscript object. createChild creates an on/off handler
 * for script alignment or a control-properties handler when the matching child starts.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * <p> Subscript-Superscript Object Properties (CT_SSubSupPr) </p>
 */

public final class SSubSupPr extends ElementHandler {

    public OnOffValue scriptAlign;
    public ControlPr ctrlProps;

    @Override
    public final void readAttributes(final Attributes attrs) throws SAXException {

    }

    @Override
    public final ElementHandler createChild(final String uri, final String localName) {
        // The alnScr child is kept as an OnOffValue handler. A repeat replaces the earlier one,
        // and if it is absent the field stays null.
        if ("alnScr".equals(localName) && namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
            scriptAlign = new OnOffValue();
            return scriptAlign;
        }
        // The ctrlPr child is matched by name, so it may come before or after alnScr.
        if ("ctrlPr".equals(localName) && namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
            ctrlProps = new ControlPr();
            return ctrlProps;
        }
        // Any other child aborts the parse with an unchecked exception.
        throw new RuntimeException("Element 'CT_SSubSupPr' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public final ElementHandler createChild(final String localName) {
        // This overload passes a null namespace to the two-argument form.
        return createChild(null, localName);
    }

}
