/*
 * Holds an ArrayList of PropertySet2 entries that addShape appends to, beside public index, depth,
 * head and tail fields this class never sets.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;

public final class ShapeList2 {

	public ShapeList2() {
		shapes = new ArrayList<PropertySet2>();
	}

	public ArrayList<PropertySet2> shapes;
	public int minIndex;
	public int maxIndex;
	public PropertySet2 head;
	public int depth;
	public PropertySet2 tail;

	public final void addShape(PropertySet2 propertySet) {
		this.shapes.add(propertySet);
		return;
	}
}
