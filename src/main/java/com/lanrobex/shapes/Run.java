package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

/**
 * A math run (m:r): its WordprocessingML run properties and its text elements. Other children
 * (the math run properties among them) are read and dropped.
 */
public final class Run extends ElementHandler {

	public RunProps rPr;
	public List<TextElement> t = new ArrayList<TextElement>();

	@Override
	public final ElementHandler createChild(String localName) {
		if ("rPr".equals(localName)) {
			rPr = new RunProps();
			return rPr;
		} else if ("t".equals(localName)) {
			TextElement text = new TextElement();
			t.add(text);
			return text;
		}
		return new Skipped();
	}

	/**
	 * Takes an unkept child and all that is inside it.
	 */
	private static final class Skipped extends ElementHandler {
		@Override
		public final ElementHandler createChild(String localName) {
			return this;
		}
	}
}
