package com.lanrobex.shapes;

/**
 * The client data of a presentation shape: its placeholder, and the style runs of its text kept
 * in its programmable tags.
 */
public final class ClientData {
	private FlagsRecord2 placeholder;
	private RecordGroup styleOverride;

	public final FlagsRecord2 getPlaceholder() {
		return placeholder;
	}

	public final void setPlaceholder(FlagsRecord2 placeholder) {
		this.placeholder = placeholder;
	}

	public final RecordGroup getStyleOverride() {
		return styleOverride;
	}

	public final void setStyleOverride(RecordGroup styleOverride) {
		this.styleOverride = styleOverride;
	}
}
