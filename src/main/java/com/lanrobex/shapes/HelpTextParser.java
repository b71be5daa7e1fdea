package com.lanrobex.shapes;

import org.xml.sax.Attributes;

/**
 * Leaf handler that copies the prefixed type and val attributes into a HelpTextNode named
 * helpText. It reports immediately from readAttributes, and either attribute may be absent.
 */
public final class HelpTextParser extends WordElementHandler { 

	private Listener listener;
	private HelpTextNode documentVariable;
	
	public HelpTextParser(Listener listener) {
		super("helpText");
		this.listener = listener;
		documentVariable = new HelpTextNode();
		documentVariable.setName("helpText");
	}

	@Override
	public void onStart(String localName, Attributes attrs, XmlParserBase xml) throws XmlParseException {
		super.onStart(localName, attrs, xml);
		// The prefix of namespace id -1 is put in front of each attribute name before lookup.
		String prefix = xml.findNamespaceById(-1).prefix;
		String type;
		if ((type = attrs.getValue(prefix + "type")) != null) {
			documentVariable.type = type;
		}
		String val;
		if ((val = attrs.getValue(prefix + "val")) != null) {
			documentVariable.value = val;
		}
		listener.accept(documentVariable);
	}

	public interface Listener {
		public void accept(HelpTextNode v);
	}
	
}
