package com.lanrobex.shapes;

/**
 * Receives the font a latin or sym element names: its typeface and panose.
 */
public interface FontContext {
	void setHyperlink(String typeface, String panose);
}
