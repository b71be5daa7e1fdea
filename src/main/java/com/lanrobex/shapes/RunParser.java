package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Builds one Run4 for an r element. Text, breaks, fields, drawings, symbols and the empty marker
 * elements are all added to it as children, in the order they are reported.
 */
public final class RunParser extends ContainerElementParser implements DrawingElement.DrawingListener, BreakElement2.BreakListener, EmptyElementParser.Listener, FieldCharParser.Listener, CustomMarkHandler.CustomMarkListener, BookmarkHandler.BookmarkListener, ObjectHandler.ObjectListener, PTabParser.PTabListener, PictHandler.PictListener, RunPropertiesParser.RunPropertiesListener, IdAttributeParser.IdAttributeListener, RubyParser.RubyListener, SymParser.Listener, XmlSpaceParser.XmlSpaceListener {

	private Run4 run;

	public static interface RunListener {
		void accept(Run4 run);
	}

	private RunListener listener;

	public RunParser(RunListener listener) {
		super("r");
		this.listener = listener;
		run = new Run4();
		run.setTagName("r");
	}

	@Override
	protected final void onBegin(ParseContext g) throws ParseException2 {
		super.onBegin(g);
		// The run is handed out on begin, before any child is parsed. Properties and content
		// arrive afterwards through the accept overloads.
		this.listener.accept(run);
	}

	@Override
	public final void readAttributes(String t, Attributes a, ParseContext g) throws ParseException2 {
		super.readAttributes(t, a, g);
		// rsidRPr, rsidDel and rsidR are read under the prefix of namespace id -1 and stored in
		// fontName, fontFamily and hint. Absent ones leave those fields unchanged.
		ElementInfo namespaces = g.findNamespaceById(-1);
		String namespace = namespaces.prefix;
		String rsidRPr = a.getValue(String.valueOf(namespace) + "rsidRPr");
		if (rsidRPr != null) {
			this.run.fontName = rsidRPr;
		}
		String rsidDel = a.getValue(String.valueOf(namespace) + "rsidDel");
		if (rsidDel != null) {
			this.run.fontFamily = rsidDel;
		}
		String rsidR = a.getValue(String.valueOf(namespace) + "rsidR");
		if (rsidR != null) {
			this.run.hint = rsidR;
		}
	}

