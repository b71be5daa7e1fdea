package com.lanrobex.shapes;

/**
 * The client data of a presentation shape: its placeholder, and the master text style that
 * replaces the inherited one.
 */
public final class ClientData {
	private PlaceholderAtom placeholder;
	private MasterTextStyle styleOverride;

	public final PlaceholderAtom getPlaceholder() {
		return placeholder;
	}

	public final void setPlaceholder(PlaceholderAtom placeholder) {
		this.placeholder = placeholder;
	}

	public final MasterTextStyle getStyleOverride() {
		return styleOverride;
	}

	public final void setStyleOverride(MasterTextStyle styleOverride) {
		this.styleOverride = styleOverride;
	}
}
