/*
 * Each of name, shapeid and id is copied unchanged when present; the lowercase shapeid attribute
 * is stored in the shapeId field.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

/**
 * Reads a control element into a ControlNode and reports it as soon as the attributes are read.
 */
public final class ControlHandler extends WordElementHandler {

	public interface ControlListener {
		void accept(ControlNode element);
	}

	private ControlNode control;
	private ControlListener listener;

	public ControlHandler(ControlListener listener) {
		super("control");
		this.listener = listener;
		this.control = new ControlNode();
		this.control.setName("control");
	}

	@Override
	public void onStart(String nsUri, Attributes attributes,
			XmlParserBase context) throws XmlParseException {
		super.onStart(nsUri, attributes, context);
		String prefix = context.findNamespaceById(-1).prefix;
		String name = attributes.getValue(prefix + "name");
		if (name != null) {
			this.control.name = name;
		}
		String shapeId = attributes.getValue(prefix + "shapeid");
		if (shapeId != null) {
			this.control.shapeId = shapeId;
		}
		String id = attributes.getValue(prefix + "id");
		if (id != null) {
			this.control.id = id;
		}
		// The node is delivered during onStart, so the listener receives it before the element's
		// end tag is processed.
		this.listener.accept(this.control);
	}

}
