/*
 * Turns a calendar element into an SdtCalendarNode that carries its val attribute, and reports it
 * to the listener from onStart.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

/**
 * Parser for the "calendar" element; reads its "val" attribute.
 */
public final class CalendarElement extends WordElementHandler {
    /**
     * Receives the parsed calendar.
     */
    public static interface CalendarListener {
        void accept(SdtCalendarNode calendar);
    }

    private SdtCalendarNode calendar;

    private CalendarListener listener;

    /**
     * Instantiates a new calendar element.
     * 
     * @param listener
     */
    public CalendarElement(CalendarListener listener) {
        super("calendar");
        this.listener = listener;
        calendar = new SdtCalendarNode();
        calendar.setName("calendar");
    }

    @Override
    public final void onStart(String uri, Attributes attributes,
            XmlParserBase context) throws XmlParseException {
        super.onStart(uri, attributes, context);
        // val uses the prefix of namespace -1. If it is absent, the node is still delivered,
        // without a value set here.
        ElementInfo peerElements = context.findNamespaceById(-1);
        String prefix = peerElements.prefix;
        String val = attributes.getValue(prefix + "val");
        if (val != null) {
            calendar.val = val;
        }

        // Delivered at start, so nothing after this point changes the node.
        listener.accept(calendar);
    }

}
