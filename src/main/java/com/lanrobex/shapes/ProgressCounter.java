package com.lanrobex.shapes;

import java.io.IOException;
import java.util.zip.ZipFile;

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
		for (ChartHost2 sheet : workbook.getSheets()) {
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
			}
			sheet.finishLoading();
		}
		setPosition(MAX_PROGRESS);
		return complete;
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
