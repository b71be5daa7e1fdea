package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * An ink trace (inkml:trace): its sampled points as text, and the brush it is drawn with.
 */
public final class PathEntry extends ElementHandler implements CharacterHandler {

	/**
	 * The point data, e.g. "10 10, '2 0, '1 0".
	 */
	public String nodeId = "";

	/**
	 * The brushRef attribute, e.g. "#br1", or null.
	 */
	public String name;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		name = attributes.getValue("brushRef");
	}

	/**
	 * Point data may arrive in several chunks; they are joined.
	 */
	@Override
	public final void setText(String text) {
		nodeId = nodeId + text;
	}
}
