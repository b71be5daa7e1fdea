package com.lanrobex.shapes;

import android.graphics.Typeface;
import android.view.View;

/**
 * Unit converter of a view: the display metrics of the view's context, with the system's fonts.
 */
public class ViewUnitConverter extends DisplayUnitConverter {

	private final TextMeasurer textMeasurer;

	public ViewUnitConverter(View view) {
		super(view.getContext());
		this.textMeasurer = new TextMeasurer(this);
	}

	@Override
	public TextMeasurer getTextMeasurer() {
		return textMeasurer;
	}

	@Override
	public Typeface getTypeface(String face) {
		return Typeface.create(face, Typeface.NORMAL);
	}
}
