package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

/**
 * The geometry of a preset shape, drawn as {@link Path2}s within a box of the shape's size.
 * <p>
 * A subclass computes its guides from the size and its adjust values, builds its paths and gives
 * its text rectangle. Each of these three is one method, which the subclasses override under
 * several names: each name falls back on the next, so whichever one a subclass overrides is the
 * one called.
 * <p>
 * A preset that only the other family draws is made by handing its {@link ShapeGeometry2} to the
 * constructor: sizes go to it, and its paths and text rectangle come back as this family's.
 */
public abstract class ShapeGeometry implements Cloneable {
	public double x;
	public double y;
	public double width;
	public double height;
	/** The size again, under the short names (OOXML's w and h) some presets read. */
	protected double w;
	protected double h;
	private ShapeGeometry2 drawnBy;

	protected ShapeGeometry() {
	}

	/**
	 * A geometry drawn by the given one of the other family, or by nothing when it is null.
	 */
	protected ShapeGeometry(ShapeGeometry2 drawnBy) {
		this.drawnBy = drawnBy;
	}

	/**
	 * Sizes the shape and computes its guides for that size.
	 */
	public void setSize(double width, double height) {
		this.width = width;
		this.height = height;
		this.w = width;
		this.h = height;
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

	// Guides: updateGuides, computeGuides, updateAdjustments, calculate, calculateGuides, layout,
	// evaluate.

	protected void updateGuides() {
		computeGuides();
	}

	protected void computeGuides() {
		updateAdjustments();
	}

	protected void updateAdjustments() {
		calculate();
	}

	protected void calculate() {
		calculateGuides();
	}

	protected void calculateGuides() {
		layout();
	}

	protected void layout() {
		evaluate();
	}

	/** A shape with no guides computes nothing. */
	protected void evaluate() {
	}

	// Paths: getPaths, buildPaths, getPathList.

	public List<Path2> getPaths() {
		if (drawnBy != null) {
			List<Path2> paths = new ArrayList<Path2>();
			for (ShapePath path : drawnBy.getPaths()) {
				paths.add(toPath2(path));
			}
			return paths;
		}
		return buildPaths();
	}

	/**
	 * The same path as a Path2. Rectangle arcs (RectArcToCommand) have no Path2 form and are left
	 * out.
	 */
	private static Path2 toPath2(ShapePath path) {
		Path2 result = new Path2();
		result.width = path.width;
		result.height = path.height;
		result.fill = Path2.FillMode.valueOf(path.fill.name());
		result.stroke = path.stroke;
		result.extrusionOk = path.extrusionOk;
		for (ShapePathCommand command : path.commands) {
			if (command instanceof PathCommand) {
				result.addCommand((PathCommand) command);
			} else if (command instanceof ArcToCommand2) {
				ArcToCommand2 arc = (ArcToCommand2) command;
				result.addCommand(new ArcToCommand(arc.getRadiusX(), arc.getRadiusY(), arc.getStartAngle(),
						arc.getSweepAngle()));
			} else if (command instanceof ShapePathQuadBezTo) {
				ShapePathQuadBezTo quad = (ShapePathQuadBezTo) command;
				result.addCommand(new QuadBezToCommand(quad.getX1(), quad.getY1(), quad.getX2(), quad.getY2()));
			} else if (command instanceof CubicBezToCommand2) {
				CubicBezToCommand2 cubic = (CubicBezToCommand2) command;
				result.addCommand(new CubicBezToCommand(cubic.getX1(), cubic.getY1(), cubic.getX2(),
						cubic.getY2(), cubic.getX3(), cubic.getY3()));
			}
		}
		return result;
	}

	protected List<Path2> buildPaths() {
		return getPathList();
	}

	protected List<Path2> getPathList() {
		return new ArrayList<Path2>();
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
	public Object clone() throws CloneNotSupportedException {
		ShapeGeometry copy = (ShapeGeometry) super.clone();
		if (drawnBy != null) {
			copy.drawnBy = (ShapeGeometry2) drawnBy.clone();
		}
		return copy;
	}
}
