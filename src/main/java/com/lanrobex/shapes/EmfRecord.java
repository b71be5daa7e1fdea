package com.lanrobex.shapes;

/**
 * A record of a metafile, by its type number; draw plays it onto the render target.
 */
public abstract class EmfRecord {

	protected final int type;

	protected EmfRecord(int type) {
		this.type = type;
	}

	public final int getType() {
		return type;
	}

	/**
	 * Plays the record; records that only set up state for others draw nothing.
	 */
	public void draw(RenderTarget target) {
	}
}
