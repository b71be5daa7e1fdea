package com.lanrobex.shapes;

/**
 * The key of an encrypted document, which makes a new cipher for each stream or block.
 */
public abstract class CipherKey {

	public abstract DataSink createCipher();
}
