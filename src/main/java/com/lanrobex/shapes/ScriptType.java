package com.lanrobex.shapes;

/**
 * The script groups a theme font scheme gives a typeface for: latin, east asian and complex
 * script.
 */
public enum ScriptType {
	LATIN, EAST_ASIAN, COMPLEX_SCRIPT
}
