/*
 * Turns one r element into a RunNode. The run's attributes are copied in at start, and each
 * recognised child element is handed to a newly created child parser. That parser reports its
 * result back through one of the listener methods implemented here. Every such callback appends to
 * the same RunNode, and unrecognised children are skipped without producing anything. The listener
 * is given the node object itself at onBegin, so whatever is appended to it afterwards is visible
 * to the listener.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Builds one RunNode for an r element. Text, breaks, fields, drawings, symbols and the empty marker
 * elements are all added to it as children, in the order they are reported.
 */
public final class RunParser extends WordElementHandler implements DrawingElement.DrawingListener, BreakHandler.BreakListener, SimpleElementParser.Listener, FieldCharParser.Listener, CustomMarkHandler.CustomMarkListener, CustomXmlRangeEndHandler.CustomXmlRangeEndListener, ObjectHandler.ObjectListener, PTabParser.PTabListener, PictHandler.PictListener, RunPropertiesParser.RunPropertiesListener, IdAttributeParser.IdAttributeListener, RubyParser.RubyListener, SymParser.Listener, XmlSpaceParser.XmlSpaceListener {

	/**
	 * One instance builds exactly one RunNode, created in the constructor and never reassigned.
	 */
	private RunNode run;

	public static interface RunListener {
		void accept(RunNode run);
	}

	/**
	 * Receives the run once, from onBegin.
	 */
	private RunListener listener;

	public RunParser(RunListener listener) {
		super("r");
		this.listener = listener;
		run = new RunNode();
		run.setName("r");
	}

	@Override
	protected final void onBegin(XmlParserBase g) throws XmlParseException {
		super.onBegin(g);
		this.listener.accept(run);
	}

