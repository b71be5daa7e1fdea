/*
 * Parses a drawing anchor into an AnchorNode. onStart copies the distance, ordering and flag
 * attributes. startElement sends each recognised child (simple position, horizontal and vertical
 * position, extent, effect extent, wrap modes, docPr, frame locks, graphic) to its own handler.
 * Each handler reports its node back through one of the accept overloads, which append it to the
 * anchor. When the element closes, the anchor goes to the listener if one was given, otherwise to
 * the container's onPartEnd.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parser for a "wp:anchor" element. The collected anchor is handed to the
 * listener, or else to the container, when the element ends.
 */
public final class AnchorElement extends WordElementHandler implements
        GraphicFrameLocksParser.GraphicFrameLocksListener,
        GraphicParser.GraphicListener, EffectExtentParser.Listener,
        CNvPrHandler.CNvPrListener, OffsetHandler.OffsetListener,
        PositionHandler.PositionListener,
        VerticalPositionHandler.VerticalPositionListener,
        ExtentHandler.ExtentListener, WrapTopAndBottomParser.WrapListener,
        WrapTightElement.WrapTightListener, WrapNoneHandler.WrapNoneCallback,
        WrapSquareHandler.WrapSquareCallback, WrapThroughHandler.WrapThroughCallback {

    /**
     * Receives the parsed anchor.
     */
    public static interface AnchorListener {
        void accept(AnchorNode anchor);
    }
    
    /**
     * The anchor.
     */
    private AnchorNode anchor;

    /**
     * The listener.
     */
    private AnchorListener listener;

    /**
     * Set only by the ParseListener constructor, while listener is set only by the other one, so a
     * given instance fills one of the two fields.
     */
    private ParseListener container;


    /**
     * Instantiates a new anchor element.
     * 
     * @param container
     */
    public AnchorElement(ParseListener container) {
        // Passes namespace id -1001, the same id startElement uses to resolve the names of child
        // elements.
        super(-1001, "anchor");
        this.container = container;
        anchor = new AnchorNode();
        anchor.setName("anchor");
    }

    /**
     * In this variant the container stays null, so onClose delivers to this listener.
     */
    public AnchorElement(AnchorListener listener) {
        super(-1001, "anchor");
        this.listener = listener;
        anchor = new AnchorNode();
        anchor.setName("anchor");
    }

    @Override
    public final void onClose(XmlParserBase context) throws XmlParseException {
        super.onClose(context);
        // The listener takes priority over the container. If both are null, the anchor is built
        // but handed to no one.
        if (listener != null) {
            listener.accept(anchor);
        } else if (container != null) {
            container.onPartEnd(anchor);
        }
    }

    @Override
    public final void onStart(String uri, Attributes attrs,
            XmlParserBase context) throws XmlParseException {
        super.onStart(uri, attrs, context);
        // Attributes are read without a prefix. The four dist values and relativeHeight go through
        // Long.valueOf, so distT="114300" stores 114300L, while a non-numeric value such as "abc"
        // throws NumberFormatException out of onStart.
        String distT = attrs.getValue("distT");
        if (distT != null) {
            anchor.distT = Long.valueOf(distT);
        }
        
        String distB = attrs.getValue("distB");
        if (distB != null) {
            anchor.distB = Long.valueOf(distB);
        }

        String distL = attrs.getValue("distL");
        if (distL != null) {
            anchor.distL = Long.valueOf(distL);
        }

        String distR = attrs.getValue("distR");
        if (distR != null) {
            anchor.distR = Long.valueOf(distR);
        }

        String simplePos = attrs.getValue("simplePos");
        if (simplePos != null) {
            // simplePos and the remaining flags are stored as the raw strings, so "1" and "true"
            // are kept as written and not interpreted here.
            anchor.useSimplePos = simplePos;
        }

        String relativeHeight = attrs.getValue("relativeHeight");
        if (relativeHeight != null) {
            anchor.relativeHeight = Long.valueOf(relativeHeight);
        }

        String behindDoc = attrs.getValue("behindDoc");
        if (behindDoc != null) {
            anchor.behindDoc = behindDoc;
        }

        String locked = attrs.getValue("locked");
        if (locked != null) {
            anchor.locked = locked;
        }

        String layoutInCell = attrs.getValue("layoutInCell");
        if (layoutInCell != null) {
            anchor.layoutInCell = layoutInCell;
        }

        String hidden = attrs.getValue("hidden");
        if (hidden != null) {
            anchor.hidden = hidden;
        }

        String allowOverlap = attrs.getValue("allowOverlap");
        if (allowOverlap != null) {
            anchor.allowOverlap = allowOverlap;
        }
        
    }

    @Override
    public final void startElement(XmlParserBase context, String uri, Attributes attrs)
            throws SAXException {
        // Child names are first resolved against namespace -1001. Only when none of those names
        // matches is the name resolved again, against a second namespace, to look for the graphic
        // element.
        String localName = stripPrefix(uri, context.findNamespaceById(-1001));
        if ("simplePos".equals(localName)) {
            // simplePos reuses the generic OffsetHandler with this element's namespace and the
            // name simplePos. Its result returns through accept(Offset).
            handleStart(new OffsetHandler(this,
                    -1001, "simplePos"), context, uri,
                    attrs);
        } else if ("positionH".equals(localName)) {
            handleStart(new PositionHandler(this), context,
                    uri, attrs);
        } else if ("positionV".equals(localName)) {
            handleStart(new VerticalPositionHandler(this),
                    context, uri, attrs);
        } else if ("extent".equals(localName)) {
            // extent also uses a generic handler parameterised by namespace and name. Its result
            // arrives in accept(Extent).
            handleStart(new ExtentHandler(this, -1001, "extent"),
                    context, uri, attrs);
        } else if ("effectExtent".equals(localName)) {
            handleStart(new EffectExtentParser(this),
                    context, uri, attrs);
        } else if ("wrapNone".equals(localName)) {
            handleStart(new WrapNoneHandler(this), context,
                    uri, attrs);
        } else if ("wrapSquare".equals(localName)) {
            handleStart(new WrapSquareHandler(this),
                    context, uri, attrs);
        } else if ("wrapTight".equals(localName)) {
            handleStart(new WrapTightElement(this), context,
                    uri, attrs);
        } else if ("wrapThrough".equals(localName)) {
            handleStart(new WrapThroughHandler(this),
                    context, uri, attrs);
        } else if ("wrapTopAndBottom".equals(localName)) {
            handleStart(new WrapTopAndBottomParser(this),
                    context, uri, attrs);
        } else if ("docPr".equals(localName)) {
            // docPr is parsed by the generic CNvPrHandler under the name docPr and returns through
            // accept(CNvPr).
            handleStart(new CNvPrHandler(this,
                    "docPr"), context, uri,
                    attrs);
        } else if ("cNvGraphicFramePr".equals(localName)) {
            handleStart(new GraphicFrameLocksParser(this),
                    context, uri, attrs);
        } else {
            // the graphic element lives in namespace -1000
            String gName = stripPrefix(uri, context.findNamespaceById(-1000));
            if ("graphic".equals(gName)) {
                handleStart(new GraphicParser(this),
                        context, uri, attrs);
            } else {
                // Any other child is skipped together with its content, so it leaves no trace in
                // the anchor.
                context.skipElement();
            }
        }
    }

    @Override
    public final void accept(GraphicNode n) {
        // Every accept overload appends to the same anchor, so children appear in the order their
        // handlers report them. None of them replaces or de-duplicates an earlier entry.
        anchor.add(n);
    }

    @Override
    public final void accept(CNvPr op) {
        anchor.add(op);
    }

    @Override
    public final void accept(WrapTopAndBottomNode pz) {
        anchor.add(pz);
    }

    @Override
    public final void accept(WrapThroughNode px) {
        anchor.add(px);
    }

    @Override
    public final void accept(WrapTightData py) {
        anchor.add(py);
    }

    @Override
    public final void accept(WrapSquareNode pw) {
        anchor.add(pw);
    }

    @Override
    public final void accept(WrapNoneStyle pu) {
        anchor.add(pu);
    }

    @Override
    public final void accept(EffectExtentValue pn) {
        anchor.add(pn);
    }

    @Override
    public final void accept(Extent o) {
        anchor.add(o);
    }

    @Override
    public final void accept(VerticalPosition pr) {
        anchor.add(pr);
    }

    @Override
    public final void accept(HorizontalPosition pq) {
        anchor.add(pq);
    }

    @Override
    public final void accept(Offset oy) {
        anchor.add(oy);
    }

    @Override
    public final void accept(GraphicFrameLocksNode n) {
        anchor.add(n);
    }
}
