package com.lanrobex.shapes;

/**
 * The size of a placeholder relative to the slide's body area.
 */
public enum PlaceholderSize {
	Full, Half, Quarter
}
