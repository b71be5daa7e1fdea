/*
 * Reads the "val" and "hRule" attributes of a "trHeight" element and reports them to a listener as
 * a row height and a numeric rule. The height is parsed as an integer. The rule string is mapped
 * to 0, 1 or 2, and each attribute is reported only when it is present.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

public final class RowHeightHandler extends WordElementHandler {

	public interface RowHeightListener {

		void setRule(IntValue value);

		void setHeight(IntValue value);

	}

	protected RowHeightListener listener;

	public RowHeightHandler(RowHeightListener listener) {
		super("trHeight");
		this.listener = listener;
	}

	@Override
	public final void onStart(String namespace, Attributes attributes,
			XmlParserBase parser) throws XmlParseException {

		super.onStart(namespace, attributes, parser);

		// With a null listener the element is still started but nothing is parsed.
		if (this.listener != null) {

			String value;

			if ((value = this.getAttribute(attributes, "val", parser)) != null) {
				IntAttribute height = new IntAttribute();
				height.setFromString(value);
				this.listener.setHeight(IntValue.of(height.getValue()));
			}

			if ((value = this.getAttribute(attributes, "hRule", parser)) != null) {

				// The mapping is "auto" to 0, "exact" to 1 and "atLeast" to 2; any other string
				// keeps the default 0, the same as "auto".
				int type = 0;

				if (value.compareTo("auto") == 0)
					type = 0;
				else if (value.compareTo("exact") == 0)
					type = 1;
				else if (value.compareTo("atLeast") == 0)
					type = 2;

				this.listener.setRule(IntValue.of(type));
			}

		}

	}

}
