/*
 * Reads a custom XML attr element into a CustomXmlAttr, taking its uri, name and val under the
 * prefix of namespace -1, and delivers it to the listener from onStart.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

public final class AttrElement extends WordElementHandler {
    public interface AttrListener {
        void accept(CustomXmlAttr attribute);
    }

    /**
     * One node per handler instance, created in the constructor and delivered once.
     */
    private CustomXmlAttr attribute;

    private AttrListener listener;

    public AttrElement(AttrListener listener) {
        super("attr");
        this.listener = listener;
        attribute = new CustomXmlAttr();
        attribute.setName("attr");
    }

    @Override
    public final void onStart(String uri, Attributes attributes,
            XmlParserBase context) throws XmlParseException {
        super.onStart(uri, attributes, context);
        ElementInfo peerElements = context.findNamespaceById(-1);
        String prefix = peerElements.prefix;

        String attrUri = attributes.getValue(prefix + "uri");
        if (attrUri != null) {
            attribute.uri = attrUri;
        }

        String name = attributes.getValue(prefix + "name");
        if (name != null) {
            attribute.name = name;
        }

        String val = attributes.getValue(prefix + "val");
        if (val != null) {
            attribute.val = val;
        }

        // Sent at start, before any end tag. An absent attribute leaves the node's default in
        // place.
        listener.accept(attribute);
    }

}
