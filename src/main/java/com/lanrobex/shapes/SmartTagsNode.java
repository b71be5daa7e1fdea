/*
 * Reads a smart tag reference and stores its relationship id; the element takes no children.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Smart Tag Reference
 */
public final class SmartTagsNode extends ElementHandler {

    public String relId;

    @Override
    public final void readAttributes(Attributes attribs) throws SAXException {
        String tmp;

        // The two-argument lookup matches by namespace URI and local name, so any prefix bound to
        // the relationships namespace works. An id attribute outside that namespace is not found,
        // which leaves tmp null and makes new String throw NullPointerException.
        tmp = attribs.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
        relId = new String(tmp);
    }

    @Override
    public final ElementHandler createChild(String localVarName) {
        throw new RuntimeException("Element 'CT_SmartTags' sholdn't have child element '" + localVarName + "'!");
    }

}
