/*
 * Mutable description of one shape path: optional size, a fill mode, stroke and extrusion flags,
 * and drawing commands kept in the order they are added.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

public final class ShapePath {
	/**
	 * Boxed, so a path with no size set holds null.
	 */
	public Double width;
	public Double height;
	public FillType fill = FillType.Norm;
	public boolean stroke = true;
	public boolean extrusionOk = false;

	/**
	 * Public and mutable; both add methods append here.
	 */
	public List<ShapePathCommand> commands = new ArrayList<ShapePathCommand>();

	public static enum FillType {
		None, Norm, Lighten, LightenLess, Darken, DarkenLess
	}
	
	public final void addCommand(ShapePathCommand cmd) {
		commands.add(cmd);
	}

	/**
	 * Same as addCommand, under the name the shaded preset shapes call.
	 */
	public final void add(ShapePathCommand cmd) {
		addCommand(cmd);
	}

	@Override
	public final String toString() {
		return "Path [width=" + width + ", height=" + height + ", fill=" + fill
				+ ", stroke=" + stroke + ", extrusionOk=" + extrusionOk
				+ ", cmds=" + commands + "]";
	}
}
