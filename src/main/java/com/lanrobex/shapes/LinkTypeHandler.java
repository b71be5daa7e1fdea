package com.lanrobex.shapes;

/**
 * Reads the text of an OLEObject's LinkType child (namespace -6) and hands it to the callback when the
 * element closes.
 */
public final class LinkTypeHandler extends TextPropertyHandler {

	public interface LinkTypeCallback {
		void setDescription(String value);
	}

	private final LinkTypeCallback callback;

	public LinkTypeHandler(LinkTypeCallback callback) {
		super(-6, "LinkType");
		this.callback = callback;
	}

	@Override
	protected void onText(String text) {
		callback.setDescription(text);
	}
}
