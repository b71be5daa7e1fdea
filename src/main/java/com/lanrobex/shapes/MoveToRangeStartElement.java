package com.lanrobex.shapes;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

/**
 * Handler for the moveToRangeStart tag. The start tag only goes through the base class, with no
 * attribute handling.
 */
public final class MoveToRangeStartElement extends WordElementHandler {

	// ********************************* public methods ************************//

	/**
	 * Handle the moveToRangeStart tag.
	 * 
	 * @param _document
	 *            the document
	 */
	public MoveToRangeStartElement(DocxImportContext _document) {
		super("moveToRangeStart");
		if (_document != null) {
			// A weak reference avoids keeping the document reachable from this handler. It remains
			// null for a null argument.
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
