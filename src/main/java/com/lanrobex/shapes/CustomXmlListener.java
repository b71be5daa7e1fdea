package com.lanrobex.shapes;

/**
 * Receives the Paragraph3 that a CustomXmlParser builds, once its element has been read.
 */
public interface CustomXmlListener {
	void accept(Paragraph3 value);
}
