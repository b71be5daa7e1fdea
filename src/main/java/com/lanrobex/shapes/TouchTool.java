package com.lanrobex.shapes;

import android.view.MotionEvent;

/**
 * What a touch on a document view does beyond scrolling and selecting.
 */
public interface TouchTool {

	/**
	 * Opens links and notes or selects the word on a double tap.
	 */
	TouchTool READ_ONLY = new DoubleTapListener();

	TouchTool DEFAULT = READ_ONLY;

	void handleTouch(MotionEvent event, WordView view);
}
