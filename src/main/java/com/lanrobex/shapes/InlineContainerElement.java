/*
 * Parses a dir element: its val attribute becomes the DirNode's styleId, and each recognised child
 * element is handed to a new handler of the matching kind with this object as listener. Those
 * handlers call back through the accept, onPermStart, onPermEnd, onSdtRun or deliverIdAttribute
 * methods. Every one of these callbacks appends its value to the same DirNode. The finished node
 * goes to the CellListener only when the element closes, so the listener sees all the children.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Handles "dir". Its inline children are collected into a DirNode in document order, and the
 * listener receives the cell at finish.
 */
public final class InlineContainerElement extends WordElementHandler implements BookmarkStartHandler.BookmarkStartListener, CustomXmlRangeEndHandler.CustomXmlRangeEndListener, RangeMarkHandler.RangeMarkListener, AnnotationHandler.AnnotationListener, OfficeMathHandler.OfficeMathListener, OfficeMathParagraphHandler.OfficeMathParagraphListener, PermEndHandler.PermEndListener, PermStartHandler.PermStartListener, SdtRunHandler.SdtRunListener, ProofErrorParser.ProofErrorListener, RunParser.RunListener, IdAttributeParser.IdAttributeListener, RevisionMarkParser.RevisionMarkListener, CustomXmlBlockListener, InlineParent, CellListener, BdoListener, RevisionContainerParser.RevisionListener, ParagraphParent, HyperlinkListener {

	/**
	 * Created once per element and filled by every callback; this same object, not a copy, is what
	 * gets handed to the listener.
	 */
	private DirNode model;
	/**
	 * Receives the finished DirNode in onClose; it is not called from onStart.
	 */
	private CellListener listener;

	/**
	 * Each instance handles one dir element, since the model is created here and never replaced.
	 */
	public InlineContainerElement(CellListener listener) {
		super("dir");
		this.listener = listener;
		this.model = new DirNode();
		this.model.setName("dir");
	}

	@Override
    public void onClose(XmlParserBase reader) throws XmlParseException {
		super.onClose(reader);
		listener.accept(model);
	}

	/**
	 * onStart only records the attribute; the listener waits for onClose.
	 */
	@Override
	public void onStart(final String tag, final Attributes atts, final XmlParserBase reader)
			throws XmlParseException {
		super.onStart(tag, atts, reader);
		
		final ElementInfo namespace = reader.findNamespaceById(-1);

		final String prefix = namespace.prefix;

		// val is looked up under the prefix of namespace -1 and, if present, kept unchecked as
		// styleId.
		String attr = atts.getValue(prefix + "val");
		if (attr != null) {
			model.styleId = attr;
		}

	}

