package com.lanrobex.shapes;

import android.util.SparseIntArray;

import java.io.File;
import java.io.IOException;
import java.nio.CharBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/**
 * Imports a binary Word (.doc) file. The main text is read through the piece table and written
 * paragraph by paragraph with the paragraph properties of its PAPX and the styles of its style sheet,
 * each run with the character properties of its FKP entry and the fonts of the font table; field
 * instructions, object anchors and other control characters are left out, and a picture anchor
 * brings in its picture. It also holds what the drawing converters of the file share: its streams,
 * pictures and drawings, and the shape ids in use.
 */
public final class DocImporter extends DocumentImporter implements DrawingSurface {

	/** Where the character and paragraph properties are read from. */
	public TextIterator textIterator;
	/** The text boxes of the document. */
	public TextBoxList textBoxes;
	/** The data stream, which holds the pictures. */
	public ChainStreamReader shapeData;
	public ChainStreamReader dataStream;
	public ChainStreamReader theme;
	/** The picture entries of the drawing content. */
	public List<PictureRecord> pictures;
	public List<PictureRecord> blipStore;
	/** The drawing content of the document. */
	public OfficeArtContent shapes;

	private OleDocumentReader reader;
	private int lastShapeId;
	private IntValue normalFormat;
	private ElementSink textSink;
	private final StringBuilder paragraph = new StringBuilder();
	/** One entry per open field: whether its instruction is still being read. */
	private final ArrayDeque<Boolean> fields = new ArrayDeque<Boolean>();
	private int openInstructions;
	/** One entry per open table: the cells of its row being read. */
	private final ArrayDeque<List<TableProperties>> tableCells = new ArrayDeque<List<TableProperties>>();
	private FileInformationBlock fib;
	/** The properties of the run being read. */
	private DocRunProperties run;
	/** The properties of the paragraph being read; null when its PAPX has none. */
	private StyleFlags paragraphFormat;
	/** File font and style indexes mapped to the document's. */
	private final SparseIntArray fonts = new SparseIntArray();
	private final SparseIntArray styles = new SparseIntArray();
	/** The file's list override indexes (from 1), as sprmPIlfo gives them, mapped to the document's lists. */
	private final SparseIntArray lists = new SparseIntArray();
	/** The file's style sheet; its styles join the document's. */
	private final StyleSheetReader styleSheet = new StyleSheetReader();

	@Override
	public void prepare(File file, TextLabel label) throws Exception {
		reader = new OleDocumentReader(file);
		reader.setPassword(label.getLabel());
		// The .doc writer encrypts a saved copy with it again.
		contentSink.getStyleSheet().password = label.getLabel();
	}

	@Override
	protected void readContent() throws Exception {
		ChainStreamReader word = reader.getWordDocumentStream();
		fib = new FileInformationBlock(word);
		fib.readAfterBase(word);
		ChainStreamReader table = reader.openStream(reader.tableName);
		table.setCipher(reader.table, 0);
		try {
			dataStream = reader.getDataStream();
		} catch (java.io.FileNotFoundException e) {
			// a document without pictures or objects has no Data stream
		}
		shapeData = dataStream;
		theme = dataStream;

		table.seek(LittleEndianOutput.SeekOrigin.begin, fib.getFcLcbStart33());
		OffsetTable pieces = new ClxRecord(table).getPieceTable();
		int textLength = fib.isOnlyAutoText();
		table.seek(LittleEndianOutput.SeekOrigin.begin, fib.getFcLcbStart12());
		PositionValueTable runPages = new PositionValueTable(table, fib.getFcLcbEnd12());
		table.seek(LittleEndianOutput.SeekOrigin.begin, fib.getFcLcbStart13());
		PositionValueTable paragraphPages = new PositionValueTable(table, fib.getFcLcbEnd13());
		textIterator = new TextIterator(word, this, pieces, runPages, paragraphPages, table);

		contentSink.startDocument();
		contentSink.writeParagraphProperties(new DefaultSectionProps());
		if (fib.getFcLcbEnd15() > 0) {
			table.seek(LittleEndianOutput.SeekOrigin.begin, fib.getFcLcbStart15());
			FontTableWriter.readFontRecords(table, this);
		}
		if (fib.getFcLcbEnd73() > 0) {
			readLists(new DocListTable(table, fib.getFcLcbStart73(), fib.getFcLcbStart74()));
		}
		if (fib.getFcLcbEnd1() > 0) {
			table.seek(LittleEndianOutput.SeekOrigin.begin, fib.getFlagsOne());
			styleSheet.readStyles(table, dataStream, this);
		}
		contentSink.endDocument();
		int formatIndex = contentSink.lookupRelationship("Normal");
		if (formatIndex == -1) {
			return;
		}
		normalFormat = IntValue.of(formatIndex);
		textSink = contentSink.getDocumentWriter();
		textIterator.seek(0);
		for (int cp = 0; cp < textLength; cp++) {
			// At a run's start: the text before it ends its run, and its properties are read. The
			// last paragraph mark keeps the run before it: LibreOffice's run table leaves it out.
			if (!textIterator.isNotAtSegmentEnd() && cp + 1 < textLength) {
				endRun();
				textIterator.syncDecoder();
				run = textIterator.lookup(null);
			}
			// At a paragraph's start: its properties are read.
			if (!textIterator.isNotAtEnd()) {
				textIterator.reader.next();
				paragraphFormat = textIterator.readNextToken();
				setTableDepth(paragraphFormat == null ? 0 : paragraphFormat.level);
			}
			append(textIterator.readChar());
			if (cp % 4096 == 0) {
				reportProgress((int) (1000L * cp / textLength));
			}
		}
		if (paragraph.length() > 0) {
			endParagraph();
		}
		setTableDepth(0);
		textSink.beginParagraph();
		textSink.endTable();
		contentSink.flush();
	}

