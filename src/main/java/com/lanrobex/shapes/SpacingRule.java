/*
 * Reads a spacing rule as a whole number from the math-namespace val attribute. The element allows
 * no children.
 */
package com.lanrobex.shapes;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * <p> Spacing Rule (CT_SpacingRule) </p>
 */

public final class SpacingRule extends ElementHandler {
    public BigInteger value;

    @Override
    public final void readAttributes(final Attributes attrs) throws SAXException {
        final String val = attrs.getValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val");
        // The value is parsed as a long and then widened, so val "2" gives BigInteger 2. A missing
        // or non-numeric val makes Long.parseLong throw NumberFormatException.
        value = BigInteger.valueOf(Long.parseLong(val));
    }

    @Override
    public final ElementHandler createChild(final String uri, final String localName) {
        // Any child element throws an unchecked exception, which stops the parse.
        throw new RuntimeException("Element 'CT_SpacingRule' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public final ElementHandler createChild(final String localName) {
        // This overload passes a null namespace to the two-argument form.
        return createChild(null, localName);
    }

}
