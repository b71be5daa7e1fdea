/*
 * Reads the optional val attribute of a prstDash element into one DashPattern and hands it to the
 * listener as the element starts.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

public final class DashPatternParser extends WordElementHandler {
	
	public static interface DashPatternListener {
		void accept(DashPattern dash);
	}
	
	private DashPatternListener listener;
	private DashPattern dash;
	
	public DashPatternParser(DashPatternListener listener) {
		super(-1000, "prstDash");
		this.listener = listener;
		dash = new DashPattern();
		dash.setName("prstDash");
	}

	@Override
	public final void onStart(String t, Attributes a, XmlParserBase g) throws XmlParseException {
		super.onStart(t, a, g);
		// Looked up without a namespace prefix, unlike the prefixed attribute lookups in the other
		// parsers here.
		String val = a.getValue("val");
		if (val != null) {
			this.dash.val = val;
		}
		listener.accept(dash);
	}
}
