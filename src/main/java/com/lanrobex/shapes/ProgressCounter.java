package com.lanrobex.shapes;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.poi.util.IOUtils;

/**
 * Loads a spreadsheet package: finds the workbook part, reads sheets' names, shared strings,
 * theme colours and styles, then each worksheet and its comments, and counts the progress of
 * it all from 0 to 10000.
 */
public final class ProgressCounter {

	private static final int MAX_PROGRESS = 10000;

	private XlsxDocumentLoader loader;
	private ZipFile zip;
	private XmlTextReader input;
	private TempFilesManager tempFiles;
	private Workbook workbook;
	private int position;

	public void setLoader(XlsxDocumentLoader loader) {
		this.loader = loader;
	}

	/**
	 * Opens the package; false when the file is not a readable zip file.
	 */
	public boolean open(String path, TempFilesManager tempFiles) {
		this.tempFiles = tempFiles;
		try {
			zip = new ZipFile(path);
		} catch (IOException e) {
			return false;
		}
		input = new XmlTextReader(zip);
		return true;
	}

	/**
	 * Reads the package into a workbook; false when the workbook part is missing or a part
	 * could not be read. The workbook read so far is kept either way.
	 */
	public boolean parse() {
		try {
			return parseParts();
		} finally {
			try {
				zip.close();
			} catch (IOException e) {
				// the workbook is already read
			}
		}
	}

	private boolean parseParts() {
		OfficeDocumentLocator locator = new OfficeDocumentLocator();
		if (!run(locator, 100) || locator.getOfficeDocumentPath() == null) {
			return false;
		}
		String workbookPath = locator.getOfficeDocumentPath();
		RelsPartChecker relations = new RelsPartChecker(workbookPath);
		run(relations, 100);

		WorkbookParser workbookParser = new WorkbookParser(workbookPath, new SortedEntryBuilder(), tempFiles);
		if (!run(workbookParser, 300) || workbookParser.getWorkbook() == null) {
			return false;
		}
		workbook = workbookParser.getWorkbook();

		SharedStringsParser strings = new SharedStringsParser(findTarget(relations, "sharedStrings.xml"));
		run(strings, 1500);
		workbook.setStrings(strings.strings);
		ThemeColorParser theme = new ThemeColorParser(findTarget(relations, "theme"));
		run(theme, 200);
		StyleSheetHandler styles = new StyleSheetHandler(workbook, theme, findTarget(relations, "styles.xml"));
		run(styles, 800);

		boolean complete = true;
		int sheetCount = workbook.getSheets().size();
		int share = (MAX_PROGRESS - position) / Math.max(1, sheetCount);
		for (Worksheet sheet : workbook.getSheets()) {
			String sheetPath = relations.findTarget(sheet.getRelationshipId());
			if (sheetPath == null) {
				continue;
			}
			WorksheetParser sheetParser = new WorksheetParser(workbook, sheet, strings, styles, sheetPath);
			complete &= run(sheetParser, share * 9 / 10);
			RelsPartChecker sheetRelations = new RelsPartChecker(sheetPath);
			if (run(sheetRelations, 0)) {
				String commentsPath = findTarget(sheetRelations, "comments");
				if (commentsPath != null) {
					CommentsParser comments = new CommentsParser(commentsPath);
					if (run(comments, share / 10)) {
						comments.applyComments(sheet);
					}
				}
				if (sheetParser.getDrawingFound()) {
					readDrawing(sheet, sheetRelations.findTarget(sheetParser.getRelationId(0)), theme);
				}
			}
			sheet.finishLoading();
		}
		setPosition(MAX_PROGRESS);
		return complete;
	}

