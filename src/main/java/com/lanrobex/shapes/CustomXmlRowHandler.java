/*
 * Builds the node for a customXml element that wraps table content at row level, stored as a
 * TextBlock. The uri and element attributes are read in onStart, each child tag in startElement
 * gets a new handler that reports back to this object, and every reported node is appended with
 * addChild. The finished TextBlock goes to the parent in onClose, once all children are in.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class CustomXmlRowHandler extends WordElementHandler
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
		ProofErrorParser.ProofErrorListener,
		SdtBlockHandler.SdtBlockListener,
		TableCellParser.CellListener,
		RevisionMarkParser.RevisionMarkListener,
		CustomXmlRowParent,
		RevisionContainerParser.RevisionListener
{

	/**
	 * Gets the TextBlock on close; for a nested customXml this is the enclosing
	 * CustomXmlRowHandler.
	 */
	private CustomXmlRowParent parent;
	/**
	 * Filled in place by the callbacks below and passed to the parent only once, in onClose.
	 */
	private TextBlock customXmlRow;

	public CustomXmlRowHandler(CustomXmlRowParent parent) {
		super("customXml");
		this.parent = parent;
		this.customXmlRow = new TextBlock();
		this.customXmlRow.setName("customXml");
	}

	@Override
	public void onClose(XmlParserBase context) throws XmlParseException {
		super.onClose(context);
		this.parent.accept(this.customXmlRow);
	}

	@Override
	public void onStart(String nsUri, Attributes attributes,
			XmlParserBase context) throws XmlParseException {
		super.onStart(nsUri, attributes, context);
		String prefix = context.findNamespaceById(-1).prefix;
		// uri goes to id and element to name; absent attributes leave the fields as they are.
		String uri = attributes.getValue(prefix + "uri");
		if (uri != null) {
			this.customXmlRow.id = uri;
		}
		String element = attributes.getValue(prefix + "element");
		if (element != null) {
			this.customXmlRow.name = element;
		}
	}

	@Override
	public void startElement(XmlParserBase context, String uri, Attributes attributes) throws SAXException {
		// Unlike the block-level variant, tc is accepted here and p, tbl and altChunk are not, so
		// those three fall to the skip branch.
		String localName = resolveName(uri, context);
		if ("customXmlPr".equals(localName)) {
			handleStart(new CustomXmlPrHandler(this), context, uri, attributes);
		} else if ("tc".equals(localName)) {
			// Table cells are parsed by TableCellParser and return through accept(TableCellNode).
			handleStart(new TableCellParser(this), context, uri, attributes);
		} else if ("customXml".equals(localName)) {
			// A nested customXml gets another row-level handler with this object as its parent, so
			// it becomes a child of this node via accept(TextBlock).
			handleStart(new CustomXmlRowHandler(this), context, uri, attributes);
		} else if ("sdt".equals(localName)) {
			// sdt content here is still read with SdtBlockHandler and comes back through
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
			// RangeMarkHandler covers five marker tags and is told which one through its second
			// argument; the two move range starts use AnnotationHandler.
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
			// Custom XML revision range starts use RevisionMarkParser and their ends
			// CustomXmlRangeEndHandler, each given the tag name.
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
			// ins, del, moveFrom and moveTo share RevisionContainerParser, distinguished by the
			// tag name passed in.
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
			// Skipped elements have no handler reporting to this object, so they leave no trace in
			// the TextBlock.
			context.skipElement();
		}
	}

	/**
	 * Each callback below appends its node as a direct child with no checks, so the TextBlock's
	 * children follow the order in which child handlers report.
	 */
	@Override
	public void accept(CustomXmlPropertiesNode element) {
		this.customXmlRow.addChild(element);
	}

	@Override
	public void accept(OfficeMath element) {
		this.customXmlRow.addChild(element);
	}

	@Override
	public void accept(OfficeMathParagraph element) {
		this.customXmlRow.addChild(element);
	}

	/**
	 * No branch in startElement creates a SmartTag handler by name; a SmartTag reaches here only
	 * from some child handler that was given this object as its listener.
	 */
	@Override
	public void accept(SmartTag element) {
		this.customXmlRow.addChild(element);
	}

	@Override
	public void accept(CustomXmlRangeEnd element) {
		this.customXmlRow.addChild(element);
	}

	@Override
	public void accept(RevisionMark element) {
		this.customXmlRow.addChild(element);
	}

	@Override
	public void accept(RangeStart element) {
		this.customXmlRow.addChild(element);
	}

	@Override
	public void accept(RangeEnd element) {
		this.customXmlRow.addChild(element);
	}

	@Override
	public void accept(BookmarkStart element) {
		this.customXmlRow.addChild(element);
	}

	@Override
	public void onPermEnd(PermEnd element) {
		this.customXmlRow.addChild(element);
	}

	@Override
	public void onPermStart(PermStartNode element) {
		this.customXmlRow.addChild(element);
	}

	@Override
	public void accept(ProofError element) {
		this.customXmlRow.addChild(element);
	}

	@Override
	public void onSdtBlock(SdtBlock element) {
		this.customXmlRow.addChild(element);
	}

	/**
	 * Receives nested row-level customXml nodes through the CustomXmlRowParent interface, each
	 * after its own children are complete.
	 */
	@Override
	public void accept(TextBlock element) {
		this.customXmlRow.addChild(element);
	}

	/**
	 * Cells become direct children, side by side with markers and nested customXml nodes in
	 * arrival order.
	 */
	@Override
	public void accept(TableCellNode element) {
		this.customXmlRow.addChild(element);
	}

}
