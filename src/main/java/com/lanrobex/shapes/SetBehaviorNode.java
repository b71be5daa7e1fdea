/*
 * Reads a set behaviour, which has no attributes. cBhvr gets a CommonBehavior handler and to gets
 * an AnimVariantNode, each stored and returned for the caller to fill. Other children throw a
 * RuntimeException.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class SetBehaviorNode extends ElementHandler {

    public CommonBehavior commonBehavior;

    public AnimVariantNode toValue;

    @Override
    public final void readAttributes(Attributes attribs) throws SAXException {
        // nothing
    }

    @Override
    public final ElementHandler createChild(String localVarName) {
        if ("cBhvr".equals(localVarName)) {
            commonBehavior = new CommonBehavior();
            return commonBehavior;
        } else if ("to".equals(localVarName)) {
            // The target value arrives in one of the AnimVariantNode forms; for example, a boolVal
            // child below to sets toValue.boolValue.
            toValue = new AnimVariantNode();
            return toValue;
        }
        throw new RuntimeException("Element 'CT_TLSetBehavior' sholdn't have child element '" + localVarName + "'!");
    }

}
