/*
 * Holds one animation variant value, chosen by the name of its child element. Each recognised name
 * creates the matching value handler, stores it in its own field and returns it for the caller to
 * fill. Fields for names that never appear stay null, and the element has no attributes of its
 * own.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Animation Variant
 */
public final class AnimVariantNode extends ElementHandler {

    public AnimVariantBooleanNode boolValue;

    public AnimVariantIntegerNode intValue;

    public AnimVariantFloatNode floatValue;

    public AnimVariantStringNode stringValue;

    public ColorChoiceElement colorValue;

    @Override
    public final void readAttributes(Attributes attribs) throws SAXException {
        // nothing
    }

    @Override
    public final ElementHandler createChild(String localVarName) {
        // The five names map one to one onto the fields. A second child with the same name
        // replaces the earlier handler, and an unknown name falls through to the exception.
        if ("boolVal".equals(localVarName)) {
            boolValue = new AnimVariantBooleanNode();
            return boolValue;
        } else if ("intVal".equals(localVarName)) {
            intValue = new AnimVariantIntegerNode();
            return intValue;
        } else if ("fltVal".equals(localVarName)) {
            floatValue = new AnimVariantFloatNode();
            return floatValue;
        } else if ("strVal".equals(localVarName)) {
            stringValue = new AnimVariantStringNode();
            return stringValue;
        } else if ("clrVal".equals(localVarName)) {
            colorValue = new ColorChoiceElement();
            return colorValue;
        }
        throw new RuntimeException("Element 'CT_TLAnimVariant' sholdn't have child element '" + localVarName + "'!");
    }

}
