package com.lanrobex.shapes;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

/**
 * Handler for the moveFromRangeEnd tag. It only runs the base start handling and reads no
 * attributes.
 */
public final class MoveFromRangeEndElement extends WordElementHandler {

	// ********************************* public methods ************************//

	/**
	 * Handle the moveFromRangeEnd tag.
	 * 
	 * @param _document
	 *            the document
	 */
	public MoveFromRangeEndElement(DocxImportContext _document) {
		super("moveFromRangeEnd");
		if (_document != null) {
			// Held weakly so this handler does not keep the document alive. It stays null when no
			// document is given.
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
