package com.lanrobex.shapes;

/**
 * Builds the transform (position, size, rotation and wrap) of a shape.
 */
public interface ShapeProvider {
	TransformProperty toShapeProperties();
}
