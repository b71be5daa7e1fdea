/*
 * Reads a paragraph build entry. spid and grpId are required, while seven optional attributes
 * replace the field defaults only when present, so the initial values stand for absent attributes.
 * The only child it accepts is tmplLst, which gets a TimeTemplateList handler stored in
 * templateList and returned to the caller; anything else throws a RuntimeException.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class BuildParagraphNode extends ElementHandler {

    public String shapeId;

    public long groupId;

    public boolean expand = false;

    public String build = "whole";

    /**
     * Defaults to 1 when bldLvl is absent; a value that is present must parse as a long.
     */
    public long buildLevel = 1;

    public boolean animateBackground = false;

    /**
     * This is the only flag here that defaults to true. A present value other than "true" or "1",
     * such as "0", turns it off.
     */
    public boolean autoUpdateAnimBg = true;

    public boolean reverse = false;

    public String advanceAuto = "indefinite";

    public TimeTemplateList templateList;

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

        // This element reads its build type from the attribute build, not bld as BuildDiagramNode
        // does, so the field keeps "whole" unless build is present.
        tmp = attribs.getValue("build");
        if (tmp != null) {
            build = new String(tmp);
        }

        tmp = attribs.getValue("bldLvl");
        // Long.parseLong throws NumberFormatException for a non-integer level such as "1.5".
        if (tmp != null) {
            buildLevel = Long.parseLong(tmp);
        }

        tmp = attribs.getValue("animBg");
        if (tmp != null) {
            animateBackground = Boolean.parseBoolean(tmp) || "1".equals(tmp);
        }

        tmp = attribs.getValue("autoUpdateAnimBg");
        if (tmp != null) {
            autoUpdateAnimBg = Boolean.parseBoolean(tmp) || "1".equals(tmp);
        }

        tmp = attribs.getValue("rev");
        if (tmp != null) {
            reverse = Boolean.parseBoolean(tmp) || "1".equals(tmp);
        }

        tmp = attribs.getValue("advAuto");
        if (tmp != null) {
            advanceAuto = new String(tmp);
        }
    }

    @Override
    public final ElementHandler createChild(String localVarName) {
        if ("tmplLst".equals(localVarName)) {
            templateList = new TimeTemplateList();
            return templateList;
        }
        throw new RuntimeException("Element 'CT_TLBuildParagraph' sholdn't have child element '" + localVarName + "'!");
    }

}
