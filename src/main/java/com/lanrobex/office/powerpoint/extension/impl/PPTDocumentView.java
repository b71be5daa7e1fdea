/*
 * Adapts a presentation view to the DocumentView interface: each constructor builds a
 * PresentationView and wraps it in a PresentationViewController, asView returns that view,
 * getController returns the controller, and destroy releases the controller.
 */
package com.lanrobex.office.powerpoint.extension.impl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.lanrobex.office.powerpoint.view.PresentationView;
import com.lanrobex.sdk.DocumentView;
import com.lanrobex.sdk.DocumentViewController;
import com.lanrobex.shapes.PresentationViewController;

import java.util.Map;

import proguard.annotation.Keep;

@Keep
public class PPTDocumentView implements DocumentView {
	private PresentationView presentation;
	private PresentationViewController controller;

	@Keep
	public PPTDocumentView(Context context) {
		// Passes null attributes and a null document attribute map on to the full constructor.
		this(context, null, null);

	}

	@Keep
	public PPTDocumentView(Context context, AttributeSet attrs,
			Map<String, String> documentAttributes) {
		presentation = new PresentationView(context, attrs, documentAttributes);
		controller = new PresentationViewController(presentation);

	}

	@Override
	public View asView() {
		return presentation;
	}

	@Override
	public DocumentViewController getController() {
		return controller;
	}

	@Override
	public void destroy() {
		// Only the controller is released here; the view object is left to its owner.
		controller.release();
	}

}
