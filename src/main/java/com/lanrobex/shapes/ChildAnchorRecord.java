package com.lanrobex.shapes;

/**
 * The place of a shape inside its group (record 0xF00F), in the group's coordinates: the same
 * four values as a group rectangle.
 */
public final class ChildAnchorRecord extends GroupShapeRecord {
	public ChildAnchorRecord() {
		super((short) 0xF00F);
		setOptions((short) 0);
	}
}
