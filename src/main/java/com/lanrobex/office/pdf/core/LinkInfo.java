package com.lanrobex.office.pdf.core;

import android.graphics.RectF;

import proguard.annotation.Keep;

/**
 * A link area of a page, in page units. The native side makes these.
 */
@Keep
public class LinkInfo extends RectF {

	public LinkInfo(float l, float t, float r, float b) {
		super(l, t, r, b);
	}
}
