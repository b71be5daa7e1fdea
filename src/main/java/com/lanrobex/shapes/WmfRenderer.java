package com.lanrobex.shapes;

/**
 * Renders the records of a metafile read by a record reader, with the renderer's defaults.
 */
public final class WmfRenderer extends GraphicsRenderer<EmfRecord> {

	public WmfRenderer(DataReader source, RenderConfig config) {
		super(source, config);
	}
}
