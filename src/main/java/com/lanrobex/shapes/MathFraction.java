/*
 * Builds a fraction from math-namespace children: fPr holds the properties, num the numerator and
 * den the denominator. createChild stores each new handler in its field and returns it so the
 * child's content fills it. No attributes are read.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/*
 * Type of fraction functions.
 */
public final class MathFraction extends ElementHandler {
	
	public FractionPr properties;
	public OMathArg numerator;
	public OMathArg denominator;

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {
	}

	@SuppressWarnings("deprecation")
	@Override
	public final ElementHandler createChild(String uri, String name) {
		if (("fPr").equals(name) && namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			return properties = new FractionPr();
		}
		if (("num").equals(name) && namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			return numerator = new OMathArg();
		}
		if (("den").equals(name) && namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			return denominator = new OMathArg();
		}
		// Anything else throws a RuntimeException, and a second num or den overwrites the first.
		throw new RuntimeException("Element 'CT_F' sholdn't have child element '" + name + "'!");
	}

	@Override
	public final ElementHandler createChild(String name) {
		return this.createChild(null, name);
	}
}
