/*
 * Shows a document and runs its load, layout, save and zoom lifecycle. openFile starts a
 * DocumentLoadThread, and pageLoadListener lays out each page as it arrives; at the end it lays
 * out the whole document, puts the caret at the top-left visible offset and opens the undo and
 * typing files. Width, zoom and revising-style changes call restartLayout, which records the
 * offset at mid-screen, shows a progress dialog and runs LayoutTask, which scrolls back to that
 * offset. Saving interrupts the renderer and starts a new ImageLoader when the save ends.
 */
package com.lanrobex.shapes;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

import java.io.File;
import java.util.Map;

public final class DocumentView extends WordView implements DocumentViewport {
   
    private final ZoomScaleListener scaleListener;
    /**
     * The same gesture listener instance as the inherited touchController; this class uses only
     * its soft keyboard flag and its keyboard toggle.
     */
    private final DocumentGestureListener renderConfig = touchController;
    private final ScaleGestureHelper scaleHelper;

    private OverlayPainter painter = null;

    /**
     * Replaced by a new task on each restartLayout, after the previous one has been cancelled.
     */
    protected LayoutTask layoutTask = new LayoutTask();

    protected final ProgressHelper progressHelper = new ProgressHelper();

    /**
     * Only checked for presence here; when set, getMaxScrollY is called after each page layout,
     * full layout or size change.
     */
    protected volatile Marker verticalScrollListener;

    /**
     * Taken from the OP_ENCODING option and handed to every DocumentLoadThread that openFile
     * creates.
     */
    private String encoding;

    DocumentLoadThread loader;

    private DocumentSaver saver;

