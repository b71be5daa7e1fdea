package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses a smartTag element into an InlineContainer and registers it with the enclosing inline
 * parent. Its child list is the same as FldSimpleParser's, except that smartTagPr takes the place
 * of fldData.
 */
public final class SmartTagParser extends ContainerHandler implements BookmarkStartElement2.BookmarkStartListener, BookmarkHandler.BookmarkListener, RangeMarkHandler.RangeMarkListener, AnnotationHandler.AnnotationListener, DocumentSink, FieldSink, BlockSink, InlineSink, RunSink, ParagraphParent, InlineParent, OfficeMathHandler.OfficeMathListener, OfficeMathParagraphHandler.OfficeMathParagraphListener, PermEndHandler.PermEndListener, PermStartHandler.PermStartListener, SdtRunHandler.SdtRunListener, ProofErrorParser.ProofErrorListener, RunParser.RunListener, IdAttributeParser.IdAttributeListener, SmartTagPrParser.Listener, RevisionMarkParser.RevisionMarkListener {
	private InlineParent parent;
	private InlineContainer tag;

	/**
	 * The container is built once per element. The parent receives this same instance on open, and
	 * the child callbacks fill it afterwards.
	 */
	public SmartTagParser(InlineParent parent) {
		super("smartTag");
		this.parent = parent;
		tag = new InlineContainer();
		tag.setName("smartTag");
	}
	
	@Override
	protected void onOpen(ParseContext context) throws ParseException3 {
		// The base class opens first. The parent then receives the container before any child or
		// property is delivered into it.
		super.onOpen(context);
		parent.accept(tag);
	}

	@Override
	public void readAttributes(String name, Attributes attrs,
			ParseContext context) throws ParseException3 {
		super.readAttributes(name, attrs, context);

		// Attribute names are looked up with the prefix for namespace id -1 prepended.
		String prefix;
		{
			ElementInfo info = context.findNamespaceById(-1);
			prefix = info.prefix;
		}

		// uri goes into the container's text field and element into its name field. Each is
		// written only when present, so an absent attribute leaves the value set in the
		// constructor.
		String uri = attrs.getValue(prefix + "uri");
		if( uri != null )
			tag.text = uri;
		String element = attrs.getValue(prefix + "element");
		if( element != null )
			tag.name = element;
	}

