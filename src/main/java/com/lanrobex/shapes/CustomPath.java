package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The paths of a custom (freeform) shape geometry, in drawing order.
 */
public final class CustomPath {

	private final List<Path2> paths;

	private CustomPath(List<Path2> paths) {
		this.paths = Collections.unmodifiableList(paths);
	}

	public final List<Path2> getPaths() {
		return paths;
	}

	/**
	 * Collects commands into the path started last with newPath; a command before the first
	 * newPath starts one.
	 */
	public static final class Builder {

		private final List<Path2> paths = new ArrayList<Path2>();

		private Path2 current;

		public final void newPath() {
			current = new Path2();
			paths.add(current);
		}

		private Path2 current() {
			if (current == null) {
				newPath();
			}
			return current;
		}

		public final void setFillMode(Path2.FillMode mode) {
			current().fill = mode;
		}

		public final void setStroke(boolean stroke) {
			current().stroke = stroke;
		}

		public final void setWidth(double width) {
			current().width = width;
		}

		public final void setHeight(double height) {
			current().height = height;
		}

		public final void moveTo(PathCoordinate x, PathCoordinate y) {
			current().addCommand(new MoveTo(x.getValue(), y.getValue()));
		}

		public final void lineTo(PathCoordinate x, PathCoordinate y) {
			current().addCommand(new LineTo(x.getValue(), y.getValue()));
		}

		public final void quadTo(PathCoordinate x1, PathCoordinate y1, PathCoordinate x2, PathCoordinate y2) {
			current().addCommand(new QuadBezToCommand(x1.getValue(), y1.getValue(), x2.getValue(), y2.getValue()));
		}

		public final void cubicTo(PathCoordinate x1, PathCoordinate y1, PathCoordinate x2, PathCoordinate y2,
				PathCoordinate x3, PathCoordinate y3) {
			current().addCommand(new CubicBezToCommand(x1.getValue(), y1.getValue(), x2.getValue(), y2.getValue(),
					x3.getValue(), y3.getValue()));
		}

		public final void close() {
			current().addCommand(new ClosePath());
		}

		public final CustomPath build() {
			return new CustomPath(new ArrayList<Path2>(paths));
		}
	}
}
