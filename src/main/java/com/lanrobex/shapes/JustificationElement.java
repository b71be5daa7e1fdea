/*
 * Turns the val attribute of a jc element into a justification code and reports it to a listener
 * held through a weak reference: left 0, center 1, right 2, both 3, distribute 4.
 */
package com.lanrobex.shapes;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public final class JustificationElement extends WordElementHandler {
	
	public interface JustificationListener {
		void setJustification(IntValue just);
	}

	protected WeakReference<JustificationListener> justificationListener;

	public JustificationElement(JustificationListener listener) {
		super("jc");

		justificationListener = new WeakReference<JustificationListener>(listener);
	}

	@Override
	public final void onStart(String paramString,
			Attributes paramAttributes, XmlParserBase paramXmlParser)
			throws XmlParseException {
		super.onStart(paramString, paramAttributes, paramXmlParser);

		// If the listener has already been collected, the attribute is not read at all; a val that
		// matches none of the five names makes no call, so the listener keeps whatever value it
		// had.
		JustificationListener justificationListener = this.justificationListener.get();

		if (justificationListener != null) {
			String val = getAttribute(paramAttributes, "val", paramXmlParser);

			if (val.compareTo("left") == 0) {
				justificationListener.setJustification(IntValue.of(0));
			}

			if (val.compareTo("center") == 0) {
				justificationListener.setJustification(IntValue.of(1));
			}

			if (val.compareTo("right") == 0) {
				justificationListener.setJustification(IntValue.of(2));
			}

			if (val.compareTo("both") == 0) {
				justificationListener.setJustification(IntValue.of(3));
			}

			if (val.compareTo("distribute") == 0) {
				justificationListener.setJustification(IntValue.of(4));
			}

		}

	}
}
