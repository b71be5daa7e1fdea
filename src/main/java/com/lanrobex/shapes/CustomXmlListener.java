package com.lanrobex.shapes;

/**
 * Receives the CustomXmlRowNode that a CustomXmlParser builds, once its element has been read.
 */
public interface CustomXmlListener {
	void accept(CustomXmlRowNode value);
}
