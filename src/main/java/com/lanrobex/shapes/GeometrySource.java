package com.lanrobex.shapes;

/**
 * Hands out the geometry a shape is drawn with.
 */
public interface GeometrySource {

	ShapeGeometry getGeometry();
}