	@Override
	public void startChild(ParseContext context, String name, Attributes attributes) throws SAXException {
		String child = localNameOf(name, context);
		// smartTagPr gets its own parser with this object as listener. Its properties reach the
		// container through accept(HyperlinkProperties).
		if( "smartTagPr".equals(child) ) {
			parseChild(new SmartTagPrParser(this), context, name, attributes);
			return;
		} else if( "customXml".equals(child) ) {
			parseChild(new CustomXmlBlockParser(this), context, name, attributes);
			return;
		} else if( "smartTag".equals(child) ) {
			// A nested smartTag gets a parser whose parent is this one, so it is added to this
			// container through accept(InlineContainer).
			parseChild(new SmartTagParser(this), context, name, attributes);
			return;
		} else if( "sdt".equals(child) ) {
			parseChild(new SdtRunHandler(this), context, name, attributes);
			return;
		} else if( "dir".equals(child) ) {
			parseChild(new InlineContainerElement(this), context, name, attributes);
			return;
		} else if( "bdo".equals(child) ) {
			parseChild(new BdoElement(this), context, name, attributes);
			return;
		} else if( "r".equals(child) ) {
			parseChild(new RunParser(this), context, name, attributes);
			return;
		} else if( "proofErr".equals(child) ) {
			parseChild(new ProofErrorParser(this), context, name, attributes);
			return;
		} else if( "permStart".equals(child) ) {
			parseChild(new PermStartHandler(this), context, name, attributes);
			return;
		} else if( "permEnd".equals(child) ) {
			parseChild(new PermEndHandler(this), context, name, attributes);
			return;
		} else if( "bookmarkStart".equals(child) ) {
			parseChild(new BookmarkStartElement2(this), context, name, attributes);
			return;
		} else if( "bookmarkEnd".equals(child) ) {
			parseChild(new RangeMarkHandler(this, "bookmarkEnd"), context, name, attributes);
			return;
		} else if( "moveFromRangeStart".equals(child) ) {
			parseChild(new AnnotationHandler(this, "moveFromRangeStart"), context, name, attributes);
			return;
		} else if( "moveFromRangeEnd".equals(child) ) {
			parseChild(new RangeMarkHandler(this, "moveFromRangeEnd"), context, name, attributes);
			return;
		} else if( "moveToRangeStart".equals(child) ) {
			parseChild(new AnnotationHandler(this, "moveToRangeStart"), context, name, attributes);
			return;
		} else if( "moveToRangeEnd".equals(child) ) {
			parseChild(new RangeMarkHandler(this, "moveToRangeEnd"), context, name, attributes);
			return;
		} else if( "commentRangeStart".equals(child) ) {
			parseChild(new RangeMarkHandler(this, "commentRangeStart"), context, name, attributes);
			return;
		} else if( "commentRangeEnd".equals(child) ) {
			parseChild(new RangeMarkHandler(this, "commentRangeEnd"), context, name, attributes);
			return;
		} else if( "customXmlInsRangeStart".equals(child) ) {
			parseChild(new RevisionMarkParser(this, "customXmlInsRangeStart"), context, name, attributes);
			return;
		} else if( "customXmlInsRangeEnd".equals(child) ) {
			parseChild(new BookmarkHandler(this, "customXmlInsRangeEnd"), context, name, attributes);
			return;
		} else if( "customXmlDelRangeStart".equals(child) ) {
			parseChild(new RevisionMarkParser(this, "customXmlDelRangeStart"), context, name, attributes);
			return;
		} else if( "customXmlDelRangeEnd".equals(child) ) {
			parseChild(new BookmarkHandler(this, "customXmlDelRangeEnd"), context, name, attributes);
			return;
		} else if( "customXmlMoveFromRangeStart".equals(child) ) {
			parseChild(new RevisionMarkParser(this, "customXmlMoveFromRangeStart"), context, name, attributes);
			return;
		} else if( "customXmlMoveFromRangeEnd".equals(child) ) {
			parseChild(new BookmarkHandler(this, "customXmlMoveFromRangeEnd"), context, name, attributes);
			return;
		} else if( "customXmlMoveToRangeStart".equals(child) ) {
			parseChild(new RevisionMarkParser(this, "customXmlMoveToRangeStart"), context, name, attributes);
			return;
		} else if( "customXmlMoveToRangeEnd".equals(child) ) {
			parseChild(new BookmarkHandler(this, "customXmlMoveToRangeEnd"), context, name, attributes);
			return;
		} else if( "ins".equals(child) ) {
			parseChild(new RevisionWrapperParser(this, "ins"), context, name, attributes);
			return;
		} else if( "del".equals(child) ) {
			parseChild(new RevisionWrapperParser(this, "del"), context, name, attributes);
			return;
		} else if( "moveFrom".equals(child) ) {
			parseChild(new RevisionWrapperParser(this, "moveFrom"), context, name, attributes);
			return;
		} else if( "moveTo".equals(child) ) {
			parseChild(new RevisionWrapperParser(this, "moveTo"), context, name, attributes);
			return;
		} else if( "oMathPara".equals(child) ) {
			parseChild(new OfficeMathParagraphHandler(this), context, name, attributes);
			return;
		} else if( "oMath".equals(child) ) {
			parseChild(new OfficeMathHandler(this), context, name, attributes);
			return;
		} else if( "fldSimple".equals(child) ) {
			parseChild(new FldSimpleParser(this), context, name, attributes);
			return;
		} else if( "hyperlink".equals(child) ) {
			parseChild(new HyperlinkHandler(this), context, name, attributes);
			return;
		} else if( "subDoc".equals(child) ) {
			parseChild(new IdAttributeParser(this, "subDoc"), context, name, attributes);
			return;
		}

		// Unmatched children are skipped along with their whole subtree.
		context.skipElement();
	}

	/**
	 * Every callback from here on forwards its argument unchanged to the container.
	 */
	@Override
	public final void deliverIdAttribute(Hyperlink2 model) {
		this.tag.deliverIdAttribute(model);
	}

	@Override
	public final void addDocument(Document model) {
		this.tag.addDocument(model);
	}

	@Override
	public final void accept(Paragraph5 model) {
		this.tag.accept(model);
	}

	@Override
	public final void accept(OfficeMath model) {
		this.tag.accept(model);
	}

	@Override
	public final void accept(OfficeMathParagraph model) {
		this.tag.accept(model);
	}

	@Override
	public final void addSmartTag(SmartTag model) {
		this.tag.addSmartTag(model);
	}

	@Override
	public final void accept(CustomXmlRangeEnd model) {
		this.tag.accept(model);
	}

	@Override
	public final void accept(RevisionMark model) {
		this.tag.accept(model);
	}

	@Override
	public final void accept(RangeStart model) {
		this.tag.accept(model);
	}

	@Override
	public final void accept(RangeEnd model) {
		this.tag.accept(model);
	}

	@Override
	public final void accept(BookmarkStart model) {
		this.tag.accept(model);
	}

	@Override
	public final void onPermEnd(BookmarkStart2 model) {
		this.tag.onPermEnd(model);
	}

	@Override
	public final void onPermStart(Field3 model) {
		this.tag.onPermStart(model);
	}

	@Override
	public final void accept(Picture4 model) {
		this.tag.accept(model);
	}

	@Override
	public final void accept(Run4 model) {
		this.tag.accept(model);
	}

	@Override
	public final void addBody(Body model) {
		this.tag.addBody(model);
	}

	@Override
	public final void addTableCell(TableCell3 model) {
		this.tag.addTableCell(model);
	}

	@Override
	public final void onSdtRun(SdtBlock2 model) {
		this.tag.onSdtRun(model);
	}

	@Override
	public final void accept(InlineContainer model) {
		this.tag.accept(model);
	}

	@Override
	public final void addTableRow(TableRow3 model) {
		this.tag.addTableRow(model);
	}

	@Override
	public final void accept(HyperlinkProperties model) {
		this.tag.accept(model);
	}
}
