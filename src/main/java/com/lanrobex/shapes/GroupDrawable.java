/*
 * Draws a group of shapes. The constructor builds one child drawable for each text or group child
 * and works out how far child coordinates must be scaled to fill the group's size. Because
 * getScaleX and getScaleY multiply in the parent's scale, nested groups compound their factors.
 * applyTo first applies the group's own matrix, then shifts by the child margin before each child
 * draws. Layout, refresh and accept are passed on to every child, and hitTest returns the first
 * match in list order.
 */
package com.lanrobex.shapes;

import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.ArrayList;
import java.util.List;

public final class GroupDrawable extends ShapeDrawable implements Scalable {
	private List<ShapeDrawable> children;
	private Matrix childMatrix;
	private double scaleX, scaleY;

	public GroupDrawable(int index, ShapeBase shape, DocumentContext document, ImageLoader shapeProps,
			Scalable scaleSize, boolean isChild) {
		super(index, shape, document, shapeProps, scaleSize, isChild);
		TransformProperty layout = shape.getLayout();

		long width = layout.getWidth().getValue();
		long height = layout.getHeight().getValue();
		long w = layout.getChildWidth().getValue();
		long h = layout.getChildHeight().getValue();
		// Child units are stretched to the group's size, e.g. a width of 200 over a child width of
		// 100 gives scaleX 2. A zero child extent falls back to 1 so the division never runs.
		if (w != 0)
			scaleX = (double) width / w;
		else
			scaleX = 1;
		if (h != 0)
			scaleY = (double) height / h;
		else
			scaleY = 1;

		children = new ArrayList<ShapeDrawable>();
		childMatrix = new Matrix();

		// Children that are neither text nor group get no drawable, so they are neither drawn nor
		// hit-tested.
		for (ShapeBase sp : shape.getChildren()) {
			if (sp.isText())
				children.add(new ShapeItem(index, sp, document, shapeProps, this, true));
			else if (sp.isGroup())
				children.add(new GroupDrawable(index, sp, document, shapeProps, this, true));
		}
		// This must come after scaleX and scaleY are set, because getScaleX reads them. A margin
		// of 10 with a total scale of 2 shifts the children by -20.
		float ox = (float) (this.shape.getMarginLeft() * getScaleX());
		float oy = (float) (this.shape.getMarginTop() * getScaleY());
		childMatrix.setTranslate(-ox, -oy);
	}

	@Override
	public final ShapeDrawable setLayout(BaseLayout layout) {

		super.setLayout(layout);
		for (ShapeDrawable child : children) {
			child.setLayout(layout);
		}
		return this;
	}

	@Override
	public final void applyTo(Canvas canvas) {
		// The outer save/restore undoes the group's own matrix and the middle pair undoes
		// childMatrix. Each child is wrapped in its own pair so its matrix does not leak into its
		// siblings.
		canvas.save();

		super.applyTo(canvas);

		canvas.save();
		{
			canvas.concat(childMatrix);
			for (ShapeDrawable child : children) {
				canvas.save();
				child.applyTo(canvas);
				canvas.restore();
			}
		}
		canvas.restore();
		canvas.restore();
	}

	@Override
	public final double getScaleX() {
		// The total scale is the parent's scale times this group's own, e.g. 1.5 × 2 = 3 for a
		// group nested one level deep.
		return getParentScaleX() * scaleX;
	}

	@Override
	public final double getScaleY() {
		return getParentScaleY() * scaleY;
	}

	@Override
	public final ShapeItem hitTest(int x, int y) {
		// Children are checked in list order, so where children overlap the earlier one wins.
		for (ShapeDrawable child : children) {
			ShapeItem result = child.hitTest(x, y);
			// A direct item is returned itself; a nested group passes on the item it found.
			if (null != result)
				return child instanceof ShapeItem ? (ShapeItem) child : result;
		}
		return null;
	}

	@Override
	public final void refresh() {
		for (ShapeDrawable child : children) {
			child.refresh();
		}
	}

	@Override
	public final void accept(WordView canvas) {
		for (ShapeDrawable child : children) {
			child.accept(canvas);
		}
	}
}
