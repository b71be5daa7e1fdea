/*
 * Declares what a document view offers to host code: loading a file with progress and errors sent
 * to a LoadListener, stopping a load, zoom and scroll control, scroll and scale listeners,
 * printing, and checks for encryption. Options holds only two string key constants, and each
 * nested listener interface has a single callback.
 */
package com.lanrobex.sdk;

import android.graphics.Canvas;

import com.lanrobex.sdk.beta.PrintListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import proguard.annotation.Keep;
import proguard.annotation.KeepPublicClassMemberNames;
import proguard.annotation.KeepPublicClassMembers;

@Keep
@KeepPublicClassMembers
@KeepPublicClassMemberNames
public interface DocumentViewController {

	@Keep
	@KeepPublicClassMembers
	@KeepPublicClassMemberNames
	interface Options {

		@Keep
		public static final String OPTIONS_DEFAULT_ENCODING = "OP_ENCODING";

		@Keep
		public static final String OPTIONS_DEFAULT_SCALE = "OP_SCALE";
	}

	@Keep
	@KeepPublicClassMembers
	@KeepPublicClassMemberNames
	interface PageScrollListener {
		void onPageScolled(boolean reachedTheEnd);
	}
	
	@Keep
	@KeepPublicClassMembers
	@KeepPublicClassMemberNames
	interface PageScaleListener {
		void onPageScaleChanged();
	}

	void loadFile(String path, LoadListener listener);

    void stopLoading();

	void setPinchZoomEnabled(boolean enabled);

	void zoomIn();

	void zoomOut();

	void goToBottom();

	void goToTop();

	int getScrollX();

	int getScrollY();

	int getMaxScrollX();

	int getMaxScrollY();

	/**
	 * Takes the horizontal position first, then the vertical one; the boolean asks for smooth
	 * movement.
	 */
	void scrollTo(int horizontalPosition, int verticalPosition, boolean smooth);

    void setBackgroundColor(int color);

    void setPageScrollListener(PageScrollListener listener);

	void setPageScaleListener(PageScaleListener listener);
	
	int getPrintPageCount();

    float getPrintPageAspectRatio(int pageIndex);

    void printPageAsImages(List<Integer> pageIndices, int dpi, int width, int height, boolean drawWaterMark, int quality, File outputDir, String baseFileName, PrintListener listener) throws IOException;

    void printPage(Canvas canvas, int pageIndex, int dpi, int mode);

	boolean checkEncrypted(File file) throws IOException;

	/**
	 * With closeAfterReading the caller chooses whether this check closes the stream; both
	 * overloads can throw IOException.
	 */
	boolean checkEncrypted(InputStream inputStream, boolean closeAfterReading)
			throws IOException;
}
