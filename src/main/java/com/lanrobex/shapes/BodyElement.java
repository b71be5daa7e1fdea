package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The document body: block content. The final section properties (sectPr) go to the writer as the
 * last section. (The writer's startBody and endBody end a table row and a table, see TrHandler and
 * TblHandler.)
 */
public final class BodyElement extends BlockContainerParser implements SectionPropsHandler.SectionSink {

	public BodyElement(DocxImportContext writer) {
		super("body", writer);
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
}
