package com.lanrobex.shapes;

/**
 * An element whose text content matters. The SAX handler passes it each chunk of text as it
 * arrives, so a value may come in several calls.
 */
public interface CharacterHandler {

	void setText(String text);
}
