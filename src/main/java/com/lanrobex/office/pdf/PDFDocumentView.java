package com.lanrobex.office.pdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.lanrobex.office.pdf.core.PDFCore;
import com.lanrobex.sdk.DocumentView;
import com.lanrobex.sdk.DocumentViewController;
import com.lanrobex.sdk.LoadListener;
import com.lanrobex.sdk.PageViewController;
import com.lanrobex.sdk.beta.AbstractDocumentViewController;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import proguard.annotation.Keep;

/**
 * The PDF view: one page at a time, drawn through {@link PDFCore}. Page numbers of the controller
 * are 1-based, as in the other views.
 */
@Keep
public class PDFDocumentView implements DocumentView {
	private final PageView view;
	private final Controller controller;

	@Keep
	public PDFDocumentView(Context context) {
		this(context, null, null);
	}

	@Keep
	public PDFDocumentView(Context context, AttributeSet attrs,
			Map<String, String> documentAttributes) {
		view = new PageView(context, attrs);
		controller = new Controller(view, documentAttributes);
	}

	@Override
	public View asView() {
		return view;
	}

	@Override
	public DocumentViewController getController() {
		return controller;
	}

	@Override
	public void destroy() {
		controller.stopLoading();
	}

	/**
	 * Shows the current page at the current scale and scrolls over it.
	 */
	static final class PageView extends View {
		PDFCore core;
		int page;
		float scale = 1f;
		boolean pinchZoom = true;
		DocumentViewController.PageScrollListener scrollListener;
		DocumentViewController.PageScaleListener scaleListener;
		private final ScaleGestureDetector pinch;

