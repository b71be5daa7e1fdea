package com.lanrobex.shapes;

import org.xml.sax.Attributes;

/**
 * Parses the attributes of a textdata element.
 */
public final class TextDataParser extends WordElementHandler {

    /**
     * Receives the parsed textdata element.
     */
    public interface TextDataListener {
        /**
         * Notifies the listener of the parsed text data.
         * @param textdata the parsed element
         */
        void onTextData(VmlTextData textdata);
    }
    public VmlTextData textData;

    /**
     * The listener that is called once the element has been parsed.
     */
    protected TextDataListener listener;

    /**
     * Creates a parser for the textdata element.
     * @param listener The listener that is called once the element is fully parsed.
     */
    public TextDataParser(TextDataListener listener) {
        super(-9, "textdata");

        // A listener is required; startElement calls it without a null check.
        if (listener != null) this.listener = listener;
        textData = new VmlTextData();
        textData.setName("textdata");
    }

    @Override
    public final void onStart(String name, Attributes attributes, XmlParserBase context) throws XmlParseException {
        super.onStart(name, attributes, context);

        String value;
        // id:
        if ((value = attributes.getValue("id")) != null) {
            // id is the only attribute copied. Because the instance is reused, an element without
            // id keeps the previous id.
            textData.id = value;
        }

        // This notification happens at the start tag, before any content of the element.
        listener.onTextData(textData);
    }

}
