/*
 * Attributes are read by bare name, with no namespace prefix, unlike the prefixed lookups in
 * HMergeParser and the similar parsers. Values are stored exactly as given, so "1" and "true" stay
 * distinct strings. Child elements are skipped.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Collects the six lock flags of a graphicFrameLocks element into a GraphicFrameLocksNode and hands it to the
 * listener when the element ends.
 */
public final class GraphicFrameLocksParser
		extends WordElementHandler
{
    public GraphicFrameLocksParser(GraphicFrameLocksListener parent)
    {
        super(-1000, "graphicFrameLocks");
        this.listener = parent;
        this.data = new GraphicFrameLocksNode();
        this.data.setName("graphicFrameLocks");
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
        String value,value2,value3,value4,value5,value6;
        super.onStart(localName,attributes,context);
        // Each attribute is checked on its own, so a missing one leaves only its field at the
        // node's initial value; noGrp is stored in noGrouping.
        value = attributes.getValue("noGrp");
        if (value != null) {
            this.data.noGrouping = value;
        }
        value2 = attributes.getValue("noDrilldown");
        if (value2 != null) {
            this.data.noDrilldown = value2;
        }
        value3 = attributes.getValue("noSelect");
        if (value3 != null) {
            this.data.noSelect = value3;
        }
        value4 = attributes.getValue("noChangeAspect");
        if (value4 != null) {
            this.data.noChangeAspect = value4;
        }
        value5 = attributes.getValue("noMove");
        if (value5 != null) {
            this.data.noMove = value5;
        }
        value6 = attributes.getValue("noResize");
        if (value6 != null) {
            this.data.noResize = value6;
        }
    }

    @Override
    public void startElement(XmlParserBase context, String uri, Attributes attributes) throws SAXException
    {
        // All children are skipped, so the node depends only on the six attributes read in
        // onStart.
        context.skipElement();
    }

    private GraphicFrameLocksNode data;

    private GraphicFrameLocksListener listener;

    public interface GraphicFrameLocksListener
    {
        /**
         * Called from onClose with the filled node.
         */
        void accept(GraphicFrameLocksNode borderSet);
    }
}
