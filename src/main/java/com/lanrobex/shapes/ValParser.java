/*
 * Copies the prefixed val attribute of whatever element name is given into an HpsMeasureNode and
 * delivers the node when that element starts.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

public final class ValParser
		extends WordElementHandler
{
    public ValParser(ValListener parent, String tagname)
    {
        // The tag name passed in fixes both the element this handler serves and the node's name.
        super(tagname);
        this.listener = parent;
        this.data = new HpsMeasureNode();
        this.data.setName(tagname);
    }

    @Override
    public void onStart(String localName, Attributes attributes, XmlParserBase context) throws XmlParseException
    {
        String val;
        super.onStart(localName,attributes,context);
        ElementInfo ns = context.findNamespaceById(-1);
        val = attributes.getValue(ns.prefix + "val");
        if (val != null) {
            // Kept as the raw string; nothing here checks that it is numeric.
            this.data.val = val;
        }
        this.listener.accept(this.data);
    }

    private HpsMeasureNode data;

    private ValListener listener;

    public interface ValListener
    {
        void accept(HpsMeasureNode value);
    }
}
