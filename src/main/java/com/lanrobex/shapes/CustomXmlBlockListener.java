package com.lanrobex.shapes;

/**
 * Receives the CustomXmlRunNode that a CustomXmlBlockParser builds, once its element has been read.
 */
public interface CustomXmlBlockListener {
	void accept(CustomXmlRunNode value);
}
