package com.lanrobex.shapes;

import com.lanrobex.sdk.LoadListener;

import org.apache.poi.EncryptedDocumentException;
import org.apache.poi.hssf.model.InternalWorkbook;
import org.apache.poi.hssf.record.ExtendedFormatRecord;
import org.apache.poi.hssf.record.FontRecord;
import org.apache.poi.hssf.record.FormatRecord;
import org.apache.poi.hssf.record.PaletteRecord;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFComment;
import org.apache.poi.hssf.usermodel.HSSFHyperlink;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.util.PaneInformation;
import org.apache.poi.poifs.filesystem.DocumentInputStream;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.usermodel.BuiltinFormats;
import org.apache.poi.ss.util.CellRangeAddress;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A workbook: its sheets, cell styles, fonts, number formats and colour palette. Spreadsheet
 * XML parts fill an empty one; a binary workbook is read with Apache POI's HSSF.
 */
public final class Workbook {

	/**
	 * Told of changes of the workbook shown by a view.
	 */
	public interface Listener {
	}

	/**
	 * Number formats by index: the workbook's own, then the built-in ones.
	 */
	public static final class FormatTable {
		private final Map<Integer, String> formats = new HashMap<Integer, String>();

		public void addFormat(int index, String format) {
			formats.put(index, format);
		}

		public String getFormat(int index) {
			String format = formats.get(index);
			return format != null ? format : BuiltinFormats.getBuiltinFormat(index);
		}
	}

	/**
	 * Binary record of a workbook stream that marks it encrypted.
	 */
	private static final int FILEPASS_SID = 0x2F;
	private static final int EOF_SID = 0x0A;

	private final ArrayList<Worksheet> sheets = new ArrayList<Worksheet>();
	private final ArrayList<CellStyle> styles = new ArrayList<CellStyle>();
	private final ArrayList<FontBuilder> fonts = new ArrayList<FontBuilder>();
	private final ArrayList<ChartSeriesGroup> charts = new ArrayList<ChartSeriesGroup>();
	private final FormatTable formatTable = new FormatTable();
	private final TempFilesManager tempFiles;
	private Palette palette = new Palette();
	private List<String> strings = Collections.emptyList();
	private boolean encrypted;
	private Listener listener;

	/**
	 * An empty workbook with the default font, to be filled by the spreadsheet XML parsers.
	 */
	public Workbook(TempFilesManager tempFiles, boolean withDefaults) throws IOException {
		this.tempFiles = tempFiles;
		if (withDefaults) {
			FontBuilder font = createFont();
			font.setFontName("Arial");
			font.setFontHeight((short) 200);
			font.setBoldWeight((short) 400);
		}
	}

	/**
	 * Opens a binary workbook only as far as telling whether it is encrypted.
	 */
	public Workbook(POIFSFileSystem fs, boolean checkOnly, TempFilesManager tempFiles) throws IOException {
		this.tempFiles = tempFiles;
		this.encrypted = hasFilePass(fs);
	}

	/**
	 * Reads a binary workbook; a password set with Biff8EncryptionKey opens an encrypted one.
	 *
	 * @throws PasswordException when the workbook is encrypted and the password is missing or
	 *             wrong
	 */
	public Workbook(InputStream in, TempFilesManager tempFiles, LoadListener listener)
			throws IOException, PasswordException {
		this.tempFiles = tempFiles;
		HSSFWorkbook source;
		try {
			source = new HSSFWorkbook(in);
		} catch (EncryptedDocumentException e) {
			throw new PasswordException(e);
		} finally {
			in.close();
		}
		readFrom(source, listener);
	}

	private static boolean hasFilePass(POIFSFileSystem fs) throws IOException {
		if (!fs.getRoot().hasEntry("Workbook")) {
			return false;
		}
		DocumentInputStream in = fs.createDocumentInputStream("Workbook");
		try {
			while (in.available() >= 4) {
				int sid = in.readUShort();
				int length = in.readUShort();
				if (sid == FILEPASS_SID) {
					return true;
				}
				if (sid == EOF_SID) {
					return false;
				}
				in.skip(length);
			}
			return false;
		} finally {
			in.close();
		}
	}

