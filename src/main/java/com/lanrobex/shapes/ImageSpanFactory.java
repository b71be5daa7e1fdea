package com.lanrobex.shapes;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.style.ImageSpan;

/**
 * Spans a picture run (property 139 names its shape) with a grey box of the picture's size
 * (property 122), so copied text keeps the picture's place.
 */
final class ImageSpanFactory extends AbstractSpanStyle {
	private static final int DEFAULT_SIZE = 64;

	@Override
	protected Object computeValue(ParagraphFormat parProps, RunPropertyResolver runProps, PropertySource restrictions) {
		if (runProps.findProperty(139) == null) {
			return null;
		}
		Property size = runProps.findProperty(122);
		return size instanceof SizeData ? size : new SizeData(DEFAULT_SIZE, DEFAULT_SIZE);
	}

	@Override
	protected Object createSpan(Object value, DocumentModelView context) {
		SizeData size = (SizeData) value;
		ColorDrawable box = new ColorDrawable(Color.LTGRAY);
		box.setBounds(0, 0, Math.max(1, size.getWidth()), Math.max(1, size.getHeight()));
		return new ImageSpan(box);
	}
}
