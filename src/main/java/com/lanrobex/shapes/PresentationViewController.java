/*
 * Drives a PresentationView from a DocumentSession: checkEncrypted builds the session for a file,
 * loadFile starts it, exporting with the password first when one is given, and session callbacks
 * are posted onto the handler's thread, where onDocumentReady marks the document loaded, creates a
 * SlideShowNavigator and shows page 1. Pages are 1-based and map to slides by adding
 * firstSlideNumber - 1. gotoPage and the zoom and scroll methods do nothing or return 0 or false
 * until loaded is set, while getPrintPageAspectRatio and printPage throw IllegalStateException.
 * release ends the session and clears it so late callbacks are dropped.
 */
package com.lanrobex.shapes;

import android.graphics.Canvas;
import android.os.Handler;

import com.lanrobex.office.powerpoint.AndroidDocumentSessionBuilder;
import com.lanrobex.office.powerpoint.DocumentSession;
import com.lanrobex.office.powerpoint.DocumentSessionStatusListener;
import com.lanrobex.office.powerpoint.view.PresentationView;
import com.lanrobex.office.powerpoint.view.SlideShowNavigator;
import com.lanrobex.office.powerpoint.view.SlideView;
import com.lanrobex.sdk.DocumentViewController;
import com.lanrobex.sdk.LoadListener;
import com.lanrobex.sdk.PageViewController;
import com.lanrobex.sdk.PresentationController;
import com.lanrobex.sdk.beta.AbstractDocumentViewController;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

public final class PresentationViewController extends AbstractDocumentViewController implements MultiTouchScaleListener, SlideRequestListener, DocumentSessionStatusListener, PresentationController {

    /**
     * Null until checkEncrypted and again after release; postIfSessionActive and onDocumentReady
     * use null to drop late callbacks.
     */
    private DocumentSession documentSession;

    private SlideShowNavigator slideShowNavigator;
    /**
     * Slide number shown as page 1.
     */
    private int firstSlideNumber;
    private PresentationView presentationView;
    private PageViewController.PageChangedListener pageChangedListener;
    private LoadListener loadListener;

    private int slideCount;
    /**
     * -1 until the first successful gotoPage.
     */
    private int currentPage;
    /**
     * Set only by the posted onDocumentReady runnable, and guards navigation, zoom and scroll.
     */
    private boolean loaded;

    /**
     * Bound to the looper of the thread that constructs the controller; session callbacks are
     * posted here.
     */
    private final Handler handler;

    private DocumentViewController.PageScaleListener pageScaleListener;
    /**
     * Current zoom factor; starts at 1.0 and normally holds one of ZOOM_LEVELS, though applyScale
     * can store any value.
     */
    private float scale;

    public PresentationViewController(PresentationView pv) {
        this.handler = new Handler();
        this.currentPage = -1;
        this.firstSlideNumber = 0;
        this.slideCount = 0;
        this.presentationView = pv;

        // The controller registers itself for pinch scaling and slide requests and pushes the
        // initial 1.0 scale to the view.
        this.presentationView.setVerticallyFlipPage();
        this.presentationView.enableAutoFixScreen();
        this.presentationView.enableMultiTouchScale(this);
        this.presentationView.setSlideRequestListener(this);
        this.scale = 1.0f;
        this.presentationView.notifyScale(this.scale);
        this.loaded = false;
    }

    private void checkLoaded() {
        if (!loaded) {
            throw new IllegalStateException();
        }
    }

    @Override
    public boolean checkEncrypted(File f) throws IOException {
        // Must run before loadFile, which uses the session built here; the controller becomes the
        // session's status listener.
        documentSession = new AndroidDocumentSessionBuilder(f, presentationView.getContext())
                .setSessionStatusListener(this)
                .build();
        return documentSession.isReady();
    }

    @Override
    public void loadFile(String password, LoadListener listener) {
        this.loadListener = listener;

        // Without a password the session starts at once; with one, exportTo must succeed first,
        // and on false only onWrongPassword is called and the session is not started.
        if (password == null) {
            documentSession.startSession();
        } else {
            try {
                if (!documentSession.exportTo(password)) {
                    listener.onWrongPassword();
                } else {
                    documentSession.startSession();
                }

            } catch (IOException ex) {
                listener.onError(null, ex);
            }
        }
    }

    @Override
    public void stopLoading() {
        // Ends the session whether or not the document is ready yet.
        if (documentSession != null) {
            documentSession.endSession();
        }
    }

    public void release() {
        stopLoading();
        // Clearing the session makes queued callbacks return without effect.
        documentSession = null;
    }

    @Override
    public int getPrintPageCount() {
        return getPageCount();
    }

    @Override
    public float getPrintPageAspectRatio(int pageIndex) {
        checkLoaded();

        DocumentContext2 pptContext = documentSession.getPPTContext();

        // Uses the same two section properties as printPage's x and y scale, so the ratio matches
        // the printed slide's proportions.
        SectionPropertiesGetter sectionProperties = pptContext.getRelationshipsWriter();
        float w = sectionProperties.getPageHeight();
        float h = sectionProperties.getTopMargin();

        return w / h;
    }

