package com.lanrobex.shapes;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Process field characters.
 */
public final class FieldCharElement extends WordElementHandler {

	// ********************************* public methods *************************//
	/**
	 * Handle the fldChar tag.
	 *@param _document the document
	 */
	public FieldCharElement(DocxImportContext _document) {
		// document stays null when no document is given.
		super("fldChar");
		if (_document != null) {

			document = new WeakReference<DocxImportContext>(_document);

		}
	}

	/**
	 * Inspect the start tag. Signal the begin, separate and end states of the
	 * field to the document; any other type is an error.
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

		// the type attribute drives the state
		String _fieldState = getAttribute(attr, "fldCharType", parser);

		// A missing fldCharType is ignored. Only an unknown value is an error.
		if (_fieldState != null) {
			String fieldState = _fieldState; // state of this field
			// begin calls commit, end calls finishDocument and separate calls separateField. The
			// comparison is case-sensitive.
			if (fieldState.compareTo("begin") == 0) {
				document.get().commit();
			} else if (fieldState.compareTo("end") == 0) {
				document.get().finishDocument();
			} else if (fieldState.compareTo("separate") == 0) {
				document.get().separateField();
			} else {
				// Any other type, including a different letter case, aborts parsing.
				throw new XmlParseException();
			}

		}

	}

	/**
	 * Ignore all children
	 */
	@Override
	public final void startElement(XmlParserBase parser, String name,
			Attributes attr) throws SAXException {
		// Every child of fldChar is skipped with its contents.
		parser.skipElement();
	}

	// ********************************* protected data ****************************//

	protected WeakReference<DocxImportContext> document;

}
