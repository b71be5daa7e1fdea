package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Collects each header child into a CellHeadersNode and delivers it when headers closes;
 * children stay in document order.
 */
public final class HeadersParser
		extends WordElementHandler
		implements StringValParser.Listener
{
    public HeadersParser(HeadersListener parent)
    {
        super("headers");
        this.listener = parent;
        this.data = new CellHeadersNode();
        this.data.setName("headers");
    }

    @Override
    public void onClose(XmlParserBase context) throws XmlParseException
    {
        // Delivery waits for super.onEnd, so every header has been added.
        super.onClose(context);
        this.listener.accept(this.data);
    }

    @Override
    public void onStart(String localName, Attributes attributes, XmlParserBase context) throws XmlParseException
    {
        super.onStart(localName,attributes,context);
    }

    @Override
    public void startElement(XmlParserBase context, String uri, Attributes attributes) throws SAXException
    {
        // Only header is parsed, and each one arrives through accept(StringValueNode). Other
        // children are skipped.
        String localName = this.resolveName(uri, context);
        if ("header".equals(localName)) {
            handleStart(new StringValParser(this, "header"), context, uri, attributes);
        } else {
            context.skipElement();
        }
    }

    private CellHeadersNode data;

    private HeadersListener listener;

    @Override
    public void accept(StringValueNode fieldInstruction)
    {
        this.data.addChild(fieldInstruction);
    }

    public interface HeadersListener
    {
        void accept(CellHeadersNode sectionContainer);
    }
}
