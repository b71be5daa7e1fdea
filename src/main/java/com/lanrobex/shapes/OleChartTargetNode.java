/*
 * Reads a chart target element. type is required, and lvl is optional with a default of 0. Any
 * child throws a RuntimeException.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class OleChartTargetNode extends ElementHandler {

    public String type;

    public long level = 0;

    @Override
    public final void readAttributes(Attributes attribs) throws SAXException {
        String tmp;

        tmp = attribs.getValue("type");
        // A missing type makes new String throw NullPointerException, so there is no default type.
        type = new String(tmp);

        tmp = attribs.getValue("lvl");
        if (tmp != null) {
            level = Long.parseLong(tmp);
        }
    }

    @Override
    public final ElementHandler createChild(String localVarName) {
        throw new RuntimeException("Element 'CT_TLOleChartTargetElement' sholdn't have child element '" + localVarName + "'!");
    }

}
