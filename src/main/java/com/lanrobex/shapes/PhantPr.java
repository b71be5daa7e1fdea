/*
 * Holds the settings of a phantom object: five on/off flag elements plus control properties, each
 * stored in its own field when the parser meets it. A flag element that never appears leaves its
 * field null. That is different from a present flag whose OnOffValue has a null val, so readers
 * must check both levels.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class PhantPr extends ElementHandler {
	public OnOffValue show;
	public OnOffValue zeroWid;
	public OnOffValue zeroAsc;
	public OnOffValue zeroDesc;
	public OnOffValue transp;
	public ControlPr ctrlPr;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public final ElementHandler createChild(String namespaceUri, String localName) {
		// Each branch assigns a fresh handler to its field and returns it, so if the same flag
		// element appears twice, only the last one is kept.
		if ("show".equals(localName)
				&& this.namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceUri)) {
			return this.show = new OnOffValue();
		} else if ("zeroWid".equals(localName)
				&& this.namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceUri)) {
			return this.zeroWid = new OnOffValue();
		} else if ("zeroAsc".equals(localName)
				&& this.namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceUri)) {
			return this.zeroAsc = new OnOffValue();
		} else if ("zeroDesc".equals(localName)
				&& this.namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceUri)) {
			return this.zeroDesc = new OnOffValue();
		} else if ("transp".equals(localName)
				&& this.namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceUri)) {
			return this.transp = new OnOffValue();
		} else if ("ctrlPr".equals(localName)
				&& this.namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceUri)) {
			return this.ctrlPr = new ControlPr();
		} else {
			// Reached for any name outside these six, or for one of them in a namespace that
			// namespaceMatches rejects.
			throw new RuntimeException(
					"Element 'CT_PhantPr' sholdn't have child element '" + localName + "'!");
		}
	}

	@Override
	public final ElementHandler createChild(String localName) {
		return this.createChild(null, localName);
	}
}
