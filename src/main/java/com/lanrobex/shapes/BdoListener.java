package com.lanrobex.shapes;

/**
 * Receives the Body that a BdoElement builds, once its element has been read.
 */
public interface BdoListener {
	void accept(Body value);
}
