package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This complex type defines a bullet color which follows the current first run
 * text color. In this case, the bullet must be the same color as the first run
 * of text it proceeds.
 */
public final class TextBulletColorFollowText extends ElementHandler {

    // This complex type doesn't have any attribute or element

    @Override
    public final void readAttributes(Attributes attributes) throws SAXException {
    }

    /**
     * This element takes no children, so any child name throws a RuntimeException and stops
     * parsing of the enclosing document.
     */
    @Override
    public final ElementHandler createChild(String qName) {
        throw new RuntimeException(
                "Element 'CT_TextBulletColorFollowText' sholdn't have child element '"
                        + qName + "'!");
    }
}
