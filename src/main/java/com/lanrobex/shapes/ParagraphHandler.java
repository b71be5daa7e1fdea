/*
 * Builds one WordParagraph from a p element. onStart copies five rsid attributes onto the
 * paragraph. startElement starts a child handler for each recognised child and passes this object
 * as its listener, so runs, properties, range markers, revision containers, math and fields all
 * report back through the callbacks below. Each callback adds its object to the same paragraph, in
 * the order the reports arrive. The paragraph goes to the listener from onClose, after the base
 * close handling.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Builds a WordParagraph from the attributes and children of one "p" element and delivers it when the
 * element ends. This class is the listener for every child handler it starts.
 */
public final class ParagraphHandler extends WordElementHandler implements
		BookmarkStartHandler.BookmarkStartListener,
		CustomXmlRangeEndHandler.CustomXmlRangeEndListener,
		RangeMarkHandler.RangeMarkListener,
		AnnotationHandler.AnnotationListener,
		OfficeMathHandler.OfficeMathListener,
		OfficeMathParagraphHandler.OfficeMathParagraphListener,
		PPrParser.PPrListener,
		PermEndHandler.PermEndListener,
		PermStartHandler.PermStartListener,
		SdtRunHandler.SdtRunListener,
		ProofErrorParser.ProofErrorListener,
		RunParser.RunListener,
		IdAttributeParser.IdAttributeListener,
		RevisionMarkParser.RevisionMarkListener,
		CustomXmlBlockListener,
		InlineParent,
		CellListener,
		BdoListener,
		RevisionContainerParser.RevisionListener,
		ParagraphParent,
		HyperlinkListener
{
	/**
	 * Receives the finished paragraph; the only call to it is in onClose.
	 */
	public static abstract interface ParagraphListener
	{
		public abstract void accept(WordParagraph paragraph);
	}

	/**
	 * The paragraph under construction. It is shared by onStart, every child callback and onClose,
	 * and is handed over without copying.
	 */
	private WordParagraph paragraph;

	private ParagraphListener listener;

	public ParagraphHandler(ParagraphListener listener)
	{
		super("p");
		this.listener = listener;
		this.paragraph = new WordParagraph();
		this.paragraph.setName("p");
	}

	@Override
	public final void onClose(XmlParserBase parser)
			throws XmlParseException
	{
		super.onClose(parser);
		// Called after super.onClose. Child handlers for content inside p have reported before the
		// end tag arrives, so their results are already in the paragraph.
		this.listener.accept(this.paragraph);
	}

	@Override
	public final void onStart(String name, Attributes attributes,
			XmlParserBase parser) throws XmlParseException
	{
		super.onStart(name, attributes, parser);
		// Namespace entry -1 gives the attribute prefix. For example, with "w:" the second lookup
		// is "w:rsidR".
		ElementInfo namespace = parser.findNamespaceById(-1);
		String prefix = namespace.prefix;
		String rsidRPr = attributes
				.getValue(new StringBuilder(String.valueOf(prefix))
						.append("rsidRPr").toString());
		// Each rsid value is stored as the raw string. An absent attribute leaves the paragraph's
		// default untouched.
		if (rsidRPr != null)
		{
			this.paragraph.rsidRPr = rsidRPr;
		}
		String rsidR = attributes.getValue(new StringBuilder(String
				.valueOf(prefix)).append("rsidR").toString());
		if (rsidR != null)
		{
			this.paragraph.rsidR = rsidR;
		}
		String rsidDel = attributes.getValue(new StringBuilder(String
				.valueOf(prefix)).append("rsidDel").toString());
		if (rsidDel != null)
		{
			this.paragraph.rsidDel = rsidDel;
		}
		String rsidP = attributes.getValue(new StringBuilder(String
				.valueOf(prefix)).append("rsidP").toString());
		if (rsidP != null)
		{
			this.paragraph.rsidP = rsidP;
		}
		String rsidRDefault = attributes.getValue(new StringBuilder(String
				.valueOf(prefix)).append("rsidRDefault").toString());
		if (rsidRDefault != null)
		{
			this.paragraph.rsidRDefault = rsidRDefault;
		}
	}

	@Override
	public final void startElement(XmlParserBase parser, String uri,
			Attributes attributes) throws SAXException
	{
		// The children are tested in the order written, and the first match creates the handler.
		// An element matching none of the names is skipped.
		String localName = resolveName(uri, parser);
		if ("pPr".equals(localName))
		{
			// pPr under a paragraph goes to PPrParser. A pPr nested inside pPrChange is read by
			// ParagraphPropertiesHandler instead.
			PPrParser handler = new PPrParser(this);
			handleStart(handler, parser, uri, attributes);
		}
		else if ("customXml".equals(localName))
		{
			CustomXmlBlockParser handler = new CustomXmlBlockParser(this);
			handleStart(handler, parser, uri, attributes);
		}
		else if ("smartTag".equals(localName))
		{
			SmartTagParser handler = new SmartTagParser(this);
			handleStart(handler, parser, uri, attributes);
		}
		else if ("sdt".equals(localName))
		{
			SdtRunHandler handler = new SdtRunHandler(this);
			handleStart(handler, parser, uri, attributes);
		}
		else if ("dir".equals(localName))
		{
			InlineContainerElement handler = new InlineContainerElement(
					this);
			handleStart(handler, parser, uri, attributes);
		}
		else if ("bdo".equals(localName))
		{
			BdoElement handler = new BdoElement(this);
			handleStart(handler, parser, uri, attributes);
		}
		else if ("r".equals(localName))
		{
			RunParser handler = new RunParser(this);
			handleStart(handler, parser, uri, attributes);
		}
		else if ("proofErr".equals(localName))
		{
			ProofErrorParser handler = new ProofErrorParser(this);
			handleStart(handler, parser, uri, attributes);
		}
		else if ("permStart".equals(localName))
		{
			PermStartHandler handler = new PermStartHandler(this);
			handleStart(handler, parser, uri, attributes);
		}
		else if ("permEnd".equals(localName))
		{
			PermEndHandler handler = new PermEndHandler(this);
			handleStart(handler, parser, uri, attributes);
		}
		else if ("bookmarkStart".equals(localName))
		{
			BookmarkStartHandler handler = new BookmarkStartHandler(
					this);
			handleStart(handler, parser, uri, attributes);
		}
		else if ("bookmarkEnd".equals(localName))
		{
			// RangeMarkHandler gets the element name as its second argument, so one class serves
			// bookmarkEnd, moveFromRangeEnd, moveToRangeEnd, commentRangeStart and
			// commentRangeEnd.
			RangeMarkHandler handler = new RangeMarkHandler(this,
					"bookmarkEnd");
			handleStart(handler, parser, uri, attributes);
		}
		else if ("moveFromRangeStart".equals(localName))
		{
			// AnnotationHandler is used only for the two move range starts, each tagged with its
			// own element name.
			AnnotationHandler handler = new AnnotationHandler(this,
					"moveFromRangeStart");
			handleStart(handler, parser, uri, attributes);
		}
		else if ("moveFromRangeEnd".equals(localName))
		{
			RangeMarkHandler handler = new RangeMarkHandler(this,
					"moveFromRangeEnd");
			handleStart(handler, parser, uri, attributes);
		}
		else if ("moveToRangeStart".equals(localName))
		{
			AnnotationHandler handler = new AnnotationHandler(this,
					"moveToRangeStart");
			handleStart(handler, parser, uri, attributes);
		}
		else if ("moveToRangeEnd".equals(localName))
		{
			RangeMarkHandler handler = new RangeMarkHandler(this,
					"moveToRangeEnd");
			handleStart(handler, parser, uri, attributes);
		}
		else if ("commentRangeStart".equals(localName))
		{
			RangeMarkHandler handler = new RangeMarkHandler(this,
					"commentRangeStart");
			handleStart(handler, parser, uri, attributes);
		}
		else if ("commentRangeEnd".equals(localName))
		{
			RangeMarkHandler handler = new RangeMarkHandler(this,
					"commentRangeEnd");
			handleStart(handler, parser, uri, attributes);
		}
		else if ("customXmlInsRangeStart".equals(localName))
		{
			// For the customXml insert, delete and move ranges, each start element goes to
			// RevisionMarkParser and each end element to CustomXmlRangeEndHandler, both tagged
			// with the element name.
			RevisionMarkParser handler = new RevisionMarkParser(this,
					"customXmlInsRangeStart");
			handleStart(handler, parser, uri, attributes);
		}
		else if ("customXmlInsRangeEnd".equals(localName))
		{
			CustomXmlRangeEndHandler handler = new CustomXmlRangeEndHandler(this,
					"customXmlInsRangeEnd");
			handleStart(handler, parser, uri, attributes);
		}
		else if ("customXmlDelRangeStart".equals(localName))
		{
			RevisionMarkParser handler = new RevisionMarkParser(this,
					"customXmlDelRangeStart");
			handleStart(handler, parser, uri, attributes);
		}
		else if ("customXmlDelRangeEnd".equals(localName))
		{
			CustomXmlRangeEndHandler handler = new CustomXmlRangeEndHandler(this,
					"customXmlDelRangeEnd");
			handleStart(handler, parser, uri, attributes);
		}
		else if ("customXmlMoveFromRangeStart".equals(localName))
		{
			RevisionMarkParser handler = new RevisionMarkParser(this,
					"customXmlMoveFromRangeStart");
			handleStart(handler, parser, uri, attributes);
		}
		else if ("customXmlMoveFromRangeEnd".equals(localName))
		{
			CustomXmlRangeEndHandler handler = new CustomXmlRangeEndHandler(this,
					"customXmlMoveFromRangeEnd");
			handleStart(handler, parser, uri, attributes);
		}
		else if ("customXmlMoveToRangeStart".equals(localName))
		{
			RevisionMarkParser handler = new RevisionMarkParser(this,
					"customXmlMoveToRangeStart");
			handleStart(handler, parser, uri, attributes);
		}
		else if ("customXmlMoveToRangeEnd".equals(localName))
		{
			CustomXmlRangeEndHandler handler = new CustomXmlRangeEndHandler(this,
					"customXmlMoveToRangeEnd");
			handleStart(handler, parser, uri, attributes);
		}
		else if ("ins".equals(localName))
		{
			// ins, del, moveFrom and moveTo share RevisionContainerParser, and the tag passed in
			// is the only difference between them.
			RevisionContainerParser handler = new RevisionContainerParser(this,
					"ins");
			handleStart(handler, parser, uri, attributes);
		}
		else if ("del".equals(localName))
		{
			RevisionContainerParser handler = new RevisionContainerParser(this,
					"del");
			handleStart(handler, parser, uri, attributes);
		}
		else if ("moveFrom".equals(localName))
		{
			RevisionContainerParser handler = new RevisionContainerParser(this,
					"moveFrom");
			handleStart(handler, parser, uri, attributes);
		}
		else if ("moveTo".equals(localName))
		{
			RevisionContainerParser handler = new RevisionContainerParser(this,
					"moveTo");
			handleStart(handler, parser, uri, attributes);
		}
		else if ("oMathPara".equals(localName))
		{
			OfficeMathParagraphHandler handler = new OfficeMathParagraphHandler(
					this);
			handleStart(handler, parser, uri, attributes);
		}
		else if ("oMath".equals(localName))
		{
			OfficeMathHandler handler = new OfficeMathHandler(this);
			handleStart(handler, parser, uri, attributes);
		}
		else if ("fldSimple".equals(localName))
		{
			FldSimpleParser handler = new FldSimpleParser(this);
			handleStart(handler, parser, uri, attributes);
		}
		else if ("hyperlink".equals(localName))
		{
			HyperlinkHandler handler = new HyperlinkHandler(this);
			handleStart(handler, parser, uri, attributes);
		}
		else if ("subDoc".equals(localName))
		{
			// subDoc is read by IdAttributeParser, like movie in ObjectHandler, and its result
			// comes back through deliverIdAttribute.
			IdAttributeParser handler = new IdAttributeParser(
					this, "subDoc");
			handleStart(handler, parser, uri, attributes);
		}
		else
		{
			// Unknown children are skipped, so they add nothing to the paragraph.
			parser.skipElement();
		}
	}

	@Override
	public final void deliverIdAttribute(IdProperties object)
	{
		// IdAttributeParser reports through this method rather than an accept overload, but the
		// result is added to the paragraph in the same way.
		this.paragraph.addChild(object);
	}

	@Override
	public final void accept(Document object)
	{
		this.paragraph.addChild(object);
	}

	@Override
	public final void accept(SimpleFieldNode object)
	{
		this.paragraph.addChild(object);
	}

	@Override
	public final void accept(OfficeMath object)
	{
		this.paragraph.addChild(object);
	}

	@Override
	public final void accept(OfficeMathParagraph object)
	{
		this.paragraph.addChild(object);
	}

	@Override
	public final void accept(SmartTag object)
	{
		this.paragraph.addChild(object);
	}

	@Override
	public final void accept(CustomXmlRangeEnd object)
	{
		this.paragraph.addChild(object);
	}

	@Override
	public final void accept(RevisionMark object)
	{
		this.paragraph.addChild(object);
	}

	@Override
	public final void accept(RangeStart object)
	{
		this.paragraph.addChild(object);
	}

	@Override
	public final void accept(RangeEnd object)
	{
		this.paragraph.addChild(object);
	}

	@Override
	public final void accept(BookmarkStart object)
	{
		this.paragraph.addChild(object);
	}

	@Override
	public final void onPermEnd(PermEnd object)
	{
		this.paragraph.addChild(object);
	}

	@Override
	public final void onPermStart(PermStartNode object)
	{
		this.paragraph.addChild(object);
	}

	@Override
	public final void accept(ProofError object)
	{
		this.paragraph.addChild(object);
	}

	@Override
	public final void accept(RunNode object)
	{
		// Runs are added the same way as markers and properties, so the paragraph's children
		// follow document order, not grouping by kind.
		this.paragraph.addChild(object);
	}

	@Override
	public final void accept(Body object)
	{
		this.paragraph.addChild(object);
	}

	@Override
	public final void accept(DirNode object)
	{
		this.paragraph.addChild(object);
	}

	@Override
	public final void onSdtRun(SdtRunNode object)
	{
		this.paragraph.addChild(object);
	}

	@Override
	public final void accept(SmartTagNode object)
	{
		this.paragraph.addChild(object);
	}

	@Override
	public final void accept(CustomXmlRunNode object)
	{
		this.paragraph.addChild(object);
	}

	@Override
	public final void acceptParaProps(ParagraphPropertiesNode object)
	{
		// The paragraph properties are added alongside the content children, not kept in a field
		// of their own. Where they sit in the child order depends on when the report arrives.
		this.paragraph.addChild(object);
	}
}