	/**
	 * Each list joins the document's lists with its levels, and each list override as a list that
	 * names it (800), as a numbering part's abstractNum and num do.
	 */
	private void readLists(DocListTable table) throws IOException {
		SparseIntArray listIndexes = new SparseIntArray();
		for (int i = 0; i < table.lists.size(); i++) {
			ListData list = table.lists.valueAt(i);
			PropertyIds levels = new PropertyIds();
			for (int level = 0; level < list.levelCount(); level++) {
				levels.put(PropertyIds.levelIds[level], new PropertyRef(list.getLevels()[level].toProperties(this)));
			}
			listIndexes.put(list.getListId(), contentSink.addParagraphProperties(levels));
		}
		for (int i = 0; i < table.overrides.size(); i++) {
			PropertyIds override = new PropertyIds();
			override.put(800, IntValue.of(listIndexes.get(table.overrides.get(i).overrideId, -1)));
			lists.put(i + 1, contentSink.addParagraphProperties(override));
		}
	}

	/**
	 * Paragraph, cell, page and section ends end a paragraph, a cell end its cell too, and a row end
	 * mark its row; a field keeps only its result; a line break becomes a line break mark; a
	 * picture comes in at its anchor; other object anchors and optional hyphens are left out.
	 */
	private void append(char c) throws Exception {
		switch (c) {
		case 0x13: // field begin: its instruction follows
			fields.push(Boolean.TRUE);
			openInstructions++;
			return;
		case 0x14: // field separator: the result follows
			if (!fields.isEmpty() && fields.peek()) {
				fields.pop();
				fields.push(Boolean.FALSE);
				openInstructions--;
			}
			return;
		case 0x15: // field end
			if (!fields.isEmpty() && fields.pop()) {
				openInstructions--;
			}
			return;
		default:
			break;
		}
		if (openInstructions > 0) {
			return;
		}
		switch (c) {
		case '\r':
		case 0x07:
		case 0x0C:
			if (paragraphFormat != null && paragraphFormat.rowEnd) {
				endRow();
				break;
			}
			endParagraph();
			if (c == 0x07 || paragraphFormat != null && paragraphFormat.innerCell) {
				endCell();
			}
			break;
		case 0x0B:
			writeMark("\ue002");
			break;
		case 0x1E:
			paragraph.append('-');
			break;
		case 0x01:
			if (run != null && run.styleIndex != -1 && dataStream != null) {
				writePicture();
			}
			break;
		case 0x08:
		case 0x1F:
			break;
		default:
			paragraph.append(c);
			break;
		}
	}

	private void endParagraph() throws Exception {
		if (paragraph.length() > 0) {
			textSink.writeText(CharBuffer.wrap(paragraph));
			paragraph.setLength(0);
		}
		textSink.writeText("\n");
		textSink.writeSectionProps(run.shading);
		textSink.endParagraph();
		DefaultSectionProps runProperties = paragraphFormat == null ? new DefaultSectionProps() : paragraphFormat.properties;
		if (runProperties.getInt(0, -1) == -1) {
			// a paragraph without a PAPX, or whose style is not in the style sheet, is in Normal
			runProperties.setProperty(0, normalFormat);
		}
		textSink.writeRunProps(runProperties);
		textSink.beginRun();
	}

