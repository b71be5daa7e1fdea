/*
 * Reads the attributes of a bookmarkStart element into a BookmarkStart node and hands it to the
 * listener directly from onStart, not at close.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

/**
 * A <b>bookmarkStart</b> literal.
 */
public final class BookmarkStartHandler extends WordElementHandler {

    /**
     * Receives the parsed bookmark start.
     */
    public static interface BookmarkStartListener {
        void accept(BookmarkStart bookmark);
    }

    /**
     * Created once in the constructor. onStart fills its fields before it is delivered.
     */
    private BookmarkStart bookmark;

    private BookmarkStartListener listener;

    /**
     * Instantiates a new bookmark start element.
     * 
     * @param listener
     */
    public BookmarkStartHandler(BookmarkStartListener listener) {
        super("bookmarkStart");
        this.listener = listener;
        bookmark = new BookmarkStart();
        bookmark.setName("bookmarkStart");
    }

    @Override
    public final void onStart(String uri, Attributes attributes,
            XmlParserBase context) throws XmlParseException {
        super.onStart(uri, attributes, context);
        // All five attributes are read under the prefix of namespace -1. An absent one leaves that
        // field as BookmarkStart initialises it.
        ElementInfo peerElements = context.findNamespaceById(-1);
        String prefix = peerElements.prefix;

        String id = attributes.getValue(prefix + "id");
        if (id != null) {
            bookmark.id = id;
        }

        String displacedbyCustomXml = attributes.getValue(prefix + "displacedByCustomXml");
        if (displacedbyCustomXml != null) {
            bookmark.displacedByCustomXml = displacedbyCustomXml;
        }
        
        String colFirst = attributes.getValue(prefix + "colFirst");
        if (colFirst != null) {
            bookmark.colFirst = colFirst;
        }

        String colLast = attributes.getValue(prefix + "colLast");
        if (colLast != null) {
            bookmark.colLast = colLast;
        }

        String name = attributes.getValue(prefix + "name");
        if (name != null) {
            bookmark.name = name;
        }

        // Delivered at once, so the listener receives the bookmark before any later sibling
        // element is parsed.
        listener.accept(bookmark);
    }

}
