/*
 * Serializable base for fill sources; the two static factories choose between an indexed reference
 * carrying an outline colour and a border-backed fill.
 */
package com.lanrobex.shapes;

import java.io.Serializable;

import javax.annotation.Nullable;

public abstract class FillSpec implements Serializable {

	public static FillSpec fromIndex(int source, ColorChoice resolvedOutline) {
		return new IndexedPropertyReference(source, resolvedOutline);
	}

	public static FillSpec fromBorder(@Nullable Border2 border) {
		return new FillFromBorder(border);
	}

	@Nullable
	public abstract LineStyleResolver apply(FontScheme fontScheme);

	@Nullable
	public abstract ColorChoice getOutline();
}
