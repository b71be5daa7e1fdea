/*
 * Adapts a DocumentView to the SDK's WordViewController interface: most calls pass straight to the
 * view, and view callbacks are relayed to whichever listeners are registered. checkEncrypted
 * records the file and its detected type, which loadFile then opens, so it must run first. The
 * save, style-setting, dirty-check, change-listener and undo/redo methods throw
 * UnsupportedOperationException when DocumentFlags.isWritable() is true and otherwise use the
 * view.
 */
package com.lanrobex.shapes;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.lanrobex.sdk.DocumentChangeListener;
import com.lanrobex.sdk.DocumentViewController;
import com.lanrobex.sdk.InternalCopyListener;
import com.lanrobex.sdk.LoadListener;
import com.lanrobex.sdk.SelectionListener;
import com.lanrobex.sdk.WordViewController;
import com.lanrobex.sdk.beta.AbstractDocumentViewController;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import proguard.annotation.Keep;

public final class WordDocumentController extends AbstractDocumentViewController implements WordViewController {

	private DocumentView wordView;
	private File documentFile;
	private FileTypeDetector.FileType fileType;
	/**
	 * Listener fields start null; callbacks read them when they fire, so a listener set after
	 * construction still receives later events.
	 */
	private InternalCopyListener copyListener;
	private SelectionListener selectionListener;
	private DocumentViewController.PageScrollListener pageScrollListener;
	private DocumentViewController.PageScaleListener pageScaleListener;
	private DocumentChangeListener documentChangeListener;

	@Keep
	public WordDocumentController(Context context, AttributeSet attrs, Map<String, String> options) {
		wordView = new DocumentView(context, options);

		// A tapped link's URL is handed to the copy listener's onCopy.
		wordView.setCopyListener(new DocumentViewport.LinkCallback() {

			@Override
			public void onLinkTapped(String url) {
				if (copyListener != null) {
					copyListener.onCopy(url);
				}
			}
		});

		wordView.setMotionListener(new DocumentViewport.PageCallback() {

			// Page-start events are reported as selection changes and page-end events as document
			// changes.
			@Override
			public void onPageStart() {
				if (selectionListener != null) {
					selectionListener.onSelectionChanged();
				}
			}

			@Override
			public void onPageEnd() {
				if (documentChangeListener != null) {
					documentChangeListener.onDocumentChanged();
				}
			}

		});

		wordView.setClientNotifier(new DocumentViewport.ScaleCallback() {

			@Override
			public void onScaleBegin() {
			}

			@Override
			public void onScaleEnd(float zoom) {
				// Read once into a final local so the posted Runnable calls the listener current
				// when scaling ended, even if it is replaced before the Runnable runs on the
				// view's message queue.
				final DocumentViewController.PageScaleListener listener = pageScaleListener;
				if (listener != null) {
					wordView.post(new Runnable() {

						@Override
						public void run() {
							listener.onPageScaleChanged();
						}
					});
				}
			}

			@Override
			public void onPreScale() {
				// Reported as a page scroll with true, also posted to run later.
				final DocumentViewController.PageScrollListener listener = pageScrollListener;
				if (listener != null) {
					wordView.post(new Runnable() {

						@Override
						public void run() {
							listener.onPageScolled(true);
						}
					});
				}

			}
		});
	}

	@Override
	protected String getFileExtension(boolean isXmlFormat) {
		// .docx for the XML format, .doc otherwise.
		return isXmlFormat ? ".docx" : ".doc";
	}

	public View getView() {
		return wordView;
	}

