/*
 * Builds a CustomXmlRunNode for one customXml element in inline content and hands it to its parent
 * only when the element closes. onStart copies the uri and element attributes onto the node.
 * startElement picks a child handler by local name and passes this parser to it as listener. The
 * accept and on... callbacks then append each finished child to the same data node. Nested
 * customXml elements recurse through a new CustomXmlBlockParser, so the result is a tree as deep
 * as the markup, and children with names not tested in startElement leave no trace in the node.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Same scheme as CustomXmlParser, but it collects into a CustomXmlRunNode and accepts inline content such
 * as runs, fields, hyperlinks and subDoc. Every callback appends to data in delivery order.
 */
public final class CustomXmlBlockParser
		extends WordElementHandler
		implements BookmarkStartHandler.BookmarkStartListener, CustomXmlPrHandler.CustomXmlPrListener, CustomXmlRangeEndHandler.CustomXmlRangeEndListener, RangeMarkHandler.RangeMarkListener, AnnotationHandler.AnnotationListener, OfficeMathHandler.OfficeMathListener, OfficeMathParagraphHandler.OfficeMathParagraphListener, PermEndHandler.PermEndListener, PermStartHandler.PermStartListener, SdtRunHandler.SdtRunListener, ProofErrorParser.ProofErrorListener, RunParser.RunListener, IdAttributeParser.IdAttributeListener, RevisionMarkParser.RevisionMarkListener, CustomXmlBlockListener, InlineParent, CellListener, BdoListener, RevisionContainerParser.RevisionListener, ParagraphParent, HyperlinkListener {
    /**
     * The parent is only stored here; it is called from onClose alone, so it is never handed a
     * node that is still being filled.
     */
    public CustomXmlBlockParser(CustomXmlBlockListener parent)
    {
        super("customXml");
        this.parent = parent;
        // Each parser creates its own node, so every customXml element, nested or not, yields a
        // separate CustomXmlRunNode named customXml.
        this.data = new CustomXmlRunNode();
        this.data.setName("customXml");
    }

    @Override
    public void onClose(XmlParserBase context) throws XmlParseException
    {
        // Base close handling runs first and then the node goes up; child elements have closed
        // before this element does, so their handlers have already called back into data.
        super.onClose(context);
        this.parent.accept(this.data);
    }

    @Override
    public void onStart(String localName, Attributes attributes, XmlParserBase context) throws XmlParseException
    {
        String value;
        super.onStart(localName,attributes,context);
        // Attribute keys are built by putting ns.prefix directly in front of the local attribute
        // name, so an attribute written with a different prefix is not found and the matching
        // field keeps its initial value.
        ElementInfo ns = context.findNamespaceById(-1);
        value = attributes.getValue(ns.prefix + "uri");
        if (value != null) {
            // The uri attribute lands in styleId and the element attribute in text, both as raw
            // strings with no check of their content.
            this.data.styleId = value;
        }
        value = attributes.getValue(ns.prefix + "element");
        if (value != null) {
            this.data.text = value;
        }
    }

    @Override
    public void startElement(XmlParserBase context, String uri, Attributes attributes) throws SAXException
    {
        // The tests below use exact, case-sensitive equality with the literal first, so a null
        // local name fails every test and ends in skipElement.
        String localName = this.resolveName(uri, context);
        if ("customXmlPr".equals(localName)) {
            // Every branch builds a fresh handler with this parser as listener and starts it
            // through handleStart with the same context, uri and attributes; the handler's result
            // comes back through one of the callbacks below.
            handleStart(new CustomXmlPrHandler(this), context, uri, attributes);
        } else if ("customXml".equals(localName)) {
            // Nesting recurses with this parser as parent; the nested CustomXmlRunNode arrives through
            // addItem(CustomXmlRunNode) and becomes a child.
            handleStart(new CustomXmlBlockParser(this), context, uri, attributes);
        } else if ("smartTag".equals(localName)) {
            handleStart(new SmartTagParser(this), context, uri, attributes);
        } else if ("sdt".equals(localName)) {
            // sdt is handled by SdtRunHandler here, where CustomXmlParser uses SdtBlockHandler;
            // the SdtRunNode comes back through onSdtRun.
            handleStart(new SdtRunHandler(this), context, uri, attributes);
        } else if ("dir".equals(localName)) {
            handleStart(new InlineContainerElement(this), context, uri, attributes);
        } else if ("bdo".equals(localName)) {
            handleStart(new BdoElement(this), context, uri, attributes);
        } else if ("r".equals(localName)) {
            // r has a branch only in this parser; CustomXmlParser has none for r and would skip
            // the run.
            handleStart(new RunParser(this), context, uri, attributes);
        } else if ("proofErr".equals(localName)) {
            handleStart(new ProofErrorParser(this), context, uri, attributes);
        } else if ("permStart".equals(localName)) {
            handleStart(new PermStartHandler(this), context, uri, attributes);
        } else if ("permEnd".equals(localName)) {
            handleStart(new PermEndHandler(this), context, uri, attributes);
        } else if ("bookmarkStart".equals(localName)) {
            handleStart(new BookmarkStartHandler(this), context, uri, attributes);
        } else if ("bookmarkEnd".equals(localName)) {
            // Ends of bookmark, move and comment ranges, and comment range starts, all share
            // RangeMarkHandler and differ only by the tag name passed; moveFrom and moveTo range
            // starts use AnnotationHandler instead.
            handleStart(new RangeMarkHandler(this, "bookmarkEnd"), context, uri, attributes);
        } else if ("moveFromRangeStart".equals(localName)) {
            handleStart(new AnnotationHandler(this, "moveFromRangeStart"), context, uri, attributes);
        } else if ("moveFromRangeEnd".equals(localName)) {
            handleStart(new RangeMarkHandler(this, "moveFromRangeEnd"), context, uri, attributes);
        } else if ("moveToRangeStart".equals(localName)) {
            handleStart(new AnnotationHandler(this, "moveToRangeStart"), context, uri, attributes);
        } else if ("moveToRangeEnd".equals(localName)) {
            handleStart(new RangeMarkHandler(this, "moveToRangeEnd"), context, uri, attributes);
        } else if ("commentRangeStart".equals(localName)) {
            handleStart(new RangeMarkHandler(this, "commentRangeStart"), context, uri, attributes);
        } else if ("commentRangeEnd".equals(localName)) {
            handleStart(new RangeMarkHandler(this, "commentRangeEnd"), context, uri, attributes);
        } else if ("customXmlInsRangeStart".equals(localName)) {
            // Revision range starts go to RevisionMarkParser and ends to CustomXmlRangeEndHandler; add new
            // kinds to both sides together.
            handleStart(new RevisionMarkParser(this, "customXmlInsRangeStart"), context, uri, attributes);
        } else if ("customXmlInsRangeEnd".equals(localName)) {
            handleStart(new CustomXmlRangeEndHandler(this, "customXmlInsRangeEnd"), context, uri, attributes);
        } else if ("customXmlDelRangeStart".equals(localName)) {
            handleStart(new RevisionMarkParser(this, "customXmlDelRangeStart"), context, uri, attributes);
        } else if ("customXmlDelRangeEnd".equals(localName)) {
            handleStart(new CustomXmlRangeEndHandler(this, "customXmlDelRangeEnd"), context, uri, attributes);
        } else if ("customXmlMoveFromRangeStart".equals(localName)) {
            handleStart(new RevisionMarkParser(this, "customXmlMoveFromRangeStart"), context, uri, attributes);
        } else if ("customXmlMoveFromRangeEnd".equals(localName)) {
            handleStart(new CustomXmlRangeEndHandler(this, "customXmlMoveFromRangeEnd"), context, uri, attributes);
        } else if ("customXmlMoveToRangeStart".equals(localName)) {
            handleStart(new RevisionMarkParser(this, "customXmlMoveToRangeStart"), context, uri, attributes);
        } else if ("customXmlMoveToRangeEnd".equals(localName)) {
            handleStart(new CustomXmlRangeEndHandler(this, "customXmlMoveToRangeEnd"), context, uri, attributes);
        } else if ("ins".equals(localName)) {
            // ins, del, moveFrom and moveTo share RevisionContainerParser and are told apart only by the
            // tag name given.
            handleStart(new RevisionContainerParser(this, "ins"), context, uri, attributes);
        } else if ("del".equals(localName)) {
            handleStart(new RevisionContainerParser(this, "del"), context, uri, attributes);
        } else if ("moveFrom".equals(localName)) {
            handleStart(new RevisionContainerParser(this, "moveFrom"), context, uri, attributes);
        } else if ("moveTo".equals(localName)) {
            handleStart(new RevisionContainerParser(this, "moveTo"), context, uri, attributes);
        } else if ("oMathPara".equals(localName)) {
            handleStart(new OfficeMathParagraphHandler(this), context, uri, attributes);
        } else if ("oMath".equals(localName)) {
            handleStart(new OfficeMathHandler(this), context, uri, attributes);
        } else if ("fldSimple".equals(localName)) {
            handleStart(new FldSimpleParser(this), context, uri, attributes);
        } else if ("hyperlink".equals(localName)) {
            handleStart(new HyperlinkHandler(this), context, uri, attributes);
        } else if ("subDoc".equals(localName)) {
            // subDoc goes to the general IdAttributeParser with its tag name passed in, so that
            // class is not tied to this one element.
            handleStart(new IdAttributeParser(this, "subDoc"), context, uri, attributes);
        } else {
            // Any child whose name matches none of the tests above is skipped through the context
            // and adds nothing to data.
            context.skipElement();
        }
    }

    /**
     * The node under construction; callbacks append to it in the order they fire, and onClose
     * passes this same object to parent.
     */
    private CustomXmlRunNode data;

    /**
     * Receives the finished node from onClose; for a nested customXml it is the enclosing
     * CustomXmlBlockParser, since that branch passes this.
     */
    private CustomXmlBlockListener parent;

    @Override
    public void deliverIdAttribute(IdProperties hyperlink)
    {
        // Like every callback in this class, it forwards straight to addChild with no filtering,
        // so child order equals call order.
        this.data.addChild(hyperlink);
    }

    @Override
    public void accept(Document document)
    {
        this.data.addChild(document);
    }

    @Override
    public void accept(SimpleFieldNode paragraph)
    {
        this.data.addChild(paragraph);
    }

    @Override
    public void accept(OfficeMath officeMath)
    {
        this.data.addChild(officeMath);
    }

    @Override
    public void accept(OfficeMathParagraph officeMathParagraph)
    {
        this.data.addChild(officeMathParagraph);
    }

    @Override
    public void accept(SmartTag smartTag)
    {
        this.data.addChild(smartTag);
    }

    @Override
    public void accept(CustomXmlRangeEnd customXmlRangeEnd)
    {
        this.data.addChild(customXmlRangeEnd);
    }

    @Override
    public void accept(RevisionMark customXmlRangeStart)
    {
        this.data.addChild(customXmlRangeStart);
    }

    @Override
    public void accept(RangeStart rangeStart)
    {
        this.data.addChild(rangeStart);
    }

    @Override
    public void accept(RangeEnd rangeEnd)
    {
        this.data.addChild(rangeEnd);
    }

    @Override
    public void accept(BookmarkStart bookmarkStart)
    {
        this.data.addChild(bookmarkStart);
    }

    @Override
    public void onPermEnd(PermEnd bookmarkStart)
    {
        this.data.addChild(bookmarkStart);
    }

    @Override
    public void onPermStart(PermStartNode field)
    {
        this.data.addChild(field);
    }

    @Override
    public void accept(ProofError picture)
    {
        this.data.addChild(picture);
    }

    @Override
    public void accept(RunNode run)
    {
        this.data.addChild(run);
    }

    @Override
    public void accept(Body body)
    {
        this.data.addChild(body);
    }

    @Override
    public void accept(DirNode tableCell)
    {
        this.data.addChild(tableCell);
    }

    @Override
    public void onSdtRun(SdtRunNode sdtRun)
    {
        this.data.addChild(sdtRun);
    }

    @Override
    public void accept(SmartTagNode inlineContainer)
    {
        this.data.addChild(inlineContainer);
    }

    /**
     * This is reached from nested customXml elements, so a CustomXmlRunNode can hold another CustomXmlRunNode as
     * deep as the document nests.
     */
    @Override
    public void accept(CustomXmlRunNode tableRow)
    {
        this.data.addChild(tableRow);
    }

    @Override
    public void accept(CustomXmlPropertiesNode container)
    {
        this.data.addChild(container);
    }
}
