package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

/**
 * Values read from a WordprocessingML element; attributes that are absent stay null.
 */
public class GradFill extends ColorNode {
	public String flip;
	public String rotWithShape;
	public GradientStopList gradientStops;
	public LinearShadeNode linear;
	public EdgeInsets tileRect;
	public PathProps path;
	public final List<Object> children = new ArrayList<>();

	public void setStopList(GradientStopList child) {
		children.add(child);
		gradientStops = child;
	}

	public void addChild(GradientStopList child) {
		children.add(child);
		gradientStops = child;
	}

	public void addChild(LinearShadeNode child) {
		children.add(child);
		linear = child;
	}

	public void addChild(PathProps child) {
		children.add(child);
		path = child;
	}

	public void addChild(EdgeInsets child) {
		children.add(child);
		tileRect = child;
	}
}
