/*
 * Base view that places a Shape on a Canvas: the binding supplies offset, extent, rotation and
 * flips in EMU, which the view converts to pixels, multiplies by the ChartOptions width and height
 * factors, and folds into a transform that draw concatenates onto the canvas. Until
 * updateTransform runs the transform is identity; subclasses draw after calling super.draw.
 */
package com.lanrobex.shapes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

import javax.annotation.Nullable;

/**
 * A ShapeView is a graphical representation of a Shape.
 * 
 * 
 * 
 * @param <T> the Shape class represented by the view.
 */
public abstract class ShapeView<T extends Shape> {

	public ShapeView(ScalableUnitConverter context, StyledBase frame, T shape, ChartOptions scale) {
		this.context = context;
		this.frame = frame;
		this.shape = shape;
		// Through ParentCallback the binding reaches the parent view's callback and the shape's
		// binding source.
		this.binding = new ShapeBinding(new ParentCallback());
		this.scale = scale;

		transform = new Matrix();
		inverseTransform = new Matrix();

		strokePaint = new Paint();
		strokePaint.setColor(Color.RED);
		strokePaint.setStyle(Paint.Style.STROKE);

		invalidated = false;
	}

	public final ScalableUnitConverter getContext( ) {
		return context;
	}

	protected final ScalableUnitConverter context;
	protected final ShapeBinding binding;
	public T shape;
	public StyledBase frame;

	/**
	 * Stores the Matrix transform for this view.
	 */
	private Matrix transform;

	private Matrix inverseTransform;

	private Paint strokePaint;

	ShapeView<?> parent;

	private boolean invalidated;
	private ChartOptions scale;

	final class ParentCallback implements BindingCallback {
		@Override
		@Nullable
		public BindingCallback<BindingNode> getParentCallback( ) {
			// Null at a view with no parent set.
			if (parent != null) {
				return parent.binding.callback;
			}
			return null;
		}

		@Override
		public Object getSource( ) {
			return shape.getBindingSource();
		}
	}

	@Override
	public String toString( ) {
		return "ShapeView [shape=" + shape + "]";
	}

	/**
	 * Draws this view.
	 */
	public void draw(Canvas canvas) {	
		canvas.concat(transform);
	}

	protected final double getScaleX( ) {
		return scale.getWidth();
	}

	protected final double getScaleY( ) {
		return scale.getHeight();
	}

	protected final float getScaledWidth( ) {
		return (float) (context.emuToPixels(binding.getExtent().first) * getScaleX());
	}

	protected final float getScaledHeight( ) {
		return (float) (context.emuToPixels(binding.getExtent().second) * getScaleY());
	}

	public void setParent(ShapeView<?> parent) {
		// Only a shape that reports isGroup() may take a parent.
		Preconditions.checkState(this.shape.isGroup());
		this.parent = parent;
	}

	public void refresh() {
	}

	public void updateTransform( ) {
		final LongPair nativeOffset = binding.getOffset();
		float x = (float) (context.emuToPixels(nativeOffset.first) * getScaleX());
		float y = (float) (context.emuToPixels(nativeOffset.second) * getScaleY());
		float w = getScaledWidth();
		float h = getScaledHeight();
		int myRotate = this.binding.getRotation();
		// rotation is stored in 60000ths of a degree
		float rotation = myRotate / 60000f;

		// Flips apply first, in the shape's own frame, mirroring about its centre line, and are
		// skipped for zero or negative size; the box then moves to its offset and rotates about
		// its translated centre, so a stored 5400000 turns it 90 degrees about its middle.
		transform.reset();
		if (binding.isFlippedH()) {
			if (w > 0)
				transform.postScale(-1, 1, w / 2, 0);
		}
		if (binding.isFlippedV()) {
			if (h > 0)
				transform.postScale(1, -1, 0, h / 2);
		}

		transform.postTranslate(x, y);
		transform.postRotate(rotation, x + w / 2, y + h / 2);

		// inverseTransform is refreshed on each update; Matrix.invert leaves it unchanged when the
		// transform cannot be inverted.
		transform.invert(inverseTransform);
	}
}
