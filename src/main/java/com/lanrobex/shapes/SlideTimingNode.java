/*
 * Reads slide timing, which has no attributes. The children tnLst, bldLst and extLst each get a
 * handler that is stored in its field and returned for the caller to fill. Any other child throws
 * a RuntimeException, and absent children leave their fields null.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class SlideTimingNode extends ElementHandler {

    public TimeNodeList timeNodeList;

    /**
     * Assigned only when a bldLst child appears; it stays null otherwise.
     */
    public BuildList buildList;

    public ExtensionListModify extList;

    @Override
    public final void readAttributes(Attributes attribs) throws SAXException {
        // nothing
    }

    @Override
    public final ElementHandler createChild(String localVarName) {
        if ("tnLst".equals(localVarName)) {
            timeNodeList = new TimeNodeList();
            return timeNodeList;
        } else if ("bldLst".equals(localVarName)) {
            buildList = new BuildList();
            return buildList;
        } else if ("extLst".equals(localVarName)) {
            extList = new ExtensionListModify();
            return extList;
        }
        throw new RuntimeException("Element 'CT_SlideTiming' sholdn't have child element '" + localVarName + "'!");
    }

}
