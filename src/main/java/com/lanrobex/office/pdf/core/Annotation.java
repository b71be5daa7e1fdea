package com.lanrobex.office.pdf.core;

import android.graphics.RectF;

import proguard.annotation.Keep;

/**
 * An annotation of a page: its box in page units and its type number. The native side makes
 * these.
 */
@Keep
public class Annotation extends RectF {
	public final int type;

	public Annotation(float x0, float y0, float x1, float y1, int type) {
		super(x0, y0, x1, y1);
		this.type = type;
	}
}
