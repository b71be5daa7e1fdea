package com.lanrobex.shapes;

public final class DecimalNumberElement extends ValAttributeElement {

	public DecimalNumberElement(String localName, BooleanCallback callback) {
		super(localName);
		this.callback = callback;
	}

	public interface BooleanCallback {
		public void accept(IntAttribute value) throws XmlParseException;
	}

	public BooleanCallback callback;

	@Override
	public void handleValue(String value) throws XmlParseException {
		if (callback == null)
			return;

		// A fresh IntAttribute is made per element. parse receives null when the element has no
		// "val" attribute.
		IntAttribute hlBool = new IntAttribute();
		hlBool.parse(value);

		callback.accept(hlBool);
	}
}
