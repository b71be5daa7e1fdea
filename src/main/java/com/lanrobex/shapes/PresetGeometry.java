package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

/**
 * A prstGeom element: the preset shape name and the adjust value lists read inside it.
 */
public class PresetGeometry extends ColorNode {
	public String preset;
	public final List<AvList> adjustValues = new ArrayList<AvList>();

	public final void addChild(AvList avLst) {
		adjustValues.add(avLst);
	}
}
