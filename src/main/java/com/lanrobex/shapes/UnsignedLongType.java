/*
 * SAX handler for a text-only element: ignores attributes, throws on any child element and stores
 * the text as a BigInteger.
 */
package com.lanrobex.shapes;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class UnsignedLongType extends ElementHandler implements CharacterHandler {
    public BigInteger value;

    @Override
    public final void readAttributes(Attributes attributes) throws SAXException {
    }

    @Override
    public final ElementHandler createChild(String uri) {
        throw new RuntimeException("Element 'unsignedLongType' sholdn't have child element '" + uri + "'!");
    }

    /**
     * new BigInteger throws NumberFormatException on empty text, spaces or non-digits, but has no
     * upper size limit.
     */
    @Override
    public final void setText(String characters) {
        this.value = new BigInteger(characters);
    }
}
