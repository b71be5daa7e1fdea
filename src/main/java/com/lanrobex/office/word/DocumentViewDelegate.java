package com.lanrobex.office.word;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.lanrobex.sdk.DocumentView;
import com.lanrobex.sdk.DocumentViewController;
import com.lanrobex.shapes.WordDocumentController;

import java.util.Map;

import proguard.annotation.Keep;

/**
 * The Word view made by DocumentViewFactory.newWordView: a WordDocumentController and the view
 * it drives.
 */
@Keep
public class DocumentViewDelegate implements DocumentView {
	private final WordDocumentController controller;

	@Keep
	public DocumentViewDelegate(Context context) {
		this(context, null, null);
	}

	@Keep
	public DocumentViewDelegate(Context context, AttributeSet attrs,
			Map<String, String> documentAttributes) {
		controller = new WordDocumentController(context, attrs, documentAttributes);
	}

	@Override
	public View asView() {
		return controller.getView();
	}

	@Override
	public DocumentViewController getController() {
		return controller;
	}

	@Override
	public void destroy() {
		// Stops a load or layout still running.
		controller.stopLoading();
	}
}
