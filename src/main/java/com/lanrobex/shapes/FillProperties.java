package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

/**
 * Values read from a WordprocessingML element; attributes that are absent stay null.
 */
public class FillProperties extends ColorNode {
	public String dpi;
	public String rotWithShape;
	public String ext;
	public String type;
	public String locks;
	public BlipNode blip;
	public EdgeInsets srcRect;
	public StretchContainer stretch;
	public TileProperties tile;
	public final List<Object> children = new ArrayList<>();

	public void add(BlipNode child) {
		children.add(child);
		blip = child;
	}

	public void add(EdgeInsets child) {
		children.add(child);
		srcRect = child;
	}

	public void add(StretchContainer child) {
		children.add(child);
		stretch = child;
	}

	public void add(TileProperties child) {
		children.add(child);
		tile = child;
	}
}
