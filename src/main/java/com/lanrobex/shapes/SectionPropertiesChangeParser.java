/*
 * Builds one SectionPropertiesChange for a sectPrChange element. It copies the id, author and date
 * attributes at start and appends the section properties from a nested sectPr when they are
 * reported.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses sectPrChange into a SectionPropertiesChange whose only added child is the section properties parsed
 * from the nested sectPr.
 */
public final class SectionPropertiesChangeParser extends WordElementHandler implements SectionPropertiesParser.SectionPropertiesListener {
	
	private SectionPropertiesChange changeProps;
	
	public static interface SectionPropertiesChangeListener {
		void accept(SectionPropertiesChange styleProps);
	}
	
	private SectionPropertiesChangeListener listener;

	public SectionPropertiesChangeParser(SectionPropertiesChangeListener listener) {
		super("sectPrChange");
		this.listener = listener;
		changeProps = new SectionPropertiesChange();
		changeProps.setName("sectPrChange");
	}

	@Override
	protected final void onBegin(XmlParserBase g) throws XmlParseException {
		super.onBegin(g);
		// Passes the live object, so attributes and children stored on it later are visible to the
		// listener.
		listener.accept(changeProps);
	}

	@Override
	public final void onStart(String t, Attributes a, XmlParserBase g) throws XmlParseException {
		super.onStart(t, a, g);
		// Attribute keys are the prefix found for namespace id -1 joined to the local name, and
		// absent attributes leave their fields unchanged.
		ElementInfo namespaces = g.findNamespaceById(-1);
		String namespace = namespaces.prefix;
		String id = a.getValue(String.valueOf(namespace) + "id");
		if (id != null) {
			this.changeProps.type = id;
		}
		String author = a.getValue(String.valueOf(namespace) + "author");
		if (author != null) {
			this.changeProps.styleId = author;
		}
		String date = a.getValue(String.valueOf(namespace) + "date");
		if (date != null) {
			this.changeProps.name = date;
		}
	}

	@Override
	public final void startElement(XmlParserBase g, String t, Attributes a) throws SAXException {
		String localName = resolveName(t, g);
		if ("sectPr".equals(localName)) {
			// SectionPropertiesParser has no sectPrChange branch, so using it here keeps change
			// records from nesting. Other children are skipped.
			handleStart(new SectionPropertiesParser(this), g, t, a);
			return;
		}
		g.skipElement();
	}

	@Override
	public final void accept(BasicSectionProperties child) {
		this.changeProps.addChild(child);
	}
}
