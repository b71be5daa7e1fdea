/*
 * SAX handler for a text-only element: ignores attributes, throws on any child element and stores
 * the text as an int.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class UnsignedShortType extends ElementHandler implements CharacterHandler {
    public int value;

    @Override
    public final void readAttributes(Attributes attributes) throws SAXException {
    }

    @Override
    public final ElementHandler createChild(String uri) {
        throw new RuntimeException("Element 'unsignedShortType' sholdn't have child element '" + uri + "'!");
    }

    /**
     * Integer.parseInt throws NumberFormatException on empty text, spaces or values beyond the int
     * range.
     */
    @Override
    public final void setText(String characters) {
        this.value = Integer.parseInt(characters);
    }
}
