package com.lanrobex.shapes;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

import org.xml.sax.Attributes;

/**
 * The context of a DOCX import: the document model being filled, the theme, the package
 * relationships of the main part (hyperlink targets), and the maps from the ids the parts use
 * (style ids, font names, numbering ids) to the indexes of the model. The raw XML recorded while
 * parsing is kept in a temp file in the record format of XmlWriter.writeFromBinary, so ranges of it
 * can be written back.
 * <p>
 * It is also the .docx importer: it opens the package and parses its parts in order (theme,
 * settings, fonts, numbering, styles, main document), and as the DocxImportContext of the
 * WordprocessingML handlers it hands their events on to the model's ElementSink.
 */
public class PartSource extends DocumentImporter implements DocxImportContext {
	public PackageRelationships hyperlinks;

	protected DocumentModel documentModel;
	protected Theme theme;
	protected int startId;

	private final Map<String, Integer> styleIndexes = new HashMap<String, Integer>();
	private final Map<String, Integer> fontIndexes = new HashMap<String, Integer>();
	private final Map<Integer, Integer> listIndexes = new HashMap<Integer, Integer>();
	private final Map<Integer, Integer> abstractListIndexes = new HashMap<Integer, Integer>();
	private final Map<String, Integer> imageIndexes = new HashMap<String, Integer>();
	private final ArrayList<RelationshipInfo> styles = new ArrayList<RelationshipInfo>();
	private final Map<String, Bookmark2> openBookmarks = new HashMap<String, Bookmark2>();
	private final Set<String> commentRanges = new HashSet<String>();
	private final Map<Integer, CellProperties> comments = new HashMap<Integer, CellProperties>();
	private final ArrayList<Comment> recordedRanges = new ArrayList<Comment>();
	private final SparsePropertySet documentProperties = new SparsePropertySet();
	private final Map<String, String> attributes = new HashMap<String, String>();
	private final LinkedList<XmlNamespace> rootNamespaces = new LinkedList<XmlNamespace>();

	/** The open fields, innermost on top: the instruction gathered so far, null once written. */
	private final Stack<StringBuilder> fields = new Stack<StringBuilder>();

	private int recordStart;
	private boolean lastSectionWritten;

	private transient ZipArchive zip;
	private transient DocxPackage docx;
	private transient RandomAccessFile scratch;
	private transient java.io.File scratchFile;
	private transient RandomAccessFile recording;
	private transient java.io.File recordingFile;
	private transient ElementSink sink;

	public final DocumentModel getDocumentModel() {
		return documentModel;
	}

	public final Theme getTheme() {
		return theme;
	}

	/**
	 * The first shape id the document's shapes may use.
	 */
	public final int getStartId() {
		return startId;
	}

	/**
	 * The XML recorded while the parts were parsed, opened on first use.
	 */
	public final RandomAccessFile getNames() throws IOException {
		if (recording == null) {
			recordingFile = java.io.File.createTempFile("xml", ".rec");
			recording = new RandomAccessFile(recordingFile, "rw");
		}
		return recording;
	}

	public final void putStyleIndex(String styleId, int index) {
		styleIndexes.put(styleId, Integer.valueOf(index));
	}

	/**
	 * The model index of the style with this id, or -1.
	 */
	public final int getStyleIndex(String styleId) {
		Integer index = styleIndexes.get(styleId);
		return index == null ? -1 : index.intValue();
	}

	public final void putFontIndex(String fontName, int index) {
		fontIndexes.put(fontName, Integer.valueOf(index));
	}

	/**
	 * The model index of the font with this name, or -1.
	 */
	public final int getFontIndex(String fontName) {
		Integer index = fontIndexes.get(fontName);
		return index == null ? -1 : index.intValue();
	}

	public final void putListIndex(int numId, int index) {
		listIndexes.put(Integer.valueOf(numId), Integer.valueOf(index));
	}

	/**
	 * The model index of the numbering with this numId, or -1.
	 */
	public final int getListIndex(int numId) {
		Integer index = listIndexes.get(Integer.valueOf(numId));
		return index == null ? -1 : index.intValue();
	}

	/**
	 * Adds a converted shape to the model and returns its index.
	 */
	public final int registerShape(ShapeBase shape) {
		return documentModel.addShape(shape);
	}

	// ********************************* the import run ********************************//

