package com.lanrobex.shapes;

/**
 * Resolves the theme colour slots that scheme colours refer to.
 */
public interface ColorContext {
	Color3 getColor(SchemeSlot slot);
}