    @Override
    public void printPage(Canvas canvas, int pageIndex, int width, int height) {
        checkLoaded();

        DocumentContext2 pptContext = documentSession.getPPTContext();

        // A separate navigator and graphics context, so printing leaves the on-screen slide and
        // scale untouched.
        SlideShowNavigator navigator = new SlideShowNavigator(pptContext);

        ScalableUnitConverter context = new DocumentGraphicsContext(pptContext);
        SectionPropertiesGetter sectionProperties = pptContext.getRelationshipsWriter();
        float scalex = width / context.emuToPixels(sectionProperties.getPageHeight());
        float scaley = height / context.emuToPixels(sectionProperties.getTopMargin());

        // The smaller ratio is used so the whole slide fits inside width by height.
        context.setScale(Math.min(scalex, scaley));

        SlideView slideView = navigator.navigateToSlide(context, firstSlideNumber + pageIndex - 1);

        // A null view leaves the canvas untouched.
        if (slideView == null) {
            return;
        }

        int w = slideView.getScaledWidth();
        int h = slideView.getScaledHeight();
        canvas.save();
        try {
            // Centres the slide, e.g. width 800 and scaled width 600 give tx 100.
            float tx = (width - w) / 2f;
            float ty = (height - h) / 2f;
            canvas.translate(tx, ty);

            slideView.drawOnCanvas(canvas);
        } finally {
            // Restored in finally so the translation never leaks into the caller's canvas.
            canvas.restore();
        }

    }

    @Override
    public final int getPageCount() {
        // 0 until loaded, which also makes getPrintPageCount 0.
        if (loaded)
            return slideCount;
        return 0;
    }

    @Override
    public final int getCurrentPage() {
        return currentPage;
    }

    @Override
    public final boolean nextPage() {
        return gotoPage(currentPage + 1);
    }

    @Override
    public final boolean prevPage() {
        return gotoPage(currentPage - 1);
    }

