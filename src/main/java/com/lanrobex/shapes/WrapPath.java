/*
 * Collects a wrap polygon: one start point and each lineTo point in document order. Both are
 * Offset handlers that the parser fills after createChild returns them. The optional edited
 * attribute is true for any case of "true" or for "1".
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class WrapPath extends ElementHandler {
	public Offset start;
	public List<Offset> lineToPoints;
	public boolean edited;

	public WrapPath() {
		lineToPoints = new ArrayList<Offset>();
	}

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String value = attributes.getValue("", "edited");
		if (value != null) {
			edited = Boolean.parseBoolean(value) || "1".equals(value);
		}
	}

	@Override
	public ElementHandler createChild(String name) {
		if ("start".equals(name)) {
			start = new Offset();
			return start;
		} else if ("lineTo".equals(name)) {
			Offset point = new Offset();
			// Each lineTo adds a new point instead of replacing one, so the list length equals the
			// number of lineTo children.
			lineToPoints.add(point);
			return point;
		} else {
			throw new RuntimeException("Element 'CT_WrapPath' sholdn't have child element '" + name + "'!");
		}
	}
}
