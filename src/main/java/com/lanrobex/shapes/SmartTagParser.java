/*
 * Builds a SmartTagNode from one smartTag element and attaches it to an InlineParent as soon as
 * the element opens. onStart copies the uri and element attributes into the node. startElement
 * routes each child, by local name, to a new child parser that reports back to this object. Every
 * callback adds to the single tag node with addChild, including the SmartTagPropertiesNode from
 * smartTagPr, so properties and content share one child list. Unknown children are skipped.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses a smartTag element into an SmartTagNode and registers it with the enclosing inline
 * parent. Its child list is the same as FldSimpleParser's, except that smartTagPr takes the place
 * of fldData.
 */
public final class SmartTagParser extends WordElementHandler implements BookmarkStartHandler.BookmarkStartListener, CustomXmlRangeEndHandler.CustomXmlRangeEndListener, RangeMarkHandler.RangeMarkListener, AnnotationHandler.AnnotationListener, ParagraphParent, OfficeMathHandler.OfficeMathListener, OfficeMathParagraphHandler.OfficeMathParagraphListener, PermEndHandler.PermEndListener, PermStartHandler.PermStartListener, SdtRunHandler.SdtRunListener, ProofErrorParser.ProofErrorListener, RunParser.RunListener, IdAttributeParser.IdAttributeListener, SmartTagPrParser.Listener, RevisionMarkParser.RevisionMarkListener, CustomXmlBlockListener, InlineParent, CellListener, BdoListener, RevisionContainerParser.RevisionListener, HyperlinkListener {
	/**
	 * Typed as InlineParent, where FldSimpleParser uses ParagraphParent. It is used only in
	 * onBegin.
	 */
	private InlineParent parent;
	/**
	 * Created once per element and filled in place after the parent already holds it.
	 */
	private SmartTagNode tag;

	public SmartTagParser(InlineParent parent) {
		super("smartTag");
		this.parent = parent;
		tag = new SmartTagNode();
		tag.setName("smartTag");
	}
	
	@Override
	public void onBegin(XmlParserBase context) throws XmlParseException {
		super.onBegin(context);
		// Hands the node over when the element opens, before any child is parsed, so children
		// added later reach the parent through the same reference.
		parent.accept(tag);
	}

	@Override
	public void onStart(String name, Attributes attrs,
			XmlParserBase context) throws XmlParseException {
		super.onStart(name, attrs, context);

		// The prefix for namespace id -1 is put in front of each attribute name, so only
		// attributes under that prefix are read.
		String prefix;
		{
			ElementInfo info = context.findNamespaceById(-1);
			prefix = info.prefix;
		}

		String uri = attrs.getValue(prefix + "uri");
		// The uri attribute is kept in text and the element attribute in name. An absent attribute
		// leaves its field unchanged, and an empty one is stored as is.
		if( uri != null )
			tag.text = uri;
		String element = attrs.getValue(prefix + "element");
		if( element != null )
			tag.name = element;
	}

