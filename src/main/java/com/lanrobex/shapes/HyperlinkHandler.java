/*
 * Builds a hyperlink subtree from a hyperlink start tag, its attributes and its inline content.
 * onStart copies up to six optional attributes onto a Document node. startElement sends each child
 * element, by its resolved local name, to a new parser that has this handler as its listener.
 * Those parsers call back into the accept, onPermStart, onPermEnd, onSdtRun and deliverIdAttribute
 * methods, and each callback appends its result as a child. When the element closes, the finished
 * node goes to the parent listener.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class HyperlinkHandler extends WordElementHandler implements BookmarkStartHandler.BookmarkStartListener, CustomXmlRangeEndHandler.CustomXmlRangeEndListener, RangeMarkHandler.RangeMarkListener, AnnotationHandler.AnnotationListener, OfficeMathHandler.OfficeMathListener, OfficeMathParagraphHandler.OfficeMathParagraphListener, PermEndHandler.PermEndListener, PermStartHandler.PermStartListener, SdtRunHandler.SdtRunListener, ProofErrorParser.ProofErrorListener, RunParser.RunListener, IdAttributeParser.IdAttributeListener, RevisionMarkParser.RevisionMarkListener, CustomXmlBlockListener, InlineParent, CellListener, BdoListener, RevisionContainerParser.RevisionListener, ParagraphParent, HyperlinkListener {

	/**
	 * The node being built is created in the constructor and filled in place. Attributes are set
	 * in onStart, before any child callback can append to it.
	 */
	private Document hyperlink;

	/**
	 * Receives the finished Document in onClose. It is set only by the constructor, so a null
	 * parent makes onClose throw a NullPointerException.
	 */
	private HyperlinkListener parent;

	/**
	 * Reporting waits for the close tag. By then every child parser has called back, so the parent
	 * sees the complete child list.
	 */
	public final void onClose(final XmlParserBase paramParseContext) throws XmlParseException {
		super.onClose(paramParseContext);

		this.parent.accept(this.hyperlink);

	}

	public final void onStart(final String paramString, final Attributes paramAttributes,
			final XmlParserBase paramParseContext) throws XmlParseException {
		super.onStart(paramString, paramAttributes, paramParseContext);
		// The prefix is joined directly to each local name, so each lookup matches only the
		// attribute's qualified name as spelled with that exact prefix.
		ElementInfo localElementInfo = paramParseContext.findNamespaceById(-1);
		String str = localElementInfo.prefix;
		// Each attribute is optional, and a missing one leaves the Document field as the new
		// Document had it. tgtFrame is stored in name.
		String ref = paramAttributes.getValue(str + "tgtFrame");
		if (ref != null)
			this.hyperlink.name = ref;
		// The remaining attributes map to fields with other names: tooltip to title, docLocation
		// to tag, history to caption and anchor to description. Code that reads the node must use
		// the field names.
		String tooltip = paramAttributes.getValue(str + "tooltip");
		if (tooltip != null)
			this.hyperlink.title = tooltip;
		String location = paramAttributes.getValue(str + "docLocation");
		if (location != null)
			this.hyperlink.tag = location;

		String history = paramAttributes.getValue(str + "history");
		if (history != null)
			this.hyperlink.caption = history;

		String anchor = paramAttributes.getValue(str + "anchor");
		if (anchor != null) {
			this.hyperlink.description = anchor;
		}
		// the id attribute is read with the prefix of a different namespace
		localElementInfo = paramParseContext.findNamespaceById(-200);
		str = localElementInfo.prefix;
		String str1 = paramAttributes.getValue(str + "id");
		if (str1 != null) {
			this.hyperlink.altText = str1;
		}

	}

	/**
	 * The first branch that matches creates a new parser for that one element and returns, so each
	 * child gets its own parser instance. No later branch is tried.
	 */
	public final void startElement(XmlParserBase paramParseContext, String paramString, Attributes paramAttributes)
			throws SAXException {
		// All comparisons below use only this resolved name, not the raw qualified name passed in.
		String str = resolveName(paramString, paramParseContext);
		if ("customXml".equals(str)) {
			handleStart(new CustomXmlBlockParser(this), paramParseContext, paramString, paramAttributes);
			return;
		}
		if ("smartTag".equals(str)) {
			handleStart(new SmartTagParser(this), paramParseContext, paramString, paramAttributes);
			return;
		}
		if ("sdt".equals(str)) {
			handleStart(new SdtRunHandler(this), paramParseContext, paramString, paramAttributes);
			return;
		}
		if ("dir".equals(str)) {
			// dir and bdo are handled by different element classes, each given this handler as its
			// parent.
			handleStart(new InlineContainerElement(this), paramParseContext, paramString, paramAttributes);
			return;
		}
		if ("bdo".equals(str)) {
			handleStart(new BdoElement(this), paramParseContext, paramString, paramAttributes);
			return;
		}
		if ("r".equals(str)) {
			handleStart(new RunParser(this), paramParseContext, paramString, paramAttributes);
			return;
		}
		if ("proofErr".equals(str)) {
			handleStart(new ProofErrorParser(this), paramParseContext, paramString, paramAttributes);
			return;
		}
		if ("permStart".equals(str)) {
			handleStart(new PermStartHandler(this), paramParseContext, paramString, paramAttributes);
			return;
		}
		if ("permEnd".equals(str)) {
			handleStart(new PermEndHandler(this), paramParseContext, paramString, paramAttributes);
			return;
		}
		if ("bookmarkStart".equals(str)) {
			handleStart(new BookmarkStartHandler(this), paramParseContext, paramString, paramAttributes);
			return;
		}
		if ("bookmarkEnd".equals(str)) {
			// bookmarkEnd and all the move and comment range ends go to RangeMarkHandler with the
			// element name passed in. The move range starts go to AnnotationHandler, while
			// commentRangeStart also goes to RangeMarkHandler.
			handleStart(new RangeMarkHandler(this, "bookmarkEnd"), paramParseContext, paramString, paramAttributes);
			return;
		}
		if ("moveFromRangeStart".equals(str)) {
			handleStart(new AnnotationHandler(this, "moveFromRangeStart"), paramParseContext, paramString,
					paramAttributes);
			return;
		}
		if ("moveFromRangeEnd".equals(str)) {
			handleStart(new RangeMarkHandler(this, "moveFromRangeEnd"), paramParseContext, paramString, paramAttributes);
			return;
		}
		if ("moveToRangeStart".equals(str)) {
			handleStart(new AnnotationHandler(this, "moveToRangeStart"), paramParseContext, paramString, paramAttributes);
			return;
		}
		if ("moveToRangeEnd".equals(str)) {
			handleStart(new RangeMarkHandler(this, "moveToRangeEnd"), paramParseContext, paramString, paramAttributes);
			return;
		}
		if ("commentRangeStart".equals(str)) {
			handleStart(new RangeMarkHandler(this, "commentRangeStart"), paramParseContext, paramString, paramAttributes);
			return;
		}
		if ("commentRangeEnd".equals(str)) {
			handleStart(new RangeMarkHandler(this, "commentRangeEnd"), paramParseContext, paramString, paramAttributes);
			return;
		}
		// Each customXml range start goes to RevisionMarkParser, and its matching end goes to
		// CustomXmlRangeEndHandler.
		if ("customXmlInsRangeStart".equals(str)) {
			handleStart(new RevisionMarkParser(this, "customXmlInsRangeStart"), paramParseContext, paramString,
					paramAttributes);
			return;
		}
		if ("customXmlInsRangeEnd".equals(str)) {
			handleStart(new CustomXmlRangeEndHandler(this, "customXmlInsRangeEnd"), paramParseContext, paramString, paramAttributes);
			return;
		}
		if ("customXmlDelRangeStart".equals(str)) {
			handleStart(new RevisionMarkParser(this, "customXmlDelRangeStart"), paramParseContext, paramString,
					paramAttributes);
			return;
		}
		if ("customXmlDelRangeEnd".equals(str)) {
			handleStart(new CustomXmlRangeEndHandler(this, "customXmlDelRangeEnd"), paramParseContext, paramString, paramAttributes);
			return;
		}
		if ("customXmlMoveFromRangeStart".equals(str)) {
			handleStart(new RevisionMarkParser(this, "customXmlMoveFromRangeStart"), paramParseContext, paramString,
					paramAttributes);
			return;
		}
		if ("customXmlMoveFromRangeEnd".equals(str)) {
			handleStart(new CustomXmlRangeEndHandler(this, "customXmlMoveFromRangeEnd"), paramParseContext, paramString,
					paramAttributes);
			return;
		}
		if ("customXmlMoveToRangeStart".equals(str)) {
			handleStart(new RevisionMarkParser(this, "customXmlMoveToRangeStart"), paramParseContext, paramString,
					paramAttributes);
			return;
		}
		if ("customXmlMoveToRangeEnd".equals(str)) {
			handleStart(new CustomXmlRangeEndHandler(this, "customXmlMoveToRangeEnd"), paramParseContext, paramString,
					paramAttributes);
			return;
		}
		// ins, del, moveFrom and moveTo share RevisionContainerParser and differ only by the name
		// passed to it.
		if ("ins".equals(str)) {
			handleStart(new RevisionContainerParser(this, "ins"), paramParseContext, paramString, paramAttributes);
			return;
		}
		if ("del".equals(str)) {
			handleStart(new RevisionContainerParser(this, "del"), paramParseContext, paramString, paramAttributes);
			return;
		}
		if ("moveFrom".equals(str)) {
			handleStart(new RevisionContainerParser(this, "moveFrom"), paramParseContext, paramString, paramAttributes);
			return;
		}
		if ("moveTo".equals(str)) {
			handleStart(new RevisionContainerParser(this, "moveTo"), paramParseContext, paramString, paramAttributes);
			return;
		}
		if ("oMathPara".equals(str)) {
			handleStart(new OfficeMathParagraphHandler(this), paramParseContext, paramString, paramAttributes);
			return;
		}
		if ("oMath".equals(str)) {
			handleStart(new OfficeMathHandler(this), paramParseContext, paramString, paramAttributes);
			return;
		}
		 if ("fldSimple".equals(str)) {
		      handleStart(new FldSimpleParser(this), paramParseContext, paramString, paramAttributes);
		      return;
		    }
		 if ("hyperlink".equals(str)) {
		      // A nested hyperlink gets its own HyperlinkHandler whose parent is this handler. Its
		      // Document therefore comes back through accept(Document) and becomes a child of this
		      // hyperlink.
		      handleStart(new HyperlinkHandler(this), paramParseContext, paramString, paramAttributes);
		      return;
		    }
		if ("subDoc".equals(str)) {
			// subDoc is read by IdAttributeParser under the element name passed in.
			handleStart(new IdAttributeParser(this, "subDoc"), paramParseContext, paramString, paramAttributes);
			return;
		}
		// Any other element goes to skipElement without a parser, so nothing from it is appended
		// to this Document.
		paramParseContext.skipElement();
	}

	/**
	 * Appends the IdProperties to the same child list as runs and other inline content, keeping
	 * arrival order.
	 */
	public final void deliverIdAttribute(IdProperties paramIdProperties) {
		this.hyperlink.addChild(paramIdProperties);
	}

	/**
	 * Each callback from here on appends its argument to the Document's children. The final order
	 * follows the order in which child parsers report, not the kind of node.
	 */
	public final void accept(Document hierarchyNode) {
		this.hyperlink.addChild(hierarchyNode);
	}

	public final void accept(SimpleFieldNode paragraph) {
		this.hyperlink.addChild(paragraph);
	}

	public final void accept(OfficeMath paramOfficeMath) {
		this.hyperlink.addChild(paramOfficeMath);
	}

	public final void accept(OfficeMathParagraph paramOfficeMathParagraph) {
		this.hyperlink.addChild(paramOfficeMathParagraph);
	}

	public final void accept(SmartTag paramSmartTag) {
		this.hyperlink.addChild(paramSmartTag);
	}

	public final void accept(CustomXmlRangeEnd customXmlRangeEnd) {
		this.hyperlink.addChild(customXmlRangeEnd);
	}

	public final void accept(RevisionMark paramRevisionMark) {
		this.hyperlink.addChild(paramRevisionMark);
	}

	public final void accept(RangeStart paramRangeStart) {
		this.hyperlink.addChild(paramRangeStart);
	}

	public final void accept(RangeEnd paramRangeEnd) {
		this.hyperlink.addChild(paramRangeEnd);
	}

	public final void accept(BookmarkStart paramBookmarkStart) {
		this.hyperlink.addChild(paramBookmarkStart);
	}

	/**
	 * Permission ranges report through onPermStart and onPermEnd rather than accept, but the
	 * effect is the same append.
	 */
	public final void onPermEnd(PermEnd paramBookmarkStart2) {
		this.hyperlink.addChild(paramBookmarkStart2);
	}

	public final void onPermStart(PermStartNode paramField3) {
		this.hyperlink.addChild(paramField3);
	}

	public final void accept(ProofError paramPicture) {
		this.hyperlink.addChild(paramPicture);
	}

	public final void accept(RunNode paramRun) {
		this.hyperlink.addChild(paramRun);
	}

	public final void accept(Body body) {
		this.hyperlink.addChild(body);
	}

	public final void accept(DirNode paramTableCell) {
		this.hyperlink.addChild(paramTableCell);
	}

	/**
	 * SDT runs arrive through onSdtRun and are appended like the rest.
	 */
	public final void onSdtRun(SdtRunNode paramSdtBlock) {
		this.hyperlink.addChild(paramSdtBlock);
	}

	public final void accept(SmartTagNode inlineContainer) {
		this.hyperlink.addChild(inlineContainer);
	}

	public final void accept(CustomXmlRunNode rowContainer) {
		this.hyperlink.addChild(rowContainer);
	}

	/**
	 * The node is named "hyperlink", the same name passed to the superclass for matching.
	 */
	public HyperlinkHandler(HyperlinkListener parent) {
		super("hyperlink");
		this.parent = parent;
		this.hyperlink = new Document();
		this.hyperlink.setName("hyperlink");
	}
}
