package com.lanrobex.shapes;

import android.graphics.Point;
import android.graphics.Rect;

import com.lanrobex.shapes.FlipState.FlipType;

/**
 * Represents the shape of a field element {@link RunStyle}.
 */
public abstract class ShapeBounds extends IntRange {



	public static final class EmptyShapeBounds extends ShapeBounds {
		public EmptyShapeBounds(int start) {
			// The range is placed at 0 whatever start is given, and the bounds begin empty.
			super(0, null);
			this.bounds.setEmpty();
		}

	}
	/**
	 * Initializes a new instance of this class.
	 * 
	 * @param index
	 *            Character index.
	 * @param node
	 *            Text style.
	 */
	public ShapeBounds(int index, RunStyle node) {

		// A field covers exactly one character, so end is index + 1.
		this.start = index;
		this.end = index + 1;
		this.node = node;
	}

	/**
	 * Gets the start index of the range.
	 * 
	 * @return A character index marking the range.
	 */
	@Override
	public final int getStart() {
		return this.start;
	}

	/**
	 * Gets the end index of the range.
	 * 
	 * @return A character index marking the range.
	 */
	@Override
	public final int getEnd() {
		return this.end;
	}

	/**
	 * Shifts the range by the specified number of characters.
	 * 
	 * @param size
	 *            Number of characters to shift by.
	 */
	@Override
	public final void shift(int size) {
		// Both ends move together, so the length never changes.
		this.start += size;
		this.end += size;
	}

	/**
	 * Sets the bounds of the field rectangle.
	 * 
	 * @param bounds
	 *            A Rect instance.
	 */
	public final void setBounds(Rect bounds) {
		// The values are copied into the existing Rect, so later changes to the argument do not
		// affect this shape.
		this.bounds.set(bounds);
	}

	/**
	 * Gets the bounds of the field rectangle.
	 * 
	 * @return A Rect instance.
	 */
	public final Rect getBounds() {
		// This returns the live Rect, so any change to it moves this shape.
		return this.bounds;
	}

	/**
	 * Offsets the node by the specified amount of pixels.
	 * 
	 * @param dx
	 *            Number of horizontal pixels to offset the node by.
	 * @param dy
	 *            Number of vertical pixels to offset the node by.
	 */
	public void offset(final int dx, final int dy) {
		this.bounds.offset(dx, dy);
	}

	/**
	 * Sets the points using the specified values.
	 * 
	 * @param corners
	 *            Array of 2D coordinates.
	 */
	public final void setPointsFromArray(float[] corners) {
		// corners must hold at least 10 values: four corners followed by a fifth point. Each value
		// is truncated toward zero.
		Point p1 = new Point((int) (corners[0]), (int) (corners[1]));
		Point p2 = new Point((int) (corners[2]), (int) (corners[3]));
		Point p3 = new Point((int) (corners[4]), (int) (corners[5]));
		Point p4 = new Point((int) (corners[6]), (int) (corners[7]));
		Point p5 = new Point((int) (corners[8]), (int) (corners[9]));
		// The midpoints are found with integer division, so (0,0) and (11,0) give (5,0).
		Point p6 = new Point((p1.x + p2.x) / 2, (p1.y + p2.y) / 2);
		Point p7 = new Point((p3.x + p4.x) / 2, (p3.y + p4.y) / 2);
		Point p8 = new Point((p1.x + p3.x) / 2, (p1.y + p3.y) / 2);
		Point p9 = new Point((p2.x + p4.x) / 2, (p2.y + p4.y) / 2);
		Point p10 = new Point((p6.x + p7.x) / 2, (p6.y + p7.y) / 2);

		// The order matches ResizeHandle.handleOrder: top-left, top-mid, top-right, right-mid,
		// bottom-right, bottom-mid, bottom-left, left-mid, center, rotate.
		Point[] p = new Point[] { p1, p6, p2, p9, p4, p7, p3, p8, p10, p5 };

		this.points = p;
	}

	/**
	 * Gets the points for this node.
	 * 
	 * @return An array of Point instances.
	 */
	public final Point[] getPoints() {
		return this.points;
	}

	/**
	 * Updates the layout after the bounds changed. Does nothing by default.
	 */
	public void layout() {
		return;
	}

	/**
	 * Applies the current transformation to the editable surface.
	 */
	public void apply() {
	}

	/**
	 * Applies the transformation specified in the field.
	 */
	public void finish() {
		return;
	}

