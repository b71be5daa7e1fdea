package com.lanrobex.shapes;

import org.xml.sax.Attributes;

/**
 * Parses an iscomment element.
 */
public final class CommentParser extends WordElementHandler {

    /**
     * Receives the parsed iscomment element.
     */
    public interface CommentListener {
        /**
         * Notifies the listener of the parsed element.
         * @param commentless the parsed element
         */
        void onComment(VmlIsComment commentless);
    }
    public VmlIsComment comment;

    /**
     * The listener that is called once the element has been parsed.
     */
    protected CommentListener listener;

    /**
     * Creates a parser for the iscomment element.
     * @param listener The listener that is called once the element is fully parsed.
     */
    public CommentParser(CommentListener listener) {
        // This parser uses namespace -9.
        super(-9, "iscomment");

        // A listener is required; startElement calls it without a null check.
        if (listener != null) this.listener = listener;
        comment = new VmlIsComment();
        comment.setName("iscomment");
    }

    @Override
    public final void onStart(String name, Attributes attributes, XmlParserBase context) throws XmlParseException {
        super.onStart(name, attributes, context);
        // No attributes are read, so every notification passes the same unchanged instance.
        listener.onComment(comment);
    }
}