	private void readFrom(HSSFWorkbook source, LoadListener listener) {
		InternalWorkbook internal = source.getInternalWorkbook();
		for (int i = 0; i < internal.getNumberOfFontRecords() + 1; i++) {
			if (i == 4) {
				// binary workbooks have no font 4
				fonts.add(null);
				continue;
			}
			FontRecord record = new FontRecord();
			record.cloneStyleFrom(internal.getFontRecordAt(i));
			fonts.add(new FontBuilder((short) i, record));
		}
		for (int i = 0; i < internal.getNumExFormats(); i++) {
			ExtendedFormatRecord record = new ExtendedFormatRecord();
			record.cloneStyleFrom(internal.getExFormatAt(i));
			styles.add(new CellStyle((short) i, record, this));
		}
		for (FormatRecord format : internal.getFormats()) {
			formatTable.addFormat(format.getIndexCode(), format.getFormatString());
		}
		PaletteRecord customPalette = internal.getCustomPalette();
		if (customPalette != null) {
			palette = new Palette(customPalette);
		}
		int count = source.getNumberOfSheets();
		for (int s = 0; s < count; s++) {
			readSheet(source.getSheetAt(s), addSheet(source.getSheetName(s)));
			if (listener != null) {
				listener.onProgressChanged(10000 * (s + 1) / count);
			}
		}
	}

	private void readSheet(HSSFSheet source, Worksheet sheet) {
		sheet.setDefaultColumnWidth(source.getDefaultColumnWidth());
		sheet.setDefaultRowHeight(source.getDefaultRowHeight());
		sheet.setShowGridLines(source.isDisplayGridlines());
		int lastColumn = 0;
		for (Iterator<org.apache.poi.ss.usermodel.Row> rows = source.rowIterator(); rows.hasNext();) {
			HSSFRow sourceRow = (HSSFRow) rows.next();
			Row row = sheet.createRow(sourceRow.getRowNum());
			if (!sourceRow.isFormatted() || sourceRow.getHeight() != source.getDefaultRowHeight()) {
				row.setHeight(sourceRow.getHeight());
			}
			row.setHidden(sourceRow.getZeroHeight());
			if (sourceRow.isFormatted()) {
				row.setStyle(getStyle(sourceRow.getRowStyle().getIndex()));
			}
			for (Iterator<org.apache.poi.ss.usermodel.Cell> cells = sourceRow.cellIterator(); cells.hasNext();) {
				HSSFCell sourceCell = (HSSFCell) cells.next();
				lastColumn = Math.max(lastColumn, sourceCell.getColumnIndex());
				readCell(sourceCell, row.createCell(sourceCell.getColumnIndex()));
			}
		}
		for (int c = 0; c <= lastColumn; c++) {
			sheet.setColumnWidth(c, source.getColumnWidth(c));
			sheet.setColumnHidden(c, source.isColumnHidden(c));
		}
		for (int i = 0; i < source.getNumMergedRegions(); i++) {
			CellRangeAddress region = source.getMergedRegion(i);
			sheet.addMergedRegion(new CellRange(region.getFirstColumn(), region.getFirstRow(),
					region.getLastColumn(), region.getLastRow()));
		}
		PaneInformation pane = source.getPaneInformation();
		if (pane != null && pane.isFreezePane()) {
			sheet.setFrozenPanes(pane.getVerticalSplitPosition(), pane.getHorizontalSplitPosition(),
					pane.getVerticalSplitLeftColumn(), pane.getHorizontalSplitTopRow());
		}
	}

	@SuppressWarnings("deprecation")
	private void readCell(HSSFCell source, Cell cell) {
		cell.setStyle(getStyle(source.getCellStyle().getIndex()));
		int type = source.getCellType();
		if (type == Cell.FORMULA) {
			cell.setFormula(source.getCellFormula());
			type = source.getCachedFormulaResultType();
		}
		switch (type) {
		case Cell.NUMERIC:
			cell.setNumber(source.getNumericCellValue());
			break;
		case Cell.STRING:
			cell.setString(toRichString(source.getRichStringCellValue()));
			break;
		case Cell.BOOLEAN:
			cell.setBoolean(source.getBooleanCellValue());
			break;
		case Cell.ERROR:
			cell.setError(source.getErrorCellValue());
			break;
		default:
			break;
		}
		HSSFComment comment = source.getCellComment();
		if (comment != null && comment.getString() != null) {
			cell.setComment(new CellNoteDetails(comment.getString().getString()));
		}
		HSSFHyperlink link = source.getHyperlink();
		if (link != null) {
			cell.setHyperlink(link.getAddress());
		}
	}

