/*
 * Copies the multiLine attribute of a text element into an SdtTextNode and reports it to the
 * listener from onStart.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

/**
 * Reads the multiLine attribute of a text element and reports it to the listener.
 */
public final class TextHandler extends WordElementHandler {

	private SdtTextNode props;

	private TextListener listener;

	public TextHandler(final TextListener listener) {
		super("text");
		this.listener = listener;
		props = new SdtTextNode();
		props.setName("text");
	}

	public interface TextListener {
		void onText(SdtTextNode result);
	}

	@Override
	public void onStart(String qName, Attributes atts, XmlParserBase context)
	throws XmlParseException {
		super.onStart(qName, atts, context);
		ElementInfo info = context.findNamespaceById(-1);
		String s = info.prefix;
		String multiLine;


		// The name is the namespace -1 prefix plus multiLine; when the attribute is absent, the
		// node is still reported with the field unchanged.
		if ((multiLine = atts.getValue(s + "multiLine")) != null) {
			props.multiLine = multiLine;
		}

		listener.onText(props);
	}
}
