package com.lanrobex.shapes;

/**
 * Reads the text of an OLEObject's LockedField child (namespace -6) and hands it to the callback when the
 * element closes.
 */
public final class LockedFieldHandler extends TextPropertyHandler {

	public interface LockedFieldCallback {
		void setName(String value);
	}

	private final LockedFieldCallback callback;

	public LockedFieldHandler(LockedFieldCallback callback) {
		super(-6, "LockedField");
		this.callback = callback;
	}

	@Override
	protected void onText(String text) {
		callback.setName(text);
	}
}
