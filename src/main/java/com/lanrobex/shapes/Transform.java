package com.lanrobex.shapes;

/**
 * An xfrm element: rotation (60000ths of a degree), the flips (unparsed), and the offset and
 * extent read inside it.
 */
public class Transform extends ColorNode {
	public Long rot;
	public String flipH;
	public String flipV;
	public Offset off;
	public Extent ext;
}