	/**
	 * Resizes the bounds using the specified handle and displacement. This
	 * resets any horizontal or vertical flipping.
	 * 
	 * @param handle
	 *            Handle used for resizing.
	 * @param dx
	 *            Horizontal pixel displacement.
	 * @param dy
	 *            Vertical pixel displacement.
	 */
	public void resize(ResizeHandle handle, int dx, int dy) {
		// None is ignored, so a missed hit never changes the bounds.
		if (!handle.isResizable()) {
			return;
		}

		switch (handle) {
		case TopLeft:
		case TopMid:
		case TopRight:
		case LeftMid:
		case RightMid:
		case BottomLeft:
		case BottomMid:
		case BottomRight:
			// Any edge or corner resize clears the flip. Center and Rotate leave both the bounds
			// and the flip unchanged.
			this.flip.flipType = FlipType.NONE_FLIP;
			this.applyResize(handle, dx, dy);
			break;

		case Center:
			break;

		case Rotate:
			break;

		default:
			break;
		}
	}

	private void applyResize(ResizeHandle handle, int dx, int dy) {

		// Only the magnitudes count, and each one becomes the new size from the opposite edge.
		// With right at 100 and dx -30, TopLeft puts left at 70, giving a width of 30.
		int xOffset = Math.abs(dx);
		int yOffset = Math.abs(dy);

		switch (handle) {
		case TopLeft:
			this.bounds.left = this.bounds.right - xOffset;
			this.bounds.top = this.bounds.bottom - yOffset;
			break;

		case TopRight:
			this.bounds.right = this.bounds.left + xOffset;
			this.bounds.top = this.bounds.bottom - yOffset;
			break;


		// BottomLeft falls through to also set bottom, and BottomRight falls through to also set
		// right.
		case BottomLeft:
			this.bounds.left = this.bounds.right - xOffset;
		case BottomMid:
			this.bounds.bottom = this.bounds.top + yOffset;
			break;
		case BottomRight:
			this.bounds.bottom = this.bounds.top + yOffset;
		case RightMid:
			this.bounds.right = this.bounds.left + xOffset;
			break;
		case TopMid:
			this.bounds.top = this.bounds.bottom - yOffset;
			break;
		case LeftMid:
			this.bounds.left = this.bounds.right - xOffset;
			break;
		}

	}
	
	/**
	 * Gets the associated text style node.
	 * 
	 * @return A RunStyle instance.
	 */
	public final RunStyle getContent() {
		return this.node;
	}

	/**
	 * Sets the scale of the field.
	 * 
	 * @param value
	 *            Scaling factor.
	 */
	public final void setScale(float value) {
		this.scale = value;
	}

	/**
	 * Gets the rotation of the field.
	 * 
	 * @return Rotation in degrees.
	 */
	public final float getRotation() {
		return this.rotation;
	}

	/**
	 * Sets the rotation angle for the field.
	 * 
	 * @param angle
	 *            Rotation angle in degrees.
	 */
	public void setRotation(float angle) {
		this.rotation = angle;
	}

	/**
	 * Resizes the bounds vertically and marks them as vertically flipped.
	 * 
	 * @param handle
	 *            Handle used for resizing.
	 * @param dy
	 *            Vertical pixel displacement.
	 */
	public final void resizeVertical(ResizeHandle handle, int dy) {
		this.flip.flipType = FlipType.VERTICAL_FLIP;
		// Because dx is 0, a handle that moves the left or right edge leaves the width at 0.
		this.applyResize(handle, 0, dy);
	}

	/**
	 * Resizes the bounds horizontally and marks them as horizontally flipped.
	 * 
	 * @param handle
	 *            Handle used for resizing.
	 * @param dx
	 *            Horizontal pixel displacement.
	 */
	public final void resizeHorizontal(ResizeHandle handle, int dx) {
		this.flip.flipType = FlipType.HORIZONTAL_FLIP;
		this.applyResize(handle, dx, 0);
	}

	/**
	 * Gets the flipping state of the text range.
	 * 
	 * @return A FlipState instance.
	 */
	public final FlipState getFlip() {
		return this.flip;
	}

	/** Represents the start character index. */
	private int start;

	/** Represents the end character index. */
	private int end;

	protected Rect bounds = new Rect();

	protected RunStyle node;

	protected Point[] points = null;

	/**
	 * The scale starts at 0 until setScale is called.
	 */
	protected float scale = 0.0f;

	protected float rotation = 0.0f;

	/** Represents the flipping state. */
	protected FlipState flip = new FlipState();

	/**
	 * This is null until setHost is called or a subclass constructor assigns it.
	 */
	protected WordView host;

	/**
	 * @return the host
	 */
	public final WordView getHost() {
		return host;
	}

	/**
	 * @param host
	 *            the host to set
	 */
	public final void setHost(WordView host) {
		this.host = host;
	}
}
