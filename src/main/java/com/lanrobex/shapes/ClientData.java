package com.lanrobex.shapes;

/**
 * The client data of a presentation shape: its placeholder, and the master text style that
 * replaces the inherited one.
 */
public final class ClientData {
	private FlagsRecord2 placeholder;
	private ObjectTable styleOverride;

	public final FlagsRecord2 getPlaceholder() {
		return placeholder;
	}

	public final void setPlaceholder(FlagsRecord2 placeholder) {
		this.placeholder = placeholder;
	}

	public final ObjectTable getStyleOverride() {
		return styleOverride;
	}

	public final void setStyleOverride(ObjectTable styleOverride) {
		this.styleOverride = styleOverride;
	}
}
