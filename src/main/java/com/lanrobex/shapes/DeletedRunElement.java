package com.lanrobex.shapes;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Handles del. The runs inside are marked deleted with the author and date, and each r child goes
 * to one shared RunHandler.
 */
public final class DeletedRunElement extends NestedXmlParser {

	// the "del" tag wraps runs and carries the author and date of the deletion

	static final class DelPassThrough implements ChildStartListener {

		WeakReference<DeletedRunElement> element;

		/**
		 * Forward child elements to the run filter of the element.
		 * 
		 * @param _element
		 */
		public DelPassThrough(DeletedRunElement _element) {
			element = new WeakReference<DeletedRunElement>(_element);
		}

		@Override
		public final void accept(XmlParserBase parser, String tag,
				Attributes attr) throws SAXException {
			DeletedRunElement e = element.get();
			// Delegates to runFilter, so the choice of which children to handle is made in one
			// place.
			e.runFilter.accept(parser, tag, attr);

		}
	}

	// ************************************** methods **************************//

	static final class DelRunFilter implements ChildStartListener {

		WeakReference<DeletedRunElement> element;

		/**
		 * Dispatch run elements; skip everything else.
		 * 
		 * @param _element
		 */
		public DelRunFilter(DeletedRunElement _element) {
			element = new WeakReference<DeletedRunElement>(_element);
		}

		@Override
		public final void accept(XmlParserBase parser, String tag,
				Attributes attr) throws SAXException {

			DeletedRunElement e = element.get();
			// Anything other than r is skipped together with its contents.
			final boolean dispatched = e.dispatchRunElement(parser, tag, attr);
			if (!dispatched) {
				parser.skipElement();
			}
		}
	}

	/**
	 * Clear the deletion marks on the end tag.
	 */
	@Override
	public final void onClose(XmlParserBase parser)
			throws XmlParseException {
		super.onClose(parser);

		// Cleared on close so runs after the del element are no longer marked. Author and date are
		// reset to empty strings.
		deleteMarker.setBeforeMarks(false, "", "");
	}

	/**
	 * Construct deleted runs (w:del)
	 * 
	 * @param _document
	 *            the document
	 */
	public DeletedRunElement(DocxImportContext _document) {
		super("del");

		// Both helpers exist only when a document is given.
		if (_document != null) {
			runFilter = new DelRunFilter(this);

			// One RunHandler is reused for every r child of this element.
			deleteMarker = new RunHandler(_document);

		}

	}

	// ********************************* protected methods *********************//

	/**
	 * Pass run elements to the run handler.
	 * 
	 * @param parser the parser context
	 * @param tag
	 *            the tag name e.g. "r"
	 * @param attr the attributes
	 * @return true if the element was dispatched
	 * @throws SAXException
	 */
	final boolean dispatchRunElement(XmlParserBase parser, String tag,
			Attributes attr) throws SAXException {

		String name = resolveName(tag, parser); // resolve the tag

		boolean dispatched = true;

		// The match is on the resolved name and is exact and case-sensitive.
		if (name.compareTo("r") == 0) {
			handleStart(deleteMarker, parser, tag, attr);
		} else {
			dispatched = false;
		}
		if (dispatched) {
			return true;
		}
		return false;
	}

	/**
	 * Start the <del> tag: install the child filter and mark the following
	 * runs as deleted.
	 * 
	 * @param tag
	 *            the tag name e.g. "del"
	 * @param attr
	 *            the attributes
	 * @param parser
	 *            the parser
	 */
	@Override
	public final void onStart(String tag, Attributes attr,
			XmlParserBase parser) throws XmlParseException {
		super.onStart(tag, attr, parser);

		// Installed on every start tag so children reach the run filter.
		startHandler = new DelPassThrough(this);

		String author = getAttribute(attr, "author", parser);
		String date = getAttribute(attr, "date", parser);

		// Set before any child run is parsed. The marks stay until finishElement clears them.
		// Author or date is null when absent.
		deleteMarker.setBeforeMarks(true, author, date);

	}


	// ********************************* protected data ************************//

	protected DelRunFilter runFilter; // < -- filters the run elements

	protected RunHandler deleteMarker; // < -- writes the document contents

}
