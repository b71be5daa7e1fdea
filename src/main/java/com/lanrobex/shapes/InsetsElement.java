/*
 * Reads the t, l, b and r attributes of an element as integers and reports them to an
 * InsetsListener when the element starts; a missing attribute counts as 0.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

public final class InsetsElement extends WordElementHandler {

    /**
     * The first argument is ignored; the base handler always gets -1000.
     */
    public InsetsElement(int unused, String tagName, InsetsListener listener) {
        super(-1000, tagName);
        this.listener = listener;
    }

    InsetsListener listener;

    @Override
    public final void onStart(String uri, Attributes xmlAttributes, XmlParserBase parser) throws XmlParseException {
        super.onStart(uri, xmlAttributes, parser);
        String topString = getAttribute(xmlAttributes, "t", parser);
        String leftString = getAttribute(xmlAttributes, "l", parser);
        String bottomString = getAttribute(xmlAttributes, "b", parser);
        String rightString = getAttribute(xmlAttributes, "r", parser);
        int top = 0;
        int left = 0;
        int bottom = 0;
        int right = 0;

        if (topString != null) {
            // A non-numeric value makes Integer.parseInt throw NumberFormatException before the
            // listener is called.
            top = Integer.parseInt(topString);
        }
        if (leftString != null) {
            left = Integer.parseInt(leftString);
        }
        if (bottomString != null) {
            bottom = Integer.parseInt(bottomString);
        }
        if (rightString != null) {
            right = Integer.parseInt(rightString);
        }
        // Called only after base start processing has finished, with all four values resolved.
        listener.onInsets(top, left, bottom, right);
    }

    public interface InsetsListener {
        public void onInsets(int top, int left, int bottom, int right);
    }

}
