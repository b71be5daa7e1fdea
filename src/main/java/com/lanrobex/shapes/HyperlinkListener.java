package com.lanrobex.shapes;

/**
 * Receives the Document that a HyperlinkHandler builds, once its element has been read.
 */
public interface HyperlinkListener {
	void accept(Document value);
}
