package com.lanrobex.shapes;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

/**
 * Handles commentReference by passing the comment id to onName on the target.
 */
public final class CommentReferenceElement extends WordElementHandler {

	// ********************************* public methods ************************//

	/**
	 * Handle the commentReference tag.
	 * 
	 * @param _target
	 *            the target listener
	 */
	public CommentReferenceElement(ParseListener _target) {
		super("commentReference");
		if (_target != null) {
			target = new WeakReference<ParseListener>(_target);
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
		// A missing id is skipped without error, unlike commentRangeStart and commentRangeEnd,
		// which throw.
		if (id == null) {
			return;
		}

		target.get().onName(id);

	}

	// ********************************* protected data ************************//

	protected WeakReference<ParseListener> target;

}
