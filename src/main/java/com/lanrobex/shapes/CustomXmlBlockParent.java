package com.lanrobex.shapes;

/**
 * Receives the CustomXmlBlock that a CustomXmlBlockHandler builds, once its element has been read.
 */
public interface CustomXmlBlockParent {
	void accept(CustomXmlBlock value);
}
