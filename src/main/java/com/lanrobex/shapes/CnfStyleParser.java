/*
 * Turns the val attribute of a cnfStyle element into an integer bit mask and passes it to a
 * listener held only weakly, so the parser does not keep the listener alive.
 */
package com.lanrobex.shapes;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public final class CnfStyleParser extends WordElementHandler {
    protected WeakReference<CnfStyleListener> listenerRef;

    public interface CnfStyleListener {
        void setBits(int i);
    }

    public CnfStyleParser(CnfStyleListener cnfStyleListener) {
        super("cnfStyle");
        if (cnfStyleListener != null) {
            this.listenerRef = new WeakReference<>(cnfStyleListener);
        }
    }

    @Override
    public final void onClose(XmlParserBase xmlParserBase) throws XmlParseException {
        super.onClose(xmlParserBase);
    }

    @Override
    public final void onStart(String str, Attributes attributes, XmlParserBase xmlParserBase) throws XmlParseException {
        super.onStart(str, attributes, xmlParserBase);
        String attribute = getAttribute(attributes, "val", xmlParserBase);
        // An absent or empty val sets the mask to 0, and any length other than 0 or 12 leaves the
        // listener uncalled. For example "100000000001" yields 2048 + 1 = 2049.
        if (attribute == null || attribute.length() == 0) {
            this.listenerRef.get().setBits(0);
        } else if (attribute.length() == 12) {
            // the twelve '0'/'1' characters are packed into a bit mask, first character highest
            int i = 0;
            for (int i2 = 0; i2 < 12; i2++) {
                i <<= 1;
                if (attribute.charAt(i2) == '1') {
                    i |= 1;
                }
            }
            this.listenerRef.get().setBits(i);
        }
    }
}
