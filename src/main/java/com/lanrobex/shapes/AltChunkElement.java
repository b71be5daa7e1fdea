/*
 * Builds an AltChunk from an altChunk element while SAX parsing runs. onStart copies the prefixed
 * id attribute. startElement hands each altChunkPr child to an AltChunkPrElement, which reports
 * its properties back through accept. onClose passes the finished chunk to the listener. Any other
 * child is skipped, so its content never reaches the chunk.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses the actual <altChunk> element.
 */
public final class AltChunkElement extends WordElementHandler implements
        AltChunkPrElement.AltChunkPrListener {
    public interface AltChunkListener {
        void accept(AltChunk chunk);
    }

    private AltChunk chunk;

    private AltChunkListener listener;

    public AltChunkElement(AltChunkListener listener) {
        super("altChunk");
        if (listener != null) {
            this.listener = listener;
        }
        // Each handler instance creates one chunk, and every altChunkPr property set delivered
        // later is added to it. Reusing the handler would add to the same chunk.
        chunk = new AltChunk();
        chunk.setName("altChunk");
    }

    @Override
    public final void onClose(XmlParserBase context) throws XmlParseException {
        super.onClose(context);
        // The chunk goes out only at close, after every nested altChunkPr has been added.
        listener.accept(chunk);
    }

    @Override
    public final void accept(AltChunkProperties run) {
        chunk.add(run);
    }

    @Override
    public final void onStart(String uri, Attributes attributes,
            XmlParserBase context) throws XmlParseException {
        super.onStart(uri, attributes, context);
        // attribute names carry the prefix of namespace -200
        ElementInfo peerElements = context.findNamespaceById(-200);
        String prefix = peerElements.prefix;
        String id = attributes.getValue(prefix + "id");
        if (id != null) {
            chunk.id = id;
        }
    }

    @Override
    public final void startElement(XmlParserBase context, String uri, Attributes attrs)
            throws SAXException {
        String localName = resolveName(uri, context);
        // Only altChunkPr is parsed. It is given this handler as its listener, so its result comes
        // back through accept(AltChunkProperties).
        if ("altChunkPr".equals(localName)) {
            handleStart(new AltChunkPrElement(this),
                    context, uri, attrs);
        } else {
            context.skipElement();
        }
    }
}
