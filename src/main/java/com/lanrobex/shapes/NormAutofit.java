package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The text is shrunk to fit its shape (a:normAutofit): font scale and line spacing reduction in
 * 1/1000 percent.
 */
public final class NormAutofit extends ElementHandler {

	public int fontScale;

	public int lineSpacingReduction;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		String v_fontScale = attributes.getValue("fontScale");
		if (v_fontScale != null) {
			fontScale = Integer.parseInt(v_fontScale);
		} else {
			fontScale = 100000;
		}
		String v_lineSpacingReduction = attributes.getValue("lnSpcReduction");
		if (v_lineSpacingReduction != null) {
			lineSpacingReduction = Integer.parseInt(v_lineSpacingReduction);
		}
	}
}