	@Override
	public final void onStart(String t, Attributes a, XmlParserBase g) throws XmlParseException {
		super.onStart(t, a, g);
		// Attribute keys are built as the prefix of the namespace found for id -1 followed by the
		// local name, so with a prefix of "w:" the first lookup is "w:rsidRPr".
		ElementInfo namespaces = g.findNamespaceById(-1);
		String namespace = namespaces.prefix;
		String rsidRPr = a.getValue(String.valueOf(namespace) + "rsidRPr");
		// Each of the three attributes is optional, and a missing one leaves the corresponding
		// field as it was.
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
	public final void startElement(XmlParserBase g, String t, Attributes a) throws SAXException {
		// Matching uses the name returned by resolveName, while the raw name t is what each branch
		// passes on to handleStart.
		String localName = resolveName(t, g);
		// rPr is appended like any other child rather than stored separately, so its position
		// among the run's children follows the order in which it is reported.
		if ("rPr".equals(localName)) {
			handleStart(new RunPropertiesParser(this), g, t, a);
			return;
		}
		if ("br".equals(localName)) {
			handleStart(new BreakHandler(this), g, t, a);
			return;
		}
		// The four text-like elements t, delText, instrText and delInstrText share XmlSpaceParser,
		// and the element name given to it is what keeps them apart.
		if ("t".equals(localName)) {
			handleStart(new XmlSpaceParser(this, "t"), g, t, a);
			return;
		}
		if ("contentPart".equals(localName)) {
			handleStart(new IdAttributeParser(this, "contentPart"), g, t, a);
			return;
		}
		if ("delText".equals(localName)) {
			handleStart(new XmlSpaceParser(this, "delText"), g, t, a);
			return;
		}
		if ("instrText".equals(localName)) {
			handleStart(new XmlSpaceParser(this, "instrText"), g, t, a);
			return;
		}
		if ("delInstrText".equals(localName)) {
			handleStart(new XmlSpaceParser(this, "delInstrText"), g, t, a);
			return;
		}
		// From here through continuationSeparator, and again for pgNum, cr, tab and
		// lastRenderedPageBreak, each element gets a SimpleElementParser keyed by its own name.
		if ("noBreakHyphen".equals(localName)) {
			handleStart(new SimpleElementParser(this, "noBreakHyphen"), g, t, a);
			return;
		}
		if ("softHyphen".equals(localName)) {
			handleStart(new SimpleElementParser(this, "softHyphen"), g, t, a);
			return;
		}
		if ("dayShort".equals(localName)) {
			handleStart(new SimpleElementParser(this, "dayShort"), g, t, a);
			return;
		}
		if ("monthShort".equals(localName)) {
			handleStart(new SimpleElementParser(this, "monthShort"), g, t, a);
			return;
		}
		if ("yearShort".equals(localName)) {
			handleStart(new SimpleElementParser(this, "yearShort"), g, t, a);
			return;
		}
		if ("dayLong".equals(localName)) {
			handleStart(new SimpleElementParser(this, "dayLong"), g, t, a);
			return;
		}
		if ("monthLong".equals(localName)) {
			handleStart(new SimpleElementParser(this, "monthLong"), g, t, a);
			return;
		}
		if ("yearLong".equals(localName)) {
			handleStart(new SimpleElementParser(this, "yearLong"), g, t, a);
			return;
		}
		if ("annotationRef".equals(localName)) {
			handleStart(new SimpleElementParser(this, "annotationRef"), g, t, a);
			return;
		}
		if ("footnoteRef".equals(localName)) {
			handleStart(new SimpleElementParser(this, "footnoteRef"), g, t, a);
			return;
		}
		if ("endnoteRef".equals(localName)) {
			handleStart(new SimpleElementParser(this, "endnoteRef"), g, t, a);
			return;
		}
		if ("separator".equals(localName)) {
			handleStart(new SimpleElementParser(this, "separator"), g, t, a);
			return;
		}
		if ("continuationSeparator".equals(localName)) {
			handleStart(new SimpleElementParser(this, "continuationSeparator"), g, t, a);
			return;
		}
		if ("sym".equals(localName)) {
			handleStart(new SymParser(this), g, t, a);
			return;
		}
		if ("pgNum".equals(localName)) {
			handleStart(new SimpleElementParser(this, "pgNum"), g, t, a);
			return;
		}
		if ("cr".equals(localName)) {
			handleStart(new SimpleElementParser(this, "cr"), g, t, a);
			return;
		}
		if ("tab".equals(localName)) {
			handleStart(new SimpleElementParser(this, "tab"), g, t, a);
			return;
		}
		// object, pict, fldChar and ruby each get a dedicated handler, created anew for every
		// occurrence, so each element starts from a new handler.
		if ("object".equals(localName)) {
			handleStart(new ObjectHandler(this), g, t, a);
			return;
		}
		if ("pict".equals(localName)) {
			handleStart(new PictHandler(this), g, t, a);
			return;
		}
		if ("fldChar".equals(localName)) {
			handleStart(new FieldCharParser(this), g, t, a);
			return;
		}
		if ("ruby".equals(localName)) {
			handleStart(new RubyParser(this), g, t, a);
			return;
		}
		if ("footnoteReference".equals(localName)) {
			// Footnote and endnote references go to CustomMarkHandler, while commentReference goes
			// to CustomXmlRangeEndHandler.
			handleStart(new CustomMarkHandler(this, "footnoteReference"), g, t, a);
			return;
		}
		if ("endnoteReference".equals(localName)) {
			handleStart(new CustomMarkHandler(this, "endnoteReference"), g, t, a);
			return;
		}
		if ("commentReference".equals(localName)) {
			handleStart(new CustomXmlRangeEndHandler(this, "commentReference"), g, t, a);
			return;
		}
		if ("drawing".equals(localName)) {
			handleStart(new DrawingElement(this), g, t, a);
			return;
		}
		if ("ptab".equals(localName)) {
			handleStart(new PTabParser(this), g, t, a);
			return;
		}
		if ("lastRenderedPageBreak".equals(localName)) {
			handleStart(new SimpleElementParser(this, "lastRenderedPageBreak"), g, t, a);
			return;
		}
		// Any child not matched above is skipped and contributes no child node to the run.
		g.skipElement();
	}

	@Override
	public final void deliverRunProperties(RunPropertiesNode child) {
		this.run.addChild(child);
	}

	@Override
	public final void accept(BreakNode child) {
		this.run.addChild(child);
	}

	@Override
	public final void accept(XmlSpaceValue child) {
		this.run.addChild(child);
	}

	@Override
	public final void deliverIdAttribute(IdProperties child) {
		this.run.addChild(child);
	}

	@Override
	public final void accept(SdtEntries child) {
		this.run.addChild(child);
	}

	@Override
	public final void accept(SymbolChar child) {
		this.run.addChild(child);
	}

	@Override
	public final void accept(ObjectNode child) {
		this.run.addChild(child);
	}

	@Override
	public final void onPict(Pict child) {
		this.run.addChild(child);
	}

	@Override
	public final void accept(FieldCharNode child) {
		this.run.addChild(child);
	}

	@Override
	public final void accept(RubyNode child) {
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
	public final void accept(DrawingNode child) {
		this.run.addChild(child);
	}

	@Override
	public final void acceptPTabProps(PTabProps child) {
		this.run.addChild(child);
	}
}
