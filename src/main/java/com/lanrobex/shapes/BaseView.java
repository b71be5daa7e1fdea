package com.lanrobex.shapes;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Base of the document views: a plain Android view.
 */
public abstract class BaseView extends View {

	public BaseView(Context context) {
		super(context);
	}

	public BaseView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
