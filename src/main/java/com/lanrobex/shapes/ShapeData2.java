/*
 * Pairs a ShapeType value with a map of named properties; the constructor stores both references
 * as given.
 */
package com.lanrobex.shapes;

import java.util.Map;

public final class ShapeData2{
	public enum ShapeType {
		CT_Arc, CT_Curve,CT_Group,CT_Image,CT_Line,
		CT_Oval, CT_PolyLine,CT_Rect,CT_RoundRect,
		CT_Shape_Custom, CT_Shape_Preset;
	}

	ShapeType type;
	Map<String, Object> properties;

	public ShapeData2(ShapeType type, Map<String, Object> properties) {
		super();
		this.type = type;
		this.properties = properties;
	}




}