		PageView(Context context, AttributeSet attrs) {
			super(context, attrs);
			pinch = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
				@Override
				public boolean onScale(ScaleGestureDetector detector) {
					setScale(scale * detector.getScaleFactor());
					return true;
				}
			});
		}

		int pageWidth() {
			return core == null ? 0 : (int) (core.getPageSize(page).x * scale);
		}

		int pageHeight() {
			return core == null ? 0 : (int) (core.getPageSize(page).y * scale);
		}

		int maxScrollX() {
			return Math.max(0, pageWidth() - getWidth());
		}

		int maxScrollY() {
			return Math.max(0, pageHeight() - getHeight());
		}

		void setScale(float newScale) {
			scale = newScale;
			scrollTo(getScrollX(), getScrollY());
			invalidate();
			if (scaleListener != null) {
				scaleListener.onPageScaleChanged();
			}
		}

		@Override
		public void scrollTo(int x, int y) {
			int maxY = maxScrollY();
			super.scrollTo(Math.max(0, Math.min(x, maxScrollX())), Math.max(0, Math.min(y, maxY)));
			if (scrollListener != null) {
				scrollListener.onPageScolled(getScrollY() >= maxY);
			}
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			return pinchZoom && pinch.onTouchEvent(event);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			if (core == null) {
				return;
			}
			int w = pageWidth();
			int h = pageHeight();
			int x = getScrollX();
			int y = getScrollY();
			int patchW = Math.min(getWidth(), w - x);
			int patchH = Math.min(getHeight(), h - y);
			if (patchW > 0 && patchH > 0) {
				Bitmap patch = render(core, page, w, h, x, y, patchW, patchH);
				canvas.drawBitmap(patch, x, y, null);
				patch.recycle();
			}
		}

		static Bitmap render(PDFCore core, int page, int w, int h, int x, int y, int patchW, int patchH) {
			Bitmap patch = Bitmap.createBitmap(patchW, patchH, Bitmap.Config.ARGB_8888);
			PDFCore.Cookie cookie = core.new Cookie();
			try {
				core.drawPage(patch, page, w, h, x, y, patchW, patchH, cookie);
			} finally {
				core.destroyCookie(cookie.pointer);
			}
			return patch;
		}
	}

	static final class Controller extends AbstractDocumentViewController implements PageViewController {
		private static final float ZOOM_STEP = 1.25f;
		private final PageView view;
		private PDFCore core;
		private int currentPage;
		private PageChangedListener pageChangedListener;

		Controller(PageView view, Map<String, String> documentAttributes) {
			this.view = view;
			String scale = documentAttributes == null ? null
					: documentAttributes.get(Options.OPTIONS_DEFAULT_SCALE);
			if (scale != null) {
				view.scale = Float.parseFloat(scale);
			}
		}

		@Override
		public boolean checkEncrypted(File file) throws IOException {
			// Opens the file for loadFile, which uses it without checking.
			try {
				core = new PDFCore(view.getContext(), file.getPath());
			} catch (Exception e) {
				throw new IOException(e.getMessage(), e);
			}
			return core.needsPassword();
		}

		@Override
		public void loadFile(String password, LoadListener listener) {
			if (core.needsPassword() && (password == null || !core.authenticatePassword(password))) {
				listener.onWrongPassword();
				return;
			}
			listener.onProgressChanged(0);
			if (core.countPages() == 0) {
				listener.onError("The document has no pages", null);
				return;
			}
			view.core = core;
			gotoPage(1);
			listener.onProgressChanged(100);
			listener.onDocumentLoaded();
		}

		@Override
		public void stopLoading() {
			// Loading runs on the caller's thread and is over when loadFile returns; this only
			// detaches the document.
			view.core = null;
			view.invalidate();
		}

		@Override
		public void setPinchZoomEnabled(boolean enabled) {
			view.pinchZoom = enabled;
		}

		@Override
		public void zoomIn() {
			view.setScale(view.scale * ZOOM_STEP);
		}

		@Override
		public void zoomOut() {
			view.setScale(view.scale / ZOOM_STEP);
		}

		@Override
		public void goToBottom() {
			view.scrollTo(view.getScrollX(), view.maxScrollY());
		}

		@Override
		public void goToTop() {
			view.scrollTo(view.getScrollX(), 0);
		}

		@Override
		public int getScrollX() {
			return view.getScrollX();
		}

		@Override
		public int getScrollY() {
			return view.getScrollY();
		}

		@Override
		public int getMaxScrollX() {
			return view.maxScrollX();
		}

		@Override
		public int getMaxScrollY() {
			return view.maxScrollY();
		}

		@Override
		public void scrollTo(int x, int y, boolean smooth) {
			view.scrollTo(x, y);
		}

		@Override
		public void setBackgroundColor(int color) {
			view.setBackgroundColor(color);
		}

		@Override
		public void setPageScrollListener(PageScrollListener listener) {
			view.scrollListener = listener;
		}

		@Override
		public void setPageScaleListener(PageScaleListener listener) {
			view.scaleListener = listener;
		}

		@Override
		public int getPrintPageCount() {
			return getPageCount();
		}

		@Override
		public float getPrintPageAspectRatio(int pageIndex) {
			PointF size = core.getPageSize(pageIndex - 1);
			return size.x / size.y;
		}

		@Override
		public void printPage(Canvas canvas, int pageIndex, int width, int height) {
			// The page is fitted into width x height and centred.
			PointF size = core.getPageSize(pageIndex - 1);
			float fit = Math.min(width / size.x, height / size.y);
			int w = Math.max(1, (int) (size.x * fit));
			int h = Math.max(1, (int) (size.y * fit));
			Bitmap page = PageView.render(core, pageIndex - 1, w, h, 0, 0, w, h);
			canvas.drawBitmap(page, (width - w) / 2f, (height - h) / 2f, null);
			page.recycle();
		}

		@Override
		protected String getFileExtension(boolean dot) {
			return dot ? ".pdf" : "pdf";
		}

		@Override
		public int getPageCount() {
			return view.core == null ? 0 : core.countPages();
		}

		@Override
		public int getCurrentPage() {
			return currentPage;
		}

		@Override
		public boolean prevPage() {
			return gotoPage(currentPage - 1);
		}

		@Override
		public boolean nextPage() {
			return gotoPage(currentPage + 1);
		}

		@Override
		public boolean gotoPage(int pageNumber) {
			if (pageNumber < 1 || pageNumber > getPageCount()) {
				return false;
			}
			currentPage = pageNumber;
			view.page = pageNumber - 1;
			view.scrollTo(0, 0);
			view.invalidate();
			if (pageChangedListener != null) {
				try {
					pageChangedListener.onPageChanged(pageNumber);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return true;
		}

		@Override
		public PageChangedListener setPageChangedListener(PageChangedListener listener) {
			PageChangedListener old = pageChangedListener;
			pageChangedListener = listener;
			return old;
		}
	}
}
