package com.lanrobex.shapes;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

/**
 * The document background: its colour goes to the writer as the "background" attribute.
 */
public final class BackgroundElement extends WordElementHandler {

	protected WeakReference<DocxImportContext> writer;

	public BackgroundElement(DocxImportContext writer) {
		super("background");
		this.writer = new WeakReference<DocxImportContext>(writer);
	}

	@Override
	public final void onStart(String name, Attributes attributes, XmlParserBase context) throws XmlParseException {
		super.onStart(name, attributes, context);
		String color = getAttribute(attributes, "color", context);
		if (color != null) {
			writer.get().setAttribute("background", color);
		}
	}
}