	@Override
	public final void startChild(ParseContext g, String t, Attributes a) throws SAXException {
		String localName = elementName(t, g);
		if ("rPr".equals(localName)) {
			parseChild(new RunPropertiesParser(this), g, t, a);
			return;
		}
		if ("br".equals(localName)) {
			parseChild(new BreakElement2(this), g, t, a);
			return;
		}
		if ("t".equals(localName)) {
			// t, delText, instrText and delInstrText share XmlSpaceParser. The element name given
			// is all that distinguishes them when they come back through accept(XmlSpaceValue).
			parseChild(new XmlSpaceParser(this, "t"), g, t, a);
			return;
		}
		if ("contentPart".equals(localName)) {
			parseChild(new IdAttributeParser(this, "contentPart"), g, t, a);
			return;
		}
		if ("delText".equals(localName)) {
			parseChild(new XmlSpaceParser(this, "delText"), g, t, a);
			return;
		}
		if ("instrText".equals(localName)) {
			parseChild(new XmlSpaceParser(this, "instrText"), g, t, a);
			return;
		}
		if ("delInstrText".equals(localName)) {
			parseChild(new XmlSpaceParser(this, "delInstrText"), g, t, a);
			return;
		}
		if ("noBreakHyphen".equals(localName)) {
			// Marker elements with no content share EmptyElementParser, named by the element. Each
			// occurrence is reported separately, so repeats such as several tab elements each add
			// a child.
			parseChild(new EmptyElementParser(this, "noBreakHyphen"), g, t, a);
			return;
		}
		if ("softHyphen".equals(localName)) {
			parseChild(new EmptyElementParser(this, "softHyphen"), g, t, a);
			return;
		}
		if ("dayShort".equals(localName)) {
			parseChild(new EmptyElementParser(this, "dayShort"), g, t, a);
			return;
		}
		if ("monthShort".equals(localName)) {
			parseChild(new EmptyElementParser(this, "monthShort"), g, t, a);
			return;
		}
		if ("yearShort".equals(localName)) {
			parseChild(new EmptyElementParser(this, "yearShort"), g, t, a);
			return;
		}
		if ("dayLong".equals(localName)) {
			parseChild(new EmptyElementParser(this, "dayLong"), g, t, a);
			return;
		}
		if ("monthLong".equals(localName)) {
			parseChild(new EmptyElementParser(this, "monthLong"), g, t, a);
			return;
		}
		if ("yearLong".equals(localName)) {
			parseChild(new EmptyElementParser(this, "yearLong"), g, t, a);
			return;
		}
		if ("annotationRef".equals(localName)) {
			parseChild(new EmptyElementParser(this, "annotationRef"), g, t, a);
			return;
		}
		if ("footnoteRef".equals(localName)) {
			parseChild(new EmptyElementParser(this, "footnoteRef"), g, t, a);
			return;
		}
		if ("endnoteRef".equals(localName)) {
			parseChild(new EmptyElementParser(this, "endnoteRef"), g, t, a);
			return;
		}
		if ("separator".equals(localName)) {
			parseChild(new EmptyElementParser(this, "separator"), g, t, a);
			return;
		}
		if ("continuationSeparator".equals(localName)) {
			parseChild(new EmptyElementParser(this, "continuationSeparator"), g, t, a);
			return;
		}
		if ("sym".equals(localName)) {
			parseChild(new SymParser(this), g, t, a);
			return;
		}
		if ("pgNum".equals(localName)) {
			parseChild(new EmptyElementParser(this, "pgNum"), g, t, a);
			return;
		}
		if ("cr".equals(localName)) {
			parseChild(new EmptyElementParser(this, "cr"), g, t, a);
			return;
		}
		if ("tab".equals(localName)) {
			parseChild(new EmptyElementParser(this, "tab"), g, t, a);
			return;
		}
		if ("object".equals(localName)) {
			parseChild(new ObjectHandler(this), g, t, a);
			return;
		}
		if ("pict".equals(localName)) {
			parseChild(new PictHandler(this), g, t, a);
			return;
		}
		if ("fldChar".equals(localName)) {
			parseChild(new FieldCharParser(this), g, t, a);
			return;
		}
		if ("ruby".equals(localName)) {
			parseChild(new RubyParser(this), g, t, a);
			return;
		}
		if ("footnoteReference".equals(localName)) {
			// Footnote and endnote references go to CustomMarkHandler, while commentReference goes
			// to BookmarkHandler.
			parseChild(new CustomMarkHandler(this, "footnoteReference"), g, t, a);
			return;
		}
		if ("endnoteReference".equals(localName)) {
			parseChild(new CustomMarkHandler(this, "endnoteReference"), g, t, a);
			return;
		}
		if ("commentReference".equals(localName)) {
			parseChild(new BookmarkHandler(this, "commentReference"), g, t, a);
			return;
		}
		if ("drawing".equals(localName)) {
			parseChild(new DrawingElement(this), g, t, a);
			return;
		}
		if ("ptab".equals(localName)) {
			parseChild(new PTabParser(this), g, t, a);
			return;
		}
		if ("lastRenderedPageBreak".equals(localName)) {
			parseChild(new EmptyElementParser(this, "lastRenderedPageBreak"), g, t, a);
			return;
		}
		// Any other child is skipped and adds nothing to the run.
		g.skipElement();
	}

	@Override
	public final void accept(RunProperties child) {
		// Every accept overload adds the reported child to run in report order.
		this.run.addChild(child);
	}

	@Override
	public final void accept(FieldChar child) {
		this.run.addChild(child);
	}

	@Override
	public final void accept(XmlSpaceValue child) {
		this.run.addChild(child);
	}

	@Override
	public final void accept(IdProperties child) {
		this.run.addChild(child);
	}

	@Override
	public final void accept(SdtEntries child) {
		this.run.addChild(child);
	}

	@Override
	public final void accept(Drawing4 child) {
		this.run.addChild(child);
	}

	@Override
	public final void accept(TblPr child) {
		this.run.addChild(child);
	}

	@Override
	public final void accept(SimpleField3 child) {
		this.run.addChild(child);
	}

	@Override
	public final void accept(Symbol2 child) {
		this.run.addChild(child);
	}

	@Override
	public final void accept(Ruby2 child) {
		this.run.addChild(child);
	}

	@Override
	public final void accept(CustomMark child) {
		this.run.addChild(child);
	}

	@Override
	public final void accept(CustomXmlRangeEnd child) {
		this.run.addChild(child);
	}

	@Override
	public final void accept(Numbering child) {
		this.run.addChild(child);
	}

	@Override
	public final void accept(PTabProps child) {
		this.run.addChild(child);
	}
}