	@Override
	public void prepare(java.io.File file, TextLabel label) throws Exception {
		// An encrypted package is a compound file: the password opens the zip inside it.
		if (label.getLabel() != null) {
			zip = ZipArchive.open(DocumentDecryptor.open(file, label.getLabel(), null).openStream());
		}
	}

	@Override
	protected void readContent() throws Exception {
		zip = zip != null ? zip : new FileZipArchive(sourceFile);
		// Relationships of types the package keeps no part of in memory are held in a scratch file.
		scratchFile = java.io.File.createTempFile("rels", ".tmp");
		scratch = new RandomAccessFile(scratchFile, "rw");
		docx = new DocxPackage(zip, scratch);
		hyperlinks = docx.getRelationships();
		documentModel = contentSink.getStyleSheet();
		sink = contentSink.getDocumentWriter();

		contentSink.startDocument();
		contentSink.writeParagraphProperties(new DefaultSectionProps());
		// Without a theme part the theme stays empty: colours given as values resolve through it.
		theme = new Theme();
		try {
			new ThemePart(zip, docx.getThemePath(), theme).parse(null);
		} catch (MissingPartException e) {
			// a document without a theme
		}
		reportProgress(50);
		parsePart(new DocumentPart(zip, docx, this), false);
		parsePart(new EmbeddedFontPart(zip, docx, contentSink, this), false);
		parsePart(new NumberingPart(zip, docx, this), false);
		reportProgress(100);
		parsePart(new StylesPart(zip, docx, this), false);
		// A style's basedOn names a style that may come later in the part.
		for (RelationshipInfo info : styles) {
			if (info.basedOn != null) {
				info.style.setBaseStyleIndex(getStyleIndex(info.basedOn));
			}
		}
		contentSink.endDocument();
		reportProgress(200);
		parsePart(new BinaryPartReader(zip, docx, this), true);
		// The body's sectPr closes the last section; without one it is closed with defaults.
		if (!lastSectionWritten) {
			sink.beginParagraph();
		}
		sink.endTable();
		contentSink.flush();
		reportProgress(1000);
	}

	/**
	 * Parses one part; an optional part that the package lacks is passed over.
	 */
	private void parsePart(PartBase part, boolean required) throws Exception {
		try {
			part.parse(part.openStream(), null);
		} catch (MissingPartException e) {
			if (required) {
				throw e;
			}
		}
	}

	@Override
	protected boolean usesCustomStream() throws Exception {
		return false;
	}

	@Override
	public int getFormatType() {
		return 0;
	}

	@Override
	public void release() throws Exception {
		// The document's pictures read from the package as long as it is shown.
		if (zip != null && imageIndexes.isEmpty()) {
			zip.close();
			zip = null;
		}
		if (scratch != null) {
			scratch.close();
			scratch = null;
			scratchFile.delete();
		}
		if (recording != null) {
			recording.close();
			recording = null;
			recordingFile.delete();
		}
		sink = null;
		super.release();
	}

	// ********************************* DocxImportContext ********************************//

	@Override
	public ElementSink getDocumentInfo() {
		return sink;
	}

	@Override
	public ContentSink getPageSetup() {
		return contentSink;
	}

	@Override
	public Theme getImageStore() {
		return theme;
	}

	@Override
	public CancelToken getSettings() {
		return cancelToken;
	}

	/** A style of the styles part: it joins the model's styles under its id. */
	@Override
	public void addRelationship(RelationshipInfo info) {
		if (info != null && info.styleId != null) {
			putStyleIndex(info.styleId, contentSink.addFontTable(info.style));
			styles.add(info);
			// A paragraph style's numPr joins its paragraph properties, as a paragraph's own does.
			if (info.numId != -1 && info.style instanceof ReferencedProperties) {
				SparsePropertySet pPr = (SparsePropertySet) ((ReferencedProperties) info.style).getProperties();
				pPr.setProperty(209, IntValue.of(getListIndex(info.numId)));
				pPr.setProperty(210, IntValue.of(info.numLevel));
			}
		}
	}

	/** The model index of a style id (pStyle, rStyle). */
	@Override
	public int getListId(String styleId) {
		return getStyleIndex(styleId);
	}

	/** The model index of a font name; a font not yet in the table is added to it. */
	@Override
	public int getStyleId(String fontName) {
		if (fontName == null) {
			return -1;
		}
		int index = getFontIndex(fontName);
		if (index == -1) {
			FontProperties font = new FontProperties();
			font.setProperty(1700, new StringValue(fontName));
			index = documentModel.indexOfStyle(font);
			putFontIndex(fontName, index);
		}
		return index;
	}

