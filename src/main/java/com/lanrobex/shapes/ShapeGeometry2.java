package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

/**
 * The geometry of a preset shape, drawn as {@link ShapePath}s within a box of the shape's size.
 * <p>
 * A subclass computes its guides from the size and its adjust values, builds its paths and gives
 * its text rectangle. Each of these three is one method, which the subclasses override under
 * several names: each name falls back on the next, so whichever one a subclass overrides is the
 * one called.
 * <p>
 * A preset that only the other family draws is made by handing its {@link ShapeGeometry} to the
 * constructor: sizes go to it, and its paths and text rectangle come back as this family's.
 */
public abstract class ShapeGeometry2 implements Cloneable {
	public double x;
	public double y;
	public double width;
	public double height;
	private ShapeGeometry drawnBy;

	protected ShapeGeometry2() {
	}

	/**
	 * A geometry drawn by the given one of the other family, or by nothing when it is null.
	 */
	protected ShapeGeometry2(ShapeGeometry drawnBy) {
		this.drawnBy = drawnBy;
	}

	/**
	 * Sizes the shape and computes its guides for that size.
	 */
	public void setSize(double width, double height) {
		this.width = width;
		this.height = height;
		if (drawnBy != null) {
			drawnBy.setSize(width, height);
		}
		updateGuides();
	}

	public final double getWidth() {
		return width;
	}

	public final double getHeight() {
		return height;
	}

	// Guides: updateGuides, computeGuides, layoutGuides.

	protected void updateGuides() {
		computeGuides();
	}

	protected void computeGuides() {
		layoutGuides();
	}

	/** A shape with no guides computes nothing. */
	protected void layoutGuides() {
	}

	// Paths: getPaths, buildPaths, getPathList.

	public List<ShapePath> getPaths() {
		if (drawnBy != null) {
			List<ShapePath> paths = new ArrayList<ShapePath>();
			for (Path2 path : drawnBy.getPaths()) {
				paths.add(toShapePath(path));
			}
			return paths;
		}
		return buildPaths();
	}

	private static ShapePath toShapePath(Path2 path) {
		ShapePath result = new ShapePath();
		result.width = path.width;
		result.height = path.height;
		result.fill = ShapePath.FillType.valueOf(path.fill.name());
		result.stroke = path.stroke;
		result.extrusionOk = path.extrusionOk;
		for (PathCommand command : path.commands) {
			if (command instanceof ArcToCommand) {
				ArcToCommand arc = (ArcToCommand) command;
				result.addCommand(new ArcToCommand2(arc.wR, arc.hR, arc.stAng, arc.swAng));
			} else if (command instanceof QuadBezToCommand) {
				QuadBezToCommand quad = (QuadBezToCommand) command;
				result.addCommand(new ShapePathQuadBezTo(quad.x1, quad.y1, quad.x2, quad.y2));
			} else if (command instanceof CubicBezToCommand) {
				CubicBezToCommand cubic = (CubicBezToCommand) command;
				result.addCommand(new CubicBezToCommand2(cubic.x1, cubic.y1, cubic.x2, cubic.y2, cubic.x3,
						cubic.y3));
			} else {
				result.addCommand(command);
			}
		}
		return result;
	}

	protected List<ShapePath> buildPaths() {
		return getPathList();
	}

	protected List<ShapePath> getPathList() {
		return new ArrayList<ShapePath>();
	}

	// Text rectangle: getBounds, getTextRect.

	/**
	 * The rectangle text is laid out in, or null for the whole box.
	 */
	public Rect2 getBounds() {
		return drawnBy != null ? drawnBy.getBounds() : getTextRect();
	}

	protected Rect2 getTextRect() {
		return null;
	}

	@Override
	protected Object clone() throws CloneNotSupportedException {
		ShapeGeometry2 copy = (ShapeGeometry2) super.clone();
		if (drawnBy != null) {
			copy.drawnBy = (ShapeGeometry) drawnBy.clone();
		}
		return copy;
	}
}
