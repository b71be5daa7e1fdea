/*
 * Reads embedded slide view properties, which have no attributes. A cSldViewPr child is held as
 * CommonSlideViewProperties and an extLst child as PresentationExtensionList, each stored and
 * returned for the caller to fill. Other names throw a RuntimeException, and repeated names
 * replace the earlier handler.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Embedded Slide View Properties
 */
public final class SlideViewPropertiesNode extends ElementHandler {

    public CommonSlideViewProperties viewProperties;

    public PresentationExtensionList extList;

    @Override
    public final void readAttributes(Attributes attribs) throws SAXException {
        // nothing
    }

    @Override
    public final ElementHandler createChild(String localVarName) {
        if ("cSldViewPr".equals(localVarName)) {
            viewProperties = new CommonSlideViewProperties();
            return viewProperties;
        } else if ("extLst".equals(localVarName)) {
            // extLst here is held as PresentationExtensionList, while SlideTimingNode and
            // SlideTransitionNode hold it as ExtensionListModify.
            extList = new PresentationExtensionList();
            return extList;
        }
        throw new RuntimeException("Element 'CT_SlideViewProperties' sholdn't have child element '" + localVarName + "'!");
    }

}