	@Override
	public boolean checkEncrypted(File file) throws IOException {
		// Clears the session, then stores the file and its detected type for loadFile.
		SessionManager.getInstance().clear();
		fileType = FileTypeDetector.detect(file);
		documentFile = file;

		final File finalFile = documentFile;
		final FileTypeDetector.FileType finalFileType = fileType;
		boolean encrypted;
		// DOC uses isValidDocument's answer and DOCX checks for a magic byte; plain text is never
		// reported as encrypted and any other type throws EncodingException.
		if (finalFileType == FileTypeDetector.FileType.DOC) {
			encrypted = FileUtils.isValidDocument(finalFile);
		} else if (finalFileType == FileTypeDetector.FileType.DOCX) {
			encrypted = FileUtils.hasMagicByte(new FileInputStream(finalFile));
		} else if (finalFileType == FileTypeDetector.FileType.PLAIN_TEXT) {
			encrypted = false;
		} else {
			throw new EncodingException();
		}

		return encrypted;
	}

	@Override
	public void loadFile(String password, final LoadListener listener) {
		// Opens the file and type stored by checkEncrypted, with a cancel token built from the
		// cache directory path; progress goes to onProgressChanged, start to onDocumentLoaded,
		// finish to onWrongPassword and errors to onError.
		CancelToken token = CancelTokenFactory.create(wordView.getContext().getCacheDir().getAbsolutePath());
		wordView.openFile(documentFile, token, fileType, password, new DocumentViewport.ProgressCallback() {

			@Override
			public void onProgress(int i) {
				listener.onProgressChanged(i);
			}

			@Override
			public void onStart() {
				listener.onDocumentLoaded();
			}

			@Override
			public void onFinish() {
				listener.onWrongPassword();
			}

			@Override
			public void onError(String message, Throwable e) {
				listener.onError(message, e);
			}
		});
	}

	@Override
	public void stopLoading() {
		wordView.interruptRendering();
	}

	@Override
	public int getPrintPageCount() {
		// Printing is not offered by this controller.
		throw new UnsupportedOperationException();
	}

	@Override
	public float getPrintPageAspectRatio(int pageIndex) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void printPage(Canvas canvas, int pageIndex, int width, int height) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void setPinchZoomEnabled(boolean enabled) {
		// NOP
	}

	@Override
	public void zoomIn() {
		// Zoom steps are skipped when the view reports no room to zoom.
		if (wordView.canZoomIn()) {
			wordView.zoomIn();
		}
	}

	@Override
	public void zoomOut() {
		if (wordView.canZoomOut()) {
			wordView.zoomOut();
		}
	}

	@Override
	public void goToBottom() {
		// Moves by placing an empty selection at the document's end; does nothing while no
		// document is loaded.
		TextContent wordDoc = wordView.getWordDoc();
		if (wordDoc != null) {
			int end = wordDoc.getEnd();
			wordView.selectWordsBetween(end, end);
		}
	}

	@Override
	public void goToTop() {
		// Unlike goToBottom, this does not check for a loaded document.
		wordView.selectWordsBetween(0, 0);
	}

	@Override
	public int getScrollX() {
		return wordView.getScrollX();
	}

	@Override
	public int getScrollY() {
		return wordView.getScrollY();
	}

	@Override
	public int getMaxScrollX() {
		return wordView.getMaxScrollX();
	}

	@Override
	public int getMaxScrollY() {
		return wordView.getMaxScrollY();
	}

	@Override
	public void scrollTo(int x, int y, boolean smoothScroll) {
		// The smooth flag is inverted before it reaches the view.
		wordView.scrollTo(x, y, !smoothScroll);
	}

	@Override
	public List<String> listBookmarks() {
		TextContent wordDoc = wordView.getWordDoc();
		List<String> bookmarkList = new ArrayList<String>();
		// Returns an empty list when no document is loaded or it has no named entries; otherwise
		// copies the entries, sorts them with BookmarkComparator and takes each name from property
		// 400, with an empty string when absent.
		if (wordDoc != null && !wordDoc.textStore.listNamed().isEmpty()) {// if has bookmark
			Collection<PartitionedList.Entry<Bookmark2>> collection = wordDoc.textStore.listNamed();
			List<PartitionedList.Entry<Bookmark2>> list = new ArrayList<PartitionedList.Entry<Bookmark2>>();
			list.addAll(collection);
			// sort by order
			Collections.sort(list, new BookmarkComparator(wordDoc));
			// store to the list
			for (PartitionedList.Entry<Bookmark2> entry : list) {
				Bookmark2 value = (Bookmark2) entry.getValue();
				String name = value.getString(400, "");
				bookmarkList.add(name);
			}
			return bookmarkList;
		}
		return bookmarkList;
	}

