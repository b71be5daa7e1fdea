/*
 * Builds a GraphicNode for a graphic element. Each graphicData child is parsed by
 * GraphicDataParser, returned through accept and added with addItem, and the node goes to the
 * listener when graphic closes; other children are skipped.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class GraphicParser
		extends WordElementHandler
		implements GraphicDataParser.Listener
{
    public GraphicParser(GraphicListener parent)
    {
        super(-1000, "graphic");
        this.listener = parent;
        this.data = new GraphicNode();
        this.data.setName("graphic");
    }

    @Override
    public void onClose(XmlParserBase context) throws XmlParseException
    {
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
        // The local name comes from stripPrefix against the namespace looked up under the same id
        // passed to the constructor, not from resolveName.
        String localName = this.stripPrefix(uri, context.findNamespaceById(-1000));
        if ("graphicData".equals(localName)) {
            handleStart(new GraphicDataParser(this), context, uri, attributes);
        } else {
            context.skipElement();
        }
    }

    private GraphicNode data;

    private GraphicListener listener;

    @Override
    public void accept(GraphicDataNode n)
    {
        // Several graphicData children give several items, in the order they close.
        this.data.addItem(n);
    }

    public interface GraphicListener
    {
        void accept(GraphicNode graphic);
    }
}
