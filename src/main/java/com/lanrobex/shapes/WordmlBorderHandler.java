/*
 * Fills a WordmlBorder from a border element whose name is given at construction. The style,
 * color, theme, size, spacing, shadow and frame attributes are copied as raw strings, and the
 * border goes to the listener from onStart.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

public final class WordmlBorderHandler extends WordElementHandler {
    /**
     * Receives the parsed border.
     */
    public static interface BorderListener {
        void accept(WordmlBorder border);
    }

    private WordmlBorder border;

    /**
     * A public field: whichever listener it holds when onStart runs receives the border.
     */
    public BorderListener listener;

    public WordmlBorderHandler(BorderListener listener, String name) {
        // The same name is used for the handler and the node, so this one class serves every
        // border element.
        super(name);
        this.listener = listener;
        border = new WordmlBorder();
        border.setName(name);
    }

    @Override
    public final void onStart(String uri, Attributes attributes,
            XmlParserBase context) throws XmlParseException {
        super.onStart(uri, attributes, context);
        // Every attribute uses the prefix of namespace -1. None is converted, so sz and space stay
        // text, such as "4".
        ElementInfo peerElements = context.findNamespaceById(-1);
        String prefix = peerElements.prefix;
        String val = attributes.getValue(prefix + "val");
        if (val != null) {
            border.val = val;
        }
        String color = attributes.getValue(prefix + "color");
        if (color != null) {
            border.color = color;
        }
        String themeColor = attributes.getValue(prefix + "themeColor");
        if (themeColor != null) {
            border.themeColor = themeColor;
        }
        String themeTint = attributes.getValue(prefix + "themeTint");
        if (themeTint != null) {
            border.themeTint = themeTint;
        }
        String themeShade = attributes.getValue(prefix + "themeShade");
        if (themeShade != null) {
            border.themeShade = themeShade;
        }
        String sz = attributes.getValue(prefix + "sz");
        if (sz != null) {
            border.sz = sz;
        }
        String space = attributes.getValue(prefix + "space");
        if (space != null) {
            border.space = space;
        }
        String shadow = attributes.getValue(prefix + "shadow");
        if (shadow != null) {
            border.shadow = shadow;
        }
        String frame = attributes.getValue(prefix + "frame");
        if (frame != null) {
            border.frame = frame;
        }
        // Delivered at start, whether or not any attribute was present.
        listener.accept(border);
    }

}
