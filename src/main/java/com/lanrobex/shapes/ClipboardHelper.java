/*
 * Wraps the Android text clipboard for one named document and tags each copy so it can be
 * recognised later. The constructor derives a per-document key and label from the document name.
 * init must run next: it opens a store file named by the key under the app's files directory, and
 * it fetches the clipboard service that setText, hasText, isOwnClip and getText all use. setText
 * marks the first character of each copy with an annotation keyed by the label, and isOwnClip
 * reads that mark back.
 */
package com.lanrobex.shapes;

import android.content.Context;
import android.text.Annotation;
import android.text.ClipboardManager;
import android.text.SpannableString;
import android.text.Spanned;

import java.io.File;
import java.io.IOException;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public abstract class ClipboardHelper {
	private Context context;
	protected String clipboardLabel;
	protected String clipboardKey;
	private ClipboardManager clipboardManager;
	protected CancelToken clipboardStore;
	private static final boolean $assertionsDisabled = !ClipboardHelper.class.desiredAssertionStatus();

	public ClipboardHelper(Context c, String docName) {
		context = c;
		// Example: docName "a" gives key ".clipboarda" and label "com.lanrobex.clipboarda".
		clipboardKey = new StringBuilder(".clipboard").append(docName).toString();
		clipboardLabel = new StringBuilder("com.lanrobex.clipboard").append(docName).toString();
	}

	/**
	 * Builds the store path as the files directory, a slash and the key, so directory dir and key
	 * .clipboarda give dir/.clipboarda. An IOException from creating the store propagates to the
	 * caller.
	 */
	public final void init() throws IOException {
		File dir = context.getFilesDir();
		String dirPath = dir.getAbsolutePath();
		StringBuilder sb1 = new StringBuilder();
		sb1.append(dirPath);
		sb1.append('/');
		sb1.append(clipboardKey);
		String fileName = sb1.toString();
		CancelToken cancelableFile = CancelTokenFactory.create(fileName);
		clipboardStore = cancelableFile;
		Object systemService = context.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboardManager = (ClipboardManager)systemService;
	}

	public final void release() {
		clipboardStore = null;
	}

	/**
	 * Closes both halves of the store without throwing. It dereferences clipboardStore, so it
	 * needs init to have run and release not yet.
	 */
	public final void close() {
		CancelToken store = clipboardStore;
		CancelToken.closeQuietly(store.primary);
		CancelToken.closeQuietly(store.secondary);
	}

	public final void setText(@Nonnull CharSequence text) {
		// The annotation below spans index 0 to 1, so an empty copy is replaced by one space to
		// give the mark a character to sit on.
		if (text.length() == 0) {
			text = " ";
		}
		SpannableString spannable = new SpannableString(text);
		Annotation attributionSpan = new Annotation(clipboardLabel, "www.vendor.example");
		spannable.setSpan(attributionSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		clipboardManager.setText(spannable);
	}

	public final boolean hasText() {
		boolean hasText = clipboardManager.hasText();
		return hasText;
	}

	// Returns false when the clip carries this helper's own annotation, true otherwise.
	public final boolean isOwnClip() {
		// This check runs only when assertions are enabled for the class, so callers should test
		// hasText first.
		if (!$assertionsDisabled) {
			boolean hasText = clipboardManager.hasText();
			if (!hasText) {
				throw new AssertionError();
			}
		}
		CharSequence text = clipboardManager.getText();
		// Text that is not Spanned, such as a plain String, cannot carry the mark and falls
		// through to true.
		if (text != null && text instanceof Spanned) {
			Spanned spannable = (Spanned)text;
			// Only the first annotation over the first character is examined, which is where
			// setText puts the mark. Both its key and its value must match.
			Annotation[] spans = spannable.getSpans(0, 1, Annotation.class);
			int length = spans.length;
			if (length > 0) {
				Annotation span = spans[0];
				Object key = span.getKey();
				boolean equal = key.equals(clipboardLabel);
				if (equal) {
					Object value = span.getValue();
					boolean equal2 = value.equals("www.vendor.example");
					if (equal2) {
						return false;
					}
				}
			}
		}
		return true;
	}

	@Nullable
	public final CharSequence getText() {
		CharSequence text = clipboardManager.getText();
		return text;
	}
}
