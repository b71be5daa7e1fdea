package com.lanrobex.shapes;

import org.xml.sax.Attributes;

/**
 * Leaf handler that copies the prefixed val into a FormFieldNameNode named name. It reports
 * immediately, even when val is absent, leaving the value unset.
 */
public final class NameParser extends WordElementHandler {

	private Listener listener;
	private FormFieldNameNode writeProtection;
	
	public NameParser(Listener listener) {
		super("name");
		this.listener = listener;
		writeProtection = new FormFieldNameNode();
		writeProtection.setName("name");
	}

	@Override
	public void onStart(String localName, Attributes attrs, XmlParserBase xml) throws XmlParseException {
		super.onStart(localName, attrs, xml);
		String prefix = xml.findNamespaceById(-1).prefix;
		String name;
		if ((name = attrs.getValue(prefix + "val")) != null) {
			writeProtection.value = name;
		}
		listener.accept(writeProtection);
	}

	public interface Listener {
		public void accept(FormFieldNameNode v);
	}
	
}
