package com.lanrobex.shapes;

/**
 * Receives the TextBlock that a CustomXmlRowHandler builds, once its element has been read.
 */
public interface CustomXmlRowParent {
	void accept(TextBlock value);
}
