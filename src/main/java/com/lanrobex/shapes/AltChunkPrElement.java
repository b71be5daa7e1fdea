package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class AltChunkPrElement extends ContainerElementParser implements
        ValueHandler2.ValueListener {

    public interface AltChunkPrListener {
        void accept(Anchor2 properties);
    }

    private Anchor2 properties;

    private AltChunkPrListener listener;

    /**
     * The properties object is created here and passed to the listener only when the element ends,
     * after every matchSrc child has been added.
     */
    public AltChunkPrElement(AltChunkPrListener listener) {
        super("altChunkPr");
        this.listener = listener;
        properties = new Anchor2();
        properties.setElementName("altChunkPr");
    }

    @Override
    public final void readAttributes(String uri, Attributes attributes,
            ParseContext context) throws ParseException2 {
        super.readAttributes(uri, attributes, context);
    }

    @Override
    protected final void finishElement(ParseContext context) throws ParseException2 {
        super.finishElement(context);
        listener.accept(properties);
    }

    /**
     * Receives the value built for a matchSrc child.
     */
    @Override
    public final void accept(TableCellMarginsValue run) {
        properties.add(run);
    }

    @Override
    public final void startChild(ParseContext context, String uri, Attributes attrs)
            throws SAXException {
        String localName = getLocalName(uri, context);
        // matchSrc is the only child that is read; all others are skipped.
        if ("matchSrc".equals(localName)) {
            // the child is started with its local name, not the qualified one
            delegate(new ValueHandler2(this,
                    "matchSrc"), context, localName,
                    attrs);
        } else {
            context.skipElement();
        }
    }
}
