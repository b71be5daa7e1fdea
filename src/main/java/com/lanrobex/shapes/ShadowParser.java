package com.lanrobex.shapes;

import java.math.BigInteger;

import org.xml.sax.Attributes;

/**
 * Parses the shadow, type and width attributes of an element.
 */
public class ShadowParser extends WordElementHandler {

    /**
     * Receives the parsed element.
     */
    public interface ShadowListener {
        /**
         * Notifies the listener of the parsed element.
         * @param shadow the parsed element
         */
        void onShadow(BorderEdge shadow);
    }

    public BorderEdge shadow;

    /**
     * The listener that is called once the element has been parsed.
     */
    protected ShadowListener listener;

    /**
     * Creates a parser for the given element.
     * @param namespaceId namespace id (not used)
     * @param tag element name
     */
    public ShadowParser(int namespaceId, String tag) {
        // The namespaceId argument is ignored, and this parser uses -7.
        super(-7, tag);

        // The constructor never assigns listener. It must be set on the protected field before
        // parsing, because startElement calls it.
        shadow = new BorderEdge();
        shadow.setName(tag);
    }

    @Override
    public final void onStart(String name, Attributes attributes, XmlParserBase context) throws XmlParseException {
        super.onStart(name, attributes, context);

        String value;

        // shadow:
        if ((value = attributes.getValue("shadow")) != null) {
            shadow.shadow = value;
        }

        // type:
        if ((value = attributes.getValue("type")) != null) {
            shadow.type = value;
        }
        // width:
        if ((value = attributes.getValue("width")) != null) {
            // width must be a whole number. "12" gives 12, while "1.5" or an empty value throws
            // NumberFormatException.
            shadow.width = BigInteger.valueOf(Long.parseLong(value));
        }

        listener.onShadow(shadow);
    }
}
