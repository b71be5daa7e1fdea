/*
 * Leaf handler that reads the val and id attributes into a FitTextNode and reports the node when
 * the start tag is read. Both attributes are looked up with the prefix of namespace -1 prepended.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

public final class FitTextParser extends WordElementHandler {

	private Listener listener;
	private FitTextNode effect;
	
	public FitTextParser(Listener listener) {
		super("fitText");
		this.listener = listener;
		effect = new FitTextNode();
		effect.setName("fitText");
	}

	@Override
	public void onStart(String localName, Attributes attrs,
			XmlParserBase xml) throws XmlParseException {
		super.onStart(localName, attrs, xml);
		// A fresh node is built on each start tag, so a node delivered earlier is not changed by a
		// later call.
		effect = new FitTextNode();
		effect.setName("fitText");
		String prefix = xml.findNamespaceById(-1).prefix;
		String val;
		if ((val = attrs.getValue(prefix + "val")) != null) {
			effect.value = val;
		}
		if ((val = attrs.getValue(prefix + "id")) != null) {
			effect.id = val;
		}
		listener.accept(effect);
	}

	public interface Listener {
		public void accept(FitTextNode v);
	}

}