	@Override
	public void startElement(XmlParserBase context, String name, Attributes attributes) throws SAXException {
		// Dispatch uses the resolved local name, while handleStart still gets the raw qualified
		// name.
		String child = resolveName(name, context);
		// smartTagPr gets its own parser with this object as listener. Its properties reach the
		// container through accept(SmartTagPropertiesNode).
		if( "smartTagPr".equals(child) ) {
			handleStart(new SmartTagPrParser(this), context, name, attributes);
			return;
		} else if( "customXml".equals(child) ) {
			handleStart(new CustomXmlBlockParser(this), context, name, attributes);
			return;
		} else if( "smartTag".equals(child) ) {
			// A nested smartTag gets a parser whose parent is this one, so it is added to this
			// container through accept(SmartTagNode).
			handleStart(new SmartTagParser(this), context, name, attributes);
			return;
		} else if( "sdt".equals(child) ) {
			handleStart(new SdtRunHandler(this), context, name, attributes);
			return;
		} else if( "dir".equals(child) ) {
			handleStart(new InlineContainerElement(this), context, name, attributes);
			return;
		} else if( "bdo".equals(child) ) {
			handleStart(new BdoElement(this), context, name, attributes);
			return;
		} else if( "r".equals(child) ) {
			handleStart(new RunParser(this), context, name, attributes);
			return;
		} else if( "proofErr".equals(child) ) {
			handleStart(new ProofErrorParser(this), context, name, attributes);
			return;
		} else if( "permStart".equals(child) ) {
			handleStart(new PermStartHandler(this), context, name, attributes);
			return;
		} else if( "permEnd".equals(child) ) {
			handleStart(new PermEndHandler(this), context, name, attributes);
			return;
		} else if( "bookmarkStart".equals(child) ) {
			handleStart(new BookmarkStartHandler(this), context, name, attributes);
			return;
		} else if( "bookmarkEnd".equals(child) ) {
			handleStart(new RangeMarkHandler(this, "bookmarkEnd"), context, name, attributes);
			return;
		} else if( "moveFromRangeStart".equals(child) ) {
			// Move range starts use AnnotationHandler. bookmarkEnd, the move range ends and both
			// comment range marks use RangeMarkHandler, each given its element name.
			handleStart(new AnnotationHandler(this, "moveFromRangeStart"), context, name, attributes);
			return;
		} else if( "moveFromRangeEnd".equals(child) ) {
			handleStart(new RangeMarkHandler(this, "moveFromRangeEnd"), context, name, attributes);
			return;
		} else if( "moveToRangeStart".equals(child) ) {
			handleStart(new AnnotationHandler(this, "moveToRangeStart"), context, name, attributes);
			return;
		} else if( "moveToRangeEnd".equals(child) ) {
			handleStart(new RangeMarkHandler(this, "moveToRangeEnd"), context, name, attributes);
			return;
		} else if( "commentRangeStart".equals(child) ) {
			handleStart(new RangeMarkHandler(this, "commentRangeStart"), context, name, attributes);
			return;
		} else if( "commentRangeEnd".equals(child) ) {
			handleStart(new RangeMarkHandler(this, "commentRangeEnd"), context, name, attributes);
			return;
		} else if( "customXmlInsRangeStart".equals(child) ) {
			// The customXml revision ranges alternate between RevisionMarkParser for starts and
			// CustomXmlRangeEndHandler for ends, each given its element name.
			handleStart(new RevisionMarkParser(this, "customXmlInsRangeStart"), context, name, attributes);
			return;
		} else if( "customXmlInsRangeEnd".equals(child) ) {
			handleStart(new CustomXmlRangeEndHandler(this, "customXmlInsRangeEnd"), context, name, attributes);
			return;
		} else if( "customXmlDelRangeStart".equals(child) ) {
			handleStart(new RevisionMarkParser(this, "customXmlDelRangeStart"), context, name, attributes);
			return;
		} else if( "customXmlDelRangeEnd".equals(child) ) {
			handleStart(new CustomXmlRangeEndHandler(this, "customXmlDelRangeEnd"), context, name, attributes);
			return;
		} else if( "customXmlMoveFromRangeStart".equals(child) ) {
			handleStart(new RevisionMarkParser(this, "customXmlMoveFromRangeStart"), context, name, attributes);
			return;
		} else if( "customXmlMoveFromRangeEnd".equals(child) ) {
			handleStart(new CustomXmlRangeEndHandler(this, "customXmlMoveFromRangeEnd"), context, name, attributes);
			return;
		} else if( "customXmlMoveToRangeStart".equals(child) ) {
			handleStart(new RevisionMarkParser(this, "customXmlMoveToRangeStart"), context, name, attributes);
			return;
		} else if( "customXmlMoveToRangeEnd".equals(child) ) {
			handleStart(new CustomXmlRangeEndHandler(this, "customXmlMoveToRangeEnd"), context, name, attributes);
			return;
		} else if( "ins".equals(child) ) {
			handleStart(new RevisionContainerParser(this, "ins"), context, name, attributes);
			return;
		} else if( "del".equals(child) ) {
			handleStart(new RevisionContainerParser(this, "del"), context, name, attributes);
			return;
		} else if( "moveFrom".equals(child) ) {
			handleStart(new RevisionContainerParser(this, "moveFrom"), context, name, attributes);
			return;
		} else if( "moveTo".equals(child) ) {
			handleStart(new RevisionContainerParser(this, "moveTo"), context, name, attributes);
			return;
		} else if( "oMathPara".equals(child) ) {
			handleStart(new OfficeMathParagraphHandler(this), context, name, attributes);
			return;
		} else if( "oMath".equals(child) ) {
			handleStart(new OfficeMathHandler(this), context, name, attributes);
			return;
		} else if( "fldSimple".equals(child) ) {
			// A fldSimple inside a smart tag gets this object as its ParagraphParent, so the field
			// node lands among this tag's children.
			handleStart(new FldSimpleParser(this), context, name, attributes);
			return;
		} else if( "hyperlink".equals(child) ) {
			handleStart(new HyperlinkHandler(this), context, name, attributes);
			return;
		} else if( "subDoc".equals(child) ) {
			// subDoc is read by IdAttributeParser, whose result comes back through
			// deliverIdAttribute.
			handleStart(new IdAttributeParser(this, "subDoc"), context, name, attributes);
			return;
		}

		// Unmatched children are skipped with their content. This includes fldData, which only the
		// field parser accepts.
		context.skipElement();
	}

