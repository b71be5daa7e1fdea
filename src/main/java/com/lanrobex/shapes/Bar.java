package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Bar element (m:bar): one argument e with a bar over it (pos "top") or under it (pos "bot", the
 * default).
 */
public final class Bar extends ElementHandler {
	public String pos = "bot";
	public OMathArg e;

	@Override
	public final ElementHandler createChild(String localName) {
		if ("barPr".equals(localName)) {
			return new Properties();
		} else if ("e".equals(localName)) {
			// A second e replaces the first.
			return this.e = new OMathArg();
		}
		return super.createChild(localName);
	}

	/**
	 * m:barPr: reads pos; control properties (ctrlPr) are skipped with all they hold.
	 */
	private final class Properties extends ElementHandler {
		@Override
		public final ElementHandler createChild(String localName) {
			if ("pos".equals(localName)) {
				return new ElementHandler() {
					@Override
					public final void readAttributes(Attributes attributes) throws SAXException {
						String val = attributes.getValue("m:val");
						if (val == null) {
							val = attributes.getValue("val");
						}
						if (val != null) {
							pos = val;
						}
					}
				};
			} else if ("ctrlPr".equals(localName)) {
				return new Skipped();
			}
			return super.createChild(localName);
		}
	}

	private static final class Skipped extends ElementHandler {
		@Override
		public final ElementHandler createChild(String localName) {
			return new Skipped();
		}
	}
}
