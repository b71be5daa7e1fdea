package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Collects inline and anchor children of drawing into a Numbering. The listener receives it at
 * finish.
 */
public final class DrawingElement extends ContainerHandler implements
        AnchorElement.AnchorListener, InlineHandler.Listener {
    public interface DrawingListener {
        void accept(Numbering value);
    }

    private Numbering model;
    private DrawingListener listener;

    public DrawingElement(DrawingListener listener) {
        // The element itself is registered without a namespace id, while its children are resolved
        // against namespace -1001.
        super("drawing");
        this.listener = listener;
        this.model = new Numbering();
        this.model.setElementName("drawing");
    }

    @Override
    protected void finish(XmlParserBase reader) throws ParseException3 {
        super.finish(reader);
        listener.accept(model);
    }

    @Override
    public void readAttributes(final String tag, final Attributes atts, final XmlParserBase reader)
            throws ParseException3 {
        // This only delegates to the superclass; drawing has no attributes of its own that are
        // read.
        super.readAttributes(tag, atts, reader);
    }

    @Override
    public void startChild(XmlParserBase reader, final String tag, final Attributes attrs) throws SAXException {
        final ElementInfo namespace = reader.findNamespaceById(-1001);

        final String local = localName(tag, namespace);
        if ("inline".equals(local)) {
            startChild(new InlineHandler(this), reader, tag, attrs);
            return;
        }
        if ("anchor".equals(local)) {
            startChild(new AnchorElement(this), reader, tag, attrs);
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
    public void accept(Abstract value) {
        model.addChild(value);
    }

}
