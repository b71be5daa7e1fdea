/*
 * Turns one sectPr element into a BasicSectionProperties. Four attributes are copied at start.
 * Then each recognised child element is given a new parser, whose result comes back through one of
 * the implemented listener methods and is appended to the same node. Children with no matching
 * branch are skipped and leave no trace. The listener is given the node itself at onBegin, so
 * anything appended later is visible through its reference. SectionPropertiesWithChangeParser
 * repeats this same dispatch and adds only a sectPrChange branch.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Builds one BasicSectionProperties for a sectPr element. Every child parser reports back through one
 * of the listener interfaces this class implements, and each report lands on that same object.
 */
public final class SectionPropertiesParser extends WordElementHandler implements DocGridElement.DocGridListener, ColsHandler.ColsListener, IdTypeParser.IdTypeListener, EndnotePrParser.Listener, FootnotePrHandler.FootnotePrListener, LineNumberHandler.Listener, OnOffParser.ValueListener, PgBordersParser.PgBordersListener, PgMarParser.PgMarListener, PgNumTypeParser.PgNumTypeListener, PgSzParser.PgSzListener, PaperSrcParser.PaperSrcListener, IdAttributeParser.IdAttributeListener, SectionTypeParser.TypeListener, TextDirectionParser.TextDirectionListener, TableVerticalAlignHandler.TableVerticalAlignCallback {

	/**
	 * Created once in the constructor, and the only target of every callback below.
	 */
	private BasicSectionProperties sectionProps;

	/**
	 * Receives the node once, from onBegin.
	 */
	private SectionPropertiesListener listener;

	public static interface SectionPropertiesListener {
		void accept(BasicSectionProperties sectionProps);
	}

	public SectionPropertiesParser(SectionPropertiesListener listener) {
		super("sectPr");
		this.listener = listener;
		sectionProps = new BasicSectionProperties();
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
		// Keys are the prefix found for namespace id -1 followed by the local name, so for a
		// prefix of "w:" the first key is "w:rsidRPr".
		ElementInfo namespaces = g.findNamespaceById(-1);
		String namespace = namespaces.prefix;
		String rsidRPr = a.getValue(String.valueOf(namespace) + "rsidRPr");
		// All four attributes are optional, and a missing one leaves its field unchanged.
		if (rsidRPr != null) {
			this.sectionProps.rsidRPr = rsidRPr;
		}
		String rsidDel = a.getValue(String.valueOf(namespace) + "rsidDel");
		if (rsidDel != null) {
			this.sectionProps.rsidDel = rsidDel;
		}
		String rsidR = a.getValue(String.valueOf(namespace) + "rsidR");
		if (rsidR != null) {
			this.sectionProps.rsidR = rsidR;
		}
		String rsidSect = a.getValue(String.valueOf(namespace) + "rsidSect");
		if (rsidSect != null) {
			this.sectionProps.rsidSect = rsidSect;
		}
	}

	@Override
	public final void startElement(XmlParserBase g, String t, Attributes a) throws SAXException {
		// Branches are tested in order and the first match returns, so each child reaches exactly
		// one parser or is skipped.
		String localName = resolveName(t, g);
		if ("headerReference".equals(localName)) {
			// Unlike the other branches, these two pass the resolved local name rather than the
			// raw name t to handleStart.
			handleStart(new IdTypeParser(this, "headerReference"), g, localName, a);
			return;
		}
		if ("footerReference".equals(localName)) {
			handleStart(new IdTypeParser(this, "footerReference"), g, localName, a);
			return;
		}
		// footnotePr and endnotePr each get their own parser, and neither replaces the other
		// because every result is appended.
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
		// pgSz, pgMar, paperSrc, pgBorders and pgNumType report through methods named
		// acceptPgSzProps and the like instead of accept overloads, but they are appended in the
		// same way.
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
			// formProt, noEndnote, titlePg, bidi and rtlGutter all share OnOffParser. The
			// element name passed in is the only thing that tells them apart.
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
		// printerSettings is parsed with IdAttributeParser and arrives through deliverIdAttribute.
		if ("printerSettings".equals(localName)) {
			handleStart(new IdAttributeParser(this, "printerSettings"), g, t, a);
			return;
		}
		// Unmatched children are skipped and add nothing. A new element name needs a branch here,
		// and also a callback if its parser reports a new node type.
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
}
