/*
 * Displays a SlideView inside the motion-handling base class, shifting it by the scroll offsets or
 * centering it when it fits, and draws license watermark text on top. The effective scale is the
 * user scale times fitScale, where fitScale fits the slide into the view when auto-fit is on. Each
 * scale or size change runs the same sequence: pass the product to the unit converter, evict
 * bitmap caches and reset the slide, recompute the scroll range, then redraw. During a pinch, a
 * snapshot taken at the starting scale is drawn stretched instead of re-rendering, until the next
 * scroll start.
 */
package com.lanrobex.office.powerpoint.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.lanrobex.shapes.BitmapLoader;
import com.lanrobex.shapes.LicenseManager;
import com.lanrobex.shapes.LogUtil;
import com.lanrobex.shapes.Preconditions;
import com.lanrobex.shapes.MultiTouchScaleListener;
import com.lanrobex.shapes.SlideRequestListener;
import com.lanrobex.shapes.ScalableUnitConverter;
import com.lanrobex.shapes.ViewUnitConverter;
import com.lanrobex.shapes.Watermark;

import java.util.Map;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

import proguard.annotation.Keep;

/**
 * Represent the presentation view as a whole. All visual effects are
 * represented by this view. The scrolling behavior is also contained in this
 * view.
 */
@SuppressLint("WrongCall")
@Keep
public class PresentationView extends MotionDetectorView {
	private SlideRequestListener slideRequestListener;
	private SlideView contentView;
	/**
	 * Receives scale * fitScale on every scale change.
	 */
	private ScalableUnitConverter graphicsContext;
	/**
	 * The content matrix maps slide coordinates to view coordinates; the inverse is recomputed
	 * with it.
	 */
	private Matrix contentMatrix, inverseMatrix;
	/**
	 * Scaled slide size minus view size, floored at 0; a 0 range means the slide is centered on
	 * that axis.
	 */
	private int rangeX;
	private int rangeY;
	/**
	 * User zoom, combined with fitScale to give the converter's scale.
	 */
	private float scale;
	private float fitScale;
	private boolean touchEnabled;
	private boolean multiTouchEnabled;
	private boolean autoFixScreen;
	/**
	 * Snapshot drawn during a pinch, together with the user scale it was taken at.
	 */
	private Bitmap capturedBitmap;
	private float capturedScale;
	private MultiTouchScaleListener scaleListener;
	private Paint paint;
	private LicenseManager license;

	@Keep
	public PresentationView(Context context, AttributeSet attrs,
			Map<String, String> documentAttributes) {
		super(context, attrs);
		graphicsContext = new ViewUnitConverter(this);
		contentMatrix = new Matrix();
		inverseMatrix = new Matrix();
		rangeX = 0;
		rangeY = 0;
		scale = 1;
		fitScale = 1;
		touchEnabled = true;
		// The shared LicenseManager is initialized with the context each time a view is built.
		license = LicenseManager.INSTANCE;
		license.initialize(context);
		paint = new Paint();
	}

	@Keep
	public void setContentView(SlideView slideView) {
		contentView = slideView;
		// Caches are cleared only when the fit scale changed, but the scroll range is always
		// recomputed.
		if (refreshFitScale()) {
			applyScale();
			clearCaches();
		}
		updateScrollRange();
		invalidate();
	}

	@Nullable
	@Keep
	public SlideView getContentView() {
		return contentView;
	}

	@Keep
	public ScalableUnitConverter getGraphicsContext() {
		return graphicsContext;
	}

	/**
	 * E.g. a slide 1200 wide in a view 1000 wide gives 200; 800 wide gives 0. Clamping then pulls
	 * the current scroll back inside the new range.
	 */
	private void updateScrollRange() {
		if (contentView == null) {
			rangeX = 0;
			rangeY = 0;
		} else {
			rangeX = contentView.getScaledWidth() - getWidth();
			rangeY = contentView.getScaledHeight() - getHeight();
			if (rangeX < 0) {
				rangeX = 0;
			}
			if (rangeY < 0) {
				rangeY = 0;
			}
		}
		clampScroll();
	}

	@Keep
	public void notifyScale(float scale) {
		// An unchanged scale returns early and skips cache eviction.
		if (scale == this.scale) {
			return;
		}
		this.scale = scale;
		applyScale();
		clearCaches();
		updateScrollRange();
		invalidate();
	}

	private void applyScale() {
		graphicsContext.setScale(scale * fitScale);
	}

