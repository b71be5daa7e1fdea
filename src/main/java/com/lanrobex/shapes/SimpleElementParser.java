/*
 * Leaf handler that reports an empty SdtEntries, named after the element it was created for, at
 * the start tag. It reads no attributes and overrides no child handling.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

public final class SimpleElementParser extends WordElementHandler {

	private Listener listener;
	private SdtEntries entries;
	
	public SimpleElementParser(Listener listener, String localName) {
		super(localName);
		this.listener = listener;
		entries = new SdtEntries();
		entries.setName(localName);
	}

	@Override
	public void onStart(String localName, Attributes attrs, XmlParserBase xml) throws XmlParseException {
		super.onStart(localName, attrs, xml);
		listener.accept(entries);
	}

	public interface Listener {
		public void accept(SdtEntries v);
	}
	
}
