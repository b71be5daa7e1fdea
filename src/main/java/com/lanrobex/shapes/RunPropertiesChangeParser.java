/*
 * Builds one RunPropertiesChangeNode for an rPrChange element. Its id, author and date attributes
 * are read at start, and rPr is the only child that is not skipped.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses rPrChange into a RunPropertiesChangeNode whose added child is the run properties from the nested rPr.
 */
public final class RunPropertiesChangeParser extends WordElementHandler implements BasicRunPropertiesParser.BasicRunPropertiesListener {

	private RunPropertiesChangeNode runPropsChange;

	public static interface RunPropertiesChangeListener {
		void accept(RunPropertiesChangeNode runPropsChange);
	}

	private RunPropertiesChangeListener listener;

	public RunPropertiesChangeParser(RunPropertiesChangeListener listener) {
		super("rPrChange");
		this.listener = listener;
		runPropsChange = new RunPropertiesChangeNode();
		runPropsChange.setName("rPrChange");
	}

	@Override
	protected final void onBegin(XmlParserBase g) throws XmlParseException {
		super.onBegin(g);
		// Hands over the live node rather than a copy, so later changes to it are seen by the
		// listener.
		listener.accept(runPropsChange);
	}

	@Override
	public final void onStart(String t, Attributes a, XmlParserBase g) throws XmlParseException {
		super.onStart(t, a, g);
		// Keys are the prefix found for namespace id -1 plus the attribute name, and each missing
		// attribute leaves its field unchanged.
		ElementInfo namespaces = g.findNamespaceById(-1);
		String namespace = namespaces.prefix;
		String id = a.getValue(String.valueOf(namespace) + "id");
		if (id != null) {
			this.runPropsChange.ascii = id;
		}
		String author = a.getValue(String.valueOf(namespace) + "author");
		if (author != null) {
			this.runPropsChange.hAnsi = author;
		}
		String date = a.getValue(String.valueOf(namespace) + "date");
		if (date != null) {
			this.runPropsChange.eastAsia = date;
		}
	}

	@Override
	public final void startElement(XmlParserBase g, String t, Attributes a) throws SAXException {
		String localName = resolveName(t, g);
		if ("rPr".equals(localName)) {
			// The nested rPr uses BasicRunPropertiesParser, not RunPropertiesParser, and every
			// other child is skipped.
			handleStart(new BasicRunPropertiesParser(this), g, t, a);
			return;
		}
		g.skipElement();
	}

	@Override
	public final void deliverBasicRunProperties(BasicRunProperties child) {
		this.runPropsChange.addChild(child);
	}

}
