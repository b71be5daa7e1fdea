/*
 * Sets up the child rules for a blipFill element: a blip child is passed to a BlipHandler that
 * reports to the given sink, srcRect has no handler, and a tile or stretch choice closes the list.
 */
package com.lanrobex.shapes;

import java.util.HashMap;

public class BlipFillHandler extends RuleBasedElementHandler {

	public BlipFillHandler(ImageSink sink) {
		super(-1002, "blipFill");
		HashMap<String, Object> props = new HashMap<String, Object>();
		props.put("tile", null);
		props.put("stretch", null);
		ChoiceAttributeElement attr = new ChoiceAttributeElement(
				-1000, props);

		this.children = new ChildRule[3];

		this.children[0] = new ChildElement("blip", new BlipHandler(sink));
		this.children[1] = new ChildElement("srcRect", null);
		this.children[2] = attr;
	}
}
