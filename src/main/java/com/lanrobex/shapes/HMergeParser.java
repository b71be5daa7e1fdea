/*
 * Copies the val attribute of an hMerge element into an HMergeNode and passes the node to the
 * listener when the element starts.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

public final class HMergeParser
		extends WordElementHandler
{
    public HMergeParser(HMergeListener parent)
    {
        super("hMerge");
        this.listener = parent;
        this.data = new HMergeNode();
        this.data.setName("hMerge");
    }

    @Override
    public void onStart(String localName, Attributes attributes, XmlParserBase context) throws XmlParseException
    {
        String value;
        super.onStart(localName,attributes,context);
        ElementInfo ns = context.findNamespaceById(-1);
        // The key is ns.prefix followed by val; if it is absent, val keeps the node's initial
        // value, and any value found is kept as a string.
        value = attributes.getValue(ns.prefix + "val");
        if (value != null) {
            this.data.val = value;
        }
        // Delivery follows the val assignment, so the listener receives the node already filled.
        this.listener.accept(this.data);
    }

    private HMergeNode data;

    private HMergeListener listener;

    public interface HMergeListener
    {
        void accept(HMergeNode verticalLayout);
    }
}
