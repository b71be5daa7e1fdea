package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Custom size definition specified in points. No percentage sizing is used in
 * this case. The percentage value is specified in 1/100 of a point (1/7200 of
 * an inch).
 */
public final class TextBulletSizePoint extends ElementHandler {

    /**
     * <b>Required</b>
     * <p>
     * This element defines a bullet which is to be sized where the size is
     * specified in points.
     */
    public int points;

    /**
     * Per the class comment, val is in hundredths of a point, so "1200" means 12 points. If val is
     * absent, points stays 0.
     */
    @Override
    public final void readAttributes(Attributes attributes) throws SAXException {
        String v;
        if ((v = attributes.getValue("val")) != null) {
            this.points = Integer.parseInt(v);
        }
    }

    @Override
    public final ElementHandler createChild(String qName) {
        throw new RuntimeException(
                "Element 'CT_TextBulletSizePoint' sholdn't have child element '"
                        + qName + "'!");
    }
}
