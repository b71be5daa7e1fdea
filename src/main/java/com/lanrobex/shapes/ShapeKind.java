package com.lanrobex.shapes;

/**
 * Which kind of document a shape's properties were read from.
 */
public enum ShapeKind {
	DocShape, DocxShape
}
