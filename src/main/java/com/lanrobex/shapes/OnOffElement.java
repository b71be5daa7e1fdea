/*
 * Builds a new BooleanAttribute from an element's "val" text with setFromString and hands it to
 * the callback. When no callback is set, the value is dropped.
 */
package com.lanrobex.shapes;

public final class OnOffElement extends ValAttributeElement {

	public OnOffElement(String localName, StyleNameCallback callback) {
		super(localName);
		this.callback = callback;
	}

	public interface StyleNameCallback {
		public void accept(BooleanAttribute value) throws XmlParseException;
	}

	public StyleNameCallback callback;

	@Override
	public void handleValue(String value) throws XmlParseException {
		if (callback != null) {
			BooleanAttribute val = new BooleanAttribute();
			val.setFromString(value);
			callback.accept(val);
		}
	}
}
