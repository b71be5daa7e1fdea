package com.lanrobex.shapes;

/**
 * A metafile object (pen, brush, font, path, bitmap) that takes effect when selected into the
 * render target.
 */
public interface Drawable2 {

	void apply(RenderTarget target);
}
