/*
 * Leaf handler that puts the val attribute into an EmphasisMark named em and reports the node as
 * soon as the start tag is read. The attribute is looked up with the prefix of namespace -1
 * prepended.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

public final class EmphasisParser extends WordElementHandler {

	private Listener listener;
	private EmphasisMark emphasis;
	
	public EmphasisParser(Listener listener) {
		super("em");
		this.listener = listener;
		emphasis = new EmphasisMark();
		emphasis.setName("em");
	}

	@Override
	public void onStart(String localName, Attributes attrs, XmlParserBase xml) throws XmlParseException {
		super.onStart(localName, attrs, xml);
		String prefix = xml.findNamespaceById(-1).prefix;
		String element;
		if ((element = attrs.getValue(prefix + "val")) != null) {
			emphasis.value = element;
		}
		listener.accept(emphasis);
	}

	public interface Listener {
		public void accept(EmphasisMark v);
	}
	
}
