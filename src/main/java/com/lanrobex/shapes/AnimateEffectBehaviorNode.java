/*
 * Reads an effect animation behaviour. transition, filter and prLst are copied as raw strings when
 * present. cBhvr gets a CommonBehavior handler and progress gets an AnimVariantNode, so the
 * progress value arrives in one of the variant forms that node accepts.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class AnimateEffectBehaviorNode extends ElementHandler {

    public String transition;

    public String filter;

    public String progressList;

    public CommonBehavior commonBehavior;

    public AnimVariantNode progress;

    @Override
    public final void readAttributes(Attributes attribs) throws SAXException {
        String tmp;

        tmp = attribs.getValue("transition");
        if (tmp != null) {
            transition = new String(tmp);
        }

        tmp = attribs.getValue("filter");
        if (tmp != null) {
            filter = new String(tmp);
        }

        // prLst is kept as one unsplit string; nothing here parses it into separate entries.
        tmp = attribs.getValue("prLst");
        if (tmp != null) {
            progressList = new String(tmp);
        }
    }

    /**
     * Unknown children throw a RuntimeException, and repeated ones overwrite the field.
     */
    @Override
    public final ElementHandler createChild(String localVarName) {
        if ("cBhvr".equals(localVarName)) {
            commonBehavior = new CommonBehavior();
            return commonBehavior;
        } else if ("progress".equals(localVarName)) {
            progress = new AnimVariantNode();
            return progress;
        }
        throw new RuntimeException("Element 'CT_TLAnimateEffectBehavior' sholdn't have child element '" + localVarName + "'!");
    }

}
