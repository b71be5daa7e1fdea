package com.lanrobex.shapes;

import org.xml.sax.Attributes;

/**
 * Reads the val attribute of a hMerge element into a HorizontalMergeNode and hands it to the
 * listener at the start tag. Children are skipped.
 */
public final class HorizontalMergeParser extends WordElementHandler {

	public interface HorizontalMergeParserListener {
		void accept(HorizontalMergeNode value);
	}

	private final HorizontalMergeParserListener listener;
	private final HorizontalMergeNode data;

	public HorizontalMergeParser(HorizontalMergeParserListener listener) {
		super("hMerge");
		this.listener = listener;
		data = new HorizontalMergeNode();
		data.setName("hMerge");
	}

	@Override
	public void onStart(String name, Attributes attributes, XmlParserBase context) throws XmlParseException {
		super.onStart(name, attributes, context);
		String val = getAttribute(attributes, "val", context);
		if (val != null) {
			data.val = val;
		}
		listener.accept(data);
	}
}
