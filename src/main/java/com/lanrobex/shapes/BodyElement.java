package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The document body: block content framed by startBody and endBody on the writer. The final
 * section properties (sectPr) go to the writer as the last section.
 */
public final class BodyElement extends BlockContainerParser implements SectionPropsHandler.SectionSink {

	public BodyElement(DocumentWriter2 writer) {
		super("body", writer);
	}

	@Override
	public final void startElement(String name, Attributes attributes, XmlParserBase context) throws ParseException3 {
		super.startElement(name, attributes, context);
		parentRef.get().startBody();
	}

	@Override
	public final void startChild(XmlParserBase context, String name, Attributes attributes) throws SAXException {
		if ("sectPr".equals(resolveName(name, context))) {
			handleStart(new SectionPropsHandler(parentRef.get(), this), context, name, attributes);
		} else {
			super.startChild(context, name, attributes);
		}
	}

	@Override
	public final void accept(DocumentDefaults section) {
		parentRef.get().addSection(section);
	}

	@Override
	protected final void endElement(XmlParserBase context) throws ParseException3 {
		super.endElement(context);
		parentRef.get().endBody();
	}
}
