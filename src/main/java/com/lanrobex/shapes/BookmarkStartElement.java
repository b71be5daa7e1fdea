package com.lanrobex.shapes;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

/**
 * Handles bookmarkStart. Both id and name are required and are passed on to setStyleAttribute.
 */
public final class BookmarkStartElement extends WordElementHandler {

	// ********************************* public methods ************************//

	/**
	 * Handle the bookmarkStart tag.
	 * 
	 * @param _document
	 *            the document
	 */
	public BookmarkStartElement(DocxImportContext _document) {
		super("bookmarkStart");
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

		// bookmark id.

		String id = getAttribute(attr, "id", parser);
		String name = getAttribute(attr, "name", parser);

		// If either attribute is missing, parsing is aborted with XmlParseException.
		if (id == null || name == null) {
			throw new XmlParseException();
		}

		// colFirst and colLast are read but not used.

		getAttribute(attr, "colFirst", parser);
		getAttribute(attr, "colLast", parser);
		// Argument order is id first, then name.
		document.get().setStyleAttribute(id, name);
	}

	// ********************************* protected data ************************//

	protected WeakReference<DocxImportContext> document; // < -- weak reference to the document

}
