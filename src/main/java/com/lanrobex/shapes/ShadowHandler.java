/*
 * Copies the attributes of one shadow element into a new VmlShadow and passes it to the callback.
 * All the work happens in onStart: each attribute that is present is stored as raw text, and
 * absent ones leave the field as the constructor set it. The callback fires at the end of that
 * same method, when the element opens rather than when it closes.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

/**
 * Handles a shadow element. It copies its attributes into a VmlShadow and passes that to the
 * callback.
 */
public final class ShadowHandler
        extends WordElementHandler {
    public interface ShadowCallback {
        void onShadow(VmlShadow shadow);
    }

    /**
     * Created in the constructor and handed to the callback in onStart.
     */
    public VmlShadow shadow;
    protected ShadowCallback callback;

    public ShadowHandler(ShadowCallback callback) {
        super(-5, "shadow");
        if (callback != null) {
            this.callback = callback;
        }
        this.shadow = new VmlShadow();
        this.shadow.setName("shadow");
    }

    @Override
    public void onStart(String tag, Attributes attr, XmlParserBase parser)
            throws XmlParseException {
        // The base class handles the start first; attribute reading follows.
        super.onStart(tag, attr, parser);

        // These attributes are read by bare name, with no namespace prefix.
        String color = attr.getValue("color");
        if (color != null) {
            this.shadow.color = color;
        }

        String color2 = attr.getValue("color2");
        if (color2 != null) {
            this.shadow.color2 = color2;
        }

        String id = attr.getValue("id");
        if (id != null) {
            this.shadow.id = id;
        }

        String matrix = attr.getValue("matrix");
        if (matrix != null) {
            this.shadow.matrix = matrix;
        }

        String obscured = attr.getValue("obscured");
        if (obscured != null) {
            this.shadow.obscured = obscured;
        }

        String offset = attr.getValue("offset");
        if (offset != null) {
            this.shadow.offset = offset;
        }

        String offset2 = attr.getValue("offset2");
        if (offset2 != null) {
            this.shadow.offset2 = offset2;
        }

        String on = attr.getValue("on");
        if (on != null) {
            this.shadow.on = on;
        }

        String opacity = attr.getValue("opacity");
        if (opacity != null) {
            this.shadow.opacity = opacity;
        }

        String origin = attr.getValue("origin");
        if (origin != null) {
            this.shadow.origin = origin;
        }

        String type = attr.getValue("type");
        if (type != null) {
            this.shadow.type = type;
        }

        // Runs once for each onStart call, after all attributes have been stored.
        this.callback.onShadow(this.shadow);
    }
}
