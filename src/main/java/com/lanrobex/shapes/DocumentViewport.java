/*
 * Declares the contract for a document shown on screen: scroll position and its limits, the
 * visible bounds, layout refresh, the selection range and the layout height, plus the enums and
 * callback interfaces its users exchange with it. Callers hear about loading, page turning, link
 * taps, progress and scaling through the nested callback interfaces. RenderStatus ties each
 * interaction state of the view to a ViewStatusType and builds the matching handler for a
 * WordView. A scroll position passed in should stay between zero and the maximum scroll values
 * that the same viewport reports.
 */
package com.lanrobex.shapes;

import com.lanrobex.shapes.ViewStatusHandler.ViewStatusHandlers;
import com.lanrobex.shapes.ViewStatusHandler.ViewStatusHandlers.ViewStatusType;

/**
 * 描述一个处于显示状态的文档。
 *
 */
public interface DocumentViewport {

	/**
	 * The four states combine which text is shown, original or final, with whether revisions are
	 * marked; the constants carry no data of their own.
	 */
	public static enum ReviewStatus {
		/**
		 * 最终状态。
		 */
		FinalStat, 
		/**
		 * 原始状态。
		 */
		OriginalStat, 
		/**
		 * 显示原始修订。
		 */
		OriginalShowReviStat,
		/**
		 * 显示最终修订。
		 */
		FinalShowReviStat;
	}

	/**
	 * 回调接口：用于监视文档加载进度。
	 */
	public interface LoadCallback {
		/**
		 * 文档装载开始
		 */
		void onLoadStart();

		/**
		 * 文档装载结束
		 */
		void onLoadEnd();

		/**
		 * 文档装载状态
		 * 
		 * @param progress
		 *            文档装载进度
		 */
		void onLoadProgress(int progress);

		/**
		 * 文档加载错误回调函数
		 * 
		 * @param name
		 *            解析函数名
		 * @param exception
		 *            导致错误的异常
		 */
		void onLoadError(String name, Throwable exception);
	}

	/**
	 * 回调接口：翻页的开始与结束。
	 * 
	 */
	public interface PageCallback {
		/**
		 * 开始。
		 */
		void onPageStart();

		/**
		 * 结束。
		 */
		void onPageEnd();
	}


	/**
	 * Each constant wraps exactly one ViewStatusType. Adding a view state therefore needs a
	 * matching ViewStatusType, passed to the new constant here.
	 */
	static enum RenderStatus {
		Normal(ViewStatusType.Normal),
		ScaleBegin(ViewStatusType.ScaleBegin),
		Scale(ViewStatusType.Scale),
		ScaleEndRendPendding(ViewStatusType.ScaleEndRendPendding),
		SelectDocText(ViewStatusType.SelectDocText),
		SelectShape(ViewStatusType.SelectShape),
		EditShapeText(ViewStatusType.EditShapeText),
        DraggingCursorIndicatorStatus(ViewStatusType.DraggingCursorIndicator),
        DraggingSelectionStartStatus(ViewStatusType.DraggingSelectionStart),
        DraggingSelectionEndStatus(ViewStatusType.DraggingSelectionEnd),
        DragginShapeImageStatus(ViewStatusType.DragginShapeImage)
    	;
    	
    	private ViewStatusType statusType;

    	RenderStatus(ViewStatusType statusType) {
	    	this.statusType = statusType;
    	}

    	/**
    	 * Builds a handler for the given view by looking up this constant's stored type.
    	 * getInstance() is called only for its effect, before the static lookup, and its result is
    	 * dropped.
    	 */
    	public ViewStatusHandler createRenderer(WordView view) {
    		ViewStatusHandlers.getInstance();
    		return ViewStatusHandlers.getStatusHandler(view, statusType);
        }
    }

    enum ThemeMode {
        NORMAL, GREEN, NIGHT
    }

    // a marker interface
    interface Marker {

    }

    public interface LinkCallback {
        abstract void onLinkTapped(String reference);
    }

    public interface ProgressCallback {
        void onStart();

        void onProgress(int fullProgress);

        void onFinish();

        void onError(String name, Throwable exception);
    }

    public interface ScaleCallback {
        void onScaleBegin();

        void onScaleEnd(float scale);

        void onPreScale();
    }

    /**
     * Shared default for callers that need no scale notifications. onPreScale does nothing, while
     * the begin and end hooks only print to standard output, and the end hook includes the final
     * scale.
     */
    public static final ScaleCallback EMPTY_CALLBACK = new ScaleCallback() {

        @Override
        public void onPreScale() {

        }

        @Override
        public void onScaleEnd(float scale) {
            System.out.println("postViewScaleEnd:" + scale);
        }

        @Override
        public void onScaleBegin() {
            System.out.println("postViewScaleBegin");
        }
    };

    /** 注释类型 */
    public enum NoteKind {
        HYPERLINK, COMMENTS, FOOT_NOTE, END_NOTE, FORMAT_REVISION
    }

    /** 获取滚动X位置。 */
    abstract int getScrollX();

    /** 获取滚动Y位置。 */
    abstract int getScrollY();

    /**
     * Returns the maximum X scroll amount of this view
     */
    abstract int getMaxScrollX();

    /**
     * 获取最大滚动Y。
     */
    abstract int getMaxScrollY();

    /**
     * 设置滚动位置。
     * 
     * @param x
     *            X位置，应当在 [0, {@link #getMaxScrollX()}] 之间
     * @param y
     *            Y位置，应当在 [0, {@link #getMaxScrollY()}] 之间
     * @see #getScrollX()
     * @see #getScrollY()
     */
    abstract void setScrollPosition(int x, int y);

    abstract void invalidate();

    /**
     * 设置View可视的大小。
     */
    abstract void setViewBounds(int paddingTop, int paddingLeft,
            int paddingRight, int paddingBottom, int width, int height,
            int coordXshow, int coordYshow);

    abstract void refreshLayout();

    abstract void resetSelection();

    public abstract int getSelectionStart();

    public abstract int getSelectionEnd();

    public abstract int computeLayoutHeight(boolean fitWidth);

    public static enum LayoutMode {
        Normal, LayoutPlainText, LayoutFloatable, ReLayoutAll
    }
}
