/*
 * Adapts a workbook shown in a TableView to the SDK document controller, with each sheet treated
 * as a page. checkEncrypted must run before loadFile, because it records the file and the
 * legacyFormat flag that picks the loader. The loader hands the workbook back, and it is stored
 * and shown on the main looper; until then workbook is null, and changeSheet and getSheetsName
 * throw. Printing splits the content into cell ranges that fit the PrintSetting content area,
 * recomputing them on each call, and draws one range scaled and centered on the target page.
 */
package com.lanrobex.shapes;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import com.lanrobex.sdk.DocumentViewController;
import com.lanrobex.sdk.InternalCopyListener;
import com.lanrobex.sdk.LoadListener;
import com.lanrobex.sdk.PageViewController;
import com.lanrobex.sdk.WorkBookViewController;
import com.lanrobex.sdk.beta.AbstractDocumentViewController;
import com.lanrobex.sdk.beta.PrintListener;
import com.lanrobex.sdk.view.excel.view.TableView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ExcelDocumentController extends AbstractDocumentViewController implements
		WorkBookViewController {

	/**
	 * Null until the load callback assigns it on the main looper; the navigation methods read it
	 * directly.
	 */
	Workbook workbook = null;
	private TableView tableView = null;
	private File file = null;
	/**
	 * Set by checkEncrypted; when true, loadFile uses XlsxDocumentLoader, and otherwise
	 * XlsDocumentLoader.
	 */
	private boolean legacyFormat;

	/**
	 * Index of the sheet that is shown as soon as a load finishes.
	 */
	int initialSheet = 0;
	/**
	 * Temporary files live under the app cache directory; this one manager is passed to every
	 * Workbook and loader built here.
	 */
	private TempFilesManager tempStorage;

	/**
	 * Kept so setPageChangedListener can return the listener it replaces; the TableView wrapper
	 * reads this field at each sheet change.
	 */
	private PageViewController.PageChangedListener pageChangedListener;

	// Print settings: type area size and margins
	// type area size: the max size of content that one page can hold.
	private PrintSetting printArea = PrintSetting.DEFAULT_SETTING;

	public ExcelDocumentController(Context context, TableView tableView) {
		this.tableView = tableView;
		tempStorage = new TempFilesManager(context.getCacheDir());
		legacyFormat = false;
	}

	/**
	 * A temp file gets ".xlsx", and any other file gets ".xls".
	 */
	@Override
	protected final String getFileExtension(boolean isTempFile) {
		if (isTempFile) {
			return ".xlsx";
		}
		return ".xls";
	}

	/**
	 * Assigns file and legacyFormat as a side effect, so loadFile depends on this having run.
	 * legacyFormat ends false only when OoXmlFactory opens the file and its entries contain
	 * "Workbook"; an IOException there or a missing entry sets it true.
	 */
	@Override
	public boolean checkEncrypted(File input) throws IOException {
		boolean ret = false;
		file = input;
		String filePath = file.getAbsolutePath();
		legacyFormat = false;
		try {
			// a compound file holding a "Workbook" stream is a binary workbook
			OoXmlFactory factory = OoXmlFactory.checkExcel(filePath);
			if (factory.getEntries().containsKey("Workbook")) {
				legacyFormat = false;
			} else {
				legacyFormat = true;
			}
			factory.close();
		} catch (IOException e) {
			legacyFormat = true;
		}
		if (filePath != null) {
			if (!legacyFormat) {
				try {
					FileInputStream in = new FileInputStream(input);
					OleSignatureChecker oleSignatureChecker = new OleSignatureChecker(in);
					Workbook wb = new Workbook(oleSignatureChecker.read(), true, tempStorage);
					ret = wb.isEncrypted();
				} catch (Throwable e) {
					LogUtil.log(e);
					System.gc();
				}
			} else {
				int firstByte;
				FileInputStream in = new FileInputStream(input);
				// read returns -1 on an empty file, which fails the check and yields false.
				firstByte = in.read();
				in.close();
				// first byte of the compound document signature
				if (firstByte == 0xD0) {
					ret = true;
				} else {
					ret = false;
				}
			}
		}
		return ret;
	}

	@Override
	public void loadFile(String pass, final LoadListener listener) {
		// Posting to the main looper runs the workbook assignment, the sheet display and
		// onDocumentLoaded on the main thread, in that order, whichever thread the loader calls
		// from.
		WorkbookLoadCallback workbookLoadCallback = new WorkbookLoadCallback() {
			@Override
			public void onWorkbookLoaded(final Workbook workbook) {
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						ExcelDocumentController.this.workbook = workbook;
						changeSheet(initialSheet);
						if(listener != null){
							listener.onDocumentLoaded();
						}
					}
				});

			}
		};
		// file is assigned only in checkEncrypted, so that call must come first.
		String filePath = file.getAbsolutePath();

		if (filePath == null) {
			return;
		}

		// The loader is started and the method returns; the workbook arrives later through
		// workbookLoadCallback.
		if (!legacyFormat) {
			XlsDocumentLoader documentLoader = new XlsDocumentLoader(filePath,
					pass, listener, workbookLoadCallback, tempStorage);
			documentLoader.start();
		} else {
			XlsxDocumentLoader documentLoader = new XlsxDocumentLoader(filePath,
					pass, listener, workbookLoadCallback, tempStorage);
			documentLoader.start();
		}
	}

	@Override
	public void stopLoading() {
	}

	/**
	 * Shows the sheet and turns cell selection mode off; throws WorkbookNotOpenException while no
	 * workbook is loaded.
	 */
	@Override
	public void changeSheet(int indexOfSheet) {
		if (workbook != null) {
			tableView.showSheet(indexOfSheet, workbook);
			tableView.setSelectionMode(false);
		} else {
			throw new WorkbookNotOpenException(
					"Method \"openExcelFile\" not called before or failed");
		}
	}

	@Override
	public ArrayList<String> getSheetsName() {
		if (workbook != null) {
			return workbook.getSheetNames();
		} else {
			throw new WorkbookNotOpenException(
					"Method \"loadExcelFile\" not called before or failed");
		}
	}

	@Override
	public void setPinchZoomEnabled(boolean enabled) {
	}

	@Override
	public void goToBottom() {
		// Ignore
	}

	@Override
	public void goToTop() {
		// Ignore
	}

	@Override
	public int getScrollX() {
		return tableView.getScrollOffsetX();
	}

	@Override
	public int getScrollY() {
		return tableView.getScrollOffsetY();
	}

	@Override
	public int getMaxScrollX() {
		return tableView.getMaxScrollX();
	}

	@Override
	public int getMaxScrollY() {
		return tableView.getMaxScrollY();
	}

	@Override
	public void scrollTo(int x, int y, boolean smooth) {
		// smooth is ignored; the table always jumps straight to the position.
		tableView.scrollTo(x, y);
	}

	@Override
	public void zoomIn() {
		tableView.zoomIn();
	}

	@Override
	public void zoomOut() {
		tableView.zoomOut();
	}

	@Override
	public void scrollBy(int x, int y) {
		tableView.scrollBy(x, y);
	}

	@Override
	public void setPrintCut(int width, int height, Rect margins) {
		// Replaces the whole print setting, and a null margins rect means zero margins. Page
		// counts and drawing pick up the change at once, since pages are recomputed on every call.
		if (width <= 0 || height <= 0) {
			throw new IllegalArgumentException("type area size must > 0");
		}

		if (margins == null) {
			margins = new Rect();
		}
		this.printArea = new PrintSetting(width, height, margins);
	}

	@Override
	public void printPageAsImages(List<Integer> pages, int imgQualityPpi, int imgWidth, int imgHeight, boolean grayscale,
								  int printQuality, File outputDir, String fileNamePrefix, PrintListener printListener)
			throws IOException {
		super.printPageAsImages(pages, imgQualityPpi, imgWidth, imgHeight, grayscale, printQuality, outputDir,
				fileNamePrefix, printListener);
	}

	// All content area except empty areas
	private List<PrintPage> collectPrintPages() {
		// Tiles the content extent in two nested passes. The outer pass grows rowEnd while the
		// columnPixelOffset span stays within contentWidth, and the inner pass grows colEnd while
		// the rowPixelOffset span stays within contentHeight. Each pass advances by at least one
		// index, so the loops end even when one index is larger than the page.
		int[] contentExtent = tableView.getContentExtent(true);
		int maxRow = contentExtent[1];
		int maxCol = contentExtent[0];
		final int[] colOffsets = tableView.buildColumnOffsets();
		final int[] rowOffsets = tableView.buildRowOffsets();
		final int pageTypeWidth = printArea.contentWidth;
		final int pageTypeHeight = printArea.contentHeight;
		final List<PrintPage> printPages = new ArrayList<PrintPage>();

		int colStart = 0, colEnd = 0, rowStart = 0, rowEnd = 0;

		while (rowStart <= maxRow) {
			int startPx = tableView.columnPixelOffset(rowStart, colOffsets);
			rowEnd = rowStart;
			while (rowEnd < maxRow) {
				// Looks two indices ahead: with a start offset of 0, a next offset of 700 fits the
				// default contentWidth of 721 and advances rowEnd, while 800 stops it.
				int nextPx = tableView.columnPixelOffset(rowEnd + 2, colOffsets);
				if (nextPx - startPx <= pageTypeWidth) {
					rowEnd++;
				} else {
					break;
				}
			}

			colStart = 0;
			while (colStart <= maxCol) {
				int rawPage = tableView.rowPixelOffset(colStart, rowOffsets);
				colEnd = colStart;
				while (colEnd < maxCol) {
					int nextPage = tableView.rowPixelOffset(colEnd + 2, rowOffsets);
					if (nextPage - rawPage <= pageTypeHeight) {
						colEnd++;
					} else {
						break;
					}
				}

				// A range is kept when hasCellAt is false for at least one of its cells; the break
				// exits only the inner loop, and no later iteration sets blank back to true.
				boolean blank = true;
				for (int c = colStart; c <= colEnd; c++) {
					for (int r = rowStart; r <= rowEnd; r++) {
						if (!tableView.hasCellAt(c, r)) {
							blank = false;
							break;
						}
					}
				}

				if (!blank) {
					printPages.add(new PrintPage(colStart, rowStart, colEnd, rowEnd));
				}

				colStart = colEnd + 1;
			}

			rowStart = rowEnd + 1;
		}

		return printPages;
	}

	@Override
	public int getPrintPageCount() {
		// Runs the full page split on each call, so the count follows the current sheet and print
		// setting.
		final List<PrintPage> printPages = collectPrintPages();
		return printPages.size();
	}

	@Override
	public float getPrintPageAspectRatio(int pageIndex) {
		// Every page has the same ratio, that of the full page including margins.
		return printArea.aspectRatio;
	}

	@Override
	public void printPage(Canvas canvas, int pageNo, int pageWidth, int pageHeight) {
		// pageNo is 1-based; 0 or a value above getPrintPageCount makes List.get throw
		// IndexOutOfBoundsException.
		final List<PrintPage> printPages = collectPrintPages();
		final PrintPage printPage = printPages.get(pageNo - 1);

		final float pageAspectRatio = 1.f * pageWidth / pageHeight;
		final float printAspectRatio = 1.f * printArea.totalWidth / printArea.totalHeight;
		final float f, offsetX, offsetY;
		// Fits the full print page into the target without distortion and centers it along the
		// spare axis. With the default 871x1233 page and a 1000x1000 target, the target is wider,
		// so f = 1000/1233 ≈ 0.811 and offsetX = (1000 − 871·0.811)/2 ≈ 146.8.
		if (pageAspectRatio > printAspectRatio) {
			f = 1.f * pageHeight / printArea.totalHeight;
			offsetX = (pageWidth - printArea.totalWidth * f) / 2;
			offsetY = 0;
		} else {
			f = 1.f * pageWidth / printArea.totalWidth;
			offsetX = 0;
			offsetY = (pageHeight - printArea.totalHeight * f) / 2;
		}

		// The centering offset is in target pixels, so it comes before scale; the margin offset is
		// in print units, so it comes after.
		canvas.translate(offsetX, offsetY);
		canvas.scale(f, f);
		canvas.translate(printArea.margins.left, printArea.margins.top);

		// The clip reaches one unit past the content area on every side, so strokes on its edges
		// stay visible.
		canvas.clipRect(-1, -1, printArea.contentWidth + 1, printArea.contentHeight + 1);
		tableView.drawCellRange(canvas, printPage.startCol, printPage.startRow, printPage.endCol, printPage.endRow);
	}

	@Override
	public void setBackgroundColor(int color) {
		tableView.setBackgroundColor(color);
	}

	@Override
	public String getSelectionText() {
		return tableView.getCopyText().toString();
	}

	@Override
	public InternalCopyListener setInternalCopyListener(InternalCopyListener listener) {
		return tableView.setCopyListener(listener);
	}

	@Override
	public int getPageCount() {
		// Each sheet counts as one page; the workbook must already be loaded.
		return workbook.getSheets().size();
	}

	@Override
	public int getCurrentPage() {
		// Sheet indices are 0-based and pages 1-based, so sheet 0 reports page 1.
		return tableView.getSheetIndex() + 1;
	}

	@Override
	public boolean prevPage() {
		final int index = tableView.getSheetIndex();
		if (index > 0) {
			changeSheet(index - 1);
			return true;
		}
		return false;
	}

	@Override
	public boolean nextPage() {
		final int index = tableView.getSheetIndex();
		if (index < workbook.getSheets().size() - 1) {
			changeSheet(index + 1);
			return true;
		}
		return false;
	}

	@Override
	public boolean gotoPage(int pageNumber) {
		// gotoPage(3) shows sheet index 2 when there are at least three sheets; out-of-range
		// numbers return false and change nothing.
		final int index = pageNumber - 1;
		if (index >= 0 && index < workbook.getSheets().size()) {
			changeSheet(index);
			return true;
		}
		return false;
	}

	@Override
	public PageViewController.PageChangedListener setPageChangedListener(PageViewController.PageChangedListener listener) {
		final PageViewController.PageChangedListener oldListener = this.pageChangedListener;

		this.pageChangedListener = listener;
		if (pageChangedListener == null) {
			tableView.setTableViewListener(null);
		} else {
			// The wrapper reads the field at each change, so a later replacement takes effect, and
			// it turns the 0-based sheet index into a 1-based page number.
			tableView.setTableViewListener(new TableView.TableViewListener() {
				@Override
				public void onSheetChanged(int index) {
					if (pageChangedListener != null) {
						try {
							pageChangedListener.onPageChanged(index + 1);
						} catch (Exception e) {
							// listener failures are ignored
						}
					}
				}
			});
		}
		return oldListener;
	}

	@Override
	public void setPageScrollListener(final DocumentViewController.PageScrollListener listener) {
		if (listener == null) {
			tableView.setScrollListener(null);
		} else {
			tableView.setScrollListener(new ScrollListener() {
				@Override
				public void onScrollChanged(final boolean scrolled) {
					// The listener call is deferred through tableView.post rather than made inside
					// the scroll callback.
					tableView.post(new Runnable() {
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
		tableView.setPageScaleListener(listener);
	}

	static final class PrintSetting {
		/**
		 * A 721x1073 content area with 75 left/right and 80 top/bottom margins gives a full page
		 * of 871x1233.
		 */
		private static final PrintSetting DEFAULT_SETTING = new PrintSetting(721, 1073, new Rect(75, 80, 75, 80));

		final Rect margins;
		final int contentWidth;
		final int contentHeight;
		final int totalWidth;
		final int totalHeight;
		final float aspectRatio;

		/**
		 * The full page size is the content size plus the margins, and aspectRatio is total width
		 * over total height, about 0.706 for the default.
		 */
		PrintSetting(int typeWidth, int typeHeight, Rect margins) {
			this.contentWidth = typeWidth;
			this.contentHeight = typeHeight;
			if (margins == null) {
				margins = new Rect();
			}
			this.margins = margins;
			this.totalWidth = typeWidth + margins.left + margins.right;
			this.totalHeight = typeHeight + margins.top + margins.bottom;
			this.aspectRatio = 1.f * totalWidth / totalHeight;
		}
	}

	/**
	 * Inclusive column and row bounds of one printed range, in the order that drawCellRange takes
	 * them.
	 */
	static final class PrintPage {
		final int startCol;
		final int startRow;
		final int endCol;
		final int endRow;

		PrintPage(int startCol, int startRow, int endCol, int endRow) {
			this.startCol = startCol;
			this.startRow = startRow;
			this.endCol = endCol;
			this.endRow = endRow;
		}
	}

	/**
	 * Receives the parsed workbook from a loader; the callback that loadFile builds switches to
	 * the main looper before using it.
	 */
	public interface WorkbookLoadCallback {
		void onWorkbookLoaded(Workbook workbook);
	}
}
