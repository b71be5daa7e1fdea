/*
 * Builds a line-style resolver from an optional border, ignoring the scheme argument and never
 * supplying an outline colour.
 */
package com.lanrobex.shapes;

import javax.annotation.Nullable;

public final class FillFromBorder extends FillSpec {

	private Border2 source;

	public FillFromBorder(@Nullable Border2 source) {
		this.source = source;
	}

	@Nullable
	@Override
	public final LineStyleResolver apply(FontScheme themeScheme) {
		// A null border yields no resolver, so callers get null.
		if (source != null) {
			return new LineStyleResolver(source);
		} else {
			return null;
		}
	}

	@Nullable
	@Override
	public final ColorChoice getOutline() {
		return null;
	}

}
