package com.lanrobex.shapes;

import android.os.Build;

/**
 * Handles pinch zooming events.
 */
public final class ZoomScaleListener implements ScaleGestureHelper.ScaleListener {
	/**
	 * The scale factor of the current gesture, relative to its start
	 */
	float scaleFactor;

	WordView view;

	ZoomScaleListener(WordView view) {
		this.view = view;
	}

	@Override
	public boolean onScale(ScaleGestureHelper detector) {

		view.setToolMode(DocumentViewport.RenderStatus.Scale);

		// This is a running product of the per-event factors since onScaleBegin, e.g. 1.5 then
		// 1.2 gives 1.8.
		scaleFactor *= Build.VERSION.SDK_INT < 8 ? 0 : detector.scaleDetector
				.getScaleFactor();
		view.invalidate();
		return true;
	}

	@Override
	public boolean onScaleBegin() {

		view.setToolMode(DocumentViewport.RenderStatus.ScaleBegin);
		view.buildDrawingCache();
		scaleFactor = 1f;
		view.showingCache = true;
		view.invalidate();
		view.clientNotifier.onScaleBegin();
		return true;
	}

	@Override
	public void onScaleEnd() {

		view.setToolMode(DocumentViewport.RenderStatus.ScaleEndRendPendding);
		view.buildDrawingCache();
		view.showingCache = false;
		// The gesture factor is applied to the current scale, and onScaleChanged clamps the
		// result, e.g. 1.5 times 1.8 gives 2.
		view.onScaleChanged(view.scale * scaleFactor);
	}
}
