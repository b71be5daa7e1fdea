/*
 * Handles an "ins" element whose child runs are sent to a RunHandler that marks them with the
 * element's author and date. onStart switches the writer into marked mode and installs an
 * InsertChildListener as the start handler. That listener forwards each child start to the shared
 * InsertStartListener, which passes "r" children to the writer through dispatchChild and skips all
 * others. onClose calls setAfterMarks with false and empty strings, so runs outside the element
 * are not marked.
 */
package com.lanrobex.shapes;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class TrackedInsertHandler extends NestedXmlParser {

	protected RunHandler changeWriter;
	protected InsertStartListener insertStartListener;

	/**
	 * A null writer leaves both the listener and the RunHandler unset.
	 */
	public TrackedInsertHandler(DocxImportContext writer) {
		super("ins");
		if (writer != null) {
			this.insertStartListener = new InsertStartListener(this);
			this.changeWriter = new RunHandler(writer);
		}
	}

	@Override
	public final void onStart(String uri, Attributes attrs,
			XmlParserBase context) throws XmlParseException {
		super.onStart(uri, attrs, context);

		// Each start installs a new child listener, and all of them forward to the one
		// insertStartListener.
		this.startHandler = new InsertChildListener(this);

		String author = this.getAttribute(attrs, "author", context);
		String date = this.getAttribute(attrs, "date", context);
		this.changeWriter.setAfterMarks(true, author, date);
	}

	static final class InsertStartListener implements ElementListener {

		WeakReference<TrackedInsertHandler> owner;

		public InsertStartListener(TrackedInsertHandler owner) {
			this.owner = new WeakReference<TrackedInsertHandler>(owner);
		}

		@Override
		public final void onStart(XmlParserBase parser, String fullName,
				Attributes attrs) throws SAXException {

			TrackedInsertHandler owner = this.owner.get();

			// Skipping the unmatched child means its subtree is consumed without being processed.
			if (owner.dispatchChild(parser, fullName, attrs))
				return;

			parser.skipElement();

		}

	}

	static final class InsertChildListener implements ElementListener {

		WeakReference<TrackedInsertHandler> owner;

		public InsertChildListener(TrackedInsertHandler owner) {
			this.owner = new WeakReference<TrackedInsertHandler>(owner);
		}

		@Override
		public final void onStart(XmlParserBase parser, String fullName,
				Attributes attrs) throws SAXException {

			TrackedInsertHandler owner = this.owner.get();

			owner.insertStartListener.onStart(parser, fullName, attrs);

		}

	}

	/**
	 * Returns true only when the resolved local name is "r". Example: a run child is started on
	 * changeWriter, while any other child returns false.
	 */
	final boolean dispatchChild(XmlParserBase parser, String fullName,
			Attributes attrs) throws SAXException {

		String localName = this.resolveName(fullName, parser);
		boolean bDispatched = false;

		if (localName.compareTo("r") == 0) {

			bDispatched = true;
			this.handleStart(this.changeWriter, parser, fullName, attrs);

		}

		if (!bDispatched)
			return false;

		return true;
	}

	@Override
	public final void onClose(XmlParserBase context) throws XmlParseException {
		super.onClose(context);

		this.changeWriter.setAfterMarks(false, "", "");
	}

}
