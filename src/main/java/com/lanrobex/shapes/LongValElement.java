/*
 * Reads an element, of the name given at construction, in namespace -1000 into a HueOffsetNode.
 * Its value is the unprefixed val parsed as a long, and the node is reported at start.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

public final class LongValElement extends WordElementHandler {
    public interface LongValListener {
        void accept(HueOffsetNode color);
    }

    private HueOffsetNode value;

    private LongValListener listener;

    public LongValElement(LongValListener listener, String name) {
        super(-1000, name);
        this.listener = listener;
        value = new HueOffsetNode();
        value.setName(name);
    }

    @Override
    public final void onStart(String uri, Attributes attributes,
            XmlParserBase context) throws XmlParseException {
        super.onStart(uri, attributes, context);

        String val = attributes.getValue("val");
        if (val != null) {
            // "-60000" becomes -60000L, while text such as "1.5" makes Long.valueOf throw
            // NumberFormatException.
            value.value = Long.valueOf(val);
        }

        listener.accept(value);
    }

}
