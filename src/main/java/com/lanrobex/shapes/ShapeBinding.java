package com.lanrobex.shapes;

/**
 * The placement of a shape as its view reads it: offset, extent, child offset and extent (of a
 * group), rotation and flips, taken from the shape's transform (the callback's source). Values
 * the transform leaves out read as zero, no rotation and no flip; a missing child extent reads as
 * the extent and a missing child offset as the offset, so the group scale is 1.
 */
public final class ShapeBinding implements BindingNode {

	private static final LongPair ZERO_OFFSET = LongPair.of(0, 0);
	private static final UnsignedLongPair ZERO_EXTENT = UnsignedLongPair.of(0, 0);

	public final BindingCallback<BindingNode> callback;

	@SuppressWarnings("unchecked")
	public ShapeBinding(BindingCallback callback) {
		this.callback = callback;
	}

	private ShapeTransform getTransform() {
		Object source = callback.getSource();
		return source instanceof ShapeTransform ? (ShapeTransform) source : null;
	}

	public final LongPair getOffset() {
		ShapeTransform t = getTransform();
		Object value = t != null ? t.get(ShapeTransform.OFFSET) : null;
		return value != null ? (LongPair) value : ZERO_OFFSET;
	}

	public final UnsignedLongPair getExtent() {
		ShapeTransform t = getTransform();
		Object value = t != null ? t.get(ShapeTransform.EXTENT) : null;
		return value != null ? (UnsignedLongPair) value : ZERO_EXTENT;
	}

	public final LongPair getChildOffset() {
		ShapeTransform t = getTransform();
		Object value = t != null ? t.get(ShapeTransform.CHILD_OFFSET) : null;
		return value != null ? (LongPair) value : getOffset();
	}

	public final UnsignedLongPair getChildExtent() {
		ShapeTransform t = getTransform();
		Object value = t != null ? t.get(ShapeTransform.CHILD_EXTENT) : null;
		return value != null ? (UnsignedLongPair) value : getExtent();
	}

	/**
	 * In 60000ths of a degree.
	 */
	public final int getRotation() {
		ShapeTransform t = getTransform();
		Object value = t != null ? t.get(ShapeTransform.ROTATION) : null;
		return value != null ? ((Number) value).intValue() : 0;
	}

	public final boolean isFlippedH() {
		ShapeTransform t = getTransform();
		Object value = t != null ? t.get(ShapeTransform.FLIP_H) : null;
		return Boolean.TRUE.equals(value);
	}

	public final boolean isFlippedV() {
		ShapeTransform t = getTransform();
		Object value = t != null ? t.get(ShapeTransform.FLIP_V) : null;
		return Boolean.TRUE.equals(value);
	}
}
