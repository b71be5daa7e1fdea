package com.lanrobex.shapes;

/**
 * The properties of a field or tag range of a story. Key 700 holds the field's instruction text.
 */
public class Attribute extends SparsePropertySet {
	/** The instruction word of a hyperlink field; a tag whose text starts with it is a link. */
	public static final String NAME = "HYPERLINK";

	/** The instruction word of a table of contents field, whose links show in its own style. */
	public static final String TAG_PREFIX = "TOC";

	/** The instruction word of a field that holds an inline drawing. */
	public static final String fieldSeparator = "SHAPE";
}