    @Override
    public final boolean gotoPage(int pageNumber) {
        if (loaded) {
            int old = currentPage;

            // E.g. firstSlideNumber 1 and page 3 give slide 3, while firstSlideNumber 0 gives
            // slide 2.
            SlideView slideView = slideShowNavigator.navigateToSlide(presentationView.getGraphicsContext(), firstSlideNumber + pageNumber - 1);
            boolean goTo = true;
            // A null view leaves currentPage as it was and returns false.
            if (slideView == null) {
                goTo = false;
            } else {
                this.presentationView.setContentView(slideView);
            }

            if (goTo) {
                currentPage = pageNumber;
                if (pageChangedListener != null) {
                    try {
                        // Listener exceptions are printed and swallowed so the page change still
                        // counts.
                        pageChangedListener.onPageChanged(currentPage);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                return true;
            } else {
                currentPage = old;
            }
        }

        return false;
    }

    @Override
    public final PageViewController.PageChangedListener setPageChangedListener(PageViewController.PageChangedListener listener) {
        PageViewController.PageChangedListener old = pageChangedListener;
        pageChangedListener = listener;
        return old;
    }

    @Override
    public final void setPinchZoomEnabled(boolean enabled) {
        if(enabled){
            presentationView.enableMultiTouchScale(this);
        }else{
            presentationView.disableMultiTouchScale();
        }
    }

    @Override
    public final void zoomIn() {
        if (this.loaded) {
            float zoom = scale;
            // scale can be off-grid after applyScale. An insertion point is then used instead. For
            // example, 1.3 gives index 2, so zoomIn lands on 1.5.
            int zoomIndex = Arrays.binarySearch(ZOOM_LEVELS, zoom);
            if (zoomIndex < 0) {
                zoomIndex = -zoomIndex - 1;
            } else {
                zoomIndex++;
            }
            // At 2.0 the found index 3 becomes 4 and is clamped back, so zoomIn stays at the top
            // level.
            if (zoomIndex >= ZOOM_LEVELS.length) {
                zoomIndex = ZOOM_LEVELS.length - 1;
            }
            scale = ZOOM_LEVELS[zoomIndex];
            presentationView.notifyScale(scale);
        }
    }

    @Override
    public final void zoomOut() {
        if (this.loaded) {

            float zoom = scale;
            // An exact match steps one level down, e.g. 1.5 to 1.25; an off-grid value steps below
            // its insertion point, e.g. 1.3 to 1.25; anything up to 1.0 clamps to 1.0.
            int zoomIndex = Arrays.binarySearch(ZOOM_LEVELS, zoom);
            if (zoomIndex < 0) {
                zoomIndex = -zoomIndex - 1;
            }
            zoomIndex--;
            if (zoomIndex < 0) {
                zoomIndex = 0;
            }
            scale = ZOOM_LEVELS[zoomIndex];
            presentationView.notifyScale(scale);
        }
    }

    @Override
    public final void goToTop() {
        if (loaded) {
            presentationView.scrollTo(presentationView.getCurrentScrollX(), 0);
        }
    }

    @Override
    public final void goToBottom() {
        if (loaded) {
            presentationView.scrollTo(presentationView.getCurrentScrollX(), Integer.MAX_VALUE);
        }
    }

    @Override
    public final int getScrollX() {
        if (loaded) {
            return presentationView.getCurrentScrollX();
        }
        return 0;
    }

    @Override
    public final int getScrollY() {
        if (loaded) {
            return presentationView.getCurrentScrollY();
        }
        return 0;
    }

    @Override
    public final int getMaxScrollX() {
        if (loaded) {
            return presentationView.getMaxScrollX();
        }
        return 0;
    }

    @Override
    public final int getMaxScrollY() {
        if (loaded) {
            return presentationView.getMaxScrollY();
        }
        return 0;
    }

    @Override
    public final void scrollTo(int x, int y, boolean smooth) {
        if(loaded) {
            presentationView.scrollTo(x, y);
        }
    }

    @Override
    protected String getFileExtension(boolean dot) {
        if (dot) {
            return ".pptx";
        } else {
            return "ppt";
        }
    }

    /**
     * The runnable runs later on the handler's thread.
     */
    private void postIfSessionActive(Runnable r) {
        // avoid post after session ends
        if (documentSession != null) {
            handler.post(r);
        }
    }

    @Override
    public void onSessionStarted() {
        postIfSessionActive(new Runnable() {
            @Override
            public void run() {
                if (loadListener != null) {
                    loadListener.onProgressChanged(0);
                }
            }
        });
    }

    @Override
    public void onSessionEnded() {

    }

    @Override
    public final void onDocumentProgressChanged(final int progress) {
        // Unlike the other callbacks this is not posted, so the listener runs on the session's
        // calling thread, and loadFile must have set loadListener first.
        loadListener.onProgressChanged(progress);
    }

    @Override
    public void onDocumentReady() {
        postIfSessionActive(new Runnable() {
            @Override
            public void run() {
                // release may have run between the post and this run.
                if (documentSession == null) {
                    return;
                }
                // Set before gotoPage(1), which does nothing while loaded is false.
                loaded = true;
                slideShowNavigator = new SlideShowNavigator(documentSession.getPPTContext());
                firstSlideNumber = slideShowNavigator.getFirstSlideNumber();
                slideCount = slideShowNavigator.getSlideCount();
                if (loadListener != null) {
                    loadListener.onProgressChanged(10000);
                    loadListener.onDocumentLoaded();
                }
                // Force showing first page
                gotoPage(1);
            }
        });
    }

    @Override
    public void onDocumentException(final Exception ex) {
        postIfSessionActive(new Runnable() {
            @Override
            public void run() {
                if (loadListener != null) {
                    loadListener.onError(null, ex);
                }
            }
        });
    }

    /**
     * Must stay sorted ascending, as zoomIn and zoomOut binary-search it.
     */
    private static final float ZOOM_LEVELS[] =
            new float[]{
                    1.0f, 1.25f, 1.5f, 2.0f
            };

    @Override
    public boolean isValidZoom(float zoom) {
        // Accepts any value from 1.0 to 2.0 inclusive, including values between levels.
        return zoom >= ZOOM_LEVELS[0] &&
                zoom <= ZOOM_LEVELS[ZOOM_LEVELS.length - 1];
    }

    @Override
    public void applyScale(float scale) {
        // Stored as given, possibly off-grid; only the page scale listener is told, not the view.
        this.scale = scale;
        if (pageScaleListener != null) {
            pageScaleListener.onPageScaleChanged();
        }
    }

    @Override
    public void setVerticallyFlipPage() {
        presentationView.setVerticallyFlipPage();
    }

    @Override
    public void setHorizontallyFlipPage() {
        presentationView.setHorizontallyFlipPage();
    }

    @Override
    public void setAutoDirectionFlipPage() {
        presentationView.setAutoDirectionFlipPage();
    }

    @Override
    public boolean goNext() {
        return nextPage();
    }

    @Override
    public boolean goPrevious() {
        return prevPage();
    }

    @Override
    public void setBackgroundColor(int color) {
        presentationView.setBackgroundColor(color);
    }

    @Override
    public void enableTouchEvent(boolean flag){
        this.presentationView.setTouchEnabled(flag);
    }

    @Override
    public void setPageScrollListener(final DocumentViewController.PageScrollListener listener) {
        if (listener == null) {
            // Null removes the view's scroll listener.
            presentationView.setScrollListener(null);
        } else {
            presentationView.setScrollListener(new ScrollListener() {
                @Override
                public void onScrollChanged(final boolean scrolled) {
                    // View.post runs the listener on the UI thread rather than inside the view's
                    // scroll callback.
                    presentationView.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onPageScolled(scrolled);
                        }
                    });
                }
            });
        }
    }

    @Override
    public void setPageScaleListener(DocumentViewController.PageScaleListener listener) {
        this.pageScaleListener = listener;
    }
}
