package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

/**
 * A prstGeom element: the preset shape name and the adjust value lists read inside it.
 */
public class PresetGeometry extends ColorNode {
	public String preset;
	public final List<ShapeGroup2> adjustValues = new ArrayList<ShapeGroup2>();

	public final void addChild(ShapeGroup2 avLst) {
		adjustValues.add(avLst);
	}
}
