package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Collects inline and anchor children of drawing into a DrawingNode. The listener receives it at
 * finish.
 */
public final class DrawingElement extends WordElementHandler implements
        AnchorElement.AnchorListener, InlineHandler.Listener {
    public interface DrawingListener {
        void accept(DrawingNode value);
    }

    private DrawingNode model;
    private DrawingListener listener;
    /**
     * Set by the second constructor only: inline and anchor children then go straight to its
     * onPartEnd, as InlineHandler and AnchorElement do for a ParseListener, and no DrawingNode is
     * handed on.
     */
    private ParseListener container;

    public DrawingElement(DrawingListener listener) {
        // The element itself is registered without a namespace id, while its children are resolved
        // against namespace -1001.
        super("drawing");
        this.listener = listener;
        this.model = new DrawingNode();
        this.model.setName("drawing");
    }

    public DrawingElement(ParseListener container) {
        super("drawing");
        this.container = container;
        this.model = new DrawingNode();
        this.model.setName("drawing");
    }

    @Override
    public void onClose(XmlParserBase reader) throws XmlParseException {
        super.onClose(reader);
        if (listener != null) {
            listener.accept(model);
        }
    }

    @Override
    public void onStart(final String tag, final Attributes atts, final XmlParserBase reader)
            throws XmlParseException {
        // This only delegates to the superclass; drawing has no attributes of its own that are
        // read.
        super.onStart(tag, atts, reader);
    }

    @Override
    public void startElement(XmlParserBase reader, final String tag, final Attributes attrs) throws SAXException {
        final ElementInfo namespace = reader.findNamespaceById(-1001);

        final String local = stripPrefix(tag, namespace);
        if ("inline".equals(local)) {
            handleStart(container != null ? new InlineHandler(container) : new InlineHandler(this), reader, tag, attrs);
            return;
        }
        if ("anchor".equals(local)) {
            handleStart(container != null ? new AnchorElement(container) : new AnchorElement(this), reader, tag, attrs);
            return;
        }
        // Children other than inline and anchor are skipped.
        reader.skipElement();
    }

    @Override
    public void accept(InlineDrawing value) {
        model.addChild(value);
    }

    @Override
    public void accept(AnchorNode value) {
        model.addChild(value);
    }

}
