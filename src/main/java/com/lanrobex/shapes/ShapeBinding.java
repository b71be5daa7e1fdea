package com.lanrobex.shapes;

/**
 * The placement of a shape as its view reads it: offset, extent, child offset and extent (of a
 * group), rotation and flips, taken from the shape's transform (the callback's source) or, for
 * a value it leaves out, from the transform of the shape it inherits from. Values none gives read
 * as zero, no rotation and no flip; a missing child extent reads as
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

	/**
	 * The shape's own value, else that of the shape its view inherits from (a slide placeholder
	 * without xfrm takes its layout placeholder's, that one its master's), else null.
	 */
	private Object get(int key) {
		for (BindingCallback<BindingNode> c = callback; c != null; c = c.getParentCallback()) {
			Object source = c.getSource();
			Object value = source instanceof ShapeTransform ? ((ShapeTransform) source).get(key) : null;
			if (value != null) {
				return value;
			}
		}
		return null;
	}

	public final LongPair getOffset() {
		Object value = get(ShapeTransform.OFFSET);
		return value != null ? (LongPair) value : ZERO_OFFSET;
	}

	public final UnsignedLongPair getExtent() {
		Object value = get(ShapeTransform.EXTENT);
		return value != null ? (UnsignedLongPair) value : ZERO_EXTENT;
	}

	public final LongPair getChildOffset() {
		Object value = get(ShapeTransform.CHILD_OFFSET);
		return value != null ? (LongPair) value : getOffset();
	}

	public final UnsignedLongPair getChildExtent() {
		Object value = get(ShapeTransform.CHILD_EXTENT);
		return value != null ? (UnsignedLongPair) value : getExtent();
	}

	/**
	 * In 60000ths of a degree.
	 */
	public final int getRotation() {
		Object value = get(ShapeTransform.ROTATION);
		return value != null ? ((Number) value).intValue() : 0;
	}

	public final boolean isFlippedH() {
		Object value = get(ShapeTransform.FLIP_H);
		return Boolean.TRUE.equals(value);
	}

	public final boolean isFlippedV() {
		Object value = get(ShapeTransform.FLIP_V);
		return Boolean.TRUE.equals(value);
	}
}
