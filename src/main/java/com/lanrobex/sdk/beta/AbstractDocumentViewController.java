package com.lanrobex.sdk.beta;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.lanrobex.sdk.DocumentViewController;
import com.lanrobex.shapes.LicenseManager;
import com.lanrobex.shapes.Watermark;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Shared part of the document controllers: encryption checks on streams, through a temporary
 * copy, and printing pages into image files.
 */
public abstract class AbstractDocumentViewController implements DocumentViewController {

	/**
	 * The extension of the file type this controller reads; true asks for the temporary copy's.
	 */
	protected abstract String getFileExtension(boolean isTempFile);

	@Override
	public boolean checkEncrypted(InputStream inputStream, boolean closeAfterReading)
			throws IOException {
		// The stream is copied to a file, which checkEncrypted(File) keeps for loadFile.
		File copy = File.createTempFile("document", getFileExtension(true));
		copy.deleteOnExit();
		OutputStream out = new FileOutputStream(copy);
		try {
			byte[] buffer = new byte[8192];
			int n;
			while ((n = inputStream.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
		} finally {
			out.close();
			if (closeAfterReading) {
				inputStream.close();
			}
		}
		return checkEncrypted(copy);
	}

	/**
	 * Draws each page with printPage into a width x height JPEG named baseFileName plus the page
	 * index in outputDir. Without a licence the watermark is always drawn.
	 */
	@Override
	public void printPageAsImages(List<Integer> pageIndices, int dpi, int width, int height,
			boolean drawWaterMark, int quality, File outputDir, String baseFileName,
			PrintListener listener) throws IOException {
		boolean watermark = drawWaterMark || !LicenseManager.INSTANCE.isLicensed();
		for (int pageIndex : pageIndices) {
			Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			canvas.drawColor(Color.WHITE);
			// printPage may leave the canvas translated, scaled or clipped: the mark is drawn on
			// the whole image.
			int saved = canvas.save();
			printPage(canvas, pageIndex, width, height);
			canvas.restoreToCount(saved);
			if (watermark) {
				drawWatermark(canvas, width, height);
			}
			File file = new File(outputDir, baseFileName + pageIndex + ".jpg");
			OutputStream out = new FileOutputStream(file);
			try {
				bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
			} finally {
				out.close();
				bitmap.recycle();
			}
			if (listener != null) {
				listener.onPagePrinted(pageIndex, file);
			}
		}
		if (listener != null) {
			listener.onPrintFinished();
		}
	}

	private static void drawWatermark(Canvas canvas, int width, int height) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.RED);
		paint.setAlpha(127);
		paint.setTextSize(Math.max(12, width / 24f));
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(Watermark.instance.getCenterText(), width / 2f, height / 2f, paint);
	}
}
