/*
 * Handles an object element by creating a new handler for each child. A drawing child goes to a
 * drawing handler, the VML names arc, curve, group, image, line, oval, polyline, rect, roundrect,
 * shape and shapetype go to their own handlers, and anything else is skipped. The owner and
 * callback given to the constructor are passed on to the handlers it creates.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ObjectElement extends WordElementHandler {

	/**
	 * Held as plain references, not weak ones, and passed unchanged to child handlers.
	 */
	ParseListener owner;

	ParserListener ownerCallback;

	public ObjectElement(ParseListener _owner,
			ParserListener _ownerCallback) {
		super("object");

		owner = _owner;
		ownerCallback = _ownerCallback;
	}

	// ********************************* public methods ************************//

	@Override
	public final void onClose(XmlParserBase parser)
			throws XmlParseException {
		super.onClose(parser);
	}

	// ********************************* protected methods *********************//

	/**
	 * Dispatch a child element to the matching drawing or shape handler.
	 * 
	 * @param parser
	 *            the parser
	 * @param tag
	 *            the tag name
	 * @param attr
	 *            the element attributes
	 * @throws SAXException
	 */
	@Override
	public final void startElement(XmlParserBase parser, String tag,
			Attributes attr) throws SAXException {

		// Drawing is tested on the resolved name before the VML checks, so a drawing child never
		// reaches the prefix-stripped comparisons below.
		String name = resolveName(tag, parser); // < -- resolve
		// drawing is matched on the resolved name
		if ("drawing".equals(name)) {
			handleStart(new DrawingElement(owner), parser, tag, attr);
			return;
		}

		// The VML names are compared after removing the prefix of the namespace the parser holds
		// under id -5.
		name = stripPrefix(tag, parser.findNamespaceById(-5));

		// process elements
		if (name.compareTo("arc") == 0) {
			// The final false is passed to every VML handler here; ShapeTypeParser alone takes
			// only the owner.
			handleStart(new ArcElement(owner, ownerCallback, false), parser,
					tag, attr);
		} else if (name.compareTo("curve") == 0) {
			handleStart(new CurveElement(owner, ownerCallback, false), parser,
					tag, attr);
		} else if (name.compareTo("group") == 0) {
			handleStart(new GroupHandler(owner, ownerCallback, false), parser,
					tag, attr);
		} else if (name.compareTo("image") == 0) {
			handleStart(new ShapeElement(owner, ownerCallback, false), parser,
					tag, attr);
		} else if (name.compareTo("line") == 0) {
			handleStart(new VmlLine(owner, ownerCallback, false), parser, tag,
					attr);
		} else if (name.compareTo("oval") == 0) {
			handleStart(new VmlOval(owner, ownerCallback, false), parser,
					tag, attr);
		} else if (name.compareTo("polyline") == 0) {
			handleStart(new VmlPolyline(owner, ownerCallback, false), parser,
					tag, attr);
		} else if (name.compareTo("rect") == 0) {
			handleStart(new RectHandler(owner, ownerCallback, false), parser, tag,
					attr);
		} else if (name.compareTo("roundrect") == 0) {
			handleStart(new RoundRectHandler(owner, ownerCallback, false),
					parser, tag, attr);
		} else if (name.compareTo("shape") == 0) {
			handleStart(new VmlShapeParser(owner, ownerCallback, false), parser,
					tag, attr);
		} else if (name.compareTo("shapetype") == 0) {
			handleStart(new ShapeTypeParser(owner), parser, tag, attr);
		} else {
			// An unmatched child is skipped as a whole, so its descendants are never dispatched
			// here.
			parser.skipElement();
		}

	}
}
