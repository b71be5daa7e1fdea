package com.lanrobex.shapes;

public final class BooleanElement2 extends ValueElement2 {

	public BooleanElement2(String localName, BooleanCallback callback) {
		super(localName);
		this.callback = callback;
	}

	public interface BooleanCallback {
		public void accept(IntAttribute value) throws ParseException3;
	}

	public BooleanCallback callback;

	@Override
	public void handleValue(String value) throws ParseException3 {
		if (callback == null)
			return;

		// A fresh IntAttribute is made per element. parse receives null when the element has no
		// "val" attribute.
		IntAttribute hlBool = new IntAttribute();
		hlBool.parse(value);

		callback.accept(hlBool);
	}
}
