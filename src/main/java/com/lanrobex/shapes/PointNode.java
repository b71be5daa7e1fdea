/*
 * Reads a point from its required x and y attributes as ints; the element takes no children.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class PointNode extends ElementHandler {

    public int posX;

    public int posY;

    @Override
    public final void readAttributes(Attributes attribs) throws SAXException {
        String tmp;

        tmp = attribs.getValue("x");
        // Integer.parseInt throws NumberFormatException when x is missing or not an integer, such
        // as "10.5", and y is then not read.
        posX = Integer.parseInt(tmp);

        tmp = attribs.getValue("y");
        posY = Integer.parseInt(tmp);
    }

    @Override
    public final ElementHandler createChild(String localVarName) {
        throw new RuntimeException("Element 'CT_TLPoint' sholdn't have child element '" + localVarName + "'!");
    }

}