	/**
	 * Reads a sheet's drawing part: each picture becomes a PictureShape holding its bytes, and each
	 * chart part is parsed into the sheet's chart groups beside a ChartShape, in drawing order, both
	 * anchored where the drawing puts them.
	 */
	private void readDrawing(Worksheet sheet, String drawingPath, ThemeColorParser theme) {
		DrawingParser drawing = new DrawingParser(drawingPath);
		if (drawingPath == null || !run(drawing, 0)) {
			return;
		}
		RelsPartChecker drawingRelations = new RelsPartChecker(drawingPath);
		run(drawingRelations, 0);
		ArrayList<Shape> shapes = new ArrayList<Shape>();
		for (int i = 0; i < drawing.getImageCount(); i++) {
			String mediaPath = drawingRelations.findTarget(drawing.getImageId(i));
			ZipEntry entry = mediaPath == null ? null : zip.getEntry(mediaPath);
			if (entry == null) {
				continue;
			}
			try (InputStream in = zip.getInputStream(entry)) {
				PictureShape picture = new PictureShape(null, null, mediaPath, null);
				picture.anchor = toChartContext(sheet, drawing.getImageAnchor(i));
				picture.pictureData = new PictureData(IOUtils.toByteArray(in), mediaPath.endsWith(".emf")
						? PictureData.FORMAT_EMF : mediaPath.endsWith(".wmf") ? PictureData.FORMAT_WMF : 0);
				shapes.add(picture);
			} catch (IOException e) {
				// the picture is left out
			}
		}
		for (int i = 0; i < drawing.getChartCount(); i++) {
			String chartPath = drawingRelations.findTarget(drawing.getChartId(i));
			int before = sheet.getChartCount();
			if (chartPath != null && run(new ChartParser(workbook, sheet, chartPath, theme), 0)
					&& sheet.getChartCount() > before) {
				shapes.add(new ChartShape(null, null, chartPath, ChartShape.CHART,
						toChartContext(sheet, drawing.getChartAnchor(i))));
			}
		}
		sheet.setShapes(new ShapeList(shapes));
	}

	/**
	 * A drawing anchor (offsets in EMU) in the units of a ChartContext: column offsets in 1/1024 of
	 * the column width (a character 7 pixels, a pixel 9525 EMU), row offsets in 1/256 of the row
	 * height (a twip 635 EMU).
	 */
	private static ChartContext toChartContext(Worksheet sheet, DrawingParser.Anchor a) {
		return new ChartContext(columnOffset(sheet, a.fromCol, a.fromColOff), rowOffset(sheet, a.fromRow, a.fromRowOff),
				columnOffset(sheet, a.toCol, a.toColOff), rowOffset(sheet, a.toRow, a.toRowOff),
				a.fromCol, a.fromRow, a.toCol, a.toRow);
	}

	private static int columnOffset(Worksheet sheet, int column, int emu) {
		long width = (long) sheet.getColumnWidth(column) * 7 * 9525 / 256;
		return width > 0 ? (int) (emu * 1024L / width) : 0;
	}

	private static int rowOffset(Worksheet sheet, int row, int emu) {
		Row r = sheet.getRow(row);
		long height = (r != null ? r.getHeight() : sheet.getDefaultRowHeight()) * 635L;
		return height > 0 ? (int) (emu * 256L / height) : 0;
	}

	/**
	 * Parses with reader, which moves the position through the next span of progress.
	 */
	private boolean run(XmlDocumentReader reader, int span) {
		reader.setTarget(this);
		reader.adjustProgress(span);
		int end = Math.min(MAX_PROGRESS, position + span);
		boolean parsed = reader.parse(input);
		setPosition(end);
		return parsed;
	}

	/**
	 * The first relationship target whose path holds name, or null.
	 */
	private static String findTarget(RelationshipsParser relations, String name) {
		for (int i = 0; i < relations.count; i++) {
			String target = relations.targets.get(i);
			if (target != null && target.contains(name)) {
				return target;
			}
		}
		return null;
	}

	public Workbook getWorkbook() {
		return workbook;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		if (position != this.position) {
			this.position = position;
			if (loader != null) {
				loader.reportProgress(position);
			}
		}
	}
}
