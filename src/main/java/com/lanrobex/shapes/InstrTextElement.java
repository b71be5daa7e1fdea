package com.lanrobex.shapes;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

/**
 * Handles instrText: the field instruction text is collected and written to the document when
 * the element closes.
 */
public final class InstrTextElement extends WordElementHandler {

	protected WeakReference<DocxImportContext> document;
	protected StringBuilder text = new StringBuilder();

	public InstrTextElement(DocxImportContext document) {
		super("instrText");
		if (document != null) {
			this.document = new WeakReference<DocxImportContext>(document);
		}
	}

	@Override
	public final void onStart(String name, Attributes attributes, XmlParserBase context) throws XmlParseException {
		super.onStart(name, attributes, context);
		text.setLength(0);
	}

	@Override
	public final void onCharacters(char[] ch, int start, int length) throws XmlParseException {
		text.append(ch, start, length);
	}

	@Override
	public final void onClose(XmlParserBase context) throws XmlParseException {
		super.onClose(context);
		if (text.length() != 0) {
			document.get().beginTag(text.toString());
		}
	}
}
