package com.lanrobex.shapes;

/**
 * A metafile object (pen, brush, font, path, bitmap) that takes effect when selected into the
 * render target.
 */
public interface MetafileObject {

	void apply(RenderTarget target);
}