	@Override
	public void goToBookmark(String partialName) {
		// A null name is ignored.
		if (partialName != null) {
			wordView.selectBookmark(partialName);
		}
	}

	/**
	 * Same view call as stopLoading.
	 */
	public void cancelLoad() {
		wordView.interruptRendering();
	}

	@Override
	public int getSelectionStart() {
		return wordView.getSelectionStart();
	}

	@Override
	public int getSelectionEnd() {
		return wordView.getSelectionEnd();
	}

	@Override
	public String getPlainText(int startPos, int endPos) {
		return wordView.getTextBetween(startPos, endPos);
	}

	@Override
	public void setBackgroundColor(int c) {
		wordView.setBackgroundColor(c);
	}

	@Override
	public InternalCopyListener setInternalCopyListener(InternalCopyListener listener) {
		// Returns the listener being replaced, or null if none was set.
		InternalCopyListener old = copyListener;
		copyListener = listener;
		return old;
	}

	@Override
	public SelectionListener setSelectionListener(SelectionListener listener) {
		SelectionListener old = selectionListener;
		selectionListener = listener;
		return old;
	}

	@Override
	public boolean setSelection(int startPos, int endPos) {
		// Always reports success; the view gives no result.
		wordView.selectWordsBetween(startPos, endPos);
		return true;
	}

	@Override
	public void setPageScrollListener(DocumentViewController.PageScrollListener listener) {
		// Replaces without returning the previous listener, unlike the copy and selection setters.
		pageScrollListener = listener;
	}

	@Override
	public void setPageScaleListener(DocumentViewController.PageScaleListener listener) {
		this.pageScaleListener = listener;
	}

	@Override
	public void setRevisingStyle(RevisingStyle style) {
		// Maps each SDK style to the matching view status; a value matching no case changes
		// nothing.
		switch (style) {
		case FinalStat:
			wordView.setRevisingStyle(DocumentViewport.ReviewStatus.FinalStat);
			break;
		case OriginalStat:
			wordView.setRevisingStyle(DocumentViewport.ReviewStatus.OriginalStat);
			break;
		case OriginalShowReviStat:
			wordView.setRevisingStyle(DocumentViewport.ReviewStatus.OriginalShowReviStat);
			break;
		}
	}

	@Override
	public void save(SaveListener listener) {
		// The listener is checked first; when not writable, each view save event goes to the
		// matching listener method.
		Preconditions.checkNotNull(listener);
		if (DocumentFlags.isWritable()) {
			throw new UnsupportedOperationException();
		} else {
			final SaveListener finalListener = listener;
			wordView.startSave(new DocumentSaver.SaveListener() {

				@Override
				public void onComplete() {
					// called at the end of the save operation
					finalListener.onSaveFinished();
				}

				@Override
				public void onProgress(int i) {
					finalListener.onSaveProgressChanged(i);
				}

				@Override
				public void onError(String s, Throwable t) {
					finalListener.onSaveError(s, t);
				}

				@Override
				public void onCancel() {
					finalListener.onSaveCancelled();
				}
			});
		}
	}

