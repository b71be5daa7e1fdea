/*
 * Reads the width attribute of one grid column into a GridColProps and passes it to the callback
 * directly from onStart, before any later sibling element is seen.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

/**
 * Parses a {@code gridCol} element.
 */
public final class GridColElement extends WordElementHandler {
	private GridColConsumer callback;

	public interface GridColConsumer {
		void accept(GridColProps column);
	}


	private GridColProps props;


	public GridColElement(GridColConsumer callback) {
		super("gridCol");
		this.callback = callback;
		props = new GridColProps();
		props.setName("gridCol");
	}


	@Override
	public final void onStart(
			String localName,
			Attributes attributes,
			XmlParserBase context)
			throws XmlParseException {
		super.onStart(localName, attributes, context);
		ElementInfo info = context.findNamespaceById(-1);
		String prefix = info.prefix;

		String s;
		// w is looked up with the namespace prefix for id -1 in front of it; if the attribute is
		// absent, the column is still delivered with its width left as it was.
		if ((s = attributes.getValue(prefix + "w")) != null) {
			// Width
			props.width = s;
		}
		callback.accept(props);
	}



}