	/**
	 * Both caches are evicted because their bitmaps were rendered at the old scale.
	 */
	private void clearCaches() {
		if (contentView != null) {
			BitmapLoader l = contentView.getDocument()
					.getBitmapLoader();
			l.thumbnailCache.evictAll();
			l.bitmapCache.evictAll();
			contentView.reset();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (capturedBitmap != null) {
			updateMatrices();
			canvas.save();
			try {
				canvas.concat(contentMatrix);
				// E.g. captured at 1.0 and now at 1.5, the snapshot is drawn 1.5 times larger.
				float ratio = scale / capturedScale;
				canvas.scale(ratio, ratio);
				canvas.drawBitmap(capturedBitmap, 0, 0, null);
			} finally {
				canvas.restore();
			}
		} else if (contentView != null) {
			updateMatrices();
			canvas.save();
			try {
				canvas.concat(contentMatrix);
				contentView.drawSlide(canvas);
			} finally {
				canvas.restore();
			}
		}

		boolean debugLicense = license.isLicensed();
		Watermark lts = Watermark.instance;
		paint.reset();
		paint.setAntiAlias(true);
		// Unlicensed views get three red lines stacked from the top-left plus half-transparent
		// centered text.
		if (!debugLicense) {
			paint.setColor(Color.RED);
			paint.setTextSize(22);
			int sen = (int) paint.getTextSize();
			canvas.drawText(lts.getFirstLine(), 0, sen, paint);
			canvas.drawText(lts.getSecondLine(), 0, sen + paint.getTextSize(), paint);
			canvas.drawText(lts.getThirdLine(), 0, sen + 2 * paint.getTextSize(), paint);

			paint.setTextAlign(Paint.Align.CENTER);
			paint.setColor(Color.RED);
			paint.setAlpha(127);
			paint.setTextSize(26);
			canvas.drawText(lts.getCenterText(), getLeft() + getWidth() / 2, getTop()
					+ getHeight() / 2, paint);
		}
		// The corner text is drawn whenever the trademark value is nonzero, whatever the license
		// state.
		if (LicenseManager.INSTANCE.getTrademark() != 0) {
			paint.setAlpha(127);
			paint.setTextAlign(Paint.Align.RIGHT);
			paint.setColor(Color.BLACK);
			paint.setTextSize(22);
			int sen = (int) paint.getTextSize();
			canvas.drawText(Watermark.getCornerText(), getRight(), getBottom() - sen,
					paint);
		}
	}

	/**
	 * Callers check that contentView is non-null first. On an axis with no range the slide is
	 * centered: a 1000-wide view with an 800-wide slide gives an offset of 100.
	 */
	private void updateMatrices() {
		contentMatrix.reset();
		int sx = -scrollX;
		int sy = -scrollY;
		if (rangeX == 0) {
			sx = (getWidth() - contentView.getScaledWidth()) / 2;
		}
		if (rangeY == 0) {
			sy = (getHeight() - contentView.getScaledHeight()) / 2;
		}
		contentMatrix.preTranslate(sx, sy);
		contentMatrix.invert(inverseMatrix);
	}

	@Override
	public int getMaxScrollX() {
		return rangeX;
	}

	@Override
	public int getMaxScrollY() {
		return rangeY;
	}

	public int getCurrentScrollX() {
		return scrollX;
	}

	public int getCurrentScrollY() {
		return scrollY;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The fit scale is recomputed and caches cleared on every size change, even when the fit
		// scale stays the same.
		updateFitScale(w, h);
		applyScale();
		clearCaches();
		updateScrollRange();
		invalidate();
	}

	@CheckForNull
	@Keep
	public Bitmap getCapture(float captureScale) {
		if (contentView == null) {
			return null;
		}
		float oldScale = scale;
		float newScale = captureScale;
		boolean scaleChange = oldScale != newScale;
		try {
			if (scaleChange) {
				scale = newScale;
				applyScale();
				clearCaches();
			}
			Bitmap resultBmp = Bitmap.createBitmap(contentView.getScaledWidth(),
					contentView.getScaledHeight(), Bitmap.Config.RGB_565);
			if (resultBmp == null) {
				return null;
			}
			Canvas surface = new Canvas(resultBmp);
			contentView.drawSlide(surface);
			return resultBmp;
		} catch (OutOfMemoryError oom) {
			LogUtil
					.error("Unable allocate memory to create bitmap!");
			return null;
		} finally {
			if (scaleChange) {
				scale = oldScale;
				applyScale();
				clearCaches();
			}
		}
	}

	// Motion

	@Override
	protected final void onScrollStart() {
		// Drops the pinch snapshot so the next draw renders the slide live.
		super.onScrollStart();
		recycleBitmap();
		invalidate();
	}

	@Override
	protected final void onScaleUpdate(float factor, boolean start) {
		super.onScaleUpdate(factor, start);
		// A snapshot is taken once per pinch and reused on later moves until the next scroll start
		// drops it.
		if (start) {
			if (capturedBitmap == null) {
				recycleBitmap();
				capturedBitmap = getCapture(scale);
				capturedScale = scale;
			}
		} else {
			recycleBitmap();
		}
		// The factor multiplies the current user scale.
		propagateScale(scale * factor);
	}

	@Override
	protected final void onDoubleTap() {
		super.onDoubleTap();
		long features = LicenseManager.INSTANCE.getFeaturesPresentation();
		// Resetting the scale on double tap depends on the high feature bits
		if ((features & ~0x7fffffffL) == 0) {
			return;
		}
		recycleBitmap();
		propagateScale(1);
	}

	private void recycleBitmap() {
		if (capturedBitmap != null) {
			capturedBitmap.recycle();
			capturedBitmap = null;
		}
	}

	/**
	 * Without a scale listener nothing changes; otherwise the view rescales first, then the
	 * listener is told.
	 */
	private void propagateScale(float scaleAmount) {
		if (scaleListener != null) {
			notifyScale(scaleAmount);
			scaleListener.applyScale(scaleAmount);
		}
	}

	public final void setTouchEnabled(boolean enabled) {
		touchEnabled = enabled;
	}

	/**
	 * Disable the multi-touch scale.
	 */
	@Keep
	public void disableMultiTouchScale() {
		multiTouchEnabled = false;
		scaleListener = null;
	}

	/**
	 * Enable the multi-touch scale.
	 */
	@Keep
	public void enableMultiTouchScale(MultiTouchScaleListener listener) {
		scaleListener = Preconditions.checkNotNull(listener);
		multiTouchEnabled = true;
	}

	@Override
	@Keep
	public boolean isMultiTouchEnabled() {
		return multiTouchEnabled;
	}

	/**
	 * Disable auto-fit screen.
	 */
	@Keep
	public void disableAutoFixScreen() {
		// With auto-fit off, fitScale becomes 1, so the slide shows at the user scale alone.
		autoFixScreen = false;
		refreshFitScale();
		applyScale();
		clearCaches();
		updateScrollRange();
		invalidate();
	}

	/**
	 * Enable auto-fit screen.
	 */
	@Keep
	public void enableAutoFixScreen() {
		autoFixScreen = true;
		refreshFitScale();
		applyScale();
		clearCaches();
		updateScrollRange();
		invalidate();
	}

	/**
	 * Checks whether the auto-fit is enabled.
	 *
	 * @return {@code true} if auto-fit is enabled.
	 */
	@Keep
	public boolean isAutoFixScreenEnabled() {
		return autoFixScreen;
	}

	/**
	 * Update the fit scale. Returns true if the fit scale had change.
	 */
	private boolean refreshFitScale() {
		return updateFitScale(getWidth(), getHeight());
	}

	/**
	 * E.g. a 1000x600 view and an 800x600 slide give min(1.25, 1.0) = 1.0. With auto-fit off it
	 * forces 1 and returns false, and the auto-fit toggles apply the scale anyway.
	 */
	private boolean updateFitScale(final int width, final int height) {
		if (autoFixScreen && contentView != null) {
			float old = fitScale;
			int w = contentView.getActualSlideWidth();
			int h = contentView.getActualSlideHeight();
			fitScale = (float) width / (float) w;
			fitScale = Math.min(fitScale, (float) height / (float) h);
			return fitScale != old;
		} else {
			fitScale = 1;
			return false;
		}
	}

	// Listener

	/**
	 * Set a listener to detect request of the scroll gestures on canvas
	 * boundary.
	 * 
	 * @param requestListener
	 *            The request handler.
	 */
	@Keep
	public void setSlideRequestListener(SlideRequestListener requestListener) {
		slideRequestListener = requestListener;
	}

	// Motion
	@Override
	protected final boolean canScale(float factor) {
		// Without a listener no scale is allowed, so pinches become two-finger pans.
		if (scaleListener != null) {
			float scaled = scale * factor;
			return scaleListener.isValidZoom(scaled);
		}
		return false;
	}

	@Override
	protected final boolean hasPreviousSlide() {
		// Delegates to the listener; without one the base class returns false.
		if (slideRequestListener != null) {
			return slideRequestListener.goPrevious();
		}
		return super.hasPreviousSlide();
	}

	@Override
	protected final boolean hasNextSlide() {
		if (slideRequestListener != null) {
			return slideRequestListener.goNext();
		}
		return super.hasNextSlide();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// When touch is disabled, events are not consumed and no gesture state is kept.
		if (touchEnabled) {
			return super.onTouchEvent(event);
		}
		return false;
	}
}
