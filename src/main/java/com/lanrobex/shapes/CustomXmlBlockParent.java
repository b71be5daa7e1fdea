package com.lanrobex.shapes;

/**
 * Receives the Paragraph2 that a CustomXmlBlockHandler builds, once its element has been read.
 */
public interface CustomXmlBlockParent {
	void accept(Paragraph2 value);
}
