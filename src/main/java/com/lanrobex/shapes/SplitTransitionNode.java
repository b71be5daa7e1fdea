/*
 * Reads the optional orient and dir attributes of a split transition as raw text; any child throws
 * a RuntimeException.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class SplitTransitionNode extends ElementHandler {

    /**
     * The defaults "horz" and "out" remain when the attributes are absent. Present values are not
     * checked against any allowed set.
     */
    public String orientation = "horz";

    public String direction = "out";

    @Override
    public final void readAttributes(Attributes attribs) throws SAXException {
        String tmp;

        tmp = attribs.getValue("orient");
        if (tmp != null) {
            orientation = new String(tmp);
        }

        tmp = attribs.getValue("dir");
        if (tmp != null) {
            direction = new String(tmp);
        }
    }

    @Override
    public final ElementHandler createChild(String localVarName) {
        throw new RuntimeException("Element 'CT_SplitTransition' sholdn't have child element '" + localVarName + "'!");
    }

}
