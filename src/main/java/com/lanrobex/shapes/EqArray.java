/*
 * Builds an equation array while a SAX-driven parse descends into it. Each child element start
 * calls createChild, which creates the matching handler, stores it in a field and returns it so
 * that the parser can fill it.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * <p> Equation Array Object (CT_EqArr) </p>
 */

public final class EqArray extends ElementHandler {
    public EquationArrayProperties eqArrPr;
    public List<OMathArg> elements = new ArrayList<OMathArg>();

    @Override
    public final void readAttributes(final Attributes attrs) throws SAXException {
    }

    @Override
    public final ElementHandler createChild(final String uri, final String localName) {
        // A repeated eqArrPr replaces the earlier properties handler. If there is no eqArrPr, the
        // field stays null.
        if("eqArrPr".equals(localName) && namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
            eqArrPr = new EquationArrayProperties();
            return eqArrPr;
        }
        // Each e child appends a new argument, so the list keeps the entries in document order.
        if("e".equals(localName) && namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
            final OMathArg arg= new OMathArg();
            elements.add(arg);
            return arg;
        }
        // Any other name, or a recognised name outside the math namespace, ends the parse with an
        // unchecked exception.
        throw new RuntimeException("Element 'CT_EqArr' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public final ElementHandler createChild(final String localName) {
        // This overload passes a null uri, so whether a name is accepted here depends on how
        // namespaceMatches treats null.
        return createChild(null, localName);
    }

}