    /**
     * Load callbacks: pages are laid out as they arrive, and completion or error does a full
     * layout and then opens the session files.
     */
    final DocumentLoadThread.LoadListener2 pageLoadListener = new DocumentLoadThread.LoadListener2() {

        @Override
        public final void onPageAdded(final int pageIndex) {
            updatePage(pageIndex);
        }

        @Override
        public void onPagesChanged(final int dirtyPage) {
            updatePage(dirtyPage);
        }

        // Lays out one page index and requests a redraw. An interrupt here is rethrown as a
        // RuntimeException, whereas the full layouts in onComplete and onError swallow it.
        private void updatePage(int pageIndex) {
            try {
                layoutEngine.layoutLine(pageIndex, wordDoc, renderer);
            } catch (final InterruptedException e) {
                throw new RuntimeException(e);
            }

            postInvalidate();
            if (verticalScrollListener != null) {
                getMaxScrollY();
            }
            // Gives other threads a chance to run between page updates.
            Thread.yield();
        }

        @Override
        public final void onProgress(final int localProgress) {
            if (loadListener != null) {
                loadListener.onProgress(localProgress);
            }
        }

        @Override
        public final void onComplete() {
            try {
                layoutEngine.layout(wordDoc, renderer);
            } catch (final InterruptedException e) {
            }

            // measureOffset at the current scroll x and y gives the offset at the top-left of the
            // viewport; selecting from it to itself leaves an empty selection, a plain caret,
            // there.
            int pos = layoutEngine.measureOffset(getScrollX(), getScrollY(), wordDoc, renderer);
            selectWordsBetween(pos, pos);

            if (loadListener != null) {
                loadListener.onStart();
                // The session files are opened in a Runnable queued with post, not inside this
                // callback; any failure goes to loadListener.onError with the exception's message.
                post(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            final CancelToken source = loader.getSource();
                            // Undo history and typed text are kept in files named cmds.dat and
                            // olive-user.txt, obtained from the loader's CancelToken.
                            final File undoFile = source.getFile("cmds.dat");
                            undoStack.open(undoFile);
                            final File typingFile = source.getFile("olive-user.txt");
                            typingBuffer.open(typingFile);
                        } catch (final Exception e) {
                            if (loadListener != null) {
                                loadListener.onError(e.getMessage(), e);
                            }
                        }
                    }
                });

            }
        }

        @Override
        public void onInterrupted() {
        }

        @Override
        public void onPasswordRequired() {
            if (loadListener != null) {
                loadListener.onFinish();
            }
        }

        @Override
        public void onError(final String message, final Throwable t) {
            if (loadListener != null) {
                loadListener.onError(message, t);
            }

            // Marking the loader done lets isEditable pass even after a failed load; the rest
            // repeats onComplete, but failures while opening files are silently dropped.
            loader.markDone();

            try {
                layoutEngine.layout(wordDoc, renderer);
            } catch (final InterruptedException e) {
            }

            int pos = layoutEngine.measureOffset(getScrollX(), getScrollY(), wordDoc, renderer);
            selectWordsBetween(pos, pos);

            post(new Runnable() {

                @Override
                public void run() {
                    try {

                        final CancelToken source = loader.getSource();
                        final File undoFile = source.getFile("cmds.dat");
                        undoStack.open(undoFile);
                        final File typingFile = source.getFile("olive-user.txt");
                        typingBuffer.open(typingFile);
                    } catch (final Exception e) {
                    }
                }
            });
        }
    };

    final DocumentSaver.SaveListener saveListener = new DocumentSaver.SaveListener() {

        @Override
        public void onProgress(final int progress) {
            if (renderListener != null) {
                renderListener.onProgress(progress);
            }
        }

        @Override
        public void onComplete() {
            redoDepth = undoDepth;
            if (renderListener != null) {
                renderListener.onComplete();
            }

            // Each of the three save endings creates and starts a new ImageLoader, because
            // startSave interrupted the renderer that was running.
            renderer = new ImageLoader(getContext(), DocumentView.this);
            renderer.start();

            postInvalidate();

        }

        @Override
        public void onError(final String message, final Throwable t) {
            if (renderListener != null) {
                renderListener.onError(message, t);
            }

            renderer = new ImageLoader(getContext(), DocumentView.this);
            renderer.start();

            postInvalidate();
        }

        @Override
        public void onCancel() {
            if (renderListener != null) {
                renderListener.onCancel();
            }

            renderer = new ImageLoader(getContext(), DocumentView.this);
            renderer.start();

            postInvalidate();
        }
    };

    /**
     * An OP_SCALE option multiplies the inherited scale and clamps the result to the range 0.5 to
     * 2; for example, scale 1 with "2.5" gives 2.5, which is cut to 2. A value that does not parse
     * throws NumberFormatException, which is caught, leaving scale unchanged while the encoding
     * stays as already read.
     */
    public DocumentView(final Context context, final Map<String, String> options) {
        super(context, null);
        painter = new OverlayPainter(context, this);

        try {
            if (options != null) {
                encoding = options.get("OP_ENCODING");
                final String scaleText = options.get("OP_SCALE");
                if (scaleText != null) {
                    scale *= Float.parseFloat(scaleText);
                    if (scale > 2f) {
                        scale = 2f;
                    } else if (scale < 0.5f) {
                        scale = 0.5f;
                    }
                }
            }
        } catch (final NumberFormatException e) {
            // Ignored.
        }
        AppSettings.getInstance();
        AppSettings.init(context);
        // The converter is given the final clamped scale and the display metrics before the zoom
        // listener and helper are created.
        UnitConverter.setZoomAndDensity(scale, context.getResources().getDisplayMetrics());
        scaleListener = new ZoomScaleListener(this);
        scaleHelper = new ScaleGestureHelper(context, scaleListener);
    }

    /**
     * Runs a full layout on a background thread, then, on the UI thread, refreshes the view,
     * scrolls the offset stored by restartLayout back to mid-screen and hides the progress dialog.
     */
    final class LayoutTask extends BackgroundTask<Void, Object> {
        

        private Void layoutDocument() {
            // Waits 100 ms and raises the thread to foreground priority before the full layout.
            GeometryUtils.sleep(100);

            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_FOREGROUND);

            try {
                layoutEngine.layout(wordDoc, renderer);
            } catch (final InterruptedException e) {
            }

            return null;
        }
        
        @Override
        protected void onPostExecute(final Object result) {
            refreshView();

            if (verticalScrollListener != null) {
                getMaxScrollY();
            }

            final Rect rect = new Rect();
            // pendingRenders holds the offset recorded by restartLayout. Its caret's centre minus
            // half the view height becomes the new top; for example, centre 1500 with height 800
            // gives 1100, which scrollWithAnimation then clamps and jumps to at once.
            layoutEngine.getCursorRect(pendingRenders, rect, wordDoc, renderer);

            final int heightOffset = getHeight() / 2;
            final int newTop = rect.centerY() - heightOffset;
            scrollWithAnimation(getScrollX(), newTop, true);

            destroyDrawingCache();

            progressHelper.hideProgress();
        }

        @Override
        protected Void doInBackground(final Object... params) {
            return layoutDocument();
        }
    }

    /**
     * While the dialog is showing, drawingCached is true, which makes onScaleChanged and
     * setRevisingStyle return early and isEditable return false. The dialog title and message come
     * from searchQuery and replacement, which restartLayout fills in.
     */
    public final class ProgressHelper implements Runnable {

        protected ProgressHelper() {
        }

        final void showProgress() {
            drawingCached = true;
            run();
        }

        final void hideProgress() {
            drawingCached = false;
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }

        @Override
        public void run() {
            // Shows an indeterminate dialog that cannot be cancelled; showProgress calls run
            // directly rather than posting it.
            progressDialog = ProgressDialog.show(getContext(), searchQuery, replacement, true, false);
        }
    }

    @Override
    public void openFile(final File file, final CancelToken source, final FileTypeDetector.FileType fileType,
            final String password, final ProgressCallback loadListener) {

        // A null or UNKNOWN type throws before anything of the current document is cancelled.
        if (fileType == null || fileType == FileTypeDetector.FileType.UNKNOWN) {
            throw new EncodingException("bad file format");
        }

        // Cancels any previous loader and saver and closes the undo and typing files before the
        // loader is replaced.
        interruptRendering();

        loader = new DocumentLoadThread(getContext(), file, source, fileType, password, encoding);

        // The document is taken from the new loader before it starts, so per-page layout works on
        // the same object that the loader fills.
        wordDoc = loader.getDocument();

        if (loading) {
            layoutEngine.setDirty(true);
        }
        loader.setListener(pageLoadListener);

        this.loadListener = loadListener;

        renderer.start();
        loader.start();
    }

    @Override
    public void setVerticalScrollChangeListener(final Marker listener) {
        this.verticalScrollListener = listener;
    }

    /**
     * Requires a previous openFile, since the target file and format are read from the loader. The
     * caller's listener is stored in renderListener, and the internal saveListener forwards
     * progress, completion, errors and cancel to it.
     */
    public void startSave(final DocumentSaver.SaveListener renderListener) {
        final File file = loader.getFile();
        final FileTypeDetector.FileType format = loader.getFormat();
        saver = new DocumentSaver(getContext(), file, format, loader);
        this.renderListener = renderListener;

        saver.setListener(saveListener);
        if (renderer != null) {
            renderer.interrupt();
        }
        saver.start();
    }

    /**
     * Only a change to a non-zero width resets the layout width; for example, width 1080 with 16
     * pixels of padding on each side gives 1048. A background relayout starts only once loading is
     * done.
     */
    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        if (w > 0 && w != oldw) {

            // Uses the same lock on layoutEngine as restartLayout's offset measurement, so width
            // and dirty flag change together.
            synchronized (layoutEngine) {
                layoutOffset = w - getPaddingLeft() - getPaddingRight();
                layoutEngine.setWidth(layoutOffset);
                layoutEngine.setDirty(true);
            }

            if (loader != null && loader.isDone()) {
                restartLayout(9, 10);
            }
        }

        if (verticalScrollListener != null) {
            getMaxScrollY();
        }

        // The first resize after showKeyboard scrolls the selection into view, then clears the
        // flag so later resizes do not.
        if (renderConfig.softInputShown) {
            resetSelection();
            renderConfig.softInputShown = false;
        }
    }

    /**
     * The two ids are resolved through ResourceProvider into the progress dialog's title and
     * message before the new LayoutTask starts.
     */
    private void restartLayout(final int titleResId, final int messageResId) {
        progressHelper.hideProgress();

        layoutTask.cancel(true);

        synchronized (layoutEngine) {
            // The mid-screen offset is measured at x 0 and y equal to scrollY plus half the
            // height, and only when a layout already exists; otherwise pendingRenders keeps its
            // earlier value.
            if (!layoutEngine.isEmpty2()) {
                final int heightOffset = getHeight() / 2;
                final int jumpToY = getScrollY() + heightOffset;
                pendingRenders = layoutEngine.measureOffset(0, jumpToY, wordDoc, renderer);
            }
        }

        final Context context = getContext();
        searchQuery = ResourceProvider.getString(context, titleResId);
        replacement = ResourceProvider.getString(context, messageResId);

        layoutEngine.setDirty(true);
        progressHelper.showProgress();

        layoutTask = new LayoutTask();
        layoutTask.execute();

        postInvalidate();
    }

    /**
     * Clamps the factor to 0.5 to 2 and does nothing while busy, when the scale is unchanged, or
     * while a relayout is running; for example, 2.4 becomes 2.0, and if scale is already 2.0 the
     * call ends there.
     */
    @Override
    protected void onScaleChanged(float scaleFactor) {
        if (isBusy()) {
            return;
        }

        scaleFactor = Math.min(scaleFactor, 2.0f);
        scaleFactor = Math.max(scaleFactor, 0.5f);

        if (scale == scaleFactor) {
            return;
        }
        if (drawingCached) {
            return;
        }

        scale = scaleFactor;
        // The unit converter gets the new zoom before the cache is cleared and the relayout
        // starts, so the new layout is measured at the new scale.
        UnitConverter.setZoomAndDensity(scale, getContext().getResources().getDisplayMetrics());
        renderer.clearCache();
        finishSelection(false);
        restartLayout(11, 12);
    }

    @Override
    public void onSelectionUpdated(final int dx, final int dy, final boolean reset) {
        scrollWithAnimation(getScrollX() + dx, getScrollY() + dy, reset);
    }

    /**
     * Clamps x to 0 through getMaxScrollX and y to getMinScrollY through getMaxScrollY. With reset
     * the view jumps at once; otherwise a 500 ms scroller animation starts, which computeScroll
     * then applies. Any running animation is aborted first so the animation starts from the
     * current position.
     */
    private void scrollWithAnimation(final int postScrollX, final int postScrollY, final boolean reset) {
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }

        final int scrollX = getScrollX();
        final int scrollY = getScrollY();

        final int newScrollX = Math.max(Math.min(postScrollX, getMaxScrollX()), 0);
        final int newScrollY = Math.max(Math.min(postScrollY, getMaxScrollY()), getMinScrollY());

        if (reset) {
            super.scrollTo(newScrollX, newScrollY);
        } else {
            scroller.startScroll(scrollX, scrollY, newScrollX - scrollX, newScrollY - scrollY, 500);
            postInvalidate();
        }
    }

    @Override
    public int getMinScrollY() {
        // With a non-empty selection, the view may scroll above the top by the end handle's
        // height; otherwise the minimum is 0.
        int inset = 0;
        if (getSelectionStart() < getSelectionEnd()) {
            inset = -cursorHandleEnd.getIntrinsicHeight();
        }

        return inset;
    }

    /**
     * While the scroller runs, each step is applied with scrollBy and reported through
     * onScrollChanged. lineHeight tracks the animation: 1 while running and 2 on the final step,
     * which sends onPreScale and resets it to 0. When idle and not zoomed, an out-of-range x
     * springs back, and a leftover non-zero lineHeight sends one onPreScale.
     */
    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            final int oldScrollX = getScrollX();
            final int oldScrollY = getScrollY();
            final int newScrollX = scroller.getCurrX();
            final int newScrollY = scroller.getCurrY();
            lineHeight = scroller.isFinished() ? 2 : 1;

            if (oldScrollX != newScrollX || oldScrollY != newScrollY) {
                scrollBy(newScrollX - oldScrollX, newScrollY - oldScrollY);
                onScrollChanged(getScrollX(), getScrollY(), oldScrollX, oldScrollY);
            }

            if (lineHeight == 2) {
                lineHeight = 0;
                clientNotifier.onPreScale();
            }

            postInvalidate();

        } else if (!zoomed) {
            final int scrollX = getScrollX();
            final int maxScrollX = getMaxScrollX();
            if (scrollX < 0 || scrollX > maxScrollX) {

                scroller.springBack(getScrollX(), getScrollY(), 0, getMaxScrollX(), getMinScrollY(), getMaxScrollY());
                postInvalidate();
            }

            if (lineHeight != 0) {
                lineHeight = 0;
                clientNotifier.onPreScale();
            }
        }
    }

    @Override
    protected int computeHorizontalScrollRange() {
        // Both ranges are the maximum scroll plus the view size, so the scrollbar thumb reflects
        // how much of the content is visible.
        return getMaxScrollX() + getWidth();
    }

    @Override
    protected int computeVerticalScrollRange() {
        return getMaxScrollY() + getHeight();
    }

    /**
     * Finds the vertical extent of the single caret handle, or of the selection path plus its
     * handle heights, and scrolls by the overshoot when it leaves the visible rect. For example,
     * bottom 1250 against a visible bottom of 1200 gives dy 50, animated.
     */
    @Override
    public void resetSelection() {
        if (isBusy()) {
            return;
        }

        int top, bottom;
        if (leftHandle != null) {// single handle
            top = leftHandle.getBounds().top;
            bottom = leftHandle.getBounds().bottom;
        } else {// selection
            final RectF bounds = new RectF();
            clipPath.computeBounds(bounds, false);

            top = (int) bounds.top;
            bottom = (int) bounds.bottom;
            if (selectionRange.isEmpty2()) {
                bottom += cursorHandleStart.getIntrinsicHeight();
            } else {
                top -= cursorHandleEnd.getIntrinsicHeight();
                bottom += cursorHandleMiddle.getIntrinsicHeight();
            }
        }

        final Rect rect = new Rect();
        getDrawingRect(rect);
        final int rectTop = rect.top;
        final int rectBottom = rect.bottom;

        if (top >= rectTop && bottom <= rectBottom) {
            return;
        }
        if (previewDrawable == cursorHandleEnd && top >= rectTop) { // select from right to left
            return;
        }
        if (previewDrawable == cursorHandleMiddle && bottom <= rectBottom) { // single handle
            return;
        }

        int dy = 0;
        // Overshoot at the bottom takes priority unless the end handle is being previewed, in
        // which case only the top is corrected.
        if (bottom >= rectBottom && previewDrawable != cursorHandleEnd) {
            dy = bottom - rectBottom;
        } else if (top <= rectTop) {
            dy = top - rectTop;
        }

        onSelectionUpdated(0, dy, false);
    }

    @Override
    public void refreshLayout() {
        renderConfig.toggleKeyboard();
    }

    public void scrollTo(final int scrollX, final int scrollY, final boolean animate) {
        scrollWithAnimation(scrollX, scrollY, animate);
    }

    @Override
    public void setViewBounds(final int startX, final int startY, final int velocityX, final int velocityY,
            final int minScrollX, final int maxScrollX, final int minScrollY, final int maxScrollY) {
        // The minimum x passed to the scroller is always 0, whatever minScrollX holds.
        scroller.fling(startX, startY, velocityX, velocityY, 0, maxScrollX, minScrollY, maxScrollY);
        postInvalidate();
    }

    /**
     * Measures the widest content between the visible top and bottom, adds padding and subtracts
     * the view width; for example, content 1500, padding 32 and width 1080 give 452. The result is
     * 0 while busy or when the content fits.
     */
    @Override
    public int getMaxScrollX() {
        if (isBusy()) {
            return 0;
        }

        final Rect rect = new Rect();
        getDrawingRect(rect);
        final int startY = rect.top;
        final int endY = rect.bottom;
        final int contentWidth = isBusy() ? 0 : super.layoutEngine.measureExtent(startY, endY);

        return Math.max(0, contentWidth + getPaddingLeft() + getPaddingRight() - getWidth());
    }

    @Override
    public int getMaxScrollY() {
        // Layout height plus baseHeight minus the view height, increased by the taller of the
        // middle and start handles when a selection exists, and never below 0.
        int inset = getLayoutHeight() + baseHeight - getHeight();
        if (getSelectionStart() < getSelectionEnd()) {
            inset += Math.max(cursorHandleMiddle.getIntrinsicHeight(), cursorHandleStart.getIntrinsicHeight());
        }

        return Math.max(0, inset);

    }

    /**
     * Zoom steps by a factor of 1.2 within 0.5 to 2; for example, at scale 1.8 the next step would
     * be 2.16, so canZoomIn returns false.
     */
    public boolean canZoomIn() {
        return (scale * 1.2f) <= 2.0f;
    }

    public boolean canZoomOut() {
        return (scale / 1.2f) >= 0.5f;
    }

    /**
     * Zoom in the document
     */
    public void zoomIn() {
        if (!canZoomIn()) {
            return;
        }

        // The drawing cache is built before the scale changes.
        buildDrawingCache();

        onScaleChanged(scale * 1.2f);
    }

    /**
     * Zoom out the document
     */
    public void zoomOut() {
        if (!canZoomOut()) {
            return;
        }

        buildDrawingCache();

        onScaleChanged(scale / 1.2f);
    }

    /**
     * The style is saved in the view and in AppSettings even while busy; the cache clear and
     * relayout happen only when the view is idle and no relayout is already running.
     */
    @Override
    public void setRevisingStyle(final ReviewStatus revisingStyle) {
        this.revisingStyle = revisingStyle;
        AppSettings.getInstance().revisingStyle = this.revisingStyle;
        if (isBusy()) {
            return;
        }
        if (drawingCached) {
            return;
        }
        renderer.clearCache();
        finishSelection(false);
        restartLayout(9, 10);
    }

    /**
     * Stops caret blinking, hides the dialog, cancels loading and saving, and closes the undo and
     * typing files before the superclass stops rendering. The typing output is set to null, so a
     * second call skips closing it again.
     */
    @Override
    public void interruptRendering() {
        blinker.resetCursorBlink();
        caretHider.resetCursorBlinkStopped();

        progressHelper.hideProgress();

        if (loader != null) {
            loader.cancel();
        }

        if (saver != null) {
            saver.cancel();
        }

        if (undoStack != null) {
            undoStack.close();
        }

        if (typingBuffer != null && typingBuffer.output != null) {
            typingBuffer.output.close();
            typingBuffer.output = null;
        }

        super.interruptRendering();
    }

    @Override
    public boolean isBusy() {
        // The view counts as busy until a loader exists and the layout engine holds content.
        if (loader == null || layoutEngine == null) {
            return true;
        }
        if (layoutEngine.isEmpty2()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isEditable() {

        // Editing also requires a finished load, no relayout in progress (drawingCached) and no
        // unfinished save.
        if (isBusy()) {
            return false;
        }

        if (!loader.isDone()) {
            return false;
        }

        if (drawingCached) {
            return false;
        }

        if (saver != null && !saver.isFinished()) {
            return false;
        }

        return true;
    }

    @Override
    protected float getRenderScale() {
        return scaleListener.scaleFactor;
    }

    @Override
    public void setParentWordView(final WordView parent) {
        // Dummy
    }

    /**
     * After a pinch, ZoomScaleListener leaves the mode at ScaleEndRendPendding. The first draw
     * that reports DrawDocument returns the mode to Normal, waits 100 ms and sends onScaleEnd with
     * the new scale. The overlay painter draws on every frame.
     */
    @Override
    protected final void drawWithResult(final Canvas canvas, final RenderResult result) {
        if (toolMode == RenderStatus.ScaleEndRendPendding) {
            if (result == RenderResult.DrawDocument) {
                scaleListener.view.setToolMode(RenderStatus.Normal);
                GeometryUtils.sleep(100);
                clientNotifier.onScaleEnd(scale);
            }
        }
        painter.draw(canvas);
    }


    @Override
    public ScaleGestureHelper getPageView() {
        return scaleHelper;
    }

    @Override
    public boolean isDraggingHandle() {
        return loader.isDone();
    }

    @Override
    public void onUndoStateChanged() {
        removeCallbacks(caretHider);
    }

    @Override
    public void onRedoStateChanged() {
        removeCallbacks(blinker);
    }

    /**
     * The caret hider runs 2 seconds after a cursor move, and the blinker 500 ms after a page
     * change; the undo and redo callbacks remove these same runnables.
     */
    @Override
    public void onCursorMoved(final int keyCode) {
        postDelayed(caretHider, 2000);
    }

    @Override
    public void onPageChanged(final int page) {
        postDelayed(blinker, 500);
    }
}
