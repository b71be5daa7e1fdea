package com.lanrobex.shapes;

import org.xml.sax.Attributes;

/**
 * Parses an anchorLock element.
 */
public final class AnchorLockParser extends WordElementHandler {

    /**
     * Receives the parsed anchorLock element.
     */
    public interface AnchorLockListener {
        /**
         * Notifies the listener of the parsed anchor lock.
         * @param shapeAnchor the parsed element
         */
        void onAnchorLock(ShapeAnchor shapeAnchor);
    }

    public ShapeAnchor anchorLock;

    /**
     * The listener that is called once the element has been parsed.
     */
    protected AnchorLockListener listener;

    /**
     * Creates a parser for the anchorLock element.
     * @param listener The listener that is called once the element is fully parsed.
     */
    public AnchorLockParser(AnchorLockListener listener) {
        super(-7, "anchorLock");

        // A listener is required; startElement calls it without a null check.
        if (listener != null) this.listener = listener;
        anchorLock = new ShapeAnchor();
        anchorLock.setName("anchorLock");
    }

    @Override
    public final void onStart(String name, Attributes attributes, XmlParserBase context) throws XmlParseException {
        super.onStart(name, attributes, context);

        // No attributes are read, so each notification passes the same instance with only its tag
        // name set.
        listener.onAnchorLock(anchorLock);
    }
}