	/** The model index of the picture a relationship id points at. */
	@Override
	public int getBlipIndex(String relId) throws XmlParseException {
		String path = docx.getPartPathById(relId);
		if (path == null) {
			throw new XmlParseException();
		}
		Integer index = imageIndexes.get(path);
		if (index == null) {
			index = contentSink.addObject(new ZipPictureSource(zip, path, URLConnection.guessContentTypeFromName(path)));
			imageIndexes.put(path, index);
		}
		return index.intValue();
	}

	/** A num: its levels join the model's lists under the numId that paragraphs use. */
	@Override
	public void setRunProperty(PropertyIds levels, int numId) {
		putListIndex(numId, contentSink.addParagraphProperties(levels));
	}

	/** An abstractNum: its levels join the model's lists, found again by lookupStyleId. */
	@Override
	public void applyRunStyle(PropertyIds levels, int abstractNumId) {
		abstractListIndexes.put(Integer.valueOf(abstractNumId), Integer.valueOf(contentSink.addParagraphProperties(levels)));
	}

	@Override
	public int lookupStyleId(int abstractNumId) {
		Integer index = abstractListIndexes.get(Integer.valueOf(abstractNumId));
		return index == null ? -1 : index.intValue();
	}

	/** The model list of a numId (numPr). */
	@Override
	public int getStringAt(int numId) {
		return getListIndex(numId);
	}

	/** A header reference of a section: the header part's index in the model, or -1. */
	@Override
	public int lookupString(int type, String relId) {
		return partIndex(relId);
	}

	/** A footer reference of a section: the footer part's index in the model, or -1. */
	@Override
	public int internString(int type, String relId) {
		return partIndex(relId);
	}

	private int partIndex(String relId) {
		try {
			String path = docx.getPartPathById(relId);
			return path == null ? -1 : contentSink.addRelationship(path);
		} catch (XmlParseException e) {
			return -1;
		}
	}

	/** A footnote reference: the note's id, or -1. */
	@Override
	public int getBookmarkId(String id) {
		return noteIndex(id);
	}

	/** An endnote reference: the note's id, or -1. */
	@Override
	public int getColorIndex(String id) {
		return noteIndex(id);
	}

