package com.lanrobex.shapes;

import org.xml.sax.Attributes;

/**
 * Parses the attributes of a skew element.
 */
public final class SkewParser extends WordElementHandler {

    /**
     * Receives the parsed skew element.
     */
    public interface SkewListener {
        /**
         * Notifies the listener of the parsed skew.
         * @param skew the parsed element
         */
        void onSkew(VmlSkew skew);
    }

    /**
     * This one instance is reused on every startElement, so attributes missing from a later
     * element keep their earlier values.
     */
    public VmlSkew skew;

    /**
     * The listener that is called once the element has been parsed.
     */
    protected SkewListener listener;

    /**
     * Creates a parser for the skew element.
     * @param listener The listener that is called once the element is fully parsed.
     */
    public SkewParser(SkewListener listener) {
        super(-6, "skew");

        // A listener is required; startElement calls it without a null check.
        if (listener != null) this.listener = listener;
        skew = new VmlSkew();
        skew.setName("skew");
    }

    @Override
    public final void onStart(String name, Attributes attributes, XmlParserBase context) throws XmlParseException {
        super.onStart(name, attributes, context);

        String value;
        // ext needs namespace -5 to be registered; its prefix is used without a null check.
        ElementInfo office = context.findNamespaceById(-5);

        // ext:
        if ((value = attributes.getValue(office.prefix + "ext")) != null) {
            skew.ext = value;
        }

        // id:
        if ((value = attributes.getValue("id")) != null) {
            skew.id = value;
        }

        // matrix:
        if ((value = attributes.getValue("matrix")) != null) {
            skew.matrix = value;
        }
        // offset:
        if ((value = attributes.getValue("offset")) != null) {
            skew.offset = value;
        }

        // on:
        if ((value = attributes.getValue("on")) != null) {
            skew.on = value;
        }

        // origin:
        if ((value = attributes.getValue("origin")) != null) {
            skew.origin = value;
        }
        listener.onSkew(skew);
    }

}
