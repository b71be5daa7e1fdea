/*
 * Builds the property set of an equation array from child elements in the Office math namespace.
 * Each recognized child name creates a fresh handler, stores it in the matching field and returns
 * it so the caller can fill it. There are no attributes to read, and an unrecognized child name
 * ends parsing with a RuntimeException.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/*
 * Properties on an Equation Array.
 */
public final class EquationArrayProperties extends ElementHandler {
	
	public BaseJustification baseJustification;
	public OnOffValue maxDistance;
	public OnOffValue objectDistance;
	public SpacingRule ruleSpacing;
	public MathSpacingElement rowSpacing;
	public ControlPr controlProperties;

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {
	}

	@SuppressWarnings("deprecation")
	@Override
	public final ElementHandler createChild(String uri, String name) {
		// Names are tested in order and the first match wins. A repeated child of the same name
		// replaces the earlier handler, so the last one in the document is kept.
		if (("baseJc").equals(name) && namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			return baseJustification = new BaseJustification();
		}
		if (("maxDist").equals(name) && namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			// maxDist and objDist share the OnOffValue handler type but land in separate fields.
			return maxDistance = new OnOffValue();
		}
		if (("objDist").equals(name) && namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			return objectDistance = new OnOffValue();
		}
		if (("rSpRule").equals(name) && namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			return ruleSpacing = new SpacingRule();
		}
		if (("rSp").equals(name) && namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			return rowSpacing = new MathSpacingElement();
		}
		if (("ctrlPr").equals(name) && namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			return controlProperties = new ControlPr();
		}
		// The message uses the schema type name CT_EqArrPr, not the class name.
		throw new RuntimeException("Element 'CT_EqArrPr' sholdn't have child element '" + name + "'!");
	}

	@Override
	public final ElementHandler createChild(String name) {
		return this.createChild(null, name);
	}
}
