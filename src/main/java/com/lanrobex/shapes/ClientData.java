package com.lanrobex.shapes;

/**
 * The client data of a presentation shape: its placeholder, and the style runs of its text kept
 * in its programmable tags.
 */
public final class ClientData {
	private PlaceholderAtom placeholder;
	private RecordGroup styleOverride;

	public final PlaceholderAtom getPlaceholder() {
		return placeholder;
	}

	public final void setPlaceholder(PlaceholderAtom placeholder) {
		this.placeholder = placeholder;
	}

	public final RecordGroup getStyleOverride() {
		return styleOverride;
	}

	public final void setStyleOverride(RecordGroup styleOverride) {
		this.styleOverride = styleOverride;
	}
}
