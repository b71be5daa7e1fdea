package com.lanrobex.shapes;

/**
 * Where the format of a chart element comes from: chosen automatically, or given in the file.
 */
public enum FormatSource {
	AUTO, MANUAL
}
