package com.lanrobex.office.pdf.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;

import com.lanrobex.shapes.ViewerMessages;
import com.lanrobex.shapes.TextLine;

import java.util.ArrayList;
import java.util.List;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMemberNames;
import proguard.annotation.KeepName;

/**
 * 
 * PDFCore regroups important PDF APIs like loading, rendering and page
 * information.
 * 
 */
@Keep
@KeepName
@KeepClassMemberNames
public class PDFCore {
	/**
	 * -1 until countPages has asked the native side; the count is then cached.
	 */
	private int numPages = -1;
	private float pageWidth;
	private float pageHeight;
	private long globals;
	private String file_format;
	private boolean isUnencryptedPDF;
	private final boolean wasOpenedFromBuffer;

	static {
		// Loaded when the class initialises; every native method below depends on it.
		System.loadLibrary("pdf");
	}

	/**
	 * Cookie.
	 * 
	 */
	public final class Cookie {
		public final long pointer;

		public Cookie() {
			this.pointer = PDFCore.this.createCookie();
			// A zero pointer means no native cookie could be allocated. The cookie is not released
			// here; destroyCookie takes this pointer.
			if (this.pointer == 0) {
				throw new OutOfMemoryError();
			}
		}
	}

	private native long openFile(String filename);

	private native String fileFormatInternal();

	private native boolean isUnencryptedPDFInternal();

	private native int countPagesInternal();

	private native void gotoPageInternal(int localActionPageNum);

	private native float getPageWidth();

	private native float getPageHeight();

	private native void drawPage(Bitmap bitmap, int pageW, int pageH, int patchX, int patchY, int patchW, int patchH,
			long cookiePtr);

	private native void updatePageInternal(Bitmap bitmap, int page, int pageW, int pageH, int patchX, int patchY, int patchW, int patchH,
			long cookiePtr);

	private native TextChar[][][][] text();

	private native LinkInfo[] getPageLinksInternal(int page);

	private native RectF[] getWidgetAreasInternal(int page);

	private native Annotation[] getAnnotationsInternal(int page);

	private native boolean needsPasswordInternal();

	private native boolean authenticatePasswordInternal(String password);

	private native long createCookie();

	public native final void destroyCookie(long cookiePtr);

	public native final void abortCookie(long cookiePtr);

	public native boolean javascriptSupported();

	/**
	 * <p>Opens the document at the given path.</p>
	 * 
	 * @param ctx context used to build the error message
	 * @param docPath path of the document
	 * @throws Exception if the document cannot be opened
	 */
	public PDFCore(Context ctx, String docPath) throws Exception {
		globals = openFile(docPath);
		// Zero means the native open failed; the message is resource string 1 with the path filled
		// in.
		if (globals == 0) {
			throw new Exception(String.format(ViewerMessages.getString(ctx, 1),
							docPath));
		}

		// Format and encryption flag are read once at open and kept.
		file_format = fileFormatInternal();
		isUnencryptedPDF = isUnencryptedPDFInternal();
		wasOpenedFromBuffer = false;
	}

	/**
	 * <p>Gets the number of pages of the document.</p>
	 * 
	 * @return the number of pages that this document contains
	 */
	public int countPages() {
		if (numPages < 0) {
			// Only the first count goes to the native side under the lock; later calls return the
			// cached value.
			numPages = countPagesSynchronized();
		}

		return numPages;
	}

	private synchronized int countPagesSynchronized() {
		return countPagesInternal();
	}

	/**
	 * Sets the current page to be rendered next.
	 * 
	 */
	private void gotoPage(int pageNum) {
		// Clamps into 0..numPages-1 (page 12 of a 10-page document becomes 9), so countPages must
		// have run first.
		if (pageNum > numPages - 1) {
			pageNum = numPages - 1;
		} else if (pageNum < 0) {
			pageNum = 0;
		}

		// The native side keeps one current page, and the size getters read that page; callers
		// hold this object's lock so another thread cannot switch pages in between.
		gotoPageInternal(pageNum);
		this.pageWidth = getPageWidth();
		this.pageHeight = getPageHeight();
	}

	/**
	 * <p>Gets the size of the given page.</p>
	 * 
	 * @param pageNum
	 *            zero-based page number
	 * @return size of the page
	 */
	public synchronized PointF getPageSize(int pageNum) {
		gotoPage(pageNum);
		return new PointF(this.pageWidth, this.pageHeight);
	}