	private static int noteIndex(String id) {
		try {
			return Integer.parseInt(id);
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	// tables: a table starts and ends a cell level; rows and cells end inside it

	@Override
	public void startTable() {
		sink.finishSection();
	}

	@Override
	public void endBody() {
		sink.beginTable();
	}

	@Override
	public void startBody() {
		sink.endRun();
	}

	@Override
	public void flushBuffer() {
		sink.endCell();
	}

	@Override
	public void addHyperlink(CellProperties2 tableProperties) {
		sink.writeRowProps(tableProperties);
	}

	@Override
	public void addDrawing(TableBorderProperties rowProperties) {
		sink.writeCellProps(rowProperties);
	}

	@Override
	public void addFootnote(TableProperties cellProperties) {
		sink.writeParagraphProps(cellProperties);
	}

	/** The body's last section properties close the last section. */
	@Override
	public void addSection(DocumentDefaults section) {
		sink.writeTableProps(section);
		sink.beginParagraph();
		lastSectionWritten = true;
	}

	// bookmarks

	@Override
	public void setStyleAttribute(String id, String name) {
		Bookmark2 bookmark = new Bookmark2();
		bookmark.setProperty(400, new StringValue(name));
		openBookmarks.put(id, bookmark);
		sink.writeNamedItem(bookmark);
	}

	@Override
	public void endTag(String id) {
		Bookmark2 bookmark = openBookmarks.remove(id);
		if (bookmark != null) {
			sink.writeItem(bookmark);
		}
	}

	// comments: a range is keyed by the comment id

	@Override
	public void setLanguage(String id) {
		int key = noteIndex(id);
		if (key != -1 && commentRanges.add(id)) {
			sink.writeIndent(key);
		}
	}

	@Override
	public void writeText(String id) {
		int key = noteIndex(id);
		if (key != -1 && commentRanges.contains(id)) {
			sink.setLevel(key);
		}
	}

	@Override
	public boolean hasAttribute(String id) {
		return commentRanges.contains(id);
	}

	@Override
	public void setCellProperties(int id, CellProperties comment) {
		comments.put(Integer.valueOf(id), comment);
	}

	// fields and hyperlinks: a tag holds the instruction (700) over the field's result

	@Override
	public void commit() {
		fields.push(new StringBuilder());
	}

	@Override
	public void beginTag(String instruction) {
		if (!fields.isEmpty() && fields.peek() != null) {
			fields.peek().append(instruction);
		}
	}

	@Override
	public void separateField() {
		if (!fields.isEmpty() && fields.peek() != null) {
			writeField(fields.pop().toString());
			fields.push(null);
		}
	}

	@Override
	public void finishDocument() {
		if (!fields.isEmpty()) {
			separateField();
			fields.pop();
			sink.endBlock();
		}
	}

	private void writeField(String instruction) {
		Attribute tag = new Attribute();
		tag.setProperty(700, new StringValue(instruction));
		sink.writeTag(tag);
	}

	@Override
	public void setProperty(String relId, String anchor) throws XmlParseException {
		String target = relId != null ? hyperlinks.getTarget(relId) : null;
		if (target != null) {
			writeField(Attribute.NAME + " \"" + target + "\"" + (anchor != null ? " \\l \"" + anchor + "\"" : ""));
		} else {
			writeField(Attribute.NAME + " \\l \"" + (anchor != null ? anchor : "") + "\"");
		}
	}

	@Override
	public void startDocument() {
		sink.endBlock();
	}

	// document-wide values

	/** Core properties (600-603: title, subject, creator, keywords). */
	@Override
	public void setTableRow(int id, Property value) {
		documentProperties.setProperty(id, value);
	}

	@Override
	public void setAttribute(String name, String value) {
		attributes.put(name, value);
	}

	@Override
	public void addComment(Comment range) {
		recordedRanges.add(range);
	}

	@Override
	public void setRunList(int offset, LinkedList<XmlNamespace> declarations) {
		if (declarations != null) {
			rootNamespaces.addAll(declarations);
		}
	}

	@Override
	public void setParagraphRun(int offset, XmlNamespace namespace) {
		rootNamespaces.addFirst(namespace);
	}

	/** A shape id of the document (_x0000_sNNNN): new shapes take ids after it. */
	@Override
	public void setOutlineLevel(int shapeId) {
		if (shapeId >= startId) {
			startId = shapeId + 1;
		}
	}

	/** The VML shape types: name to shape type number. */
	@Override
	public void setNamedValue(String name, Short type) {
		contentSink.putFontCode(name, type);
	}

	@Override
	public Map<String, Short> getNamedValues() {
		return contentSink.getFontCodes();
	}

	@Override
	public int addItem(ShapeBase shape) {
		return registerShape(shape);
	}

	// ParserListener: the XML of a recorded element, as text

	@Override
	public void onStart() throws IOException {
		recordStart = (int) getNames().length();
	}

	/** Record 0: the name, the attribute count, then each name and its value as chunks 3 ended by 4. */
	@Override
	public void onStartElement(String name, Attributes attrs) throws IOException {
		RandomAccessFile out = recordEnd();
		out.write(0);
		out.writeUTF(name);
		out.writeInt(attrs.getLength());
		for (int i = 0; i < attrs.getLength(); i++) {
			out.writeUTF(attrs.getQName(i));
			String value = attrs.getValue(i);
			for (int k = 0; k < value.length(); k += CHUNK) {
				out.write(3);
				out.writeUTF(value.substring(k, Math.min(value.length(), k + CHUNK)));
			}
			out.write(4);
		}
	}

	@Override
	public void onEnd(String name) throws IOException {
		RandomAccessFile out = recordEnd();
		out.write(1);
		out.writeUTF(name);
	}

	@Override
	public void onCharacters(char[] ch, int start, int length) throws IOException {
		RandomAccessFile out = recordEnd();
		for (int k = 0; k < length; k += CHUNK) {
			out.write(2);
			out.writeUTF(new String(ch, start + k, Math.min(length - k, CHUNK)));
		}
	}

	@Override
	public int readByte() throws IOException {
		return (int) getNames().length();
	}

	@Override
	public long getPosition() {
		return recordStart;
	}

	/** The recording, positioned at its end: replaying a range moves the file pointer. */
	private RandomAccessFile recordEnd() throws IOException {
		RandomAccessFile out = getNames();
		out.seek(out.length());
		return out;
	}

	/** At most 3 UTF-8 bytes a char, so a chunk stays within writeUTF's 65535 bytes. */
	private static final int CHUNK = 16384;
}
