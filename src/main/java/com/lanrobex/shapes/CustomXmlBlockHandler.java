/*
 * Builds a CustomXmlBlock node for a block-level customXml element. onStart records the uri and
 * element attributes, then startElement picks a child handler by local name and passes itself in
 * as that handler's listener; each child result comes back through one of the accept or on methods
 * and is added with addChild. The finished block is handed to the parent only in onClose, so the
 * parent never sees a partly filled block.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses a block-level customXml element into a CustomXmlBlock. Its children are the wrapped block
 * content: paragraphs, tables, nested customXml and sdt blocks, range and revision markers, math
 * and altChunk. This object is the listener for every child handler it creates.
 */
public final class CustomXmlBlockHandler extends WordElementHandler
		implements
		AltChunkElement.AltChunkListener,
		BookmarkStartHandler.BookmarkStartListener,
		CustomXmlPrHandler.CustomXmlPrListener,
		CustomXmlRangeEndHandler.CustomXmlRangeEndListener,
		RangeMarkHandler.RangeMarkListener,
		AnnotationHandler.AnnotationListener,
		OfficeMathHandler.OfficeMathListener,
		OfficeMathParagraphHandler.OfficeMathParagraphListener,
		ParagraphHandler.ParagraphListener,
		PermEndHandler.PermEndListener,
		PermStartHandler.PermStartListener,
		ProofErrorParser.ProofErrorListener,
		SdtBlockHandler.SdtBlockListener,
		TableConsumer,
		RevisionMarkParser.RevisionMarkListener,
		CustomXmlBlockParent,
		RevisionContainerParser.RevisionListener
{

	/**
	 * Receives the finished block once; it may be another CustomXmlBlockHandler when this element
	 * is nested.
	 */
	private CustomXmlBlockParent parent;
	/**
	 * Created in the constructor and filled in place as children report, in the order their
	 * handlers call back.
	 */
	private CustomXmlBlock customXmlBlock;

	public CustomXmlBlockHandler(CustomXmlBlockParent parent) {
		super("customXml");
		this.parent = parent;
		this.customXmlBlock = new CustomXmlBlock();
		this.customXmlBlock.setName("customXml");
	}

	@Override
	public void onClose(XmlParserBase context) throws XmlParseException {
		super.onClose(context);
		// Children are all reported before this close event, so the block passed up here already
		// holds every child that was handled.
		this.parent.accept(this.customXmlBlock);
	}

	@Override
	public void onStart(String nsUri, Attributes attributes,
			XmlParserBase context) throws XmlParseException {
		super.onStart(nsUri, attributes, context);
		String prefix = context.findNamespaceById(-1).prefix;
		// The uri attribute is kept in the block's id field and element in its name field; a
		// missing attribute leaves its field unchanged.
		String uri = attributes.getValue(prefix + "uri");
		if (uri != null) {
			this.customXmlBlock.id = uri;
		}
		String element = attributes.getValue(prefix + "element");
		if (element != null) {
			this.customXmlBlock.name = element;
		}
	}

	@Override
	public void startElement(XmlParserBase context, String uri, Attributes attributes) throws SAXException {
		// Names are compared case-sensitively against the resolved local name; the first match
		// creates a fresh handler for this one child element.
		String localName = resolveName(uri, context);
		if ("customXmlPr".equals(localName)) {
			handleStart(new CustomXmlPrHandler(this), context, uri, attributes);
		} else if ("customXml".equals(localName)) {
			// A nested customXml reports back to this handler through accept(CustomXmlBlock). It
			// therefore becomes a child of this block, not of the outer parent.
			handleStart(new CustomXmlBlockHandler(this), context, uri, attributes);
		} else if ("sdt".equals(localName)) {
			// An sdt here is read as block content, and its result arrives through onSdtBlock
			// rather than an accept method.
			handleStart(new SdtBlockHandler(this), context, uri, attributes);
		} else if ("p".equals(localName)) {
			handleStart(new ParagraphHandler(this), context, uri, attributes);
		} else if ("tbl".equals(localName)) {
			// Tables are read by TableElement, which reports through the TableConsumer side of
			// this class.
			handleStart(new TableElement(this), context, uri, attributes);
		} else if ("proofErr".equals(localName)) {
			handleStart(new ProofErrorParser(this), context, uri, attributes);
		} else if ("permStart".equals(localName)) {
			handleStart(new PermStartHandler(this), context, uri, attributes);
		} else if ("permEnd".equals(localName)) {
			handleStart(new PermEndHandler(this), context, uri, attributes);
		} else if ("bookmarkStart".equals(localName)) {
			handleStart(new BookmarkStartHandler(this), context, uri, attributes);
		} else if ("bookmarkEnd".equals(localName)) {
			// Five marker tags share RangeMarkHandler, each passing its own tag name as the second
			// argument; the two move range starts go to AnnotationHandler instead.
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
			// Each custom XML revision range start goes to RevisionMarkParser and each matching
			// end to CustomXmlRangeEndHandler, again with the tag name passed along.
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
			// The four revision containers share RevisionContainerParser with the tag name;
			// whatever they report arrives through the listener methods this class implements.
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
		} else if ("altChunk".equals(localName)) {
			handleStart(new AltChunkElement(this), context, uri, attributes);
		} else {
			// Unrecognised children get no handler with this object as listener, so they add
			// nothing to the block.
			context.skipElement();
		}
	}

	/**
	 * Every callback below does the same thing: append the reported node to the block as a direct
	 * child, with no type check or reordering, so child order follows the order the child handlers
	 * call back.
	 */
	@Override
	public void accept(CustomXmlPropertiesNode element) {
		this.customXmlBlock.addChild(element);
	}

	@Override
	public void accept(CustomXmlBlock element) {
		// This is also the CustomXmlBlockParent callback, so nested customXml blocks land here
		// when they close, after their own children.
		this.customXmlBlock.addChild(element);
	}

	@Override
	public void onSdtBlock(SdtBlock element) {
		this.customXmlBlock.addChild(element);
	}

	@Override
	public void accept(WordParagraph element) {
		this.customXmlBlock.addChild(element);
	}

	@Override
	public void accept(TableNode element) {
		this.customXmlBlock.addChild(element);
	}

	@Override
	public void accept(ProofError element) {
		this.customXmlBlock.addChild(element);
	}

	@Override
	public void onPermStart(PermStartNode element) {
		this.customXmlBlock.addChild(element);
	}

	@Override
	public void onPermEnd(PermEnd element) {
		this.customXmlBlock.addChild(element);
	}

	@Override
	public void accept(BookmarkStart element) {
		this.customXmlBlock.addChild(element);
	}

	@Override
	public void accept(RangeEnd element) {
		this.customXmlBlock.addChild(element);
	}

	@Override
	public void accept(RangeStart element) {
		this.customXmlBlock.addChild(element);
	}

	@Override
	public void accept(RevisionMark element) {
		this.customXmlBlock.addChild(element);
	}

	@Override
	public void accept(CustomXmlRangeEnd element) {
		this.customXmlBlock.addChild(element);
	}

	/**
	 * No tag in startElement maps to a SmartTag handler directly; any SmartTag comes from a child
	 * handler that was given this object as its listener.
	 */
	@Override
	public void accept(SmartTag element) {
		this.customXmlBlock.addChild(element);
	}

	@Override
	public void accept(OfficeMath element) {
		this.customXmlBlock.addChild(element);
	}

	@Override
	public void accept(OfficeMathParagraph element) {
		this.customXmlBlock.addChild(element);
	}

	@Override
	public void accept(AltChunk element) {
		this.customXmlBlock.addChild(element);
	}

}
