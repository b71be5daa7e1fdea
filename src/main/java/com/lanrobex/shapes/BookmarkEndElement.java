package com.lanrobex.shapes;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

/**
 * Handles bookmarkEnd by passing the bookmark id to endTag on the document.
 */
public final class BookmarkEndElement extends WordElementHandler {

	// ********************************* public methods ************************//

	/**
	 * Handle the bookmarkEnd tag.
	 * 
	 * @param _document
	 *            the document
	 */
	public BookmarkEndElement(DocxImportContext _document) {
		super("bookmarkEnd");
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
		// A missing id is ignored without error here, while bookmarkStart rejects it.
		if (id == null) {
			return;
		}
		// The id is passed as the raw attribute string.
		document.get().endTag(id);
	}

	// ********************************* protected data ************************//

	protected WeakReference<DocxImportContext> document; // < -- weak reference to the document

}
