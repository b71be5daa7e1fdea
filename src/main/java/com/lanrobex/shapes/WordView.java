/*
 * Abstract Android view that shows a text document and edits it through undoable commands. It
 * holds the document, the layout engine, the image loader, the selection range and the undo and
 * redo lists. Each edit method wraps its change in an Action and checks it with canApply before
 * running it through executeCommand and runCommand. runCommand applies or reverts the action,
 * reflows the affected ranges, moves the selection and updates both lists. Key events go to the
 * cursor navigator, and touch events go to the handler of the current tool mode. Drawing runs from
 * onDraw through drawContent to the subclass's drawWithResult; in this class isBusy returns true
 * and isEditable returns false, so selection, styling and edits return early unless a subclass
 * overrides them.
 */
package com.lanrobex.shapes;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.lanrobex.shapes.CharacterProperties.Property;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class WordView extends BaseView implements ImageLoader.OnImageLoadedListener, DocumentViewport {

	/**
	 * Tells drawWithResult which path drawContent took. It is None when no cache bitmap exists or
	 * when isBusy stopped the document from drawing.
	 */
	public enum RenderResult {
		/**
		 * When rendering the cache bitmap.
		 */
		DrawCache,
		/**
		 * When rendering the document layout.
		 */
		DrawDocument,
		/** When no image was drawn. */
		None,
	}

	/**
	 * Each run flips cursorVisible and posts a redraw, then calls onPageChanged(500). That hook is
	 * empty in this class, so any repeat scheduling depends on a subclass. resetCursorBlink only
	 * forwards to onRedoStateChanged.
	 */
	final class CaretBlinker implements Runnable {

		@Override
		public final void run() {
			cursorVisible = !cursorVisible;
			postInvalidate();
			onPageChanged(500);
		}

		public final void resetCursorBlink() {
			onRedoStateChanged();
		}
	}

	/**
	 * Hides the caret and calls invalidate directly rather than postInvalidate, so it must run on
	 * the UI thread. resetCursorBlinkStopped only forwards to onUndoStateChanged.
	 */
	public final class CaretHider implements Runnable {

		protected CaretHider() {
		}

		@Override
		public final void run() {
			caretVisible = false;
			invalidate();
		}

		final void resetCursorBlinkStopped() {
			onUndoStateChanged();
		}
	}

	protected volatile int pendingRenders = 0;

	protected volatile boolean loading = false;

	// <editor-fold desc="Members">
	/** 实际的文档。 */
	public volatile TextContent wordDoc;

	public final Path clipPath = new Path();

	public final Paint paint = new Paint();

	public final int shadowColor = Color.BLACK;

	/** 图形加载器。 */
	public volatile ImageLoader renderer;

	/** 若图形加载器由本类所创建则为true，否则为false。 */
	protected boolean ownsRenderer;

	/** 当前背景、文字颜色。 */
	protected ThemeMode displayMode = ThemeMode.NORMAL;

	/**
	 * true表示显示光标（插入点）。
	 */
	public boolean cursorVisible = false;

	/**
	 * 当前的手柄图标。
	 */
	public Drawable leftHandle = null;

	/**
	 * Set back to null whenever a selection is deleted or an undoable command runs.
	 */
	public Drawable previewDrawable = null;

	/**
	 * 光标（插入点）闪烁计时器。
	 */
	protected final CaretBlinker blinker = new CaretBlinker();

	/**
	 * 在编辑过程中，用于延迟隐藏光标（插入点）的计时。
	 */
	public final CaretHider caretHider = new CaretHider();

	protected final FlingScroller scroller;

	/**
	 * Passed to caretRenderer at construction; it is not used for any size calculation.
	 */
	final Drawable handleLeftDrawable;

	public final Drawable handleRightDrawable;

	public final Drawable handleCenterDrawable;

	/**
	 * Dashed frame around the selected shape. startObjectSelection creates it hidden, drawContent
	 * draws it only while visible is true, finishSelection hides it and resetSelectionState drops
	 * it.
	 */
	public BaseDrawable activeOverlay;

	/**
	 * Taken from handleRightDrawable so that drawable can be centred on touchPoint; handleHeight
	 * is taken the same way.
	 */
	protected final int handleWidth;

	protected final int handleHeight;

	/**
	 * (-1000, -1000) is the sentinel for "no active handle". hasSelectionHandle tests only x, so
	 * any other y with x at -1000 still counts as none.
	 */
	public final Point touchPoint = new Point(-1000, -1000);

	/**
	 * drawContent hands it touchController.current on every frame before drawing it.
	 */
	protected final OverlayDrawable caretRenderer;

	protected final ContextMenuView contextMenu;

	/** 输入法管理对象。 */
	public final InputMethodManager inputMethodManager;

	/**
	 * true表示光标（插入点）可见。
	 */
	public boolean caretVisible = false;
	
	/**
	 * 光标图标。
	 */
	public final Drawable cursorHandleStart, cursorHandleEnd, cursorHandleMiddle;

	/**
	 * 布局引擎。
	 */
	public final BaseLayout layoutEngine;

	/**
	 * 手势检测器。
	 */
	public final GestureDetector gestureDetector;

	/**
	 * 触摸事件处理器。
	 */
	public final DocumentGestureListener touchController;

	/**
	 * 按键事件处理器。
	 */
	public final CursorNavigator keyController;

	protected int lineHeight;

	/**
	 * When showingCache and drawingCached are both true, drawContent takes the scaled showingCache
	 * path first.
	 */
	public boolean showingCache = false;

	public boolean zoomed = false;

	/** true表示渲染的是缓存的位图。 */
	public boolean drawingCached = false;

	protected final WordTextPaint renderOptions = new WordTextPaint();

	protected String searchQuery = "";

	protected String replacement = "";

	/**
	 * 进度对话框。
	 */
	protected ProgressDialog progressDialog = null;

	protected volatile ProgressCallback loadListener;

	protected volatile DocumentSaver.SaveListener renderListener;

	protected volatile LinkCallback copyListener;

	public PageCallback motionListener;

	/**
	 * 可撤销的命令。
	 */
	private final List<Action> undoList;

	/**
	 * 可重做的命令。
	 */
	private final List<Action> redoList;

	protected int baseHeight;

	/**
	 * 下次插入文字时应用的文字属性。
	 */
	protected CharacterProperties pendingStyle = null;

	/** 当前编辑深度，执行命令时加一，撤销时减一。 */
	protected int undoDepth = 0;

	/**
	 * hasChanges compares this with undoDepth. This class changes only undoDepth: up on each apply
	 * or redo, down on each undo.
	 */
	protected int redoDepth = 0;

	/**
	 * 记录编辑命令的日志对象。
	 */
	protected final ActionLogger undoStack = new ActionLogger();

	/**
	 * 记录已输入的文字。
	 */
	protected final TypingBuffer typingBuffer = new TypingBuffer();

	/**
	 * 当前选择范围。
	 */
	public final TextSpan selectionRange;

	protected RenderStatus toolMode = RenderStatus.Normal;

	/**
	 * Built lazily by getViewStatus.
	 */
	protected ViewStatusHandler[] viewStatus;

	protected WordView childView = null;

	/**
	 * computeLayoutHeight returns this value unchanged.
	 */
	protected int layoutOffset = 0;

	/** The view scaling factor. */
	protected float scale;

	/**
	 * Kept non-null, because setClientNotifier replaces null with EMPTY_CALLBACK.
	 */
	protected ScaleCallback clientNotifier = DocumentViewport.EMPTY_CALLBACK;

	/**
	 * Static, so all instances share it. The constructor copies it into scale, so changing it
	 * later affects only views created afterwards.
	 */
	protected static float defaultScale = 1.0f;

	protected ReviewStatus revisingStyle = ReviewStatus.OriginalShowReviStat;

	// </editor-fold>

	/**
	 * 构造函数。
	 *
	 * @param context 亦可用{@link #getContext()}获得。
	 * @param renderer (nullable)图形加载器，为null时自行创建。
	 */
	public WordView(Context context, ImageLoader renderer) {
		super(context);

		// Makes onDraw run for this view, which does all of its own painting.
		setWillNotDraw(false);
		setScrollContainer(false);
		this.setDrawingCacheEnabled(false);

		setFocusable(true);
		setFocusableInTouchMode(true);
		setBackgroundColor(Color.WHITE);

		// Created with zero sizes. It is linked to this view only at the end of the constructor,
		// after every field it might reach is assigned.
		this.layoutEngine = BaseLayout.create(0, 0, 0);

		undoList = new ArrayList<>();
		redoList = new ArrayList<>();

		this.selectionRange = new TextSpan();
		this.inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		Preconditions.checkNotNull(inputMethodManager);

		// baseHeight comes from drawable 7's intrinsic height. The handle drawables below set the
		// side padding.
		baseHeight = ResourceProvider.getDrawable(context, 7).getIntrinsicHeight();
		cursorHandleStart = ResourceProvider.getDrawable(context, 1);
		DocumentFlags.isWritable();
		cursorHandleEnd = ResourceProvider.getDrawable(context, 2);
		cursorHandleMiddle = ResourceProvider.getDrawable(context, 3);
		// The side padding is half the widest of the three caret handles, so a handle centred on a
		// character at either edge still fits. For widths 40, 48 and 30 the halves are 20, 24 and
		// 15, giving 24 px on both sides.
		int left = cursorHandleStart.getIntrinsicWidth() / 2;
		int right = cursorHandleEnd.getIntrinsicWidth() / 2;
		int center = cursorHandleMiddle.getIntrinsicWidth() / 2;
		int padding = Math.max(Math.max(left, right), center);
		setPadding(padding, 0, padding, 0);

		scroller = new FlingScroller(context);
		lineHeight = 0;

		keyController = new CursorNavigator(this);
		touchController = new DocumentGestureListener(this);
		// The handler on the main looper makes the detector's tap and long-press timeouts fire on
		// the UI thread.
		gestureDetector = new GestureDetector(context, touchController, new Handler(Looper.getMainLooper()));
		gestureDetector.setIsLongpressEnabled(true);
		gestureDetector.setOnDoubleTapListener(touchController);

		scale = defaultScale;

		cursorVisible = true;

		handleLeftDrawable = ResourceProvider.getDrawable(context, 8);
		handleRightDrawable = ResourceProvider.getDrawable(context, 9);
		handleCenterDrawable = ResourceProvider.getDrawable(context, 10);

		// Only the right handle's size is stored; drawContent reuses it to place the centre
		// drawable as well.
		handleWidth = handleRightDrawable.getIntrinsicWidth();
		handleHeight = handleRightDrawable.getIntrinsicHeight();
		caretRenderer = new OverlayDrawable(handleLeftDrawable);

		contextMenu = new ContextMenuView(getContext(), this);

		// A loader created here is owned by this view, and interruptRendering only stops owned
		// loaders. A loader passed in is left alone.
		if (renderer == null) {
			this.renderer = new ImageLoader(getContext(), this);
			ownsRenderer = true;
		}
		else {
			this.renderer = renderer;
			ownsRenderer = false;
		}

		layoutEngine.setParent(this);
	}

	/**
	 * Builds the eleven mode handlers once, on first call, and returns the same array afterwards;
	 * each handler is given this view.
	 */
	public ViewStatusHandler[] getViewStatus() {
		if (viewStatus == null) {
			viewStatus =
			    new ViewStatusHandler[] { new TextInputHandler(this), new PageScrollHandler(this),
			        new ImageSelectHandler(this), new TextSelectHandler(this),
			        new ObjectDragHandler(this), new ShapeSelectMode(this),
			        new ShapeGestureHandler(this), new CursorDragHandler(this),
			        new SelectionStartDragHandler(this), new SelectionEndDragHandler(this),
			        new ShapeResizeHandler(this) };
		}
		return viewStatus;
	}

	/**
	 * Returns the inverse of DocumentFlags.isWritable(). When this returns false,
	 * onCreateInputConnection gives the input method no connection.
	 */
	public boolean onCheckIsTextEditor() {
		if (DocumentFlags.isWritable()) {
			return false;
		}
		else {
			return true;
		}
	}

	@Override
  public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
	  if (!onCheckIsTextEditor()){
	    return null;
	  }
	  return new WordInputConnection(this, outAttrs);
  }

	@Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
	  return keyController.onKey(keyCode, event);
  }
	
	/**
	 * Every motion event is passed to the current tool handler's onDoubleTap, and its result
	 * decides whether the event counts as consumed.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
	  return getToolController().onDoubleTap(event);
	}

	@Override
	public final int computeLayoutHeight(boolean childHeight) {
		int offset = this.layoutOffset;
		getPaddingLeft();
		getPaddingRight();
		return offset;
	}

	public TextContent getWordDoc() {
		return wordDoc;
	}

	public void openFile(File file, CancelToken token, FileTypeDetector.FileType config, String locale,
	    ProgressCallback callback) {
	}

	/**
	 * Only a loader this view created is interrupted; a shared loader keeps running for its other
	 * users.
	 */
	public void interruptRendering() {
		if (ownsRenderer) {
			renderer.interrupt();
		}
	}

	public void setVerticalScrollChangeListener(Marker sl) {
	}

	public void setMotionListener(PageCallback pageScrolledListener) {
		motionListener = pageScrolledListener;
	}

	@Override
	public int getSelectionStart() {
		return selectionRange.getStart();
	}

	@Override
	public int getSelectionEnd() {
		return selectionRange.getEnd();
	}

	/**
	 * Sets the selection and widens it so that container elements crossing either end are wholly
	 * inside it. It then refreshes the tool state, updates caret visibility and redraws.
	 * motionListener.onPageStart fires only when the final start or end differs from the values
	 * before the call.
	 */
	public final void selectWordsBetween(int start, int end) {
		if (isBusy()) {
			return;
		}
		final int oldStart = getSelectionStart();
		final int oldEnd = getSelectionEnd();

		selectionRange.setRange(start, end);

		TextContent doc = wordDoc;
		BaseLayout layout = layoutEngine;

		// 将所有相关的容器元素全部包含范围内
		TextSpan range = selectionRange;
		// The layout engine first aligns the raw range to the layout, before the widening below.
		layout.clearRange(range);

		if (range.start < range.end) {
			// 检查起始处
			for (PartitionedList.Entry element : doc.getContentItems(range.start)) {
				if (range.contains(element.getEnd())) {
					range.extendRange(element.getStart(), range.end);
				}
			}

			// 外延一格结尾
			for (PartitionedList.Entry element : doc.getContentItems(range.end - 1)) {
				if (range.contains(element.getStart() - 1)) {
					range.extendRange(range.start, element.getEnd());
				}
			}
		}

		refreshView();

		onUndoStateChanged();
		onRedoStateChanged();

		// A collapsed selection shows both caret flags. A real range hides them and calls
		// onUndoStateChanged a second time.
		if (selectionRange.isEmpty2()) {
			cursorVisible = true;
			caretVisible = true;
			// 选区位置变更时，总是恢复显示插入点
			if (leftHandle != cursorHandleStart) {
				postDelayedBlink(2000);
				onPageChanged(500);
			}
		}
		else {
			cursorVisible = false;
			caretVisible = false;
			onUndoStateChanged();
			caretVisible = false;
		}
		resetSelection();
		postInvalidate();

		final int newStart = getSelectionStart();
		final int newEnd = getSelectionEnd();
		if (oldStart != newStart || oldEnd != newEnd) {
			// 选择区发生变化，调用相关事件
			if (motionListener != null) {
				motionListener.onPageStart();
			}
		}
	}

	/**
	 * Selects the word around pos, scanning the measured line's characters. isClosingPunctuation
	 * marks the boundaries, and the scan never leaves the line.
	 */
	public final void selectWordAt(int pos) {
		if (isBusy()) {
			return;
		}
		BaseLayout layout = layoutEngine;
		ParagraphLayout line = layout.findLine(pos);
		if (line == null) {
			return;
		}

		final int start = line.getStart();
		final int end = line.getEnd();
		LineLayout layout3 = new LineLayout();
		layout3.measure(wordDoc, renderer, start, end);
		final char[] chars = layout3.chars;
		int sl, sr;
		sl = 0;
		sr = 1;
		// Example: a line starting at 10, with pos 14 and boundaries at 11 and 17. The left scan
		// counts 13 and 12, giving sl = 2. The right scan counts 15 and 16, giving sr = 3, and
		// adds one more only if the character at 17 is a letter or digit. The selection becomes
		// [12, 17).
		if (!layout3.isClosingPunctuation(pos)
		    || Character.isLetterOrDigit(chars[pos - start]) == true) {
			for (int i = pos - 1; i >= start; i--) {
				if (layout3.isClosingPunctuation(i)) {
					break;
				}
				sl++;
			}
		}
		// If pos is itself a boundary, the right scan is skipped and sr stays 1. The word then
		// ends just after pos, and a boundary that is not a letter or digit selects only itself.
		if (!layout3.isClosingPunctuation(pos)) {
			for (int i = pos + 1; i < end; i++) {
				if (layout3.isClosingPunctuation(i)) {
					if (Character.isLetterOrDigit(chars[i - start]) == true) {
						sr++;
					}
					break;
				}
				sr++;
			}
		}
		selectWordsBetween(pos - sl, pos + sr);
	}

	/**
	 * Returns null when the range is not inside the document or when sanitizing yields null.
	 */
	public final String getTextBetween(int start, int end) {
		TextContent doc = wordDoc;
		if (!doc.encloses(start, end)) {
			return null;
		}
		CharSequence regText = doc.getText(start, end);

		CharSequence text = StringUtils.sanitize(regText.toString());
		if (text == null) {
			return null;
		}

		return text.toString();
	}
	
	/**
	 * Takes the newest undo entry, reverts it through runCommand, and runCommand moves it onto the
	 * redo list.
	 */
	public final void undo() {
		if (!hasUndo()) {
			return;
		}

		final int lastIndex = undoList.size() - 1;
		Action lastCmd = undoList.remove(lastIndex);
		runCommand(lastCmd, true, false);
	}

	/**
	 * Re-applies the newest redo entry. runCommand puts it back on the undo list without clearing
	 * the remaining redo entries.
	 */
	public final void redo() {
		if (!canRedo()) {
			return;
		}
		final int lastIndex = redoList.size() - 1;
		Action lastCmd = redoList.remove(lastIndex);
		runCommand(lastCmd, false, true);
	}

	/**
	 * True whenever the two depth counters differ.
	 */
	public final boolean hasChanges() {
		return undoDepth != redoDepth;
	}

	public final void insertText(String input) {

		// An existing selection is deleted first. If that deletion is refused, nothing is
		// inserted.
		if (!deleteSelection()) {
			return;
		}

		int start = getSelectionStart();

		if (!isEditable()) {
			return;
		}

		// The style stored by setStyleOfRange on a collapsed selection goes with this insertion
		// only, and is cleared once the command runs.
		Action cmd = new TextInsertEdit(start, input, pendingStyle);
		if (!cmd.canApply(wordDoc, layoutEngine)) {
			showErrorMessage(cmd.sequenceNo);
			return;
		}
		executeCommand(cmd);

		pendingStyle = null;

		// The typed text is recorded only after the insert succeeds.
		typingBuffer.append(input);

	}

	public final void deleteRange(int start, int end) {
		tryDeleteRange(start, end);
	}

	/**
	 * Same guard, check and execute pattern as the other edit methods. leaveMark is passed through
	 * to the delete command.
	 */
	public final void deleteRangeWithMark(int start, int end, boolean leaveMark) {
		if (!isEditable()) {
			return;
		}

		Action cmd = new RangeDeleteWithMarkEdit(start, end, leaveMark);
		if (!cmd.canApply(wordDoc, layoutEngine)) {
			showErrorMessage(cmd.sequenceNo);
			return;
		}
		executeCommand(cmd);
	}

	/**
	 * Gets the character properties shared by the text in the range.
	 *
	 * @return the shared character properties.
	 */
	public final CharacterProperties getStyleOfRange(int start, int end) {
		// Returns null while busy, which is always the case in this class unless isBusy is
		// overridden.
		if (isBusy()) {
			return null;
		}
		TextSpan range = new TextSpan(start, end);
		layoutEngine.clearRange(range);

		// Has not selected
		start = range.getStart();
		end = range.getEnd();
		// With a collapsed selection after the first character, the character before the caret is
		// examined, so the style reflects the text being typed after.
		if (start == end && start > 0) {
			start--;
		}

		CharacterProperties finalStyle = new CharacterProperties();
		boolean first = true;
		// Walks the style runs from start to end, jumping to each run's end, so it relies on every
		// run ending past its start. The first run fills the result. Each later run removes the
		// listed properties that are absent or different. Example: runs [0,4) bold size 12 and
		// [4,10) bold size 14 keep BOLD and drop FONT_SIZE; unlisted properties keep the first
		// run's values.
		for (int artStartPos = start, artEndPos = start;;) {
			artStartPos = artEndPos;
			if (artStartPos < end) {
				final RunStyle artStyle = wordDoc.getTextStyle(artStartPos);
				artEndPos = artStyle.getEnd();

				CharacterProperties singleStyle;
				if (first) {
					finalStyle.load(artStyle);
					first = false;
				}
				else {
					singleStyle = new CharacterProperties();
					singleStyle.load(artStyle);
					final Property[] fontProps = { Property.FONT_SIZE, Property.FONT_ID,
					    Property.BASELINE, Property.TEXT_COLOR, Property.BACK_COLOR,
					    Property.TEXT_DECORATION, };
					for (Property cp : fontProps) {
						if (!finalStyle.has(cp) || finalStyle.getInt(cp) != singleStyle.getInt(cp)) {
							finalStyle.remove(cp);
						}
					}
					final Property[] charProps = { Property.BOLD, Property.ITALIC,
					    Property.STRIKETHROUGH, Property.SMALL_CAPS, Property.ALL_CAPS, };
					for (Property cp : charProps) {
						if (!finalStyle.has(cp) || finalStyle.getFlag(cp) != singleStyle.getFlag(cp)) {
							finalStyle.remove(cp);
						}
					}

					// Underline type and colour are removed together, so a differing type never
					// leaves a stray colour.
					if (!finalStyle.has(Property.UNDERLINE_TYPE)
					    || finalStyle.getFlag(Property.UNDERLINE_TYPE) != singleStyle
					        .getFlag(Property.UNDERLINE_TYPE)) {
						finalStyle.remove(Property.UNDERLINE_TYPE);
						finalStyle.remove(Property.UNDERLINE_COLOR);
					}
				}
			}
			else {
				break;
			}
		}

		return finalStyle;
	}

	public final void setStyleOfRange(int start, int end, CharacterProperties style) {
		if (!isEditable()) {
			return;
		}

		// 选中范围应与文档间对齐。此处进行一次对齐。
		TextSpan range = new TextSpan(start, end);
		layoutEngine.clearRange(range);

		// Has not selected
		start = range.getStart();
		end = range.getEnd();
		// A collapsed range is not an edit: the style waits in pendingStyle for the next
		// insertText.
		if (start == end) {
			pendingStyle = style;
		}
		else {
			Action cmd = new RangeStyleEdit(start, end, style);
			if (!cmd.canApply(wordDoc, layoutEngine)) {
				showErrorMessage(cmd.sequenceNo);
				return;
			}
			executeCommand(cmd);
		}
	}

	/**
	 * Despite its name, this copies [start, end) to the clipboard and passes the copied text to
	 * copyListener. Empty or reversed ranges and the busy state return before any work.
	 */
	@Override
	public final void setScrollPosition(int start, int end) {
		if (isBusy()) {
			return;
		}
		if (start >= end) {
			return;
		}

		String text = null;

		boolean isWritable = DocumentFlags.isWritable();
		WordStore clip = null;
		try {
			// The rich path: the range is applied into the clipboard store's model and converted
			// to spanned text for the plain-text copy.
			clip = new WordStore(getContext());
			clip.init();
			clip.close();

			DocumentModel newStore = clip.openStore();
			wordDoc.getExtendedStore().applyEdit(start, end, newStore, false);
			CharSequence builder =
			    SpannedTextBuilder.toSpannedText(wordDoc.getExtendedStore(), start, end);
			text = builder.toString();

			// The clipboard is written only when DocumentFlags.isWritable() is false, but
			// copyListener receives the text either way.
			if (!isWritable) {
				// 设置剪切板内容
				clip.setText(text);
			}
			newStore.setState(1);
		}
		catch (Exception e) {
			// 文字复制
			text = getTextBetween(start, end);

			if (!isWritable) {
				ClipboardManager cbm =
				    (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
				cbm.setText(text);
			}
		}
		finally {
			// The store is released on both paths, and also if init itself threw.
			if (clip != null) {
				clip.release();
			}
		}

		if (copyListener != null) {
			copyListener.onLinkTapped(text);
		}
	}

	/**
	 * Text from this app's own clip is inserted as plain text through insertText, which replaces
	 * the selection. Other clips become a DuplicateEdit at the selection start. Any exception is
	 * swallowed, so a failed paste leaves the document unchanged, and the store is released even
	 * on an early return.
	 */
	public final void pasteFromClipboard() {
		if (!isEditable()) {
			return;
		}

		WordStore clip = new WordStore(getContext());
		try {
			clip.init();
			if (clip.hasText()) {
				if (clip.isOwnClip()) {
					insertText(clip.getText().toString());
				}
				else {

					DocumentModel pasteBuf = clip.openStore();
					final int position = getSelectionStart();

					Action cmd = new DuplicateEdit(pasteBuf, position);
					if (!cmd.canApply(wordDoc, layoutEngine)) {
						showErrorMessage(cmd.sequenceNo);
						return;
					}
					executeCommand(cmd);

					pendingStyle = null;
				}
			}
		}
		catch (Exception e) {
		}
		finally {
			clip.release();
		}
	}

	/**
	 * An unknown bookmark name does nothing; a known one is selected exactly, subject to
	 * selectWordsBetween's widening.
	 */
	public final void selectBookmark(String mark) {
		IntRange pageRange = null;
		TextContent doc = wordDoc;
		PartitionedList.Entry range = doc.textStore.findNamed(mark);
		if (range == null) {
			pageRange = null;
		}
		else {
			int st = range.getStart();
			int ed = range.getEnd();
			pageRange = new TextSpan(st, ed);
		}
		if (pageRange == null) {
			return;
		}

		int start = pageRange.getStart();
		int end = pageRange.getEnd();
		selectWordsBetween(start, end);

	}

	public void setDisplayMode(ThemeMode theme) {
		// Null falls back to ThemeMode.NORMAL.
		if (theme == null) {
			theme = ThemeMode.NORMAL;
		}

		displayMode = theme;
		postInvalidate();
	}

	@Override
	public final void onImageLoaded(int shapeId, int imageId, int width, int height) {
		ErrorLog.logError(this, "onImageChanged",
		    "shapeId[%d], imageId[%d], w[%d], h[%d]", shapeId, imageId,
		    width, height);

		// Shows the section the image belongs to and posts a redraw, since this callback may
		// arrive off the UI thread.
		final ShapeBase section = wordDoc.getSection(shapeId);
		section.show();

		postInvalidate();
	}

	/**
	 * Reports 0 while busy.
	 */
	protected int getLayoutHeight() {
		if (isBusy()) {
			return 0;
		}
		return layoutEngine.getHeight();
	}

	protected final void refreshView() {
		toolMode.createRenderer(this).reset();
	}

	protected abstract void drawWithResult(Canvas canvas, RenderResult result);

	protected abstract float getRenderScale();

	public abstract ScaleGestureHelper getPageView();

	/**
	 * 删除选择内容。
	 */
	private boolean deleteSelection() {

		// A collapsed selection counts as already deleted and returns true.
		int start = getSelectionStart();
		int end = getSelectionEnd();

		if (start == end) {
			return true;
		}

		if (!tryDeleteRange(start, end)) {
			return false;
		}
		previewDrawable = null;
		return true;
	}

	private boolean tryDeleteRange(int start, int end) {
		if (!isEditable()) {
			return false;
		}

		// A refused delete shows its message and collapses the selection to start, so the caller
		// sees a caret rather than the old range.
		Action cmd = new RangeDeleteEdit(start, end);
		if (!cmd.canApply(wordDoc, layoutEngine)) {
			showErrorMessage(cmd.sequenceNo);
			selectWordsBetween(start, start);
			return false;
		}
		executeCommand(cmd);

		return true;
	}

	/**
	 * Runs a new command as neither undo nor redo, which clears the redo list, then notifies the
	 * motion listener.
	 */
	private void executeCommand(Action cmd) {
		runCommand(cmd, false, false);
		notifyMotionListener();
	}

	/**
	 * @param cmd 执行编辑的命令。
	 * @param isUndo true表示进行撤销。
	 * @param isRedo true表示进行重做。
	 */
	private void runCommand(Action cmd, boolean isUndo, boolean isRedo) {
		// The same Action either reverts or applies, so the command must be able to undo exactly
		// what its apply did.
		if (isUndo) {
			cmd.revert(wordDoc);
		}
		else {
			cmd.apply(wordDoc);
		}

		// 更新视图。
		Action.Checkpoint checkpoint = cmd.range;
		int start = checkpoint.start;
		int count = checkpoint.flags;
		if (cmd.isMergeable() && checkpoint != null) {
			do {
				if (checkpoint.visited) {
					start = checkpoint.start;
					count = checkpoint.flags;
				}

				layoutEngine.reflowRange(checkpoint.start, checkpoint.count,
				    checkpoint.flags, wordDoc, renderer);
			}
			while ((checkpoint = checkpoint.next) != null);
		}

		int selectBegin = getSelectionStart();
		int selectEnd = getSelectionEnd();
		// Undoable commands collapse the selection to start plus the checkpoint's count value.
		// Other commands keep the current selection, which is then widened again by
		// selectWordsBetween.
		if (cmd.isUndoable()) {
			previewDrawable = null;
			selectBegin = selectEnd = start + count;
		}

		selectWordsBetween(selectBegin, selectEnd);
		Marker scrollListener = getVerticalScrollChangeListener();
		if (scrollListener != null) {
			getMaxScrollY();
		}

		// 命令入栈或重栈处理
		if (isUndo) {
			redoList.add(cmd);
			undoDepth--;
			undoStack.restart();
			undoStack.logActions(undoList);
		}
		else {
			if (!isRedo) {
				redoList.clear();
			}
			undoList.add(cmd);
			undoDepth++;
			undoStack.logAction(cmd);
		}
		notifyMotionListener();
		finishSelection(true);
	}

	/**
	 * Returns true in this class, so every guarded method returns early until a subclass overrides
	 * this.
	 */
	public boolean isBusy() {
		return true;
	}

	protected final void showErrorMessage(int errorId) {
		// An error id of 0 means the command gave no message, and nothing is shown.
		if (errorId != 0) {
			String str = ResourceProvider.getString(getContext(), errorId);
			ToastUtils.show(getContext(), str, Toast.LENGTH_SHORT, true);
		}
	}

	/**
	 * Returns false in this class, so every edit method returns without changing the document
	 * unless overridden.
	 */
	public boolean isEditable() {
		return false;
	}

	public boolean isDraggingHandle() {
		return false;
	}

	/**
	 * 清除选择点及激活的覆盖图形。
	 *
	 * @param notifyChange 若为true，则重绘。
	 */
	private void resetSelectionState(boolean notifyChange) {
		// Moves touchPoint back to the sentinel and drops the overlay. Redraw happens only when
		// the caller asks for it.
		touchPoint.set(-1000, -1000);
		activeOverlay = null;
		if (notifyChange) {
			invalidate();
		}
	}

	/**
	 * 是否存在激活的选择点。
	 */
	public final boolean hasSelectionHandle() {
		return touchPoint.x != -1000;
	}

	public void onSelectionUpdated(int selStart, int selEnd, boolean hasSelection) {
	}

	/**
	 * Like the other paragraph and field edits below, this checks editability, builds one Action,
	 * shows its error if canApply refuses, and otherwise executes it.
	 */
	public final void insertFieldAt(RunStyle lineStyle, int pos, int token) {
		if (!isEditable()) {
			return;
		}

		Action cmd = new SetCellAction(lineStyle, pos, token);
		if (!cmd.canApply(wordDoc, layoutEngine)) {
			showErrorMessage(cmd.sequenceNo);
			return;
		}
		executeCommand(cmd);
	}

	public final void replaceFieldAt(RunStyle newLabel, int pos, int token) {
		if (!isEditable()) {
			return;
		}

		Action cmd = new SetBoundsAction(newLabel, pos, token);
		if (!cmd.canApply(wordDoc, layoutEngine)) {
			showErrorMessage(cmd.sequenceNo);
			return;
		}
		executeCommand(cmd);
	}

	public final void setIndentAt(RunStyle lineStyle, int indentation) {
		if (!isEditable()) {
			return;
		}

		int start = lineStyle.getStart();
		// The shape edit is anchored at the start of the paragraph's style run.
		Action cmd = new InsertShapeEdit(lineStyle, start, indentation);
		if (!cmd.canApply(wordDoc, layoutEngine)) {
			showErrorMessage(cmd.sequenceNo);
			return;
		}
		executeCommand(cmd);
	}

	public final void clearIndentAt(RunStyle lineStyle, int indent) {
		if (!isEditable()) {
			return;
		}

		int start = lineStyle.getStart();

		Action cmd = new InsertMarkerEdit(lineStyle, start, indent);
		if (!cmd.canApply(wordDoc, layoutEngine)) {
			showErrorMessage(cmd.sequenceNo);
			return;
		}
		executeCommand(cmd);
	}

	public final void applyBorderAt(RunStyle lineStyle, FlipState property, long value,
	    long flag) {
		if (!isEditable()) {
			return;
		}

		Action cmd = new FlipEdit(lineStyle, property, value, flag);
		if (!cmd.canApply(wordDoc, layoutEngine)) {
			showErrorMessage(cmd.sequenceNo);
			return;
		}
		executeCommand(cmd);
	}

	/**
	 * Converts view coordinates to a document offset through the layout engine.
	 */
	public final int hitTest(int x, int y) {
		return layoutEngine.measureOffset(x, y, wordDoc, renderer);
	}

	public PageCallback getWordEditorMotionListener() {
		return motionListener;
	}

	public void setCopyListener(LinkCallback copyListener) {
		this.copyListener = copyListener;
	}

	public ContextMenuView getWordContextMenu() {
		return contextMenu;
	}

	public final void hideContextMenu() {
		ContextMenuView menu = getWordContextMenu();
		if (menu == null) {
			return;
		}

		menu.setVisibility(GONE);
		invalidate();
	}

	@Override
	public void onDraw(Canvas canvas) {
		RenderResult result = RenderResult.None;
		// Draw mode 1 is used when DocumentFlags.isWritable() is true and 2 otherwise; the tool
		// controller receives it for its page drawing.
		if (DocumentFlags.isWritable()) {
			result = drawContent(canvas, 1);
		}
		else {
			result = drawContent(canvas, 2);
		}
		drawWithResult(canvas, result);
	}

	private RenderResult drawContent(Canvas canvas, int drawMode) {
		// The save and the finally's restore pair up on every return path, including early returns
		// inside the cache branches.
		canvas.save();
		try {
			if (showingCache) {
				Bitmap bitmap = getDrawingCache();
				if (bitmap == null) {
					return RenderResult.None;
				}
				float scale = getRenderScale();

				canvas.translate(getScrollX(), getScrollY());
				final int w = bitmap.getWidth();
				final int h = bitmap.getHeight();
				// Scales the cached bitmap about its centre. For a 1000 px wide bitmap at scale
				// 0.8, it moves right by (1000 - 800) / 2 = 100 before scaling.
				canvas.translate((w - w * scale) / 2.0f, (h - h * scale) / 2.0f);
				canvas.scale(scale, scale);
				canvas.drawBitmap(bitmap, 0, 0, null);

				return RenderResult.DrawCache;
			}
			else if (drawingCached) {
				Bitmap bitmap = getDrawingCache();
				if (bitmap == null) {
					return RenderResult.None;
				}
				canvas.translate(getScrollX(), getScrollY());
				canvas.drawBitmap(bitmap, 0, 0, null);
				return RenderResult.DrawCache;
			}
			else if (isBusy()) {
				return RenderResult.None;
			}
			else {
				// Shifts drawing by the left padding that the constructor reserved for handles.
				canvas.translate(getPaddingLeft(), 0);
				renderOptions.themed = displayMode != ThemeMode.NORMAL;
				// Non-normal themes fill the background and set the text colour from the theme.
				// The normal mode only sets the background colour to white.
				if (renderOptions.themed) {
					ThemeModeColors mode = ThemeModeColors.forTheme(displayMode);
					renderOptions.textColor = mode.getTextColor();
					canvas.drawColor(mode.getBackColor());
				}
				else {
					renderOptions.bgColor = Color.WHITE;
				}

				// The layout's own transforms are undone before tool overlays are drawn, so those
				// overlays use the padded canvas.
				int saved = canvas.save();
				layoutEngine.draw(canvas, renderOptions, wordDoc, renderer);
				canvas.restoreToCount(saved);
				if (drawMode != 0) {
					getToolController().drawPage(canvas, drawMode);
					getToolController().drawPageOverlay(canvas, drawMode);
					getToolController().drawBackground(canvas);
					caretRenderer.shape = touchController.current;
					caretRenderer.draw(canvas);
					// The handle is centred on touchPoint. For a point at (200, 300) and a 40×60
					// handle, the bounds are (180, 270, 220, 330).
					if (hasSelectionHandle()) {
						int x = touchPoint.x;
						int y = touchPoint.y;
						handleRightDrawable.setBounds(x - handleWidth / 2, y - handleHeight / 2, x
						    + handleWidth / 2, y + handleHeight / 2);
						handleRightDrawable.draw(canvas);

						if (touchController.current != null && !touchController.current.getBounds().isEmpty()) {
							// The rotation marker sits centred above the handle, 2 px clear of its
							// top edge.
							if (touchController.hitHandle == ResizeHandle.Center) {
								Rect bound = handleRightDrawable.copyBounds();
								bound.left = bound.centerX() - handleCenterDrawable.getIntrinsicWidth() / 2;
								bound.top = bound.top - handleCenterDrawable.getIntrinsicHeight() - 2;
								bound.right = bound.left + handleCenterDrawable.getIntrinsicWidth();
								bound.bottom = bound.top + handleCenterDrawable.getIntrinsicHeight();
								handleCenterDrawable.setBounds(bound);// 旋转标示
								handleCenterDrawable.draw(canvas);

							}
							final Rect bounds = touchController.current.getBounds();
							// The overlay takes the current shape's bounds, rotation and flip
							// before it is drawn.
							if (activeOverlay != null && activeOverlay.visible) {
								activeOverlay.draw(bounds);
								activeOverlay.setScale(touchController.current.getRotation());
								activeOverlay.setOwner(touchController.current.getFlip());
								activeOverlay.reset();
								activeOverlay.draw(canvas);
							}
						}
					}

					ContextMenuView menu = getWordContextMenu();
					if (menu != null && menu.getVisibility() == VISIBLE) {
						menu.draw(canvas);
					}
				}
			}
			return RenderResult.DrawDocument;
		}
		finally {
			// After the restore, the canvas is translated by the scroll offset, so drawWithResult
			// draws in scrolled coordinates.
			canvas.restore();
			canvas.translate(getScrollX(), getScrollY());
		}
	}

	public final void finishSelection(boolean reEdit) {
		// With no shape selected, only the handle state is reset.
		if (touchController.current == touchController.idle) {
			resetSelectionState(reEdit);
			return;
		}
		final RunStyle state = touchController.current.getContent();
		TextContent doc = wordDoc;
		// The element at the selected content's start is cast to ShapeFloatable and refreshed
		// before its bounds are cleared.
		ShapeFloatable shapeItem = (ShapeFloatable) doc.findElement(state.getStart());
		if (shapeItem != null) {
			shapeItem.shape.refresh();
		}

		touchController.current.getBounds().setEmpty();
		touchController.current = touchController.idle;
		if (activeOverlay != null) {
			activeOverlay.visible = false;
		}

		resetSelectionState(reEdit);
	}

	/**
	 * Makes a crop handle the current shape with the given frame. It collapses the selection to
	 * pos and hides the caret while the handle is active.
	 */
	public final void startCaretSelection(int pos, RunStyle indent, Rect leftTop) {
		touchController.current = new CropHandle(this, pos, indent);
		touchController.current.setBounds(leftTop);
		selectWordsBetween(pos, pos);

		final RunStyle state = touchController.current.getContent();
		state.clearDeleted(false);

		onUndoStateChanged();
		onRedoStateChanged();

		cursorVisible = false;
		caretVisible = false;

		postInvalidate();
	}

	public final void startObjectSelection(int position, RunStyle field, Rect frame) {

		touchController.current = new RotateHandle(this, position, field);
		touchController.current.setBounds(frame);
		selectWordsBetween(position, position);

		// For object content, the section is moved to the frame's corner and the rotate handle
		// takes the section's rotation. The frame is then reset to the section's size at the
		// origin, and the handle receives the section's corner points.
		if (touchController.current.getContent().isObject()) {
			RunStyle style = touchController.current.getContent();
			int shapeIndex = style.getShapeId();
			ShapeBase section = wordDoc.getSection(shapeIndex);
			section.setPosition(frame.left, frame.top);
			if (touchController.current instanceof RotateHandle) {
				final RotateHandle current = (RotateHandle) touchController.current;
				current.section = section;
				current.setRotation(section.getRotation());
			}
			float[] points = section.getBoundingPoints();
			frame.set(0, 0, (int) section.getWidth(), (int) section.getHeight());
			touchController.current.setBounds(frame);
			touchController.current.setPointsFromArray(points);

			if (section != null) {
				DocumentModel document = wordDoc.document;

				// The overlay starts hidden; drawContent shows it only after something sets
				// visible.
				activeOverlay = new DashedFrameDrawer(section, document, renderer);
				activeOverlay.visible = false;
			}
		}

		onUndoStateChanged();
		onRedoStateChanged();

		cursorVisible = false;
		caretVisible = false;

		postInvalidate();
	}

	public void showWordContextMenu() {
		final ContextMenuView menu = getWordContextMenu();
		if (menu == null) {
			return;
		}

		Rect bounds = new Rect();

		List<Rect> rects = new ArrayList<>();
		// The menu is anchored to the first rectangle of the selection.
		layoutEngine.getRects(selectionRange, rects, wordDoc, renderer);

		if (!rects.isEmpty()) {
			bounds.set(rects.get(0));
			// The menu is raised above the end handle's height plus 5 px. If the top goes negative
			// it is clamped to 0: a top of 10 with a 40 px handle gives -35, which is shifted down
			// to 0.
			bounds.offset(0, -cursorHandleEnd.getBounds().height() - 5);

			Context context = getContext();
			// Five items are shown when not writable and one when writable, each with its own
			// click listener.
			if (!DocumentFlags.isWritable()) {

				String[] menuItems =
				    new String[] { ResourceProvider.getString(context, 15),
				        ResourceProvider.getString(context, 16),
				        ResourceProvider.getString(context, 17),
				        ResourceProvider.getString(context, 18),
				        ResourceProvider.getString(context, 19), };
				menu.setMenuItems(menuItems);
				menu.setOnWordContextMenuItemClickListener(new MenuItemClickListener.WordMenuListener1(
				    this, context));
			}
			else {
				String[] menuItems =
				    new String[] { ResourceProvider.getString(context, 15) };
				menu.setMenuItems(menuItems);
				menu.setOnWordContextMenuItemClickListener(new MenuItemClickListener.WordMenuListener2(
				    this));
			}

			if (bounds.top < 0) {
				bounds.offset(0, 0 - bounds.top);
			}

			menu.showAt(bounds.top);
		}
		// The menu is made visible even when no rectangle was found; in that case it is not
		// repositioned.
		menu.setVisibility(VISIBLE);
		invalidate();
	}

	/**
	 * 参见{@link #hideContextMenu()}，和{@link #showWordContextMenu()}。
	 *
	 * @param tag 上下文标记。
	 * @param limit 菜单显示的位置。
	 */
	public void showEditContextMenu(int tag, int limit) {
		final ContextMenuView menu = getWordContextMenu();
		if (menu == null) {
			return;
		}
		menu.setTag(tag);

		Context context = getContext();
		// The listeners get the active tool handler's view, which may differ from this one.
		final WordView viewer = getToolController().getView();
		if (!DocumentFlags.isWritable()) {

			String[] menuItems =
			    new String[] {
			        ResourceProvider.getString(context, 20),
			        ResourceProvider.getString(context, 17),
			        ResourceProvider.getString(context, 18) };

			menu.setMenuItems(menuItems);
			menu.setOnWordContextMenuItemClickListener(new MenuItemClickListener.WordMenuListener3(
			    menu, viewer, this));
		}
		else {
			String[] menuItems =
			    new String[] { ResourceProvider.getString(context, 20) };

			menu.setMenuItems(menuItems);
			menu.setOnWordContextMenuItemClickListener(new MenuItemClickListener.WordMenuListener4(
			    menu, viewer));
		}

		menu.showAt(limit);
		menu.setVisibility(VISIBLE);
		invalidate();
	}

	public void showInsertContextMenu(int tag, int limit) {
		final ContextMenuView menu = getWordContextMenu();
		if (menu == null) {
			return;
		}
		menu.setTag(tag);

		Context context = getContext();

		// When writable, this returns without showing anything.
		if (!DocumentFlags.isWritable()) {
			String[] menuItems =
			    new String[] { ResourceProvider.getString(context, 21),
			        ResourceProvider.getString(context, 23),
			        ResourceProvider.getString(context, 24),
			    };

			menu.setMenuItems(menuItems);
			menu.setOnWordContextMenuItemClickListener(new MenuItemClickListener.WordMenuListener5(
			    this));

		}
		else {
			return;
		}
		menu.showAt(limit);
		menu.setVisibility(VISIBLE);
		invalidate();
	}

	/**
	 * 复制并删除选择内容。
	 */
	public final void commitSelection() {
		// Acts as cut: copies the selection, then deletes it. It does nothing when the selection
		// is collapsed.
		if (!selectionRange.isEmpty2()) {
			setScrollPosition(selectionRange.getStart(), selectionRange.getEnd());
			deleteSelection();
		}
	}

	/**
	 * 设置段落行间距。
	 *
	 * @param lineStyle 待设置段落属性的行所属的段落属性。
	 * @param lineSpacing 行间距。
	 */
	public final void setTextScaleAt(RunStyle lineStyle, float lineSpacing) {
		if (!isEditable()) {
			return;
		}

		// Same guard, check and execute pattern as the other paragraph edits.
		Action cmd = new LineSpacingEdit(lineStyle, lineSpacing);
		if (!cmd.canApply(wordDoc, layoutEngine)) {
			showErrorMessage(cmd.sequenceNo);
			return;
		}
		executeCommand(cmd);
	}

	/**
	 * Empty hooks, called by the selection and caret code; subclasses can refresh undo and redo
	 * controls here.
	 */
	public void onUndoStateChanged() {

	}

	public void onRedoStateChanged() {

	}

	public ReviewStatus getRevisingStyle() {
		return revisingStyle;
	}

	/**
	 * Sets the client callback listener which handles this message.
	 *
	 * @param notifier The callback listener.
	 */
	public void setClientNotifier(ScaleCallback notifier) {
		// Null is replaced with the empty callback, so callers never need a null check.
		clientNotifier = notifier;
		if (clientNotifier == null) {
			clientNotifier = DocumentViewport.EMPTY_CALLBACK;
		}
	}

	protected void onScaleChanged(float newScale) {
	}

	public final void setToolMode(RenderStatus mode) {
		toolMode = mode;
	}

	/**
	 * 获得当前工具模式对应的控制器。
	 */
	public final ViewStatusHandler getToolController() {
		// Asks the current tool mode for its handler on every call, so a change made by
		// setToolMode takes effect at once.
		ViewStatusHandler convert = toolMode.createRenderer(this);
		return convert;
	}

	public final void resetToolMode() {

		// Puts the view back into the Normal tool mode.
		toolMode = RenderStatus.Normal;
	}

	protected Marker getVerticalScrollChangeListener() {
		return null;
	}

	public int getMinScrollY() {
		return 0;
	}

	public void postDelayedBlink(int delay) {
	}
	
	public void onPageChanged(int pos){
	}

	public abstract void setParentWordView(WordView pageView);

	public abstract void setRevisingStyle(ReviewStatus revisingStyle);

	public abstract void onCursorMoved(int keyCode);

	public final WordView getActiveView() {
		// The active view is whatever view the current mode's handler reports.
		ViewStatusHandler handler = getToolController();
		return handler.getView();
	}

	public final WordView getChildView() {
		return childView;
	}

	/**
	 * 检测是否有可撤销的命令。
	 *
	 * @return true表示有，否则false。
	 */
	public final boolean hasUndo() {
		return !undoList.isEmpty();
	}

	private void notifyMotionListener() {
		PageCallback listener = getWordEditorMotionListener();
		// Calls onPageEnd after each command; the two list sizes are read but not passed on.
		if (listener != null) {
			final int count = undoList.size();
			final int depth = redoList.size();
			listener.onPageEnd();
		}
	}

  public boolean canRedo() {
    return !redoList.isEmpty();
  }

	final int getCapsModeAt(int reqModes) {
		ErrorLog.logObject("getCursorCapsMode");
		// Returns 0 while busy or when the caret is on no line.
		if (isBusy()) {
			return 0;
		}
		int pos = getSelectionStart();
		ParagraphLayout line = layoutEngine.findLine(pos);
		if (line == null) {
			return 0;
		}

		int offset = line.getStart();
		int limit = line.getEnd();

		CharSequence text = wordDoc.getText(offset, limit);
		// The caret position is made relative to the line's text. For a line starting at 100 with
		// the caret at 104, index 4 is passed to TextUtils.getCapsMode.
		reqModes = TextUtils.getCapsMode(text, pos - offset, reqModes);

		return reqModes;
	}
}
