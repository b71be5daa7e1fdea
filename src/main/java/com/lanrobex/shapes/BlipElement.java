/*
 * Builds a BlipNode for a drawing blip. onStart copies the picture references and the compression
 * state. startElement passes each alphaModFix child to an AlphaModFixElement, which reports back
 * through accept. onClose hands the blip to the listener. Other children are skipped.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parser for the "blip" element, which refers to the picture data of a fill.
 */
public final class BlipElement extends WordElementHandler implements
        AlphaModFixElement.AlphaModFixListener {

    public static interface BlipListener {
        void accept(BlipNode blip);
    }

    /**
     * One blip per handler. Each alphaModFix effect is added to it as a child before it is
     * delivered.
     */
    private BlipNode blip;

    private BlipListener listener;

    public BlipElement(BlipListener listener) {
        super(-1000, "blip");
        this.listener = listener;
        blip = new BlipNode();
        blip.setName("blip");
    }

    @Override
    public final void onClose(XmlParserBase context) throws XmlParseException {
        super.onClose(context);
        // Delivered at close, after every alphaModFix child has been added.
        listener.accept(blip);
    }

    @Override
    public final void onStart(String uri, Attributes attributes,
            XmlParserBase context) throws XmlParseException {
        super.onStart(uri, attributes, context);
        // "embed" and "link" carry the prefix of namespace -200
        ElementInfo peerElements = context.findNamespaceById(-200);
        String prefix = peerElements.prefix;

        String embed = attributes.getValue(prefix + "embed");
        if (embed != null) {
            blip.embed = embed;
        }

        // cstate is read without a prefix. Absent ones leave the blip's defaults.
        String link = attributes.getValue(prefix + "link");
        if (link != null) {
            blip.link = link;
        }

        String cstate = attributes.getValue("cstate");
        if (cstate != null) {
            blip.cstate = cstate;
        }

    }

    @Override
    public final void startElement(XmlParserBase context, String uri, Attributes attrs)
            throws SAXException {
        // Child names are resolved against namespace -1000, the same id the handler was
        // constructed with.
        ElementInfo drawingNamespace = context.findNamespaceById(-1000);
        String localName = stripPrefix(uri, drawingNamespace);
        if ("alphaModFix".equals(localName)) {
            handleStart(new AlphaModFixElement(
                    this), context, uri, attrs);
        } else {
            // Other effects are skipped, so alphaModFix is the only child that ends up on the
            // blip.
            context.skipElement();
        }
    }

    @Override
    public final void accept(AlphaModFixNode effect) {
        this.blip.addChild(effect);
    }
}
