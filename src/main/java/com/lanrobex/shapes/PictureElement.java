/*
 * Builds a DmlPicture from a pic element. The nvPicPr, blipFill and spPr children each get a new
 * handler with this object as listener, and whatever they report through onNvPicPr or the two
 * accept overloads is appended to the picture. The picture goes to the listener only when the
 * element closes.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Builds a DmlPicture from a pic element. Its children nvPicPr, blipFill and spPr are resolved
 * in namespace -1002.
 */
public final class PictureElement extends WordElementHandler implements
        BlipFillElement.BlipFillListener, NvPicPrHandler.NvPicPrListener,
        ShapePropertiesParser.ShapeListener {
    public interface PictureListener {
        void accept(DmlPicture value);
    }

    private DmlPicture model;
    private PictureListener listener;

    public PictureElement(PictureListener listener) {
        // The id -1002 given here matches the one used to strip child prefixes.
        super(-1002, "pic");
        this.listener = listener;
        this.model = new DmlPicture();
        this.model.setName("pic");
    }

    @Override
    public void onClose(XmlParserBase reader) throws XmlParseException {
        super.onClose(reader);
        listener.accept(model);
    }

    /**
     * No attributes of pic are read; onStart only runs the base behaviour.
     */
    @Override
    public void onStart(final String tag, final Attributes atts, final XmlParserBase reader)
            throws XmlParseException {
        super.onStart(tag, atts, reader);
    }

    @Override
    public void startElement(XmlParserBase reader, final String tag, final Attributes attrs) throws SAXException {
        final ElementInfo namespace = reader.findNamespaceById(-1002);

        final String local = stripPrefix(tag, namespace);

        if ("nvPicPr".equals(local)) {
            handleStart(new NvPicPrHandler(this), reader, tag, attrs);
            return;
        }
        if ("blipFill".equals(local)) {
            handleStart(new BlipFillElement(this), reader, tag, attrs);
            return;
        }
        if ("spPr".equals(local)) {
            handleStart(new ShapePropertiesParser(this), reader, tag, attrs);
            return;
        }
        // Any other child is skipped and leaves no trace on the picture.
        reader.skipElement();
    }

    @Override
    public void accept(FillProperties value) {
        // Each report is passed to addChild in arrival order; nothing replaces an earlier child.
        model.addChild(value);
    }

    @Override
    public void onNvPicPr(NonVisualPictureNode value) {
        model.addChild(value);
    }

    @Override
    public void accept(FillContainer value) {
        model.addChild(value);
    }

}
