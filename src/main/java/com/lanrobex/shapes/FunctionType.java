/*
 * Assembles a function from up to three math-namespace children: funcPr for its properties, fName
 * for its name and e for its argument. Each becomes a new handler that is stored in a field and
 * returned for the caller to populate.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/*
 * Type of functions.
 */
public final class FunctionType extends ElementHandler {
	
	public FunctionProperties properties;
	public OMathArg name;
	public OMathArg argument;

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {
	}

	@SuppressWarnings("deprecation")
	@Override
	public final ElementHandler createChild(String uri, String name) {
		if (("funcPr").equals(name) && namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			return properties = new FunctionProperties();
		}
		if (("fName").equals(name) && namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			// this.name is needed because the String parameter name shadows the field; without it
			// the assignment would not compile.
			return this.name = new OMathArg();
		}
		if (("e").equals(name) && namespaceMatches("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			return argument = new OMathArg();
		}
		// A child outside these three, or in another namespace, throws.
		throw new RuntimeException("Element 'CT_Func' sholdn't have child element '" + name + "'!");
	}

	@Override
	public final ElementHandler createChild(String name) {
		return this.createChild(null, name);
	}
}
