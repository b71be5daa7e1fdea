package com.lanrobex.shapes;

/**
 * Receives the paragraph-level container that a child parser (fldSimple) builds, as soon as the
 * child element opens.
 */
public interface ParagraphParent {
	void accept(SimpleFieldNode paragraph);
}
