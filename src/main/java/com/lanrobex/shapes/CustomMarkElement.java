package com.lanrobex.shapes;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

/**
 * Base for mark tags. It requires an id, reads an optional customMarkFollows flag, and hands both
 * to the subclass.
 */
public abstract class CustomMarkElement extends WordElementHandler {

	// ********************************* public methods ************************//

	/**
	 * Handle a mark tag with an id and an optional customMarkFollows flag.
	 * 
	 * @param tagName
	 *            the tag name
	 * @param _target
	 *            the target listener
	 */
	public CustomMarkElement(String tagName, ParseListener _target) {
		super(tagName);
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

		// extract attribute values

		String id = getAttribute(attr, "id", parser);
		// A mark without an id cannot be handled, so parsing stops with XmlParseException.
		if (id == null) {
			throw new XmlParseException();
		}

		String _markFollows = getAttribute(attr, "customMarkFollows", parser);
		boolean markFollows;
		BooleanAttribute fmarkFollows = new BooleanAttribute();
		fmarkFollows.setFromString(_markFollows);
		// An absent flag counts as false. The parsed value is used only when the attribute is
		// present.
		if (_markFollows == null) {
			markFollows = false;
		} else {
			markFollows = fmarkFollows.getValue();
		}

		// Called only after both attributes are known, so subclasses always get a non-null id.
		handleCustomMark(id, markFollows);
	}

	/**
	 * Parse this mark. Derived types implement this function.
	 * 
	 * @param id
	 * @param markFollows
	 * @throws XmlParseException
	 */
	abstract public void handleCustomMark(String id, boolean markFollows)
			throws XmlParseException;

	// ********************************* protected data ************************//
	protected WeakReference<ParseListener> target;

}
