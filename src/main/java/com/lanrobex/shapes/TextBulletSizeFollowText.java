package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This type defines the bullet size to be taken from the text defined in the
 * paragraph itself.
 */
public final class TextBulletSizeFollowText extends ElementHandler {

    // This complex type doesn't have any attribute or element

    @Override
    public final void readAttributes(Attributes attributes) throws SAXException {
    }

    /**
     * This element is empty, and any child throws a RuntimeException naming the unexpected
     * element.
     */
    @Override
    public final ElementHandler createChild(String qName) {
        throw new RuntimeException(
                "Element 'CT_TextBulletSizeFollowText' sholdn't have child element '"
                        + qName + "'!");
    }
}
