package com.lanrobex.shapes;

/**
 * Receives the TableRow3 that a CustomXmlBlockParser builds, once its element has been read.
 */
public interface CustomXmlBlockListener {
	void accept(TableRow3 value);
}
