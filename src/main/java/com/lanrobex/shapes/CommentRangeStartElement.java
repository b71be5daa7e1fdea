package com.lanrobex.shapes;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

/**
 * Handles commentRangeStart. The required comment id is passed to setLanguage on the document.
 */
public final class CommentRangeStartElement extends WordElementHandler {

	// ********************************* public methods ************************//

	/**
	 * Handle the commentRangeStart tag.
	 * 
	 * @param _document
	 *            the document
	 */
	public CommentRangeStartElement(DocxImportContext _document) {
		super("commentRangeStart");
		if (_document != null) {
			document = new WeakReference<DocxImportContext>(_document);
		}
	}

	/**
	 * Inspect the start tag.
	 * 
	 * @param tag
	 *            the tag name being parsed
	 * @param attr
	 *            the element attributes
	 * @param parser
	 *            the parser
	 * @throws XmlParseException
	 */
	@Override
	public final void onStart(String tag, Attributes attr,
			XmlParserBase parser) throws XmlParseException {
		super.onStart(tag, attr, parser);

		// comment id.

		String id = getAttribute(attr, "id", parser);
		// A missing id aborts parsing with XmlParseException, so every forwarded range start has an
		// id.
		if (id == null) {
			throw new XmlParseException();
		}
		document.get().setLanguage(id);
	}

	// ********************************* protected data ************************//

	protected WeakReference<DocxImportContext> document; // < -- weak reference to the document

}
