package com.lanrobex.shapes;

/**
 * Element whose presence alone is reported to the callback; any value is
 * ignored.
 */
public final class ToggleElement extends ValAttributeElement {

	public interface ToggleCallback {
		public void accept() throws XmlParseException;
	}

	public ToggleElement(String localName, ToggleCallback callback) {
		super(localName);
		this.callback = callback;
	}

	public ToggleCallback callback;
	
	@Override
	protected void handleValue(String value) throws XmlParseException {
		// Called once from readAttributes. Any "val" text is dropped and only the callback fires.
		if (callback == null)
			return;

		callback.accept();
	}

}
