/*
 * Turns a ds element into a DashStop and passes it to its listener as soon as the element starts.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

/**
 * One dash segment. d and sp are stored as raw strings on a DashStop.
 */
public final class DsElement extends WordElementHandler {
    public interface DsListener {
        void accept(DashStop value);
    }

    private DashStop model;
    private DsListener listener;

    public DsElement(DsListener listener) {
        super(-1000, "ds");
        this.listener = listener;
        this.model = new DashStop();
        this.model.setName("ds");
    }

    @Override
    public void onStart(final String tag, final Attributes atts, final XmlParserBase reader)
            throws XmlParseException {
        super.onStart(tag, atts, reader);

        // d and sp are read without a namespace prefix; a missing one leaves its field untouched.
        String attr = atts.getValue("d");
        if (attr != null) {
            model.data = attr;
        }

        attr = atts.getValue("sp");
        if (attr != null) {
            model.spacing = attr;
        }

        // The listener is called from onStart, before the end tag of ds is seen.
        listener.accept(model);
    }

}
