/*
 * Reads the uri and element attributes in onStart, then sends each child element, by local name,
 * to its own handler, which reports back through one of this class's listener methods. The
 * callbacks taking TableRowNode and SdtBlock let table rows and block-level sdt content sit in the
 * node beside range marks, revision marks and math. Nested customXml elements build child
 * CustomXmlRowNodes through a new CustomXmlParser. Unlike CustomXmlBlockParser, it has no branch
 * for runs, fields, hyperlinks or subDoc, so such children are skipped.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Builds one CustomXmlRowNode for a customXml element and passes it to the parent when the element
 * closes. Every listener callback below appends the reported node to data, so children keep the
 * order in which their handlers deliver them.
 */
public final class CustomXmlParser
		extends WordElementHandler
		implements
		BookmarkStartHandler.BookmarkStartListener,
		CustomXmlPrHandler.CustomXmlPrListener,
		CustomXmlRangeEndHandler.CustomXmlRangeEndListener,
		RangeMarkHandler.RangeMarkListener,
		AnnotationHandler.AnnotationListener,
		OfficeMathHandler.OfficeMathListener,
		OfficeMathParagraphHandler.OfficeMathParagraphListener,
		PermEndHandler.PermEndListener,
		PermStartHandler.PermStartListener,
		SdtBlockHandler.SdtBlockListener,
		ProofErrorParser.ProofErrorListener,
		TableRowParser.TableRowListener,
		RevisionMarkParser.RevisionMarkListener,
		CustomXmlListener,
		RevisionContainerParser.RevisionListener
{
    /**
     * Only stored here; the parent is called once the element closes, and for a nested customXml
     * it is the enclosing CustomXmlParser.
     */
    public CustomXmlParser(CustomXmlListener parent)
    {
        super("customXml");
        this.parent = parent;
        // A new node per parser, so each customXml element gets its own CustomXmlRowNode with the
        // fixed name customXml.
        this.data = new CustomXmlRowNode();
        this.data.setName("customXml");
    }

    @Override
    public void onClose(XmlParserBase context) throws XmlParseException
    {
        super.onClose(context);
        // Runs after the base close handling; children have closed before this element, so their
        // callbacks have already filled data.
        this.parent.accept(this.data);
    }

    @Override
    public void onStart(String localName, Attributes attributes, XmlParserBase context) throws XmlParseException
    {
        String value;
        super.onStart(localName,attributes,context);
        // The keys are ns.prefix followed directly by uri or element; an attribute under another
        // prefix is not found.
        ElementInfo ns = context.findNamespaceById(-1);
        value = attributes.getValue(ns.prefix + "uri");
        if (value != null) {
            // The uri attribute goes to styleId and element to text as raw strings; a missing
            // attribute leaves the field as the node started.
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
        // Exact, literal-first comparisons follow, so a null name falls through every test to
        // skipElement.
        String localName = this.resolveName(uri, context);
        if ("customXmlPr".equals(localName)) {
            handleStart(new CustomXmlPrHandler(this), context, uri, attributes);
        } else if ("tr".equals(localName)) {
            // tr has a branch only here; CustomXmlBlockParser has no tr test and would skip a row.
            handleStart(new TableRowParser(this), context, uri, attributes);
        } else if ("customXml".equals(localName)) {
            // A nested customXml gets a new parser whose parent is this one; it reports back
            // through addItem(CustomXmlRowNode), so nesting becomes a child tree.
            handleStart(new CustomXmlParser(this), context, uri, attributes);
        } else if ("sdt".equals(localName)) {
            // Block-level sdt goes to SdtBlockHandler, and the SdtBlock comes back through
            // onSdtBlock.
            handleStart(new SdtBlockHandler(this), context, uri, attributes);
        } else if ("proofErr".equals(localName)) {
            handleStart(new ProofErrorParser(this), context, uri, attributes);
        } else if ("permStart".equals(localName)) {
            handleStart(new PermStartHandler(this), context, uri, attributes);
        } else if ("permEnd".equals(localName)) {
            handleStart(new PermEndHandler(this), context, uri, attributes);
        } else if ("bookmarkStart".equals(localName)) {
            handleStart(new BookmarkStartHandler(this), context, uri, attributes);
        } else if ("bookmarkEnd".equals(localName)) {
            // Range ends and comment range starts share RangeMarkHandler, told apart only by the
            // tag name passed; moveFrom and moveTo range starts go to AnnotationHandler.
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
            // customXml revision ranges pair RevisionMarkParser for starts with CustomXmlRangeEndHandler
            // for ends; keep both branches in step when adding a kind.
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
            // ins, del, moveFrom and moveTo share RevisionContainerParser and differ only by the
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
        } else {
            // Unlisted children are skipped and leave no trace in data.
            context.skipElement();
        }
    }

    /**
     * The node under construction; each callback appends to it in call order, and onClose passes
     * this same object to parent.
     */
    private CustomXmlRowNode data;

    /**
     * Receives the finished node from onClose only.
     */
    private CustomXmlListener parent;

    @Override
    public void accept(CustomXmlPropertiesNode container)
    {
        // Every callback in this class forwards straight to addChild without filtering.
        this.data.addChild(container);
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
    public void onSdtBlock(SdtBlock hyperlink)
    {
        this.data.addChild(hyperlink);
    }

    @Override
    public void accept(CustomXmlRowNode paragraph)
    {
        this.data.addChild(paragraph);
    }

    @Override
    public void deliverRowProperties(TableRowNode paragraph)
    {
        // A TableRowNode becomes an ordinary child beside the other kinds rather than going into a
        // separate row list, so rows keep their place relative to range marks.
        this.data.addChild(paragraph);
    }
}
