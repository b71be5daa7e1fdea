package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This type defined the bullet size as taken as a percentage of original text.
 * The size is specified using a percentage. If a percentage of greater than
 * 100% is specified then the bullet character can become larger than the
 * original text.
 */
public final class TextBulletSizePercent extends ElementHandler {

    /**
     * <b>Required</b>
     * <p>
     * This attribute defines the percentage size to be used for a bullet. If
     * greater than 100%, then the bullet is larger than its corresponding text.
     */
    public int percent;

    /**
     * If val is absent, percent stays 0. A value that is not an integer throws
     * NumberFormatException, so "150%" is rejected and "150" is accepted.
     */
    @Override
    public final void readAttributes(Attributes attributes) throws SAXException {
        String v;
        if ((v = attributes.getValue("val")) != null) {
            this.percent = Integer.parseInt(v);
        }
    }

    @Override
    public final ElementHandler createChild(String qName) {
        throw new RuntimeException(
                "Element 'CT_TextBulletSizePercent' sholdn't have child element '"
                        + qName + "'!");
    }
}
