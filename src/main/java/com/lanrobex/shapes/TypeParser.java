package com.lanrobex.shapes;

import org.xml.sax.Attributes;

/**
 * Leaf handler that copies the prefixed val into a TextInputTypeNode named type. It reports immediately
 * from readAttributes, leaving the value unset when val is absent.
 */
public final class TypeParser extends WordElementHandler {

	private Listener listener;
	private TextInputTypeNode tabStops; 
	
	public TypeParser(Listener listener) {
		super("type");
		this.listener = listener;
		tabStops = new TextInputTypeNode();
		tabStops.setName("type");
	}

	@Override
	public void onStart(String localName, Attributes attrs, XmlParserBase xml) throws XmlParseException {
		super.onStart(localName, attrs, xml);
		String prefix = xml.findNamespaceById(-1).prefix;
		String val;
		if ((val = attrs.getValue(prefix + "val")) != null) {
			tabStops.value = val;
		}
		listener.accept(tabStops);
	}

	public interface Listener {
		public void accept(TextInputTypeNode v);
	}
	
}
