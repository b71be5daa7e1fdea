/*
 * Copies the val attribute of a highlight element into a HighlightNode and delivers the node from
 * onStart, so no end-of-element step is needed.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

public final class HighlightParser
		extends WordElementHandler
{
    public HighlightParser(HighlightListener parent)
    {
        super("highlight");
        this.listener = parent;
        this.data = new HighlightNode();
        this.data.setName("highlight");
    }

    @Override
    public void onStart(String localName, Attributes attributes, XmlParserBase context) throws XmlParseException
    {
        String value;
        super.onStart(localName,attributes,context);
        ElementInfo ns = context.findNamespaceById(-1);
        // The value is stored as written, with no check against any list of colours; without it,
        // val keeps its initial value.
        value = attributes.getValue(ns.prefix + "val");
        if (value != null) {
            this.data.val = value;
        }
        // Runs after val is set, so the listener gets the finished node.
        this.listener.accept(this.data);
    }

    private HighlightNode data;

    private HighlightListener listener;

    public interface HighlightListener
    {
        void accept(HighlightNode highlight);
    }
}
