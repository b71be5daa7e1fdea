/*
 * Reads a scale animation behaviour. zoomContents is a boolean flag, cBhvr gets a CommonBehavior,
 * and by, from and to each get a PointNode whose x and y are parsed as ints. Handlers are stored
 * in their fields and returned to the caller, and a repeated name replaces the earlier one.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class AnimateScaleBehaviorNode extends ElementHandler {

    public boolean zoomContents;

    public CommonBehavior commonBehavior;

    public PointNode by;

    public PointNode from;

    public PointNode to;

    @Override
    public final void readAttributes(Attributes attribs) throws SAXException {
        String tmp;

        tmp = attribs.getValue("zoomContents");
        if (tmp != null) {
            // "true" in any case or "1" counts as true. "0", "false" or any other text gives
            // false, which is also the value when the attribute is absent.
            zoomContents = Boolean.parseBoolean(tmp) || "1".equals(tmp);
        }
    }

    @Override
    public final ElementHandler createChild(String localVarName) {
        if ("cBhvr".equals(localVarName)) {
            commonBehavior = new CommonBehavior();
            return commonBehavior;
        } else if ("by".equals(localVarName)) {
            by = new PointNode();
            return by;
        } else if ("from".equals(localVarName)) {
            from = new PointNode();
            return from;
        } else if ("to".equals(localVarName)) {
            to = new PointNode();
            return to;
        }
        throw new RuntimeException("Element 'CT_TLAnimateScaleBehavior' sholdn't have child element '" + localVarName + "'!");
    }

}
