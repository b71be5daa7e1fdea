/*
 * Builds a SimpleFieldNode from one fldSimple element while an XmlParserBase drives the callbacks.
 * The node is handed to the enclosing ParagraphParent in onBegin, when the element opens. onStart
 * then copies the instr, fldLock and dirty attributes into it, and startElement dispatches each
 * child by local name to a new child parser. Each child parser gets this object as its listener,
 * and every callback adds the delivered model to the same node with addChild. Children with
 * unrecognised names are skipped with their content.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses a fldSimple element into a SimpleFieldNode and registers it with the enclosing paragraph
 * parent. This parser is the listener for every child parser it starts, so each child model lands
 * in this field's model, not in the enclosing paragraph.
 */
public final class FldSimpleParser extends WordElementHandler implements BookmarkStartHandler.BookmarkStartListener, CustomXmlRangeEndHandler.CustomXmlRangeEndListener, RangeMarkHandler.RangeMarkListener, AnnotationHandler.AnnotationListener, ParagraphParent, OfficeMathHandler.OfficeMathListener, OfficeMathParagraphHandler.OfficeMathParagraphListener, PermEndHandler.PermEndListener, PermStartHandler.PermStartListener, SdtRunHandler.SdtRunListener, ProofErrorParser.ProofErrorListener, RunParser.RunListener, IdAttributeParser.IdAttributeListener, XmlSpaceParser.XmlSpaceListener, RevisionMarkParser.RevisionMarkListener, CustomXmlBlockListener, InlineParent, CellListener, BdoListener, RevisionContainerParser.RevisionListener, HyperlinkListener {
	/**
	 * Used only in onBegin, where it receives the field node once.
	 */
	private ParagraphParent parent;
	/**
	 * The single node for this element, created in the constructor and filled in place, so the
	 * parent's reference also shows every attribute and child added after registration.
	 */
	private SimpleFieldNode model;

	/**
	 * The node is created and named here, before any parsing, so it already carries its name when
	 * onBegin hands it to the parent.
	 */
	public FldSimpleParser(ParagraphParent parent) {
		super("fldSimple");
		this.parent = parent;
		model = new SimpleFieldNode();
		model.setName("fldSimple");
	}
	
	@Override
	public void onBegin(XmlParserBase context) throws XmlParseException {
		super.onBegin(context);
		// The parent receives the node when the element opens, before any child is parsed, so
		// content added later reaches the parent through this same reference.
		parent.accept(model);
	}

	@Override
	public void onStart(String name, Attributes attrs,
			XmlParserBase context) throws XmlParseException {
		super.onStart(name, attrs, context);

		// Attributes are looked up by qualified name. The prefix the context holds for namespace
		// id -1 is put in front of each local name, as in prefix + "instr", so an attribute
		// written under a different prefix is not found and its field stays unset.
		String prefix;
		{
			ElementInfo info = context.findNamespaceById(-1);
			prefix = info.prefix;
		}

		// Each attribute is copied only when present. An absent one leaves the field as SimpleFieldNode
		// set it, and an empty value is stored as is.
		String instr = attrs.getValue(prefix + "instr");
		// instr is stored in styleId, fldLock in label and dirty in alias, so code that reads the
		// field values must look in those members.
		if( instr != null )
			model.styleId = instr;
		String fldLock = attrs.getValue(prefix + "fldLock");
		if( fldLock != null )
			model.label = fldLock;
		String dirty = attrs.getValue(prefix + "dirty");
		if( dirty != null )
			model.alias = dirty;
	}

	@Override
	public void startElement(XmlParserBase context, String name, Attributes attributes) throws SAXException {
		// resolveName gives the local name used for dispatch, while the raw qualified name is
		// still what handleStart receives.
		String child = resolveName(name, context);
		if( "fldData".equals(child) ) {
			// fldData is read by the generic XmlSpaceParser, which is told the element name,
			// rather than by a parser of its own.
			handleStart(new XmlSpaceParser(this, "fldData"), context, name, attributes);
			return;
		} else if( "customXml".equals(child) ) {
			handleStart(new CustomXmlBlockParser(this), context, name, attributes);
			return;
		} else if( "smartTag".equals(child) ) {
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
			// Move range starts go to AnnotationHandler. bookmarkEnd, the move range ends and both
			// comment range marks go to RangeMarkHandler. In each case the name argument tells the
			// handler which tag it is building.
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
			// Each customXml revision range pairs a RevisionMarkParser for its start with a
			// CustomXmlRangeEndHandler for its end, and both are given the element name.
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
			// ins, del, moveFrom and moveTo share the RevisionContainerParser type, and only the
			// name argument tells them apart.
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
			// A nested fldSimple gets a parser whose parent is this object, so the inner field
			// becomes a child of this field's node and not of the paragraph.
			handleStart(new FldSimpleParser(this), context, name, attributes);
			return;
		} else if( "hyperlink".equals(child) ) {
			handleStart(new HyperlinkHandler(this), context, name, attributes);
			return;
		} else if( "subDoc".equals(child) ) {
			handleStart(new IdAttributeParser(this, "subDoc"), context, name, attributes);
			return;
		}

		// Any child not matched above is skipped with its whole subtree, so it adds nothing to the
		// node.
		context.skipElement();
	}

	/**
	 * Every callback from here down does the same thing: it adds the delivered model to this
	 * field's node with addChild. They differ only in the interface and model type they serve.
	 */
	@Override
	public final void deliverIdAttribute(IdProperties model) {
		this.model.addChild(model);
	}

	@Override
	public final void accept(Document model) {
		this.model.addChild(model);
	}

	@Override
	public final void accept(SimpleFieldNode model) {
		this.model.addChild(model);
	}

	@Override
	public final void accept(OfficeMath model) {
		this.model.addChild(model);
	}

	@Override
	public final void accept(OfficeMathParagraph model) {
		this.model.addChild(model);
	}

	@Override
	public final void accept(SmartTag model) {
		this.model.addChild(model);
	}

	@Override
	public final void accept(CustomXmlRangeEnd model) {
		this.model.addChild(model);
	}

	@Override
	public final void accept(RevisionMark model) {
		this.model.addChild(model);
	}

	@Override
	public final void accept(RangeStart model) {
		this.model.addChild(model);
	}

	@Override
	public final void accept(RangeEnd model) {
		this.model.addChild(model);
	}

	@Override
	public final void accept(BookmarkStart model) {
		this.model.addChild(model);
	}

	@Override
	public final void onPermEnd(PermEnd model) {
		this.model.addChild(model);
	}

	@Override
	public final void onPermStart(PermStartNode model) {
		this.model.addChild(model);
	}

	@Override
	public final void accept(ProofError model) {
		this.model.addChild(model);
	}

	@Override
	public final void accept(RunNode model) {
		this.model.addChild(model);
	}

	@Override
	public final void accept(Body model) {
		this.model.addChild(model);
	}

	@Override
	public final void accept(DirNode model) {
		this.model.addChild(model);
	}

	@Override
	public final void onSdtRun(SdtRunNode model) {
		this.model.addChild(model);
	}

	@Override
	public final void accept(SmartTagNode model) {
		this.model.addChild(model);
	}

	@Override
	public final void accept(CustomXmlRunNode model) {
		this.model.addChild(model);
	}

	/**
	 * A new child element needs a branch in startElement. If its parser reports through an
	 * interface this class does not yet implement, a forwarding callback like these must be added
	 * too, or the class will not compile.
	 */
	@Override
	public final void accept(XmlSpaceValue model) {
		this.model.addChild(model);
	}
}
