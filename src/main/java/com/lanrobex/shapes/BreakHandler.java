/*
 * Turns a br element into a BreakNode holding its prefixed type and clear attributes, and delivers
 * it to the listener as soon as the element starts.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

/**
 * Parser for the "br" element; reads its "type" and "clear" attributes.
 */
public final class BreakHandler extends WordElementHandler {
	
	/**
	 * Receives the parsed break.
	 */
    public static interface BreakListener {
        void accept(BreakNode breakElement);
    }

    private BreakNode breakElement;

    private BreakListener listener;

    /**
     * Instantiates a new break element2.
     * 
     * @param listener
     */
    public BreakHandler(BreakListener listener) {
        super("br");
        this.listener = listener;
        breakElement = new BreakNode();
        breakElement.setName("br");
    }

    @Override
    public final void onStart(String uri, Attributes attributes,
            XmlParserBase context) throws XmlParseException {
        super.onStart(uri, attributes, context);
        // Both attributes are looked up under the prefix of namespace -1 and stored without
        // parsing. A break with neither attribute is still delivered, with its defaults.
        ElementInfo peerElements = context.findNamespaceById(-1);
        String prefix = peerElements.prefix;
        String type = attributes.getValue(prefix + "type");
        if (type != null) {
            breakElement.type = type;
        }
        String clear = attributes.getValue(prefix + "clear");
        if (clear != null) {
            breakElement.clear = clear;
        }
        // Sent from onStart, so delivery does not wait for the end tag.
        listener.accept(breakElement);
    }

}
