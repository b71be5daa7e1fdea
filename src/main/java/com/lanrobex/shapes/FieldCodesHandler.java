package com.lanrobex.shapes;

/**
 * Reads the text of an OLEObject's FieldCodes child (namespace -6) and hands it to the callback
 * when the element closes.
 */
public final class FieldCodesHandler extends TextPropertyHandler {

	public interface FieldCodesCallback {
		void setIdentifier(String value);
	}

	private final FieldCodesCallback callback;

	public FieldCodesHandler(FieldCodesCallback callback) {
		super(-6, "FieldCodes");
		this.callback = callback;
	}

	@Override
	protected void onText(String text) {
		callback.setIdentifier(text);
	}
}
