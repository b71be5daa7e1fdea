/*
 * Builds a FillProperties node for blipFill. onStart copies dpi and rotWithShape. startElement
 * dispatches the blip, srcRect, tile and stretch children to their own handlers. Each handler
 * reports back through a callback that adds its node to the fill, and onClose hands the fill to
 * the listener once all children are in.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parser for the "blipFill" element: a picture fill made of a blip, an optional
 * source rectangle and a tile or stretch mode.
 */
public final class BlipFillElement extends WordElementHandler implements
        BlipElement.BlipListener, BoundsParser.BoundsListener,
        StretchParser.Listener, TileParser.TileListener {

    public static interface BlipFillListener {
        void accept(FillProperties blipFill);
    }

    private FillProperties blipFill;

    private BlipFillListener listener;

    public BlipFillElement(BlipFillListener listener) {
        // The element itself is registered under namespace id -1002, while startElement matches
        // its children under -1000.
        super(-1002, "blipFill");
        this.listener = listener;
        blipFill = new FillProperties();
        blipFill.setName("blipFill");
    }

    @Override
    public final void onClose(XmlParserBase context) throws XmlParseException {
        super.onClose(context);
        listener.accept(blipFill);
    }

    @Override
    public final void accept(BlipNode blip) {
        // Callbacks only add, so a second blip would sit alongside the first rather than replace
        // it.
        blipFill.add(blip);
    }

    @Override
    public final void deliverBounds(EdgeInsets srcRect) {
        blipFill.add(srcRect);
    }

    @Override
    public final void onStart(String uri, Attributes attributes,
            XmlParserBase context) throws XmlParseException {
        super.onStart(uri, attributes, context);

        // Both attributes are unprefixed and kept as raw strings. A missing one leaves the fill's
        // default.
        String dpi = attributes.getValue("dpi");
        if (dpi != null) {
            blipFill.dpi = dpi;
        }

        String rotWithShape = attributes.getValue("rotWithShape");
        if (rotWithShape != null) {
            blipFill.rotWithShape = rotWithShape;
        }

    }

    @Override
    public final void startElement(XmlParserBase context, String uri, Attributes attrs)
            throws SAXException {
        String localName = stripPrefix(uri,
                context.findNamespaceById(-1000));
        if ("blip".equals(localName)) {
            handleStart(new BlipElement(this), context,
                    uri, attrs);
        } else if ("srcRect".equals(localName)) {
            // srcRect goes through the generic BoundsParser and arrives in deliverBounds as an
            // EdgeInsets.
            handleStart(new BoundsParser(this,
                    "srcRect"), context, uri, attrs);
        } else if ("tile".equals(localName)) {
            // tile and stretch are both accepted and both added, so nothing here stops a fill from
            // holding both.
            handleStart(new TileParser(this), context,
                    uri, attrs);
        } else if ("stretch".equals(localName)) {
            handleStart(new StretchParser(this),
                    context, uri, attrs);
        } else {
            context.skipElement();
        }
    }

    @Override
    public final void accept(StretchContainer stretch) {
        blipFill.add(stretch);
    }

    @Override
    public final void accept(TileProperties tile) {
        blipFill.add(tile);
    }
}
