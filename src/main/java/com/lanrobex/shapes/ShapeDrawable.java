/*
 * Places one shape on the page canvas. Each drawable keeps the shape, its document context and the
 * Scalable it takes scale factors from, plus a Matrix that updateMatrix rebuilds from the shape's
 * offsets, size, flips, rotation and wrap type. The constructor, setPosition, lockMatrix and
 * unlockMatrix all rebuild it. applyTo concatenates it onto the canvas; subclasses supply hit
 * testing, refresh and accept.
 */
package com.lanrobex.shapes;

import android.graphics.Canvas;
import android.graphics.Matrix;

public abstract class ShapeDrawable extends PageDrawable {
	protected ShapeBase shape;
	protected int index = -1;
	protected Scalable scale;
	protected Matrix matrix;
	protected DocumentContext document;
	protected ImageLoader shapeProps;
	protected float wordX, wordY;
	private boolean matrixLocked = false;
	boolean isChild = false;

	public ShapeDrawable(int index, ShapeBase sp, DocumentContext doc, ImageLoader shapeProps, Scalable scaleSize, boolean isChild) {
		this.index = index;
		this.shape = sp;
		this.document = doc;
		this.shapeProps = shapeProps;
		this.scale = scaleSize;
		this.isChild = isChild;
		// Only top-level shapes keep page coordinates; a child is placed only by its offset inside
		// the group.
		if (!this.isChild) {
			wordX = this.shape.getX();
			wordY = this.shape.getY();
		}

		matrix = new Matrix();
		// updateMatrix reads the parent scale, so scale must already be assigned, as it is above.
		updateMatrix();
	}

	private void updateMatrix() {
		float left = (float) (this.shape.getOffsetLeft() * getParentScaleX());
		float top = (float) (this.shape.getOffsetTop() * getParentScaleY());

		float width = (float) (this.shape.getWidth() * getParentScaleX());
		float height = (float) (this.shape.getHeight() * getParentScaleY());
		float degree = this.shape.getRotation();
		// Post-operations apply in order: a flip about the shape's own centre, then the move, then
		// rotation about the moved centre. With width 100, the horizontal flip maps x to 100 - x.
		matrix.reset();
		{
			if (this.shape.isFlipHorizontal() && width > 0) {
				// While the matrix is locked, flips and rotation are skipped and only the
				// translation remains.
				if (!matrixLocked) {
					matrix.postScale(-1f, (1f), width / 2f, 0);
				}
			}
			if (this.shape.isFlipVertical() && height > 0) {
				if (!matrixLocked) {
					matrix.postScale(1f, (-1f), 0, height / 2f);
				}
			}
		}
		// For the floating wrap types the shape goes to its page position wordX, wordY; for the
		// other wrap types it goes to its scaled offset.
		if (!isChild) {
			WrapType aroundType = shape.getWrapType();
			if (WrapType.LineInTextBelow == aroundType || WrapType.FloatOverText == aroundType
					|| WrapType.Square == aroundType || WrapType.Tight == aroundType
					|| WrapType.Through == aroundType) {
				matrix.postTranslate(wordX, wordY);
				if (!matrixLocked) {
					matrix.postRotate(degree, wordX + width / 2, wordY + height / 2);
				}
			} else {
				matrix.postTranslate(left, top);
				if (!matrixLocked) {
					matrix.postRotate(degree, left + width / 2, top + height / 2);
				}
			}
		} else {
			matrix.postTranslate(left, top);
			if (!matrixLocked) {
				matrix.postRotate(degree, left + width / 2, top + height / 2);
			}

		}
		// For Inline and TopAndBottom, the shape is shifted so its centre lands on the centre of
		// the bounding box placed at wordX, wordY. For example, wordX 50, a box width of 120, left
		// 0 and width 100 give dx = 50 + 60 - 50 = 60.
		if (!isChild) {
			WrapType aroundType = shape.getWrapType();
			if (WrapType.Inline == aroundType || WrapType.TopAndBottom == aroundType) {
				LongRect rect = shape.getBoundingBox();
				float dx = wordX + rect.width / 2 - (left + width / 2);
				float dy = wordY + rect.height / 2 - (top + height / 2);
				matrix.postTranslate(dx, dy);
			}
		}
	}

	@Override
	public void applyTo(Canvas canvas) {
		canvas.concat(matrix);
	}

	protected final double getParentScaleX() {
		return scale.getScaleX();
	}

	protected final double getParentScaleY() {
		return scale.getScaleY();
	}

	public final long[] getRawSize() {
		return new long[] { this.shape.getBoundingBox().width, this.shape.getBoundingBox().height };
	}

	/**
	 * For a child the coordinates are ignored, but the matrix is still rebuilt.
	 */
	public final void setPosition(int x, int y) {
		if (!isChild) {
			wordX = x;
			wordY = y;
			this.shape.setPosition(x, y);
		}
		updateMatrix();
	}

	@Override
	public String toString() {
		String aroundType = String.valueOf(shape.getWrapType());
		return String.format("AbstractGeometryDrawable ShapeAroundType[%s],WordX[%f],WordY[%f]",
				aroundType, wordX, wordY);
	}

	public final ShapeBase getShape() {
		return shape;
	}

	public abstract ShapeItem hitTest(int x, int y);

	public BaseLayout layout = null;

	/**
	 * The layout is taken only once. Later calls and null are ignored, and on the first assignment
	 * accept is called with the layout's parent.
	 */
	public ShapeDrawable setLayout(BaseLayout layout) {
		if (this.layout == null && null != layout) {
			this.layout = layout;
			accept(layout.getParent());
		}
		return this;
	}

	public abstract void refresh();

	public abstract void accept(WordView canvas);

	public final int getIndex() {
		return index;
	}

	/**
	 * The matrix is rebuilt at once, so the flip and rotation drop out immediately rather than on
	 * the next move.
	 */
	public final void lockMatrix() {
		matrixLocked = true;
		updateMatrix();
	}

	public final void unlockMatrix() {
		matrixLocked = false;
		updateMatrix();
	}
}
