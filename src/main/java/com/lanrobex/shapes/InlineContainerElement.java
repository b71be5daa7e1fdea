package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Handles "dir". Its inline children are collected into a TableCell3 in document order, and the
 * listener receives the cell at finish.
 */
public final class InlineContainerElement extends ContainerHandler implements
		BookmarkStartElement2.BookmarkStartListener, BookmarkHandler.BookmarkListener,
		RangeMarkHandler.RangeMarkListener, AnnotationHandler.AnnotationListener,
		BlockListener, FieldListener, CellListener,
		ContentListener, SectionListener, RowListener, StructureListener,
		OfficeMathHandler.OfficeMathListener, OfficeMathParagraphHandler.OfficeMathParagraphListener,
		PermEndHandler.PermEndListener, PermStartHandler.PermStartListener,
		SdtRunHandler.SdtRunListener, ProofErrorParser.ProofErrorListener, RunParser.RunListener,
		IdAttributeParser.IdAttributeListener, RevisionMarkParser.RevisionMarkListener {

	private TableCell3 model;
	private CellListener listener;

	public InlineContainerElement(CellListener listener) {
		super("dir");
		this.listener = listener;
		this.model = new TableCell3();
		this.model.setElementName("dir");
	}

	/**
	 * The listener fires only after all children have been added to the model.
	 */
	@Override
    protected void finish(XmlParserBase reader) throws ParseException3 {
		super.finish(reader);
		listener.accept(model);
	}

	@Override
	public void readAttributes(final String tag, final Attributes atts, final XmlParserBase reader)
			throws ParseException3 {
		super.readAttributes(tag, atts, reader);
		
		final ElementInfo namespace = reader.findNamespaceById(-1);

		final String prefix = namespace.prefix;

		String attr = atts.getValue(prefix + "val");
		if (attr != null) {
			// The val attribute is kept as styleId. If it is absent, styleId is left as set by the
			// constructor.
			model.styleId = attr;
		}

	}

	@Override
	public void startChild(final XmlParserBase reader, final String tag, final Attributes attrs) throws SAXException {
		final String local = localName(tag, reader);
		if ("customXml".equals(local)) {
			startChild(new CustomXmlBlockParser(this), reader, tag, attrs);
			return;
		}
		if ("smartTag".equals(local)) {
			startChild(new SmartTagParser(this), reader, tag, attrs);
			return;
		}
		if ("sdt".equals(local)) {
			startChild(new SdtRunHandler(this), reader, tag, attrs);
			return;
		}
		// dir can nest. The inner element reports back here through accept(TableCell3) and becomes
		// a child of this model.
		if ("dir".equals(local)) {
			startChild(new InlineContainerElement(this), reader, tag, attrs);
			return;
		}
		if ("bdo".equals(local)) {
			startChild(new BdoElement(this), reader, tag, attrs);
			return;
		}
		if ("r".equals(local)) {
			startChild(new RunParser(this), reader, tag, attrs);
			return;
		}
		if ("proofErr".equals(local)) {
			startChild(new ProofErrorParser(this), reader, tag, attrs);
			return;
		}
		if ("permStart".equals(local)) {
			startChild(new PermStartHandler(this), reader, tag, attrs);
			return;
		}
		if ("permEnd".equals(local)) {
			startChild(new PermEndHandler(this), reader, tag, attrs);
			return;
		}
		if ("bookmarkStart".equals(local)) {
			startChild(new BookmarkStartElement2(this), reader, tag, attrs);
			return;
		}
		if ("bookmarkEnd".equals(local)) {
			// Markers are routed by tag to RangeMarkHandler, AnnotationHandler or BookmarkHandler.
			// The tag name is passed along so the produced item keeps its element name.
			startChild(new RangeMarkHandler(this, "bookmarkEnd"), reader, tag, attrs);
			return;
		}
		if ("moveFromRangeStart".equals(local)) {
			startChild(new AnnotationHandler(this, "moveFromRangeStart"), reader, tag, attrs);
			return;
		}
		if ("moveFromRangeEnd".equals(local)) {
			startChild(new RangeMarkHandler(this, "moveFromRangeEnd"), reader, tag, attrs);
			return;
		}
		if ("moveToRangeStart".equals(local)) {
			startChild(new AnnotationHandler(this, "moveToRangeStart"), reader, tag, attrs);
			return;
		}
		if ("moveToRangeEnd".equals(local)) {
			startChild(new RangeMarkHandler(this, "moveToRangeEnd"), reader, tag, attrs);
			return;
		}
		if ("commentRangeStart".equals(local)) {
			startChild(new RangeMarkHandler(this, "commentRangeStart"), reader, tag, attrs);
			return;
		}
		if ("commentRangeEnd".equals(local)) {
			startChild(new RangeMarkHandler(this, "commentRangeEnd"), reader, tag, attrs);
			return;
		}
		// Custom XML range starts go to RevisionMarkParser and their ends go to BookmarkHandler,
		// each labelled with its own tag.
		if ("customXmlInsRangeStart".equals(local)) {
			startChild(new RevisionMarkParser(this, "customXmlInsRangeStart"), reader, tag, attrs);
			return;
		}
		if ("customXmlInsRangeEnd".equals(local)) {
			startChild(new BookmarkHandler(this, "customXmlInsRangeEnd"), reader, tag, attrs);
			return;
		}
		if ("customXmlDelRangeStart".equals(local)) {
			startChild(new RevisionMarkParser(this, "customXmlDelRangeStart"), reader, tag, attrs);
			return;
		}
		if ("customXmlDelRangeEnd".equals(local)) {
			startChild(new BookmarkHandler(this, "customXmlDelRangeEnd"), reader, tag, attrs);
			return;
		}
		if ("customXmlMoveFromRangeStart".equals(local)) {
			startChild(new RevisionMarkParser(this, "customXmlMoveFromRangeStart"), reader, tag, attrs);
			return;
		}
		if ("customXmlMoveFromRangeEnd".equals(local)) {
			startChild(new BookmarkHandler(this, "customXmlMoveFromRangeEnd"), reader, tag, attrs);
			return;
		}
		if ("customXmlMoveToRangeStart".equals(local)) {
			startChild(new RevisionMarkParser(this, "customXmlMoveToRangeStart"), reader, tag, attrs);
			return;
		}
		if ("customXmlMoveToRangeEnd".equals(local)) {
			startChild(new BookmarkHandler(this, "customXmlMoveToRangeEnd"), reader, tag, attrs);
			return;
		}
		// ins, del, moveFrom and moveTo share one parser that is told apart only by the name
		// passed in.
		if ("ins".equals(local)) {
			startChild(new RevisionContainerParser(this, "ins"), reader, tag, attrs);
			return;
		}
		if ("del".equals(local)) {
			startChild(new RevisionContainerParser(this, "del"), reader, tag, attrs);
			return;
		}
		if ("moveFrom".equals(local)) {
			startChild(new RevisionContainerParser(this, "moveFrom"), reader, tag, attrs);
			return;
		}
		if ("moveTo".equals(local)) {
			startChild(new RevisionContainerParser(this, "moveTo"), reader, tag, attrs);
			return;
		}
		if ("oMathPara".equals(local)) {
			startChild(new OfficeMathParagraphHandler(this), reader, tag, attrs);
			return;
		}
		if ("oMath".equals(local)) {
			startChild(new OfficeMathHandler(this), reader, tag, attrs);
			return;
		}
		if ("fldSimple".equals(local)) {
			startChild(new FldSimpleParser(this), reader, tag, attrs);
			return;
		}
		if ("hyperlink".equals(local)) {
			startChild(new HyperlinkHandler(this), reader, tag, attrs);
			return;
		}
		if ("subDoc".equals(local)) {
			startChild(new IdAttributeParser(this, "subDoc"), reader, tag, attrs);
			return;
		}
		// Unrecognised children are skipped rather than rejected, so their content is dropped
		// silently.
		reader.skipElement();
	}

	/**
	 * Every accept overload appends to the same model. Children of all kinds therefore stay
	 * interleaved in arrival order.
	 */
	@Override
	public void accept(IdProperties value) {
		model.addChild(value);
	}

	@Override
	public void accept(Document value) {
		model.addChild(value);
	}

	@Override
	public void accept(Paragraph5 value) {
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

	@Override
	public void accept(BookmarkStart2 value) {
		model.addChild(value);
	}

	@Override
	public void accept(Field3 value) {
		model.addChild(value);
	}

	@Override
	public void accept(Picture4 value) {
		model.addChild(value);
	}

	@Override
	public void accept(Run4 value) {
		model.addChild(value);
	}

	@Override
	public void accept(Body value) {
		model.addChild(value);
	}

	@Override
	public void accept(TableCell3 value) {
		model.addChild(value);
	}

	@Override
	public void accept(SdtBlock2 value) {
		model.addChild(value);
	}

	@Override
	public void accept(InlineContainer value) {
		model.addChild(value);
	}

	@Override
	public void accept(TableRow3 value) {
		model.addChild(value);
	}

}
