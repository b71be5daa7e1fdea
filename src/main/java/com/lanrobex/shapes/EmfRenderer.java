package com.lanrobex.shapes;

/**
 * Renders the records of a metafile read by a record reader; charSet is the character set of
 * the font selected last.
 */
public final class EmfRenderer extends GraphicsRenderer<EmfRecord> {

	public int charSet;

	public EmfRenderer(DataReader source, RenderConfig config) {
		super(source, config);
	}
}