	private static RichString toRichString(HSSFRichTextString text) {
		int runs = text.numFormattingRuns();
		int[] starts = new int[runs];
		short[] runFonts = new short[runs];
		for (int i = 0; i < runs; i++) {
			starts[i] = text.getIndexOfFormattingRun(i);
			runFonts[i] = text.getFontOfFormattingRun(i);
		}
		return new RichString(text.getString(), starts, runFonts);
	}

	public boolean isEncrypted() {
		return encrypted;
	}

	public TempFilesManager getTempFiles() {
		return tempFiles;
	}

	public Worksheet addSheet(String name) {
		Worksheet sheet = new Worksheet(this, name);
		sheets.add(sheet);
		return sheet;
	}

	/**
	 * A sheet without a name is named after its position, as "Sheet3".
	 */
	public Worksheet addUnnamedSheet() {
		return addSheet("Sheet" + (sheets.size() + 1));
	}

	public List<Worksheet> getSheets() {
		return sheets;
	}

	/**
	 * The sheet at index, or null when there is none.
	 */
	public Worksheet getSheet(int index) {
		return index >= 0 && index < sheets.size() ? sheets.get(index) : null;
	}

	public int indexOf(SheetRef sheet) {
		return sheets.indexOf(sheet);
	}

	public ArrayList<String> getSheetNames() {
		ArrayList<String> names = new ArrayList<String>();
		for (Worksheet sheet : sheets) {
			names.add(sheet.getName());
		}
		return names;
	}

	/**
	 * A sheet index as a chart reference gives it: the index itself when such a sheet exists,
	 * else -1.
	 */
	public int resolveSheetIndex(int index) {
		return index >= 0 && index < sheets.size() ? index : -1;
	}

	/**
	 * A new style is the default cell format: font 0, text at the bottom of the cell.
	 */
	public CellStyle createCellStyle() {
		CellStyle style = new CellStyle((short) styles.size(), new ExtendedFormatRecord(), this);
		style.record.setFontIndex((short) 0);
		style.record.setVerticalAlignment((short) 2);
		styles.add(style);
		return style;
	}

	public int getCellStyleCount() {
		return styles.size();
	}

	/**
	 * The style at index, or null when there is none.
	 */
	public CellStyle getStyle(int index) {
		return index >= 0 && index < styles.size() ? styles.get(index) : null;
	}

	/**
	 * The index of the style that cells without their own take.
	 */
	public static int getDefaultStyle() {
		return 0;
	}

	public FontBuilder createFont() {
		FontBuilder font = new FontBuilder((short) fonts.size(), new FontRecord());
		fonts.add(font);
		return font;
	}

	/**
	 * The font at index; an index without a font gives font 0.
	 */
	public FontBuilder getFontAt(short index) {
		FontBuilder font = index >= 0 && index < fonts.size() ? fonts.get(index) : null;
		return font != null || fonts.isEmpty() ? font : fonts.get(0);
	}

	public FormatTable getFormatTable() {
		return formatTable;
	}

	public Palette getPalette() {
		return palette;
	}

	/**
	 * Puts a chart of the workbook at slot index, growing the list as needed.
	 */
	public void setChart(int index, ChartSeriesGroup chart) {
		while (charts.size() <= index) {
			charts.add(null);
		}
		charts.set(index, chart);
	}

	public void setStrings(List<String> strings) {
		this.strings = strings;
	}

	/**
	 * The shared string at index, or null when there is none.
	 */
	public String getString(int index) {
		return index >= 0 && index < strings.size() ? strings.get(index) : null;
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}
}
