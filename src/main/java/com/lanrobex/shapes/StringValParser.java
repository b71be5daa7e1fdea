/*
 * Reads the val attribute of an element, whose name is given to the constructor, into a
 * StringValueNode and passes the node to the listener at the end of onStart.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

public final class StringValParser extends WordElementHandler {
	private Listener listener;
	private StringValueNode value;

	public static interface Listener {
		public void accept(StringValueNode model);
	}

	public StringValParser(Listener listener, String name) {
		super(name);
		this.listener = listener;
		value = new StringValueNode();
		value.setName(name);
	}
	
	@Override
	public void onStart(String name, Attributes attrs,
			XmlParserBase context) throws XmlParseException {
		super.onStart(name, attrs, context);

		String prefix;
		{
			ElementInfo info = context.findNamespaceById(-1);
			prefix = info.prefix;
		}

		String val = attrs.getValue(prefix + "val");
		if( val != null )
			value.val = val;
		// The listener is called even when val is absent, and then receives a node whose val was
		// never set here.
		listener.accept(value);
	}
}
