/*
 * Hands a GrayNode carrying only its name to the listener as soon as the gray element starts; no
 * attribute is read.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

public final class GrayParser
		extends WordElementHandler
{
    public GrayParser(GrayListener parent)
    {
        super(-1000, "gray");
        this.listener = parent;
        this.data = new GrayNode();
        this.data.setName("gray");
    }

    @Override
    public void onStart(String localName, Attributes attributes, XmlParserBase context) throws XmlParseException
    {
        super.onStart(localName,attributes,context);
        // Delivery happens in onStart, so the listener has the node before anything inside the
        // element is seen.
        this.listener.accept(this.data);
    }

    private GrayNode data;

    private GrayListener listener;

    public interface GrayListener
    {
        void accept(GrayNode color);
    }
}
