package com.lanrobex.shapes;

/**
 * Builds the geometry of a shape from what was read.
 */
public interface GeometryProvider2 {
	PropertyNode createGeometry();
}
