package com.lanrobex.shapes;

import org.xml.sax.Attributes;

/**
 * Leaf handler that copies the prefixed type and val into a StatusTextNode named statusText. Values
 * are stored as raw strings.
 */
public final class StatusTextParser extends WordElementHandler {

	private Listener listener;
	private StatusTextNode numbering;
	
	public StatusTextParser(Listener listener) {
		super("statusText");
		this.listener = listener;
		numbering = new StatusTextNode();
		numbering.setName("statusText");
	}

	@Override
	public void onStart(String localName, Attributes attrs, XmlParserBase xml) throws XmlParseException {
		super.onStart(localName, attrs, xml);
		String prefix = xml.findNamespaceById(-1).prefix;
		String type;
		if ((type = attrs.getValue(prefix + "type")) != null) {
			numbering.type = type;
		}
		String val;
		if ((val = attrs.getValue(prefix + "val")) != null) {
			numbering.value = val;
		}
		// The node is reported whether or not either attribute is present. Missing ones stay
		// unset.
		listener.accept(numbering);
	}

	public interface Listener {
		public void accept(StatusTextNode v);
	}
	
}
