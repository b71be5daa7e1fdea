/*
 * SAX handler for a text-only element: ignores attributes, throws on any child element and stores
 * the text as a short.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class UnsignedByteType extends ElementHandler implements CharacterHandler {
    public short value;

    @Override
    public final void readAttributes(Attributes attributes) throws SAXException {
    }

    @Override
    public final ElementHandler createChild(String uri) {
        throw new RuntimeException("Element 'unsignedByteType' sholdn't have child element '" + uri + "'!");
    }

    /**
     * Short.parseShort throws NumberFormatException on empty text, spaces or values outside
     * -32768..32767.
     */
    @Override
    public final void setText(String characters) {
        this.value = Short.parseShort(characters);
    }
}
