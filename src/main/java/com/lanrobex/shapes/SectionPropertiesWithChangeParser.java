/*
 * Builds one SectionPropertiesWithChange for a sectPr element that may carry a recorded change.
 * Four attributes are copied at start. Each recognised child gets a new parser whose result
 * returns through a listener method and is appended to the same node, and unmatched children are
 * skipped. The listener receives the node itself at onBegin, so later appends are visible to it.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Has the same child dispatch as SectionPropertiesParser plus a sectPrChange branch. It produces a
 * SectionPropertiesWithChange, which can also carry the recorded change as a SectionPropertiesChange child.
 */
public final class SectionPropertiesWithChangeParser extends WordElementHandler implements DocGridElement.DocGridListener, ColsHandler.ColsListener, IdTypeParser.IdTypeListener, EndnotePrParser.Listener, FootnotePrHandler.FootnotePrListener, LineNumberHandler.Listener, OnOffParser.ValueListener, PgBordersParser.PgBordersListener, PgMarParser.PgMarListener, PgNumTypeParser.PgNumTypeListener, PgSzParser.PgSzListener, PaperSrcParser.PaperSrcListener, SectionPropertiesChangeParser.SectionPropertiesChangeListener, IdAttributeParser.IdAttributeListener, SectionTypeParser.TypeListener, TextDirectionParser.TextDirectionListener, TableVerticalAlignHandler.TableVerticalAlignCallback {

	/**
	 * The one node every callback below appends to, assigned only in the constructor.
	 */
	private SectionPropertiesWithChange sectionProps;
 
	/**
	 * Notified once, from onBegin.
	 */
	private SectionPropertiesWithChangeListener listener;

	public static interface SectionPropertiesWithChangeListener {
		void accept(SectionPropertiesWithChange sectionProps);
	}
	
	public SectionPropertiesWithChangeParser(SectionPropertiesWithChangeListener listener) {
		super("sectPr");
		this.listener = listener;
		sectionProps = new SectionPropertiesWithChange();
		sectionProps.setName("sectPr");
	}

	@Override
	protected final void onBegin(XmlParserBase g) throws XmlParseException {
		super.onBegin(g);
		listener.accept(sectionProps);
	}

	@Override
	public final void onStart(String t, Attributes a, XmlParserBase g) throws XmlParseException {
		super.onStart(t, a, g);
		// Attribute keys combine the prefix found for namespace id -1 with the local name, so "w:"
		// and rsidSect give "w:rsidSect".
		ElementInfo namespaces = g.findNamespaceById(-1);
		String namespace = namespaces.prefix;
		String rsidRPr = a.getValue(String.valueOf(namespace) + "rsidRPr");
		// Each attribute is optional and a missing one leaves its field unchanged. The four reads
		// are independent, so any subset may be set.
		if (rsidRPr != null) {
			this.sectionProps.headerRefId = rsidRPr;
		}
		String rsidDel = a.getValue(String.valueOf(namespace) + "rsidDel");
		if (rsidDel != null) {
			this.sectionProps.footerRefId = rsidDel;
		}
		String rsidR = a.getValue(String.valueOf(namespace) + "rsidR");
		if (rsidR != null) {
			this.sectionProps.sectionId = rsidR;
		}
		String rsidSect = a.getValue(String.valueOf(namespace) + "rsidSect");
		if (rsidSect != null) {
			this.sectionProps.sectionName = rsidSect;
		}
	}

