/*
 * Records a pre-sub-superscript object while it is parsed. createChild sends each of the four
 * possible child elements into its own field and returns the new handler so that the parser fills
 * it.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * <p> Pre-sub
 * - superscript Object (CT_SPre) </p>
 */

public final class PreScript extends ElementHandler {

    public PreScriptPr preScriptPr;
    public OMathArg sub;
    public OMathArg sup;
    public OMathArg base;

    @Override
    public final void readAttributes(final Attributes attrs) throws SAXException {

    }

    @Override
    public final ElementHandler createChild(final String uri, final String localName) {
        // The sPrePr child holds the properties. A repeated sPrePr replaces the earlier one, and
        // without one the field stays null.
        if ("sPrePr".equals(localName) && namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
            preScriptPr = new PreScriptPr();
            return preScriptPr;
        }
        // The sub child goes into its own field, and a repeat overwrites it.
        if ("sub".equals(localName) && namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
            sub = new OMathArg();
            return sub;
        }
        // The sup child is stored separately from sub, even though both use the same argument
        // handler type.
        if ("sup".equals(localName) && namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
            sup = new OMathArg();
            return sup;
        }
        // The e child becomes the base. All fields are chosen by name, so sub, sup and e may
        // arrive in any order.
        if ("e".equals(localName) && namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
            base = new OMathArg();
            return base;
        }
        // Any other child, or a name outside the math namespace, throws an unchecked exception.
        throw new RuntimeException("Element 'CT_SPre' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public final ElementHandler createChild(final String localName) {
        // This overload delegates with a null uri.
        return createChild(null, localName);
    }

}
