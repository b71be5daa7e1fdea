package com.lanrobex.shapes;

/**
 * A relationship type URI. A type given without a scheme, such as
 * "officeDocument/2006/relationships/image", is taken relative to the OOXML schema base.
 */
public final class RelationshipType extends PrefixedUri {
	static final String BASE = "http://schemas.openxmlformats.org/";

	public RelationshipType(String type) {
		super(BASE, type.startsWith("http:") || type.startsWith("https:") ? type : BASE + type);
		if (prefix == null) {
			prefix = "";
		}
	}
}
