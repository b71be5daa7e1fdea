package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This generic element handler contains a child element which can only appear once.
 */
public final class SingleChildHandler extends NamedElementHandler {

	/**
	 * Creates a SingleChildHandler.
	 * 
	 * @param id
	 *            Not used; the namespace id is always -1000.
	 * @param localName
	 *            The localName of the child.
	 * @param childHandler
	 *            The callback state machine for the child.
	 */
	public SingleChildHandler(int id, String localName, OoxmlTagHandler childHandler) {
		// The id argument is ignored, and -1000 is always passed.
		super(-1000, localName);
		this.childHandler = childHandler;
	}

	/**
	 * Creates a SingleChildHandler.
	 * 
	 * @param localName
	 *            The localName of the child.
	 * @param childHandler
	 *            The callback state machine for the child.
	 */
	public SingleChildHandler(String localName, OoxmlTagHandler childHandler) {
		super(localName);
		this.childHandler = childHandler;
	}

	/**
	 * A flag set when the child has been discovered.
	 * 
	 * This is used to make sure no more than one child appears.
	 */
	protected boolean				consumed;

	/**
	 * The state machine for the child.
	 */
	protected OoxmlTagHandler childHandler;

	@Override
	public final void onStart(String name, Attributes attributes, XmlParserBase state) throws XmlParseException {
		// Reset on every start so the same instance can serve several parent elements.
		consumed = false;
	}

	@Override
	public final void startElement(XmlParserBase state, String tagName, Attributes attr) throws SAXException {
		// A second child, or any child that doesn't match, throws XmlParseException.
		if (!consumed && childHandler.matchesTag(tagName, state)) {
			handleStart(childHandler, state, tagName, attr);
			consumed = true;
		} else {
			// Child is not accepted.
			throw new XmlParseException();
		}
	}
}
