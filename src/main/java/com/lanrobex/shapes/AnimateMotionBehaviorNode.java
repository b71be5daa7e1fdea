/*
 * Reads a motion path animation behaviour. Four attributes are stored as raw text, while rAng is
 * parsed as an int. The children by, from, to and rCtr share the PointNode type, which needs
 * integer x and y attributes, and cBhvr gets a CommonBehavior. Each handler is stored in its field
 * and returned for the caller to fill, and missing attributes leave the strings null and the angle
 * 0.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class AnimateMotionBehaviorNode extends ElementHandler {

    public String origin;

    public String path;

    public String pathEditMode;

    /**
     * Stays 0 when rAng is absent, so an explicit 0 and a missing attribute look the same after
     * parsing.
     */
    public int rotationAngle;

    public String pointsTypes;

    public CommonBehavior commonBehavior;

    public PointNode by;

    public PointNode from;

    public PointNode to;

    public PointNode rotationCenter;

    @Override
    public final void readAttributes(Attributes attribs) throws SAXException {
        String tmp;

        tmp = attribs.getValue("origin");
        if (tmp != null) {
            origin = new String(tmp);
        }

        tmp = attribs.getValue("path");
        if (tmp != null) {
            path = new String(tmp);
        }

        tmp = attribs.getValue("pathEditMode");
        if (tmp != null) {
            pathEditMode = new String(tmp);
        }

        tmp = attribs.getValue("rAng");
        if (tmp != null) {
            // Integer.parseInt throws NumberFormatException on text such as "90.5" or a value
            // outside the int range. The method stops there, so ptsTypes, which is read after it,
            // is not stored.
            rotationAngle = Integer.parseInt(tmp);
        }

        tmp = attribs.getValue("ptsTypes");
        if (tmp != null) {
            pointsTypes = new String(tmp);
        }
    }

    @Override
    public final ElementHandler createChild(String localVarName) {
        // A repeated child name replaces the earlier PointNode, and an unrecognised name throws a
        // RuntimeException.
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
        } else if ("rCtr".equals(localVarName)) {
            rotationCenter = new PointNode();
            return rotationCenter;
        }
        throw new RuntimeException("Element 'CT_TLAnimateMotionBehavior' sholdn't have child element '" + localVarName + "'!");
    }

}
