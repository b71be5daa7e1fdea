/*
 * Collects the properties of an altChunkPr element. A matchSrc child is parsed by an OnOffParser,
 * whose value comes back through accept(BidiVisualValue) and is added to the properties. onClose
 * hands the properties to the listener given at construction. Other children are skipped.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class AltChunkPrElement extends WordElementHandler implements
        OnOffParser.ValueListener {

    public interface AltChunkPrListener {
        void accept(AltChunkProperties properties);
    }

    private AltChunkProperties properties;

    private AltChunkPrListener listener;

    public AltChunkPrElement(AltChunkPrListener listener) {
        super("altChunkPr");
        this.listener = listener;
        properties = new AltChunkProperties();
        properties.setName("altChunkPr");
    }

    @Override
    public final void onStart(String uri, Attributes attributes,
            XmlParserBase context) throws XmlParseException {
        // Only delegates to the superclass, so no attribute of this element itself is read.
        super.onStart(uri, attributes, context);
    }

    @Override
    public final void onClose(XmlParserBase context) throws XmlParseException {
        super.onClose(context);
        // Runs once the element ends, so the listener sees every matchSrc value added before it.
        listener.accept(properties);
    }

    @Override
    public final void accept(BidiVisualValue run) {
        properties.addChild(run);
    }

    @Override
    public final void startElement(XmlParserBase context, String uri, Attributes attrs)
            throws SAXException {
        String localName = resolveName(uri, context);
        if ("matchSrc".equals(localName)) {
            // the child is started with its local name, not the qualified one
            handleStart(new OnOffParser(this,
                    "matchSrc"), context, localName,
                    attrs);
        } else {
            context.skipElement();
        }
    }
}
