package com.lanrobex.shapes;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;

/**
 * Wrapper around Runnable and posting to something like a View to run on the next render traversal.
 */
public final class PostOnceRunner {

	protected final View view;
	protected final Runnable action;
	protected boolean pending;

	public PostOnceRunner(View view, Runnable action) {
		this.view = view;
		this.action = action;
		pending = false;
	}

	@SuppressLint("NewApi")
	public final void schedule() {
		if (!pending) {
			pending = true;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				view.postOnAnimation(new Runnable() {
					@Override
					public void run() {
						pending = false;
						action.run();
					}
				});
			} else {
				view.post(new Runnable() {
					@Override
					public void run() {
						pending = false;
						action.run();
					}
				});
			}
		}
	}
}
