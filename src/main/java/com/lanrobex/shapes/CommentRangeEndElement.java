package com.lanrobex.shapes;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

/**
 * Handles commentRangeEnd. The required comment id is passed to writeText on the document.
 */
public final class CommentRangeEndElement extends WordElementHandler {

	// ********************************* public methods ************************//

	/**
	 * Handle the commentRangeEnd tag.
	 * 
	 * @param _document
	 *            the document
	 */
	public CommentRangeEndElement(DocxImportContext _document) {
		super("commentRangeEnd");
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
		// A missing id aborts parsing with XmlParseException. A range end without an id is never
		// forwarded.
		if (id == null) {
			throw new XmlParseException();
		}

		document.get().writeText(id);
	}

	// ********************************* protected data ************************//

	protected WeakReference<DocxImportContext> document; // < -- weak reference to the document

}
