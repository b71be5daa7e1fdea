package com.lanrobex.shapes;

import android.graphics.Typeface;

/**
 * Unit converter of a presentation session: the display metrics of the session's Android
 * context, with the session's fonts.
 */
public class DocumentGraphicsContext extends DisplayUnitConverter {

	private final DocumentContext2 document;
	private final TextMeasurer textMeasurer;

	public DocumentGraphicsContext(DocumentContext2 document) {
		super(document.getContext());
		this.document = document;
		this.textMeasurer = new TextMeasurer(this);
	}

	@Override
	public TextMeasurer getTextMeasurer() {
		return textMeasurer;
	}

	@Override
	public Typeface getTypeface(String face) {
		return document.getFontManager().loadTypeface(face);
	}
}
