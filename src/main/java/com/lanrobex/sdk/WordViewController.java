/*
 * Extends the document view contract with word processing features: bookmarks, selection by start
 * and end offsets, plain text for a range, span styles, revision display, saving with SaveListener
 * callbacks, change and copy listeners, and undo and redo.
 */
package com.lanrobex.sdk;

import java.util.List;

import javax.annotation.Nullable;

import proguard.annotation.Keep;
import proguard.annotation.KeepPublicClassMemberNames;
import proguard.annotation.KeepPublicClassMembers;

@Keep
@KeepPublicClassMembers
@KeepPublicClassMemberNames
public interface WordViewController extends DocumentViewController {

	@Keep
	@KeepPublicClassMembers
	@KeepPublicClassMemberNames
	interface SaveListener {
		void onSaveProgressChanged(int progress);

		void onSaveFinished();

		void onSaveCancelled();

		void onSaveError(String message, Throwable cause);
	}

	@Keep
	@KeepPublicClassMembers
	@KeepPublicClassMemberNames
	final class SpanStyle {

		/**
		 * All fields are boxed types, so each one can hold null, which a primitive field could
		 * not.
		 */
		public Integer fontSize;

		public Boolean bold;

		public Boolean italic;

		public Boolean underline;

		public Boolean strikethrough;

		public Integer textColor;
	}

	@Keep
	@KeepPublicClassMembers
	@KeepPublicClassMemberNames
	enum RevisingStyle {
		FinalStat, OriginalStat, OriginalShowReviStat
	}

	@Nullable
	InternalCopyListener setInternalCopyListener(
			@Nullable InternalCopyListener listener);

	@Nullable
	SelectionListener setSelectionListener(
			@Nullable SelectionListener listener);

	List<String> listBookmarks();

	void goToBookmark(String bookmarkName);

	int getSelectionStart();

	int getSelectionEnd();

	String getPlainText(int start, int end);

	boolean setSelection(int start, int end);

	void setRevisingStyle(RevisingStyle revisingStyle);

	SpanStyle getSpanStyle(int start, int end);

	@Nullable
	DocumentChangeListener setDocumentChangeListener(
			@Nullable DocumentChangeListener listener);

	/**
	 * save, setSpanStyle and isDocumentDirty declare UnsupportedOperationException, so a view may
	 * refuse them and callers must be ready for it.
	 */
	void save(SaveListener saveListener) throws UnsupportedOperationException;

	void setSpanStyle(int start, int end, SpanStyle style)
			throws UnsupportedOperationException;

	boolean isDocumentDirty() throws UnsupportedOperationException;

	boolean canUndo();

	boolean undo();

	boolean canRedo();

	boolean redo();
}
