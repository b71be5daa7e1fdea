package com.lanrobex.shapes;

/**
 * What a text run of a slide stands for (property 132): plain text, a line break, or an empty
 * run that only carries properties.
 */
public enum RunType {
	None, Br, EmptyText
}