	@Override
	public void startElement(final XmlParserBase reader, final String tag, final Attributes attrs) throws SAXException {
		// resolveName derives the local name from the tag and the reader, instead of a fixed
		// namespace lookup followed by stripPrefix.
		final String local = resolveName(tag, reader);
		if ("customXml".equals(local)) {
			// Each branch creates a new child handler, so no parsing state carries over between
			// siblings.
			handleStart(new CustomXmlBlockParser(this), reader, tag, attrs);
			return;
		}
		if ("smartTag".equals(local)) {
			handleStart(new SmartTagParser(this), reader, tag, attrs);
			return;
		}
		if ("sdt".equals(local)) {
			handleStart(new SdtRunHandler(this), reader, tag, attrs);
			return;
		}
		// dir can nest. The inner element reports back here through accept(DirNode) and becomes
		// a child of this model.
		if ("dir".equals(local)) {
			handleStart(new InlineContainerElement(this), reader, tag, attrs);
			return;
		}
		if ("bdo".equals(local)) {
			handleStart(new BdoElement(this), reader, tag, attrs);
			return;
		}
		if ("r".equals(local)) {
			handleStart(new RunParser(this), reader, tag, attrs);
			return;
		}
		if ("proofErr".equals(local)) {
			handleStart(new ProofErrorParser(this), reader, tag, attrs);
			return;
		}
		if ("permStart".equals(local)) {
			handleStart(new PermStartHandler(this), reader, tag, attrs);
			return;
		}
		if ("permEnd".equals(local)) {
			handleStart(new PermEndHandler(this), reader, tag, attrs);
			return;
		}
		if ("bookmarkStart".equals(local)) {
			handleStart(new BookmarkStartHandler(this), reader, tag, attrs);
			return;
		}
		if ("bookmarkEnd".equals(local)) {
			// Markers are routed by tag to RangeMarkHandler, AnnotationHandler or CustomXmlRangeEndHandler.
			// The tag name is passed along so the produced item keeps its element name.
			handleStart(new RangeMarkHandler(this, "bookmarkEnd"), reader, tag, attrs);
			return;
		}
		if ("moveFromRangeStart".equals(local)) {
			// Of the range markers, only moveFromRangeStart and moveToRangeStart go to
			// AnnotationHandler; commentRangeStart goes to RangeMarkHandler like the end markers.
			handleStart(new AnnotationHandler(this, "moveFromRangeStart"), reader, tag, attrs);
			return;
		}
		if ("moveFromRangeEnd".equals(local)) {
			handleStart(new RangeMarkHandler(this, "moveFromRangeEnd"), reader, tag, attrs);
			return;
		}
		if ("moveToRangeStart".equals(local)) {
			handleStart(new AnnotationHandler(this, "moveToRangeStart"), reader, tag, attrs);
			return;
		}
		if ("moveToRangeEnd".equals(local)) {
			handleStart(new RangeMarkHandler(this, "moveToRangeEnd"), reader, tag, attrs);
			return;
		}
		if ("commentRangeStart".equals(local)) {
			handleStart(new RangeMarkHandler(this, "commentRangeStart"), reader, tag, attrs);
			return;
		}
		if ("commentRangeEnd".equals(local)) {
			handleStart(new RangeMarkHandler(this, "commentRangeEnd"), reader, tag, attrs);
			return;
		}
		// Custom XML range starts go to RevisionMarkParser and their ends go to CustomXmlRangeEndHandler,
		// each labelled with its own tag.
		if ("customXmlInsRangeStart".equals(local)) {
			handleStart(new RevisionMarkParser(this, "customXmlInsRangeStart"), reader, tag, attrs);
			return;
		}
		if ("customXmlInsRangeEnd".equals(local)) {
			handleStart(new CustomXmlRangeEndHandler(this, "customXmlInsRangeEnd"), reader, tag, attrs);
			return;
		}
		if ("customXmlDelRangeStart".equals(local)) {
			handleStart(new RevisionMarkParser(this, "customXmlDelRangeStart"), reader, tag, attrs);
			return;
		}
		if ("customXmlDelRangeEnd".equals(local)) {
			handleStart(new CustomXmlRangeEndHandler(this, "customXmlDelRangeEnd"), reader, tag, attrs);
			return;
		}
		if ("customXmlMoveFromRangeStart".equals(local)) {
			handleStart(new RevisionMarkParser(this, "customXmlMoveFromRangeStart"), reader, tag, attrs);
			return;
		}
		if ("customXmlMoveFromRangeEnd".equals(local)) {
			handleStart(new CustomXmlRangeEndHandler(this, "customXmlMoveFromRangeEnd"), reader, tag, attrs);
			return;
		}
		if ("customXmlMoveToRangeStart".equals(local)) {
			handleStart(new RevisionMarkParser(this, "customXmlMoveToRangeStart"), reader, tag, attrs);
			return;
		}
		if ("customXmlMoveToRangeEnd".equals(local)) {
			handleStart(new CustomXmlRangeEndHandler(this, "customXmlMoveToRangeEnd"), reader, tag, attrs);
			return;
		}
		if ("ins".equals(local)) {
			// ins, del, moveFrom and moveTo share RevisionContainerParser and are told apart only
			// by the name passed in.
			handleStart(new RevisionContainerParser(this, "ins"), reader, tag, attrs);
			return;
		}
		if ("del".equals(local)) {
			handleStart(new RevisionContainerParser(this, "del"), reader, tag, attrs);
			return;
		}
		if ("moveFrom".equals(local)) {
			handleStart(new RevisionContainerParser(this, "moveFrom"), reader, tag, attrs);
			return;
		}
		if ("moveTo".equals(local)) {
			handleStart(new RevisionContainerParser(this, "moveTo"), reader, tag, attrs);
			return;
		}
		if ("oMathPara".equals(local)) {
			// oMathPara is tested before oMath; since equals compares whole names, the order of
			// these two branches does not change which handler is chosen.
			handleStart(new OfficeMathParagraphHandler(this), reader, tag, attrs);
			return;
		}
		if ("oMath".equals(local)) {
			handleStart(new OfficeMathHandler(this), reader, tag, attrs);
			return;
		}
		if ("fldSimple".equals(local)) {
			// The fldSimple and hyperlink handlers are built with this object as listener, so
			// their results are appended like any other child.
			handleStart(new FldSimpleParser(this), reader, tag, attrs);
			return;
		}
		if ("hyperlink".equals(local)) {
			handleStart(new HyperlinkHandler(this), reader, tag, attrs);
			return;
		}
		if ("subDoc".equals(local)) {
			// subDoc is read by the generic IdAttributeParser, labelled with its tag.
			handleStart(new IdAttributeParser(this, "subDoc"), reader, tag, attrs);
			return;
		}
		// Tags that match none of the branches are skipped, so unknown content adds nothing to the
		// DirNode.
		reader.skipElement();
	}