	/**
	 * Each callback adds the delivered model to the tag node. They differ only in interface and
	 * parameter type.
	 */
	@Override
	public final void deliverIdAttribute(IdProperties model) {
		this.tag.addChild(model);
	}

	@Override
	public final void accept(Document model) {
		this.tag.addChild(model);
	}

	@Override
	public final void accept(SimpleFieldNode model) {
		this.tag.addChild(model);
	}

	@Override
	public final void accept(OfficeMath model) {
		this.tag.addChild(model);
	}

	@Override
	public final void accept(OfficeMathParagraph model) {
		this.tag.addChild(model);
	}

	@Override
	public final void accept(SmartTag model) {
		this.tag.addChild(model);
	}

	@Override
	public final void accept(CustomXmlRangeEnd model) {
		this.tag.addChild(model);
	}

	@Override
	public final void accept(RevisionMark model) {
		this.tag.addChild(model);
	}

	@Override
	public final void accept(RangeStart model) {
		this.tag.addChild(model);
	}

	@Override
	public final void accept(RangeEnd model) {
		this.tag.addChild(model);
	}

	@Override
	public final void accept(BookmarkStart model) {
		this.tag.addChild(model);
	}

	@Override
	public final void onPermEnd(PermEnd model) {
		this.tag.addChild(model);
	}

	@Override
	public final void onPermStart(PermStartNode model) {
		this.tag.addChild(model);
	}

	@Override
	public final void accept(ProofError model) {
		this.tag.addChild(model);
	}

	@Override
	public final void accept(RunNode model) {
		this.tag.addChild(model);
	}

	@Override
	public final void accept(Body model) {
		this.tag.addChild(model);
	}

	@Override
	public final void accept(DirNode model) {
		this.tag.addChild(model);
	}

	@Override
	public final void onSdtRun(SdtRunNode model) {
		this.tag.addChild(model);
	}

	@Override
	public final void accept(SmartTagNode model) {
		this.tag.addChild(model);
	}

	@Override
	public final void accept(CustomXmlRunNode model) {
		this.tag.addChild(model);
	}

	/**
	 * The properties come from smartTagPr through SmartTagPrParser.Listener, yet they are stored
	 * with addChild alongside the inline content rather than in a separate field.
	 */
	@Override
	public final void accept(SmartTagPropertiesNode model) {
		this.tag.addChild(model);
	}
}
