/*
 * Reads a diagram build entry from attributes only. spid and grpId are required, while uiExpand
 * and bld are optional and default to false and "whole". Any child element throws a
 * RuntimeException.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class BuildDiagramNode extends ElementHandler {

    public String shapeId;

    public long groupId;

    public boolean expand = false;

    public String build = "whole";

    @Override
    public final void readAttributes(Attributes attribs) throws SAXException {
        String tmp;

        // spid and grpId have no fallback. A missing spid makes new String throw
        // NullPointerException, and a missing or non-numeric grpId makes Long.parseLong throw
        // NumberFormatException.
        tmp = attribs.getValue("spid");
        shapeId = new String(tmp);

        tmp = attribs.getValue("grpId");
        groupId = Long.parseLong(tmp);

        // "true" in any case or "1" sets expand, and any other value that is present clears it.
        tmp = attribs.getValue("uiExpand");
        if (tmp != null) {
            expand = Boolean.parseBoolean(tmp) || "1".equals(tmp);
        }

        tmp = attribs.getValue("bld");
        if (tmp != null) {
            build = new String(tmp);
        }
    }

    @Override
    public final ElementHandler createChild(String localVarName) {
        throw new RuntimeException("Element 'CT_TLBuildDiagram' sholdn't have child element '" + localVarName + "'!");
    }

}
