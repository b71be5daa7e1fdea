/*
 * Builds a Body node for a bdo element. onStart copies the prefixed val attribute. startElement
 * maps each recognised inline child (runs, nested bdo and dir, smart tags, sdt, custom XML, range
 * marks, revision containers, math, simple fields, hyperlinks, subDoc) to a dedicated handler.
 * Each handler reports its node through one of the listener callbacks, and every callback appends
 * to the same body. onClose passes the completed body to the listener. Children not in the list
 * are skipped along with their content.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parser for the "bdo" (bidirectional override) element and the inline content
 * nested in it.
 */
public final class BdoElement extends WordElementHandler implements BookmarkStartHandler.BookmarkStartListener, CustomXmlRangeEndHandler.CustomXmlRangeEndListener, RangeMarkHandler.RangeMarkListener, AnnotationHandler.AnnotationListener, OfficeMathHandler.OfficeMathListener, OfficeMathParagraphHandler.OfficeMathParagraphListener, PermEndHandler.PermEndListener, PermStartHandler.PermStartListener, SdtRunHandler.SdtRunListener, ProofErrorParser.ProofErrorListener, RunParser.RunListener, IdAttributeParser.IdAttributeListener, RevisionMarkParser.RevisionMarkListener, CustomXmlBlockListener, InlineParent, CellListener, BdoListener, RevisionContainerParser.RevisionListener, ParagraphParent, HyperlinkListener {

    /**
     * Accumulates every child node in the order the child handlers deliver them, and is handed
     * over once, on close.
     */
    private Body bdo;

    private BdoListener listener;

    /**
     * Instantiates a new bdo element.
     * 
     * @param listener
     */
    public BdoElement(BdoListener listener) {
        // The same local name, bdo, is given both to the superclass and to the node.
        super("bdo");
        this.listener = listener;
        bdo = new Body();
        bdo.setName("bdo");
    }

    @Override
    public final void onClose(XmlParserBase context) throws XmlParseException {
        super.onClose(context);
        // The listener gets the body only after every child has been appended.
        listener.accept(bdo);
    }

    @Override
    public final void onStart(String uri, Attributes attributes,
            XmlParserBase context) throws XmlParseException {
        super.onStart(uri, attributes, context);
        // Only val is read. Any other attribute of bdo is ignored.
        ElementInfo peerElements = context.findNamespaceById(-1);
        String prefix = peerElements.prefix;

        String val = attributes.getValue(prefix + "val");
        if (val != null) {
            bdo.val = val;
        }

    }