	/**
	 * Draws the given page on the given bitmap.
	 * 
	 * @param bitmap
	 *            {@link android.graphics.Bitmap Bitmap} to render the page on
	 * @param pageNum
	 *            zero-based page number
	 * @param pageW
	 *            total on-screen width of the page
	 * @param pageH
	 *            total on-screen height of the page
	 * @param patchX
	 *            X offset of the patch relative to the total
	 * @param patchY
	 *            Y offset of the patch relative to the total
	 * @param patchW
	 *            total on-screen width of the patch
	 * @param patchH
	 *            total on-screen height of the patch
	 * @param cookie
	 *            a {@link Cookie} for abort instructions
	 */
	public synchronized void drawPage(Bitmap bitmap, int pageNum, int pageW, int pageH, int patchX, int patchY,
			int patchW, int patchH, Cookie cookie) {
		gotoPage(pageNum);
		// Renders whatever page gotoPage just selected, under the same lock.
		drawPage(bitmap, pageW, pageH, patchX, patchY, patchW, patchH, cookie.pointer);
	}

	/**
	 * <p>
	 * Updates the given page on the given bitmap.
	 * </p>
	 * 
	 * @param bitmap
	 *            {@link android.graphics.Bitmap Bitmap} to render to
	 * @param pageNum
	 *            zero-based page number
	 * @param pageW
	 *            total on-screen width of the page
	 * @param pageH
	 *            total on-screen height of the page
	 * @param patchX
	 *            X offset of the patch of the whole layout
	 * @param patchY
	 *            Y offset of the patch of the whole layout
	 * @param patchW
	 *            actual on-screen width of the bitmap
	 * @param patchH
	 *            actual on-screen height of the bitmap
	 * @param cookie
	 *            a {@link Cookie} for abort instructions
	 */
	public synchronized void updatePage(Bitmap bitmap, int pageNum, int pageW, int pageH, int patchX, int patchY,
			int patchW, int patchH, Cookie cookie) {
		// Passes the page number straight through, without gotoPage and without clamping.
		updatePageInternal(bitmap, pageNum, pageW, pageH, patchX, patchY, patchW, patchH, cookie.pointer);
	}

	public synchronized LinkInfo[] getPageLinks(int pageNum) {
		return getPageLinksInternal(pageNum);
	}

	public synchronized RectF[] getWidgetAreas(int pageNum) {
		return getWidgetAreasInternal(pageNum);
	}

	public synchronized Annotation[] getAnnoations(int pageNum) {
		return getAnnotationsInternal(pageNum);
	}

	public synchronized TextLine[][] textLines(int page) {
		gotoPage(page);

		TextChar[][][][] text = text();
		List<TextLine[]> result = new ArrayList<TextLine[]>();
		// The native result has four levels with characters innermost; null entries at the outer
		// level are skipped, and each second-level entry becomes one array of words.
		for (TextChar[][][] lines : text) {
			if (lines == null)
				continue;
			for (TextChar[][] para : lines) {
				List<TextLine> lineList = new ArrayList<TextLine>();
				TextLine line = new TextLine();
				for (TextChar[] chars : para) {
					for (TextChar c : chars) {
						// Spaces split words and are not kept, so runs of spaces yield no empty
						// words; words are not split between inner arrays, so "ab" followed by
						// "cd" forms "abcd".
						if (c.c != ' ') {
							line.append(c);
						} else if (line.text.length() > 0) {
							lineList.add(line);
							line = new TextLine();
						}
					}
				}
				if (line.text.length() > 0) {
					lineList.add(line);
				}
				// Entries without any word are dropped from the result.
				if (lineList.size() > 0) {
					TextLine[] cs = new TextLine[lineList.size()];
					result.add(lineList.toArray(cs));
				}
			}
		}
		TextLine[][] rs = new TextLine[result.size()][];
		return result.toArray(rs);
	}

	/**
	 * <p>
	 * Checks whether a password is necessary for accessing the document.
	 * </p>
	 * 
	 * @return <code>true</code> if a password is necessary.
	 */
	public synchronized boolean needsPassword() {
		return needsPasswordInternal();
	}
	
	/**
	 * <p>
	 * Tests whether a password is valid.
	 * </p>
	 * 
	 * @param password
	 *            the password
	 * @return <code>true</code> if the password is correct.
	 */
	public synchronized boolean authenticatePassword(String password) {
		return authenticatePasswordInternal(password);
	}
}
