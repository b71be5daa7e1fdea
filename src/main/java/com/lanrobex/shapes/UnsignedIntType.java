/*
 * SAX handler for a text-only element: ignores attributes, throws on any child element and stores
 * the text as a long.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class UnsignedIntType extends ElementHandler implements CharacterHandler {
    public long value;

    @Override
    public final void readAttributes(Attributes attributes) throws SAXException {
    }

    @Override
    public final ElementHandler createChild(String uri) {
        throw new RuntimeException("Element 'unsignedIntType' sholdn't have child element '" + uri + "'!");
    }

    /**
     * Long.parseLong throws NumberFormatException on empty text, spaces or values beyond the long
     * range.
     */
    @Override
    public final void setText(String characters) {
        this.value = Long.parseLong(characters);
    }
}