	@Override
	public final void startElement(XmlParserBase g, String t, Attributes a) throws SAXException {
		// The chain is tested top to bottom and the first match returns, so each child goes to
		// exactly one parser or is skipped.
		String localName = resolveName(t, g);
		if ("headerReference".equals(localName)) {
			// These two branches pass the resolved local name, not t, to handleStart, as the same
			// branches in SectionPropertiesParser do.
			handleStart(new IdTypeParser(this, "headerReference"), g, localName, a);
			return;
		}
		if ("footerReference".equals(localName)) {
			handleStart(new IdTypeParser(this, "footerReference"), g, localName, a);
			return;
		}
		// Each parser is created per occurrence, so two elements of the same kind get independent
		// parsers and become two appended children.
		if ("footnotePr".equals(localName)) {
			handleStart(new FootnotePrHandler(this), g, t, a);
			return;
		}
		if ("endnotePr".equals(localName)) {
			handleStart(new EndnotePrParser(this), g, t, a);
			return;
		}
		if ("type".equals(localName)) {
			handleStart(new SectionTypeParser(this), g, t, a);
			return;
		}
		// The page-level parsers here report through acceptPgSzProps and similarly named methods
		// rather than accept overloads.
		if ("pgSz".equals(localName)) {
			handleStart(new PgSzParser(this), g, t, a);
			return;
		}
		if ("pgMar".equals(localName)) {
			handleStart(new PgMarParser(this), g, t, a);
			return;
		}
		if ("paperSrc".equals(localName)) {
			handleStart(new PaperSrcParser(this), g, t, a);
			return;
		}
		if ("pgBorders".equals(localName)) {
			handleStart(new PgBordersParser(this), g, t, a);
			return;
		}
		if ("lnNumType".equals(localName)) {
			handleStart(new LineNumberHandler(this), g, t, a);
			return;
		}
		if ("pgNumType".equals(localName)) {
			handleStart(new PgNumTypeParser(this), g, t, a);
			return;
		}
		if ("cols".equals(localName)) {
			handleStart(new ColsHandler(this), g, t, a);
			return;
		}
		if ("formProt".equals(localName)) {
			// formProt, noEndnote, titlePg, bidi and rtlGutter share OnOffParser and differ only
			// by the element name given.
			handleStart(new OnOffParser(this, "formProt"), g, t, a);
			return;
		}
		if ("vAlign".equals(localName)) {
			handleStart(new TableVerticalAlignHandler(this), g, t, a);
			return;
		}
		if ("noEndnote".equals(localName)) {
			handleStart(new OnOffParser(this, "noEndnote"), g, t, a);
			return;
		}
		if ("titlePg".equals(localName)) {
			handleStart(new OnOffParser(this, "titlePg"), g, t, a);
			return;
		}
		if ("textDirection".equals(localName)) {
			handleStart(new TextDirectionParser(this), g, t, a);
			return;
		}
		if ("bidi".equals(localName)) {
			handleStart(new OnOffParser(this, "bidi"), g, t, a);
			return;
		}
		if ("rtlGutter".equals(localName)) {
			handleStart(new OnOffParser(this, "rtlGutter"), g, t, a);
			return;
		}
		if ("docGrid".equals(localName)) {
			handleStart(new DocGridElement(this), g, t, a);
			return;
		}
		// printerSettings comes back through deliverIdAttribute as an IdProperties child.
		if ("printerSettings".equals(localName)) {
			handleStart(new IdAttributeParser(this, "printerSettings"), g, t, a);
			return;
		}
		if ("sectPrChange".equals(localName)) {
			// The change comes back through accept(SectionPropertiesChange). Its inner sectPr goes through
			// SectionPropertiesParser, so it cannot hold another sectPrChange.
			handleStart(new SectionPropertiesChangeParser(this), g, t, a);
			return;
		}
		// Skipped children add nothing. Supporting a new element means adding a branch here and,
		// for a new node type, a callback below.
		g.skipElement();
	}

	@Override
	public final void accept(HeaderFooterReference child) {
		this.sectionProps.addChild(child);
	}

	@Override
	public final void accept(FootnoteProperties child) {
		this.sectionProps.addChild(child);
	}

	@Override
	public final void accept(EndnoteProperties child) {
		this.sectionProps.addChild(child);
	}

	@Override
	public final void accept(SectionType child) {
		this.sectionProps.addChild(child);
	}

	@Override
	public final void acceptPgSzProps(PageSizeNode child) {
		this.sectionProps.addChild(child);
	}

	@Override
	public final void acceptPgMarProps(PageMarginsNode child) {
		this.sectionProps.addChild(child);
	}

	@Override
	public final void acceptPaperSrcProps(PaperSourceNode child) {
		this.sectionProps.addChild(child);
	}

	@Override
	public final void acceptPgBordersProps(PageBordersNode child) {
		this.sectionProps.addChild(child);
	}

	@Override
	public final void accept(LineNumberingNode child) {
		this.sectionProps.addChild(child);
	}

	@Override
	public final void acceptPgNumTypeProps(PageNumbers child) {
		this.sectionProps.addChild(child);
	}

	@Override
	public final void accept(ColsNode child) {
		this.sectionProps.addChild(child);
	}

	@Override
	public final void accept(BidiVisualValue child) {
		this.sectionProps.addChild(child);
	}

	public final void accept(HeadersValue child) {
		this.sectionProps.addChild(child);
	}

	@Override
	public final void accept(TextDirectionValue child) {
		this.sectionProps.addChild(child);
	}

	@Override
	public final void accept(DocGridNode child) {
		this.sectionProps.addChild(child);
	}

	@Override
	public final void accept(VerticalAlignNode child) {
		this.sectionProps.addChild(child);
	}

	@Override
	public final void deliverIdAttribute(IdProperties child) {
		this.sectionProps.addChild(child);
	}

	@Override
	public final void accept(SectionPropertiesChange child) {
		this.sectionProps.addChild(child);
	}
}
