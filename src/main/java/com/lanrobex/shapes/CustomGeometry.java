package com.lanrobex.shapes;

import java.util.List;

/**
 * A shape geometry given by its own paths instead of a preset.
 */
public final class CustomGeometry implements GeometrySource {

	private final CustomPath path;

	public CustomGeometry(CustomPath path) {
		this.path = path;
	}

	public final CustomPath getPath() {
		return path;
	}

	/** A geometry drawn with the path's own paths. */
	@Override
	public final ShapeGeometry getGeometry() {
		return new ShapeGeometry() {
			@Override
			protected List<Path2> getPathList() {
				return path.getPaths();
			}
		};
	}
}
