package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

/**
 * Values read from a WordprocessingML element; attributes that are absent stay null.
 */
public class AltChunk extends ColorNode {
	public String id;
	public final List<Object> children = new ArrayList<>();

	public void add(AltChunkProperties child) {
		children.add(child);
	}
}
