/*
 * Connects an Android input method to a WordView. Each call targets the view's active view when
 * there is one, otherwise the view itself, and turns input method requests into insertText,
 * deleteRange and key events on it. composingText holds the text of the last composing update: an
 * update that extends it inserts only the new tail, and any other update deletes the old text
 * before the caret and inserts the whole new text. commitText applies its text as a composing
 * update and then clears composingText, so the next composition starts fresh.
 */
package com.lanrobex.shapes;

import android.text.InputType;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;

public final class WordInputConnection extends WordInputConnectionBase {
	private WordView view;

	private WordView activeView;

	private String composingText;

	/**
	 * Create a new word input connection, bind to the target viewer.
	 * 
	 * @param targetView
	 *            The target viewer
	 * @param outAttrs
	 *            The editor attributes to fill in
	 */
	public WordInputConnection(final WordView targetView, EditorInfo outAttrs) {
		view = targetView;
		// Requests multi-line text with sentence capitalisation and no enter action, and asks the
		// input method not to use its fullscreen extract UI.
		outAttrs.inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_LONG_MESSAGE
				| InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE;
		outAttrs.imeOptions = EditorInfo.IME_FLAG_NO_ENTER_ACTION | EditorInfo.IME_FLAG_NO_EXTRACT_UI;
		outAttrs.initialCapsMode = 0;
				
	}

	@Override
	public boolean commitText(final CharSequence text, final int newCursorPosition) {
		// Committed text goes through the composing logic so that it replaces any composition in
		// progress; clearing composingText afterwards means the next text is inserted without
		// deleting anything.
		setComposingText(text, newCursorPosition);
		composingText = null;
		return true;
	}

	@Override
	public boolean sendKeyEvent(final KeyEvent event) {
		activeView = view.getActiveView();
		WordView target = activeView == null ? view : activeView;
		int action = event.getAction();
		// Down, multiple and all other actions (treated as key up) go to the matching key handler
		// on the target; the call always reports success.
		if (action == KeyEvent.ACTION_DOWN) {
			target.onKeyDown(event.getKeyCode(), event);
		} else if (action == KeyEvent.ACTION_MULTIPLE) {
			target.onKeyMultiple(event.getKeyCode(), event.getRepeatCount(),
					event);
		} else {
			target.onKeyUp(event.getKeyCode(), event);
		}
		return true;
	}

	@Override
	public boolean setComposingText(final CharSequence text,
			final int newCursorPosition) {
		activeView = view.getActiveView();
		WordView target = activeView == null ? view : activeView;

		final int endIndex = text.length();
		if (composingText == null) {
			// With no composition in progress the text is inserted at the caret, and empty text
			// inserts nothing.
			if (endIndex > 0) {
				target.insertText(text.toString());
			}
		} else {
			final int startIndex = composingText.length();

			boolean sameStart;
			// Checks whether the new text starts with the old one; for example, old "hel" and new
			// "hello" inserts only "lo", while a shorter new text such as "he" never counts as the
			// same start.
			if (endIndex >= startIndex) {
				String oldStart = composingText;
				CharSequence newStart = text.subSequence(0, startIndex);
				sameStart = oldStart.contentEquals(newStart);
			} else {
				sameStart = false;
			}
			if (sameStart) {
				if (startIndex < endIndex) {
					target.insertText(text.subSequence(startIndex, endIndex)
							.toString());
				}
			} else {
				// Deletes as many characters before the selection start as the old composing text
				// had, then inserts the new text; for example, old "hel" with the caret at 20
				// deletes 17 to 20.
				int end = target.getSelectionStart();
				int start = end - startIndex;
				target.deleteRange(start, end);
				if (endIndex > 0) {
					target.insertText(text.toString());
				}
			}
		}

		// Stored even when empty, so an empty update still counts as a composition and the next
		// update replaces it.
		composingText = text.toString();
		return true;
	}

	@Override
	public boolean finishComposingText() {
		if (composingText != null) {
			composingText = null;
		}
		return true;
	}

	@Override
	public CharSequence getTextBeforeCursor(int n, final int flags) {
		activeView = view.getActiveView();
		WordView target = activeView == null ? view : activeView;
		int available = target.getSelectionStart();
		int start;
		// Limits n to the characters before the caret; for example, caret 3 with n 10 returns
		// offsets 0 to 3, and caret 0 returns null.
		if (available >= n) {
			start = available - n;
		} else {
			n = available;
			start = 0;
		}
		return n <= 0 ? null : target.getTextBetween(start, start + n);
	}

	@Override
	public CharSequence getTextAfterCursor(final int n, final int flag) {
		activeView = view.getActiveView();
		WordView target = activeView == null ? view : activeView;
		int pos = target.getSelectionEnd();
		// Reads n characters from the selection end, passing pos plus n to getTextBetween without
		// limiting it.
		return target.getTextBetween(pos, pos + n);
	}

	@Override
	public boolean deleteSurroundingText(final int leftLength,
			final int rightLength) {
		activeView = view.getActiveView();
		WordView target = activeView == null ? view : activeView;
		// Deletes the left span first, then reads the selection start again and measures the right
		// span from there; for example, caret 10 with 2 and 3 deletes 8 to 10, then 3 characters
		// from the new selection start.
		if (leftLength > 0) {
			int end = target.getSelectionStart();
			int start = end - leftLength;
			target.deleteRange(start, end);
		}
		if (rightLength > 0) {
			int start = target.getSelectionStart();
			int end = start + rightLength;
			target.deleteRange(start, end);
		}
		return true;
	}

	@Override
	public int getCursorCapsMode(final int reqModes) {
		activeView = view.getActiveView();
		WordView target = activeView == null ? view : activeView;
		return target.getCapsModeAt(reqModes);
	}
}
