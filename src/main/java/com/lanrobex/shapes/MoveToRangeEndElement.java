package com.lanrobex.shapes;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

/**
 * Handler for the moveToRangeEnd tag. The start tag is passed to the base class and nothing else
 * is read.
 */
public final class MoveToRangeEndElement extends WordElementHandler {

	// ********************************* public methods ************************//

	/**
	 * Handle the moveToRangeEnd tag.
	 * 
	 * @param _document
	 *            the document
	 */
	public MoveToRangeEndElement(DocxImportContext _document) {
		super("moveToRangeEnd");
		if (_document != null) {
			// Kept weak so this handler never holds the document in memory. It is null when the
			// constructor gets null.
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
