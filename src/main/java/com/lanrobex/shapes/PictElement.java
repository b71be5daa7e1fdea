/*
 * Holds the movie and control children of a picture element, each in its own field. Any other
 * child name throws.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class PictElement extends ElementHandler {

	public Rel movie;
	public WordControl control;
	
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public ElementHandler createChild(String name) {
		// A second child with the same name replaces the earlier one in its field.
		if ("movie".equals(name)) {
			movie = new Rel();
			return movie;
		} else if ("control".equals(name)) {
			control = new WordControl();
			return control;
		} else {
			throw new RuntimeException("Element 'CT_Picture' sholdn't have child element '" + name + "'!");
		}
	}

}
