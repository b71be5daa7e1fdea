/*
 * Reads a chart build entry from attributes only; any child element throws a RuntimeException.
 * spid and grpId are required, while uiExpand, bld and animBg override the defaults set in the
 * instance initializer.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class OleBuildChartNode extends ElementHandler {

    public String shapeId;

    public long groupId;

    public boolean expand;

    public String buildType;

    public boolean animateBackground;

    {
        // The initializer runs at construction, before readAttributes, so these values remain
        // whenever the matching attribute is absent. Note that animateBackground starts true,
        // while expand starts false.
        expand = false;
        buildType = "allAtOnce";
        animateBackground = true;
    }

    @Override
    public final void readAttributes(Attributes attribs) throws SAXException {
        String tmp;

        tmp = attribs.getValue("spid");
        shapeId = new String(tmp);

        tmp = attribs.getValue("grpId");
        groupId = Long.parseLong(tmp);

        tmp = attribs.getValue("uiExpand");
        if (tmp != null) {
            expand = Boolean.parseBoolean(tmp) || "1".equals(tmp);
        }

        tmp = attribs.getValue("bld");
        if (tmp != null) {
            buildType = new String(tmp);
        }

        tmp = attribs.getValue("animBg");
        if (tmp != null) {
            // A present "true" in any case, or "1", keeps the flag true; a present "0" or "false"
            // turns it off.
            animateBackground = Boolean.parseBoolean(tmp) || "1".equals(tmp);
        }
    }

    @Override
    public final ElementHandler createChild(String localVarName) {
        throw new RuntimeException("Element 'CT_TLOleBuildChart' sholdn't have child element '" + localVarName + "'!");
    }

}
