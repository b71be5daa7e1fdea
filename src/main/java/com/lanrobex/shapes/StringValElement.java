/*
 * Wraps an element's "val" text, which is null when the element has no attributes, in a new
 * StringAttribute and passes it to the callback, if one is set.
 */
package com.lanrobex.shapes;

public final class StringValElement extends ValAttributeElement {
	public StringValElement(String localName, TextCallback callback) {
		super(localName);
		this.callback = callback;
	}

	public interface TextCallback {
		public void accept(StringAttribute text) throws XmlParseException;
	}

	public TextCallback callback;

	@Override
	public void handleValue(String value) throws XmlParseException {
		if (callback == null)
			return;

		callback.accept(new StringAttribute(value));
	}
}
