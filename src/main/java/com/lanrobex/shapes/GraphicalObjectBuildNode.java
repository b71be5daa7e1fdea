/*
 * Reads a graphic object build entry. spid and grpId are required attributes and uiExpand is an
 * optional flag. The children bldAsOne and bldSub are each stored in their own field and returned
 * to the caller, and both fields can end up set if both children appear. A repeated name replaces
 * the earlier handler, and other names throw a RuntimeException.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class GraphicalObjectBuildNode extends ElementHandler {

    public String shapeId;

    public long groupId;

    public boolean expand = false;

    public Empty buildAsOne;

    public AnimationGraphicalObjectBuildProperties buildSub;

    @Override
    public final void readAttributes(Attributes attribs) throws SAXException {
        String tmp;

        tmp = attribs.getValue("spid");
        shapeId = new String(tmp);

        tmp = attribs.getValue("grpId");
        // A missing or non-numeric grpId makes Long.parseLong throw NumberFormatException.
        groupId = Long.parseLong(tmp);

        tmp = attribs.getValue("uiExpand");
        if (tmp != null) {
            expand = Boolean.parseBoolean(tmp) || "1".equals(tmp);
        }
    }

    @Override
    public final ElementHandler createChild(String localVarName) {
        if ("bldAsOne".equals(localVarName)) {
            buildAsOne = new Empty();
            return buildAsOne;
        } else if ("bldSub".equals(localVarName)) {
            buildSub = new AnimationGraphicalObjectBuildProperties();
            return buildSub;
        }
        throw new RuntimeException("Element 'CT_TLGraphicalObjectBuild' sholdn't have child element '" + localVarName + "'!");
    }

}
