package com.lanrobex.office.pdf.core;

import android.graphics.RectF;

import proguard.annotation.Keep;

/**
 * One character of a page's text, with its box in page units. The native side makes these.
 */
@Keep
public class TextChar extends RectF {
	public char c;

	public TextChar(float x0, float y0, float x1, float y1, char c) {
		super(x0, y0, x1, y1);
		this.c = c;
	}
}
