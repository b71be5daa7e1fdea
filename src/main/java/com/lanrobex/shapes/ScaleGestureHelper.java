/*
 * Adapts Android's ScaleGestureDetector to a smaller listener interface. Begin and end are
 * forwarded unchanged, and onScale receives this helper instead of the detector. Below API level 8
 * no detector is made, so scaleDetector stays null and callers must check it before passing touch
 * events.
 */
package com.lanrobex.shapes;

import android.content.Context;
import android.os.Build;
import android.view.ScaleGestureDetector;

public final class ScaleGestureHelper {
	public ScaleGestureDetector scaleDetector;

	public interface ScaleListener {

		boolean onScaleBegin();

		void onScaleEnd();

		boolean onScale(ScaleGestureHelper helper);

	}

	public ScaleGestureHelper(Context context, final ScaleListener listener) {
		if (Build.VERSION.SDK_INT < 8)
			return;
		this.scaleDetector = new ScaleGestureDetector(context,
				new ScaleGestureDetector.OnScaleGestureListener() {
					public final void onScaleEnd(ScaleGestureDetector detector)

					{
						listener.onScaleEnd();
					}

					public final boolean onScaleBegin(ScaleGestureDetector detector) {
						return listener.onScaleBegin();
					}

					public final boolean onScale(ScaleGestureDetector detector) {
						return listener.onScale(ScaleGestureHelper.this);
					}
				});
	}
}
