/*
 * Reads an animate behaviour element. The five optional attributes are copied as unchecked text,
 * and the two children, cBhvr and tavLst, are each created on demand, stored in a field and
 * returned to the caller to fill. Absent attributes and children leave their fields null.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class AnimateBehaviorNode extends ElementHandler {

    public String by;

    public String from;

    public String to;

    public String calcMode;

    public String valueType;

    public CommonBehavior commonBehavior;

    public TimeAnimateValueList tavList;

    @Override
    public final void readAttributes(Attributes attribs) throws SAXException {
        String tmp;

        tmp = attribs.getValue("by");
        if (tmp != null) {
            by = new String(tmp);
        }

        tmp = attribs.getValue("from");
        if (tmp != null) {
            from = new String(tmp);
        }

        tmp = attribs.getValue("to");
        if (tmp != null) {
            to = new String(tmp);
        }

        // The lookup is case-sensitive and uses the lowercase name calcmode, so an attribute
        // spelled calcMode is not found and the field stays null.
        tmp = attribs.getValue("calcmode");
        if (tmp != null) {
            calcMode = new String(tmp);
        }

        tmp = attribs.getValue("valueType");
        if (tmp != null) {
            valueType = new String(tmp);
        }
    }

    @Override
    public final ElementHandler createChild(String localVarName) {
        // A repeated cBhvr or tavLst child replaces the earlier handler; any other name throws a
        // RuntimeException.
        if ("cBhvr".equals(localVarName)) {
            commonBehavior = new CommonBehavior();
            return commonBehavior;
        } else if ("tavLst".equals(localVarName)) {
            tavList = new TimeAnimateValueList();
            return tavList;
        }
        throw new RuntimeException("Element 'CT_TLAnimateBehavior' sholdn't have child element '" + localVarName + "'!");
    }

}