    @Override
    public final void startElement(XmlParserBase context, String uri, Attributes attrs)
            throws SAXException {
        // Each check below compares the name returned by resolveName against a bare local name.
        String localName = resolveName(uri, context);
        if ("customXml".equals(localName)) {
            handleStart(new CustomXmlBlockParser(this),
                    context, uri, attrs);
        } else if ("smartTag".equals(localName)) {
            handleStart(new SmartTagParser(this), context,
                    uri, attrs);
        } else if ("sdt".equals(localName)) {
            handleStart(new SdtRunHandler(this), context,
                    uri, attrs);
        } else if ("dir".equals(localName)) {
            // dir reuses the generic inline container handler, with this element as its parent.
            handleStart(
                    new InlineContainerElement(
                            this), context, uri,
                    attrs);
        } else if ("bdo".equals(localName)) {
            // bdo may nest inside bdo. The inner handler reports its Body through accept(Body),
            // which appends it like any other child.
            handleStart(new BdoElement(this),
                    context, uri, attrs);
        } else if ("r".equals(localName)) {
            handleStart(new RunParser(this), context,
                    uri, attrs);
        } else if ("proofErr".equals(localName)) {
            handleStart(new ProofErrorParser(this),
                    context, uri, attrs);
        } else if ("permStart".equals(localName)) {
            handleStart(new PermStartHandler(this),
                    context, uri, attrs);
        } else if ("permEnd".equals(localName)) {
            handleStart(new PermEndHandler(this), context,
                    uri, attrs);
        } else if ("bookmarkStart".equals(localName)) {
            handleStart(new BookmarkStartHandler(
                    this), context, uri, attrs);
        } else if ("bookmarkEnd".equals(localName)) {
            // End marks and comment range starts share RangeMarkHandler, while moveFrom and moveTo
            // range starts use AnnotationHandler. Each handler is given the element name to build
            // with.
            handleStart(new RangeMarkHandler(this,
                    "bookmarkEnd"), context, uri, attrs);
        } else if ("moveFromRangeStart".equals(localName)) {
            handleStart(new AnnotationHandler(this,
                    "moveFromRangeStart"), context, uri, attrs);
        } else if ("moveFromRangeEnd".equals(localName)) {
            handleStart(new RangeMarkHandler(this,
                    "moveFromRangeEnd"), context, uri, attrs);
        } else if ("moveToRangeStart".equals(localName)) {
            handleStart(new AnnotationHandler(this,
                    "moveToRangeStart"), context, uri, attrs);
        } else if ("moveToRangeEnd".equals(localName)) {
            handleStart(new RangeMarkHandler(this,
                    "moveToRangeEnd"), context, uri, attrs);
        } else if ("commentRangeStart".equals(localName)) {
            handleStart(new RangeMarkHandler(this,
                    "commentRangeStart"), context, uri, attrs);
        } else if ("commentRangeEnd".equals(localName)) {
            handleStart(new RangeMarkHandler(this,
                    "commentRangeEnd"), context, uri, attrs);
        } else if ("customXmlInsRangeStart".equals(localName)) {
            // customXml range starts use RevisionMarkParser and their ends use CustomXmlRangeEndHandler,
            // each told apart by the element name.
            handleStart(new RevisionMarkParser(this,
                    "customXmlInsRangeStart"), context, uri,
                    attrs);
        } else if ("customXmlInsRangeEnd".equals(localName)) {
            handleStart(new CustomXmlRangeEndHandler(this,
                    "customXmlInsRangeEnd"), context, uri,
                    attrs);
        } else if ("customXmlDelRangeStart".equals(localName)) {
            handleStart(new RevisionMarkParser(this,
                    "customXmlDelRangeStart"), context, uri,
                    attrs);
        } else if ("customXmlDelRangeEnd".equals(localName)) {
            handleStart(new CustomXmlRangeEndHandler(this,
                    "customXmlDelRangeEnd"), context, uri,
                    attrs);
        } else if ("customXmlMoveFromRangeStart".equals(localName)) {
            handleStart(new RevisionMarkParser(this,
                    "customXmlMoveFromRangeStart"), context, uri,
                    attrs);
        } else if ("customXmlMoveFromRangeEnd".equals(localName)) {
            handleStart(new CustomXmlRangeEndHandler(this,
                    "customXmlMoveFromRangeEnd"), context, uri,
                    attrs);
        } else if ("customXmlMoveToRangeStart".equals(localName)) {
            handleStart(new RevisionMarkParser(this,
                    "customXmlMoveToRangeStart"), context, uri,
                    attrs);
        } else if ("customXmlMoveToRangeEnd".equals(localName)) {
            handleStart(new CustomXmlRangeEndHandler(this,
                    "customXmlMoveToRangeEnd"), context, uri,
                    attrs);
        } else if ("ins".equals(localName)) {
            // The four revision containers share RevisionContainerParser and differ only in the
            // name passed. Their content returns through the RevisionListener callbacks.
            handleStart(new RevisionContainerParser(
                    this, "ins"), context,
                    uri, attrs);
        } else if ("del".equals(localName)) {
            handleStart(new RevisionContainerParser(
                    this, "del"), context,
                    uri, attrs);
        } else if ("moveFrom".equals(localName)) {
            handleStart(new RevisionContainerParser(
                    this, "moveFrom"), context,
                    uri, attrs);
        } else if ("moveTo".equals(localName)) {
            handleStart(new RevisionContainerParser(
                    this, "moveTo"), context,
                    uri, attrs);
        } else if ("oMathPara".equals(localName)) {
            handleStart(new OfficeMathParagraphHandler(
                    this), context, uri, attrs);
        } else if ("oMath".equals(localName)) {
            handleStart(new OfficeMathHandler(this),
                    context, uri, attrs);
        } else if ("fldSimple".equals(localName)) {
            handleStart(new FldSimpleParser(this),
                    context, uri, attrs);
        } else if ("hyperlink".equals(localName)) {
            handleStart(new HyperlinkHandler(this),
                    context, uri, attrs);
        } else if ("subDoc".equals(localName)) {
            // subDoc is read by the generic IdAttributeParser, whose result arrives in
            // deliverIdAttribute.
            handleStart(new IdAttributeParser(this,
                    "subDoc"), context, uri,
                    attrs);
        } else {
            // An unrecognised child is skipped whole, so nothing from it reaches the body.
            context.skipElement();
        }
    }

    @Override
    public final void deliverIdAttribute(IdProperties element) {
        // Each callback from here on appends to the same body, so mixed children keep their
        // delivery order. No callback filters or de-duplicates.
        bdo.addChild(element);
    }

    @Override
    public final void accept(Document contentRun) {
        bdo.addChild(contentRun);
    }

    @Override
    public final void accept(SimpleFieldNode paragraph) {
        bdo.addChild(paragraph);
    }

    @Override
    public final void accept(OfficeMath run) {
        bdo.addChild(run);
    }

    @Override
    public final void accept(OfficeMathParagraph run) {
        bdo.addChild(run);
    }

    @Override
    public final void accept(SmartTag element) {
        bdo.addChild(element);
    }

    @Override
    public final void accept(CustomXmlRangeEnd element) {
        bdo.addChild(element);
    }

    @Override
    public final void accept(RevisionMark element) {
        bdo.addChild(element);
    }

    @Override
    public final void accept(RangeStart element) {
        bdo.addChild(element);
    }

    @Override
    public final void accept(RangeEnd element) {
        bdo.addChild(element);
    }

    @Override
    public final void accept(BookmarkStart element) {
        bdo.addChild(element);
    }

    @Override
    public final void onPermEnd(PermEnd permStart) {
        // Perm end and perm start arrive through named callbacks rather than accept, but they
        // still only append.
        bdo.addChild(permStart);
    }

    @Override
    public final void onPermStart(PermStartNode permStart) {
        bdo.addChild(permStart);
    }

    @Override
    public final void accept(ProofError run) {
        bdo.addChild(run);
    }

    @Override
    public final void accept(RunNode run) {
        // Runs are appended like everything else, and adjacent runs are not merged here.
        bdo.addChild(run);
    }

    @Override
    public final void accept(Body runBody) {
        bdo.addChild(runBody);
    }

    @Override
    public final void accept(DirNode contentCell) {
        bdo.addChild(contentCell);
    }

    @Override
    public final void onSdtRun(SdtRunNode run) {
        bdo.addChild(run);
    }

    @Override
    public final void accept(SmartTagNode inlineContainer) {
        bdo.addChild(inlineContainer);
    }

    @Override
    public final void accept(CustomXmlRunNode contentRow) {
        bdo.addChild(contentRow);
    }

}