	/** Opens tables until the given nesting level is reached, or closes them down to it. */
	private void setTableDepth(int level) {
		while (tableCells.size() < level) {
			textSink.finishSection();
			tableCells.push(new ArrayList<TableProperties>());
		}
		while (tableCells.size() > level) {
			textSink.beginTable();
			tableCells.pop();
		}
	}

	/** Ends a cell; its properties are filled in when its row end gives them. */
	private void endCell() {
		TableProperties cell = new TableProperties();
		tableCells.peek().add(cell);
		textSink.writeParagraphProps(cell);
		textSink.endCell();
	}

	/**
	 * Ends a row at its row end mark, whose paragraph properties hold the row's table properties:
	 * those of its cells, the row's and the table's.
	 */
	private void endRow() throws IOException {
		GraphicsStateStack row = new GraphicsStateStack();
		textIterator.readInto(row);
		List<TableProperties> cells = tableCells.peek();
		for (int i = 0; i < cells.size() && i < row.elements.size(); i++) {
			row.elements.get(i).copyTo(cells.get(i));
		}
		cells.clear();
		textSink.writeCellProps(row.state);
		textSink.writeRowProps(row.defaultState);
		textSink.endRun();
	}

	/** Writes a mark (a line break) as a run of its own after the text read before it. */
	private void writeMark(String mark) {
		endRun();
		RunProperties props = (RunProperties) run.shading.copy();
		props.put(126, BooleanProperty.TRUE);
		textSink.writeText(mark);
		textSink.writeSectionProps(props);
		textSink.endParagraph();
	}

	/**
	 * Writes the picture whose PICF sprmCPicLocation gives in the data stream as an inline shape,
	 * after the text read before it.
	 */
	private void writePicture() throws IOException {
		ShapeBase shape = new InlineShapeConverter(dataStream, run.styleIndex, this).convert();
		if (shape != null) {
			endRun();
			RunProperties props = (RunProperties) run.shading.copy();
			props.put(139, IntValue.of(getShapeRegistry().addShape(shape)));
			textSink.writeText("\ue001");
			textSink.writeSectionProps(props);
			textSink.endParagraph();
		}
	}

	/** Writes the text read since the last run end as a run with the properties of its run. */
	private void endRun() {
		if (paragraph.length() > 0) {
			textSink.writeText(CharBuffer.wrap(paragraph));
			paragraph.setLength(0);
			textSink.writeSectionProps(run.shading);
			textSink.endParagraph();
		}
	}

	@Override
	protected boolean usesCustomStream() throws Exception {
		return false;
	}

	@Override
	public int getFormatType() {
		return 1;
	}

	/** The reader of the file's streams. */
	public OleDocumentReader getDataStream() {
		return reader;
	}

	/** Where the converted document keeps its shapes and images. */
	public DocumentModel getShapeRegistry() {
		return contentSink.getStyleSheet();
	}

	public DocumentModel getImageStore() {
		return contentSink.getStyleSheet();
	}

	public ContentSink getStyles() {
		return contentSink;
	}

	public ContentSink getResources() {
		return contentSink;
	}

	/** Notes a shape id read from the file. */
	public void registerShapeId(int shapeId) {
		lastShapeId = Math.max(lastShapeId, shapeId);
	}

	public void useShapeId(int shapeId) {
		registerShapeId(shapeId);
	}

	/** The first shape id not used by the file. */
	public int getStartId() {
		return lastShapeId + 1;
	}

	@Override
	public FileInformationBlock getFib() {
		return fib;
	}

	@Override
	public ContentSink getTransform() {
		return contentSink;
	}

	/** A font of the file's font table, at its index there. */
	@Override
	public void applyFont(FontProperties font, int fontIndex) {
		fonts.put(fontIndex, contentSink.addFontProperties(font));
	}

	@Override
	public int mapFont(int fontIndex) {
		return fonts.get(fontIndex, -1);
	}

	/** A style of the file's style sheet, at its index there. */
	@Override
	public void applyStyle(PropertySet2 styleProperties, int styleIndex) {
		styles.put(styleIndex, contentSink.addParagraphProperties(styleProperties));
	}

	/** The document's index of a style of the file's style sheet, or -1. */
	@Override
	public int mapStyle(int styleIndex) {
		return styleSheet.lookupId(styleIndex);
	}

	@Override
	public int mapStyleIndex(int styleIndex) {
		return mapStyle(styleIndex);
	}

	/** The document's list of a list override index of the file, or -1. */
	@Override
	public int mapListIndex(int listIndex) {
		return lists.get(listIndex, -1);
	}

	@Override
	public void applyFill(PropertyIds fillProperty, int fillDataOffset) {
		contentSink.addTheme(fillProperty);
	}
}
