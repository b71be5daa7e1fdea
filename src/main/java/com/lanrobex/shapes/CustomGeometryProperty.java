/*
 * Holds a freeform geometry as a property node; matching, the node type and copying all go through
 * that geometry.
 */
package com.lanrobex.shapes;

public class CustomGeometryProperty extends PropertyNode {

	private FreeformGeometry geometry;

	public CustomGeometryProperty(FreeformGeometry geometry) {
		this.geometry= geometry;
	}

	/**
	 * Gets the value of the geometry property.
	 */
	public final FreeformGeometry getGeometry() {
		return this.geometry;
	}

	@Override
	public final boolean matches(Property other) {
		// A property of any other type never matches; two of these match when their geometries are
		// equal.
		if (other instanceof CustomGeometryProperty) {
			CustomGeometryProperty other2 = (CustomGeometryProperty) other;
			return this.geometry.equals(other2.geometry);
		}
		return false;
	}

	@Override
	public String toString() {
		return "CustomGeometryProperty: [geometry=" + this.geometry + "]";
	}

	@Override
	public final ShapeGeometry2 getNodeType() {
		return this.geometry;
	}

	@Override
	public final PropertyNode copy() throws CloneNotSupportedException {
		// Builds the new property from geometry.copy() rather than the same reference; a null
		// geometry stays null.
		return new CustomGeometryProperty(this.geometry == null ? null
				: this.geometry.copy());
	}

}
