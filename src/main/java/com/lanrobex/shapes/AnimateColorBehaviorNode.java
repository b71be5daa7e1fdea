/*
 * Reads a colour animation behaviour. The clrSpc and dir attributes are kept as raw text. The
 * children cBhvr, by, from and to each get a fresh handler that is stored in its field and
 * returned for the caller to fill; by uses ColorBy, while from and to share the ColorChoiceElement
 * type.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class AnimateColorBehaviorNode extends ElementHandler {

    public String colorSpace;

    public String direction;

    public CommonBehavior commonBehavior;

    public ColorBy by;

    public ColorChoiceElement from;

    public ColorChoiceElement to;

    @Override
    public final void readAttributes(Attributes attribs) throws SAXException {
        String tmp;

        tmp = attribs.getValue("clrSpc");
        if (tmp != null) {
            colorSpace = new String(tmp);
        }

        tmp = attribs.getValue("dir");
        if (tmp != null) {
            direction = new String(tmp);
        }
    }

    /**
     * Any child name other than these four throws a RuntimeException, and a repeated name replaces
     * the earlier handler.
     */
    @Override
    public final ElementHandler createChild(String localVarName) {
        if ("cBhvr".equals(localVarName)) {
            commonBehavior = new CommonBehavior();
            return commonBehavior;
        } else if ("by".equals(localVarName)) {
            by = new ColorBy();
            return by;
        } else if ("from".equals(localVarName)) {
            from = new ColorChoiceElement();
            return from;
        } else if ("to".equals(localVarName)) {
            to = new ColorChoiceElement();
            return to;
        }
        throw new RuntimeException("Element 'CT_TLAnimateColorBehavior' sholdn't have child element '" + localVarName + "'!");
    }

}
