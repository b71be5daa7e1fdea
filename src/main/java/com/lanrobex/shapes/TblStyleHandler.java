/*
 * Reads the "val" attribute of a "tblStyle" element and passes the style id to a listener. Nothing
 * happens if "val" is absent. The listener is held by a strong reference.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

public final class TblStyleHandler extends WordElementHandler {

	public interface TblStyleListener {
		void onStyle(String style);
	}

	protected TblStyleListener listener;

	public TblStyleHandler(TblStyleListener listener) {
		super("tblStyle");
		this.listener = listener;
	}

	@Override
	public final void onStart(String namespace, Attributes attributes,
			XmlParserBase parser) throws XmlParseException {
		super.onStart(namespace, attributes, parser);

		String style;

		if ((style = this.getAttribute(attributes, "val", parser)) != null) {
			this.listener.onStyle(style);
		}
	}

}
