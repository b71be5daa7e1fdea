/*
 * Holds one shape's properties: kind, id, numeric type, name, grouping type, protection, outline,
 * fill, transform, geometry and a text extension. Instances come from the nested Builder, whose
 * build() shares its field objects with the new instance. The size, rotation and flip setters
 * write into the transform object rather than replacing it. copy() rebuilds through a fresh
 * Builder, filling it with each non-null field's copy().
 */
package com.lanrobex.shapes;

public final class ShapeProperties5 extends Property {
	public static final class Builder {
		public EnumProperty<ShapeKind> propertyType;
		public StringValue shapeId;
		public IntValue shapeType;
		public StringValue shapeName;
		public EnumProperty<DiagramType> groupingType;
		public LockProperty protection;
		public LineProperty outline;
		public Fill fill;
		public TransformProperty transform;
		public PropertyNode geometry;
		public ShapeTextProperty extension;

		{
			// Only outline, fill and transform get defaults; every other field starts null, and
			// the shape setters below rely on transform being non-null.
			outline = LineProperty.create();
			fill = Fill.NoFill.getInstance();
			transform = TransformProperty.create();
		}

		/**
		 * Hands over the builder's references without copying, so later edits through either side
		 * touch the same objects.
		 */
		public ShapeProperties5 build() {
			final ShapeProperties5 properties = new ShapeProperties5();
			properties.propertyType = propertyType;
			properties.shapeId = shapeId;
			properties.shapeType = shapeType;
			properties.shapeName = shapeName;
			properties.groupingType = groupingType;
			properties.protection = protection;
			properties.outline = outline;
			properties.fill = fill;
			properties.transform = transform;
			properties.geometry = geometry;
			properties.extension = extension;
			return properties;
		}
	}

	private EnumProperty<ShapeKind> propertyType;
	private StringValue shapeId;
	private IntValue shapeType;
	private StringValue shapeName;
	private EnumProperty<DiagramType> groupingType;
	private LockProperty protection;
	private LineProperty outline;
	private Fill fill;
	private TransformProperty transform;
	private PropertyNode geometry;
	private ShapeTextProperty extension;

	public final EnumProperty<ShapeKind> getPropertyType() {
		return propertyType;
	}

	public final StringValue getShapeId() {
		return shapeId;
	}

	/**
	 * Narrows the stored int to short, keeping only its low 16 bits; shapeType must have been set
	 * or this throws NullPointerException.
	 */
	public final short getShapeType() {
		return (short) shapeType.getValue();
	}

	public final EnumProperty<DiagramType> getGroupingType() {
		return groupingType;
	}

	public final LockProperty getProtection() {
		return protection;
	}

	public final LineProperty getOutline() {
		return outline;
	}

	public final Fill getFill() {
		return fill;
	}

	public final TransformProperty getTransform() {
		return transform;
	}

	public final PropertyNode getGeometry() {
		return geometry;
	}

	/**
	 * Requires geometry to be set; returns the node type of the geometry node.
	 */
	public final ShapeGeometry2 getGeometryPath() {
		return geometry.getNodeType();
	}

	public final ShapeTextProperty getExtension() {
		return extension;
	}

	public final void setShapeId(StringValue shapeId) {
		this.shapeId = shapeId;
	}

	/**
	 * Mutates the transform in place, so any other holder of this TransformProperty, such as the
	 * builder it came from, sees the change.
	 */
	public final void setWidth(WidthValue width) {
		this.transform.width = width;
	}

	public final void setHeight(WidthValue height) {
		this.transform.height = height;
	}

	public final void setRotation(Degree rotationValue) {
		this.transform.rotation = rotationValue;
	}

	public final void setFlipHorizontal(BooleanProperty flipValue) {
		this.transform.horizontalFlip = flipValue;
	}

	public final void setFlipVertical(BooleanProperty flipValue) {
		this.transform.verticalFlip = flipValue;
	}

	/**
	 * The extension field is left out of this text.
	 */
	public final String toString() {
		return "shapePropertyType=" + this.propertyType + ", shapeId= "
				+ this.shapeId + ", shapeType=" + this.shapeType
				+ ", shapeName=" + this.shapeName + ", shapeGroupingType="
				+ this.groupingType + ", shapeProtection=" + this.protection
				+ ", shapeOutline=" + this.outline + ", shapeFill="
				+ this.fill + ", shapeTransform=" + this.transform
				+ ", shapeGeometry=" + this.geometry;
	}

	@Override
	public final boolean isEqualTo(Property objectOther) {
		if (!(objectOther instanceof ShapeProperties5)) {
			return false;
		}

		final ShapeProperties5 other = (ShapeProperties5) objectOther;
		// Calls run on this object's fields, so any null field here throws; the extension is not
		// compared, and the chain stops at the first mismatch.
		return this.propertyType.isEqualTo(other.propertyType)
				&& this.shapeId.isEqualTo(other.shapeId)
				&& this.shapeType.isEqualTo(other.shapeType)
				&& this.shapeName.isEqualTo(other.shapeName)
				&& this.groupingType.isEqualTo(other.groupingType)
				&& this.protection.isEqualTo(other.protection)
				&& this.outline.isEqualTo(other.outline)
				&& this.fill.isEqualTo(other.fill)
				&& this.transform.isEqualTo(other.transform)
				&& this.geometry.isEqualTo(other.geometry);
	}

	public final ShapeProperties5 copy() throws CloneNotSupportedException {
		final Builder b = new Builder();
		// Null checks keep nulls out of the copy calls, but a null outline, fill or transform ends
		// up as the builder default, not null.
		if (propertyType != null) {
			b.propertyType = getPropertyType().copy();
		}
		if (shapeId != null) {
			b.shapeId = getShapeId().copy();
		}
		if (shapeType != null) {
			b.shapeType = shapeType.copy();
		}
		if (shapeName != null) {
			b.shapeName = shapeName.copy();
		}
		if (groupingType != null) {
			b.groupingType = groupingType.copy();
		}
		if (protection != null) {
			b.protection = protection.copy();
		}
		if (outline != null) {
			b.outline = outline.copy();
		}
		if (fill != null) {
			b.fill = fill.copy();
		}
		if (transform != null) {
			b.transform = transform.copy();
		}
		if (geometry != null) {
			b.geometry = geometry.copy();
		}
		// Extension is never copied, so the result's extension is null.
		return b.build();
	}

	public final Object clone() throws CloneNotSupportedException {
		return this.copy();
	}
}
