/*
 * Collects attribute name entries. Each attrName child becomes a new StringTypeElement that is
 * appended to the list in document order and returned for the caller to fill; any other child
 * throws a RuntimeException.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class BehaviorAttributeNameListNode extends ElementHandler {

    /**
     * Repeated attrName children build up here instead of replacing each other. The list is empty,
     * not null, when no attrName appears.
     */
    public List<StringTypeElement> attrNames = new ArrayList<StringTypeElement>();

    @Override
    public final void readAttributes(Attributes attribs) throws SAXException {
        // nothing
    }

    @Override
    public final ElementHandler createChild(String localVarName) {
        if ("attrName".equals(localVarName)) {
            StringTypeElement newElem = new StringTypeElement();
            attrNames.add(newElem);
            return newElem;
        }
        throw new RuntimeException("Element 'CT_TLBehaviorAttributeNameList' sholdn't have child element '" + localVarName + "'!");
    }

}
