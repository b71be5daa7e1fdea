package com.lanrobex.shapes;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

/**
 * Handler for the moveFromRangeStart tag. Only the base start handling runs, and no attributes are
 * read.
 */
public final class MoveFromRangeStartElement extends WordElementHandler {

	// ********************************* public methods ************************//

	/**
	 * Handle the moveFromRangeStart tag.
	 * 
	 * @param _document
	 *            the document
	 */
	public MoveFromRangeStartElement(DocxImportContext _document) {
		super("moveFromRangeStart");
		if (_document != null) {
			// A weak reference, so the document can be collected while the handler lives. It is
			// left null for a null document.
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

	}

	// ********************************* protected data ************************//

	protected WeakReference<DocxImportContext> document; // < -- weak reference to the document

}
