/*
 * A BlipFillHandler built on a shared static ImageSink that, on each start, replaces its fill with
 * a new StyleInfo of kind 3 before base processing runs.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

public final class LineStyleElement extends BlipFillHandler {

    private ThemeContext parent;

    public LineStyleElement(ThemeContext parent) {
        super(DEFAULT_FACTORY);
        this.parent = parent;
    }

    @Override
    public final void onClose(XmlParserBase parser) throws XmlParseException {
        super.onClose(parser);
    }

    @Override
    public final void onStart(String uri, Attributes xmlAttributes, XmlParserBase parser) throws XmlParseException {
        fill = new StyleInfo();
        fill.kind = 3;
        super.onStart(uri, xmlAttributes, parser);

    }

    StyleInfo fill;
    /**
     * One ImageSink instance is shared by every LineStyleElement.
     */
    static ImageSink DEFAULT_FACTORY = new ImageSink();

}
