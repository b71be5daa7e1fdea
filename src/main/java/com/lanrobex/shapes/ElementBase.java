package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Base of the VML shape element handlers (shape, arc, curve, line, oval, polyline, rect,
 * roundrect, group, image). A subclass reads its attributes in readAttributes, picks the handlers
 * of its children in startChild and hands its result on when the element ends (finishShape and
 * the other end hooks). Children are skipped unless a subclass handles them.
 */
public abstract class ElementBase extends WordElementHandler {

	/**
	 * The flag the shape was created with (the shape sits in a group or object); a group hands
	 * it on to its child shapes.
	 */
	protected boolean root;

	/**
	 * Set by a subclass made with a callback: the finished shape then goes only to the callback.
	 */
	protected boolean useCallback;

	public ElementBase(int namespaceId, String name, boolean nested) {
		super(namespaceId, name);
		this.root = nested;
	}

	@Override
	public void onStart(String name, Attributes attributes, XmlParserBase context) throws XmlParseException {
		super.onStart(name, attributes, context);
		readAttributes(name, attributes, context);
		startElement(name, attributes, context);
	}

	public void readAttributes(String name, Attributes attributes, XmlParserBase context) throws XmlParseException {
	}

	public void startElement(String name, Attributes attributes, XmlParserBase context) throws XmlParseException {
	}

	@Override
	public final void startElement(XmlParserBase context, String name, Attributes attributes) throws SAXException {
		startChild(context, name, attributes);
	}

	public void startChild(XmlParserBase context, String name, Attributes attributes) throws SAXException {
		startChildElement(context, name, attributes);
	}

	public void startChildElement(XmlParserBase context, String name, Attributes attributes) throws SAXException {
		context.skipElement();
	}

	@Override
	public void onClose(XmlParserBase context) throws XmlParseException {
		super.onClose(context);
		endElement(context);
		finish(context);
		finishElement(context);
		finishShape(context);
		onEnd(context);
	}

	protected void endElement(XmlParserBase context) throws XmlParseException {
	}

	protected void finish(XmlParserBase context) throws XmlParseException {
	}

	protected void finishElement(XmlParserBase context) throws XmlParseException {
	}

	protected void finishShape(XmlParserBase context) throws XmlParseException {
	}

	protected void onEnd(XmlParserBase context) throws XmlParseException {
	}

	/**
	 * The name without the prefix of the given namespace (stripPrefix under the name the shape
	 * handlers use).
	 */
	protected static String getLocalName(String name, ElementInfo namespace) {
		return stripPrefix(name, namespace);
	}

	protected static String localName(String name, ElementInfo namespace) {
		return stripPrefix(name, namespace);
	}

	/**
	 * Starts a child handler on the current element; the names below are the ones the subclasses
	 * use.
	 */
	protected final void startChild(OoxmlTagHandler child, XmlParserBase context, String name, Attributes attributes)
			throws XmlParseException {
		handleStart(child, context, name, attributes);
	}

	protected final void pushChild(OoxmlTagHandler child, XmlParserBase context, String name, Attributes attributes)
			throws XmlParseException {
		handleStart(child, context, name, attributes);
	}

	protected final void pushHandler(OoxmlTagHandler child, XmlParserBase context, String name, Attributes attributes)
			throws XmlParseException {
		handleStart(child, context, name, attributes);
	}

	protected final void startHandler(OoxmlTagHandler child, XmlParserBase context, String name, Attributes attributes)
			throws XmlParseException {
		handleStart(child, context, name, attributes);
	}

	protected final void delegateTo(OoxmlTagHandler child, XmlParserBase context, String name, Attributes attributes)
			throws XmlParseException {
		handleStart(child, context, name, attributes);
	}

	protected final void delegate(OoxmlTagHandler child, XmlParserBase context, String name, Attributes attributes)
			throws XmlParseException {
		handleStart(child, context, name, attributes);
	}
}
