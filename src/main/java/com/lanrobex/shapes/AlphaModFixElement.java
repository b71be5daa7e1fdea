/*
 * Reads the amt attribute of an alphaModFix element into an AlphaModFixNode and passes the node on
 * at the element's start.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

public final class AlphaModFixElement extends WordElementHandler {
    public interface AlphaModFixListener {
        void accept(AlphaModFixNode value);
    }

    private AlphaModFixNode model;
    private AlphaModFixListener listener;

    public AlphaModFixElement(AlphaModFixListener listener) {
        super(-1000, "alphaModFix");
        this.listener = listener;
        this.model = new AlphaModFixNode();
        this.model.setName("alphaModFix");
    }

    @Override
    public void onStart(final String tag, final Attributes atts, final XmlParserBase reader)
            throws XmlParseException {
        super.onStart(tag, atts, reader);

        // amt is looked up without a namespace prefix and kept as the raw string; if it is absent,
        // amount is left untouched.
        String attr = atts.getValue("amt");
        if (attr != null) {
            model.amount = attr;
        }

        listener.accept(model);
    }

}