	/**
	 * The callbacks do no filtering: each value is appended as given, and none of them replaces an
	 * earlier child.
	 */
	@Override
	public void deliverIdAttribute(IdProperties value) {
		model.addChild(value);
	}

	@Override
	public void accept(Document value) {
		model.addChild(value);
	}

	@Override
	public void accept(SimpleFieldNode value) {
		model.addChild(value);
	}

	@Override
	public void accept(OfficeMath value) {
		model.addChild(value);
	}

	@Override
	public void accept(OfficeMathParagraph value) {
		model.addChild(value);
	}

	@Override
	public void accept(SmartTag value) {
		model.addChild(value);
	}

	@Override
	public void accept(CustomXmlRangeEnd value) {
		model.addChild(value);
	}

	@Override
	public void accept(RevisionMark value) {
		model.addChild(value);
	}

	@Override
	public void accept(RangeStart value) {
		model.addChild(value);
	}

	@Override
	public void accept(RangeEnd value) {
		model.addChild(value);
	}

	@Override
	public void accept(BookmarkStart value) {
		model.addChild(value);
	}

	/**
	 * Permission markers arrive through onPermStart and onPermEnd rather than accept, but they end
	 * up in the same child list.
	 */
	@Override
	public void onPermEnd(PermEnd value) {
		model.addChild(value);
	}

	@Override
	public void onPermStart(PermStartNode value) {
		model.addChild(value);
	}

	@Override
	public void accept(ProofError value) {
		model.addChild(value);
	}

	@Override
	public void accept(RunNode value) {
		model.addChild(value);
	}

	@Override
	public void accept(Body value) {
		model.addChild(value);
	}

	@Override
	public void accept(DirNode value) {
		model.addChild(value);
	}

	@Override
	public void onSdtRun(SdtRunNode value) {
		model.addChild(value);
	}

	@Override
	public void accept(SmartTagNode value) {
		model.addChild(value);
	}

	@Override
	public void accept(CustomXmlRunNode value) {
		model.addChild(value);
	}

}
