/*
 * Reads a rotation animation behaviour whose by, from and to attributes are parsed as ints. cBhvr
 * is the only child it accepts; any other child throws a RuntimeException.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class AnimateRotationBehaviorNode extends ElementHandler {

    /**
     * by, from and to default to 0 when their attribute is missing, so an absent value cannot be
     * told apart from an explicit 0.
     */
    public int by;

    public int from;

    public int to;

    public CommonBehavior commonBehavior;

    @Override
    public final void readAttributes(Attributes attribs) throws SAXException {
        String tmp;

        tmp = attribs.getValue("by");
        if (tmp != null) {
            by = Integer.parseInt(tmp);
        }

        tmp = attribs.getValue("from");
        if (tmp != null) {
            // A non-integer value such as "45.5" makes Integer.parseInt throw
            // NumberFormatException, and to is then left unread.
            from = Integer.parseInt(tmp);
        }

        tmp = attribs.getValue("to");
        if (tmp != null) {
            to = Integer.parseInt(tmp);
        }
    }

    @Override
    public final ElementHandler createChild(String localVarName) {
        if ("cBhvr".equals(localVarName)) {
            commonBehavior = new CommonBehavior();
            return commonBehavior;
        }
        throw new RuntimeException("Element 'CT_TLAnimateRotationBehavior' sholdn't have child element '" + localVarName + "'!");
    }

}
