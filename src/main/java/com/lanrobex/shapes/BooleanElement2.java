package com.lanrobex.shapes;

public final class BooleanElement2 extends ValueElement2 {

	public BooleanElement2(String localName, BooleanCallback callback) {
		super(localName);
		this.callback = callback;
	}

	public interface BooleanCallback {
		public void accept(BooleanValue value) throws ParseException2;
	}

	public BooleanCallback callback;

	@Override
	public void handleValue(String value) throws ParseException2 {
		if (callback == null)
			return;

		// A fresh BooleanValue is made per element. parse receives null when the element has no
		// "val" attribute.
		BooleanValue hlBool = new BooleanValue();
		hlBool.parse(value);

		callback.accept(hlBool);
	}
}
