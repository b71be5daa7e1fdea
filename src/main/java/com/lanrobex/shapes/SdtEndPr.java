/*
 * Collects the run property children of an end-properties element into a list in document order
 * and rejects any other child.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class SdtEndPr extends ElementHandler {

	/**
	 * A list rather than a single field, so several rPr children are all kept.
	 */
	public List<RunProps> rPrs = new ArrayList<RunProps>();

	@Override
	public final void readAttributes(final Attributes attributes)
			throws SAXException {
	}

	@Override
	public final ElementHandler createChild(final String localName) {
		if ("rPr".equals(localName)) {
			final RunProps rPr = new RunProps();
			this.rPrs.add(rPr);
			return rPr;
		}
		throw new RuntimeException("Element 'CT_SdtEndPr' sholdn't have child element '"
				+ localName + "'!");
	}
}