	@Override
	public void setSpanStyle(int startPos, int endPos, SpanStyle spanStyle) {
		Preconditions.checkNotNull(spanStyle);
		if (DocumentFlags.isWritable()) {// if writable
			throw new UnsupportedOperationException();
		} else {
			CharacterProperties props = new CharacterProperties();

			// Only non-null fields become properties, so a null field is left out of the change.
			if (spanStyle.fontSize != null) {
				props.set(CharacterProperties.Property.FONT_SIZE, spanStyle.fontSize);
			}

			if (spanStyle.textColor != null) {
				props.set(CharacterProperties.Property.TEXT_COLOR, spanStyle.textColor);
			}

			if (spanStyle.bold != null) {
				props.setFlag(CharacterProperties.Property.BOLD, spanStyle.bold);
			}

			if (spanStyle.italic != null) {
				props.setFlag(CharacterProperties.Property.ITALIC, spanStyle.italic);
			}

			// Underline true becomes type 1 and false type 0.
			if (spanStyle.underline != null) {
				if (spanStyle.underline) {
					props.set(CharacterProperties.Property.UNDERLINE_TYPE,1);
				} else {
					props.set(CharacterProperties.Property.UNDERLINE_TYPE,0);
				}
			}

			if (spanStyle.strikethrough != null) {
				props.setFlag(CharacterProperties.Property.STRIKETHROUGH, spanStyle.strikethrough);
			}

			wordView.setStyleOfRange(startPos, endPos, props);
		}

	}

	@Override
	public SpanStyle getSpanStyle(int startPos, int endPos) {
		WordViewController.SpanStyle result = new WordViewController.SpanStyle();
		// Fields stay null when the view returns no style or lacks that property; underline is
		// true for any type above 0, so type 3 reads as true.
		CharacterProperties actualStyle = wordView.getStyleOfRange(startPos, endPos);
		if (actualStyle != null) {
			if (actualStyle.has(CharacterProperties.Property.FONT_SIZE)) {
				result.fontSize = actualStyle.getInt(CharacterProperties.Property.FONT_SIZE);
			}

			if (actualStyle.has(CharacterProperties.Property.TEXT_COLOR)) {
				result.textColor = actualStyle.getInt(CharacterProperties.Property.TEXT_COLOR);
			}

			if (actualStyle.has(CharacterProperties.Property.BOLD)) {
				result.bold = actualStyle.getFlag(CharacterProperties.Property.BOLD);
			}

			if (actualStyle.has(CharacterProperties.Property.ITALIC)) {
				result.italic = actualStyle.getFlag(CharacterProperties.Property.ITALIC);
			}

			if (actualStyle.has(CharacterProperties.Property.UNDERLINE_TYPE)) {
				result.underline = actualStyle.getInt(CharacterProperties.Property.UNDERLINE_TYPE) > 0 ? true : false;
			}

			if (actualStyle.has(CharacterProperties.Property.STRIKETHROUGH)) {
				result.strikethrough = actualStyle.getFlag(CharacterProperties.Property.STRIKETHROUGH);
			}

		}
		return result;
	}

	@Override
	public boolean isDocumentDirty() {
		if (DocumentFlags.isWritable()) {
			throw new UnsupportedOperationException();
		} else {
			return wordView.hasChanges();
		}
	}

	@Override
	public DocumentChangeListener setDocumentChangeListener(DocumentChangeListener listener) {
		if (DocumentFlags.isWritable()) {// if writable
			throw new UnsupportedOperationException();
		} else {
			// Returns the previous listener, as the copy and selection setters do.
			DocumentChangeListener old = documentChangeListener;
			documentChangeListener = listener;
			return old;
		}
	}

	@Override
	public boolean canUndo() {
		if (DocumentFlags.isWritable()) {
			throw new UnsupportedOperationException();
		} else {
			return wordView.hasUndo();
		}
	}

	@Override
	public boolean canRedo() {
		if (DocumentFlags.isWritable()) {
			throw new UnsupportedOperationException();
		} else {
			return wordView.canRedo();
		}
	}

	@Override
	public boolean undo() {
		if (DocumentFlags.isWritable()) {
			throw new UnsupportedOperationException();
		} else {
			// Returns true after the view call; the outcome of wordView.undo is not checked.
			wordView.undo();
			return true;
		}
	}

	@Override
	public boolean redo() {
		if (DocumentFlags.isWritable()) {
			throw new UnsupportedOperationException();
		} else {
			wordView.redo();
			return true;
		}
	}

}
