package com.lanrobex.shapes;

import android.graphics.BitmapFactory;
import android.graphics.Rect;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipOutputStream;

/**
 * Saves the document as a .docx package (the DOCX branch of DocumentSaver). It is also the
 * PartStream that the WordprocessingML part writers (DocumentPartWriter, NumberingWriter,
 * DocxFontTableWriter, CommentsWriter, StyleElementWriter and the property writers) resolve indexes
 * through: style ids, font names, list ids, image relationships and progress.
 */
public final class DocxWriter extends ProgressFileLoadTask implements PartStream {
	private static final String MAIN_NS = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
	private static final String REL_BASE = "officeDocument/2006/relationships/";
	private static final String CT_BASE = "application/vnd.openxmlformats-officedocument.wordprocessingml.";

	private ZipOutputStream zip;
	private RelationshipsPart documentRels;
	/** Images met while writing a part: relationship id by source, written after the part. */
	private final Map<ImageSource2, String> imageIds = new HashMap<ImageSource2, String>();
	private final Map<String, ImageSource2> pendingImages = new LinkedHashMap<String, ImageSource2>();
	private final Map<String, String> imageTypes = new HashMap<String, String>();
	/** The VML shape templates already written (VmlPictWriter writes each once). */
	private final List<String> names = new ArrayList<String>();
	private int shapeCount;
	private String[] styleIds;

	@Override
	public boolean accepts(DocumentImporter options) {
		// The saved package is read back by the DOCX importer from now on.
		return options instanceof PartSource;
	}

	/**
	 * Nothing to re-point: the document's objects stay the ones it holds.
	 */
	@Override
	public void loadFile(File file) throws IOException {
	}

	@Override
	protected void doLoad() throws Exception {
		PartSource source = getSource();
		shapeCount = source != null ? source.getStartId() : 1025;
		documentRels = new RelationshipsPart();
		List<String[]> overrides = new ArrayList<String[]>();
		zip = new ZipOutputStream(new FileOutputStream(file));
		try {
			advanceRange(50);
			StyleSheet sheet = document.getRelations();
			if (sheet != null && sheet.getStyleCount() > 0) {
				writePart("word/styles.xml", new StylesPart(this));
				addPart(overrides, "styles.xml", "styles", CT_BASE + "styles+xml");
			}
			if (document.getObjectCount() > 0) {
				writePart("word/numbering.xml", new NumberingWriter(this));
				addPart(overrides, "numbering.xml", "numbering", CT_BASE + "numbering+xml");
			}
			if (document.getCurrentPosition() > 0) {
				writePart("word/fontTable.xml", new DocxFontTableWriter(this));
				addPart(overrides, "fontTable.xml", "fontTable", CT_BASE + "fontTable+xml");
			}
			if (document.getMainPart() != null && document.getMainPart().size() > 0) {
				writePart("word/comments.xml", new CommentsWriter(this));
				addPart(overrides, "comments.xml", "comments", CT_BASE + "comments+xml");
			}
			advanceRange(950);
			writePart("word/document.xml", new DocumentPartWriter(this));
			advanceRange(1000);
			writeRelationships("word/_rels/document.xml.rels", documentRels);
			writeRelationships("_rels/.rels", new PackageRootRels("word/document.xml", "docProps/core.xml"));
			writeCoreProperties();
			writeContentTypes(overrides);
		} finally {
			zip.close();
			zip = null;
		}
	}

	private void addPart(List<String[]> overrides, String target, String type, String contentType) {
		documentRels.addRelationship(target, REL_BASE + type, null);
		overrides.add(new String[] { "/word/" + target, contentType });
	}

	/** Writes one XML part, then the images it referred to (a zip entry can't be opened inside another). */
	private void writePart(String name, XmlPart part) throws IOException, XmlParseException {
		WordmlWriter writer = new WordmlWriter(zip, name, this);
		part.writeXml(writer);
		writer.closeEntry();
		for (Map.Entry<String, ImageSource2> e : pendingImages.entrySet()) {
			XmlWriter out = new XmlWriter(zip, "word/" + e.getKey());
			InputStream in = e.getValue().openStream();
			try {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) > 0) {
					out.writeRawBytes(buffer, 0, n);
				}
			} finally {
				in.close();
			}
			out.closeEntry();
		}
		pendingImages.clear();
	}

	private void writeRelationships(String name, RelationshipsPart rels) throws IOException, XmlParseException {
		XmlWriter writer = new XmlWriter(zip, name);
		new RelationshipsWriter(rels).writeXml(writer);
		writer.closeEntry();
	}

	/** The core properties part, which the DOCX importer requires to open the package. */
	private void writeCoreProperties() throws IOException {
		XmlWriter writer = new XmlWriter(zip, "docProps/core.xml");
		writer.writeBytes(AttributeNames.XML_HEADER);
		writer.writeBytes(AttributeNames.HEADER_END);
		writer.writeBytes(("<cp:coreProperties xmlns:cp=\"http://schemas.openxmlformats.org/package/2006/metadata/core-properties\""
				+ " xmlns:dc=\"http://purl.org/dc/elements/1.1/\"/>").getBytes("UTF-8"));
		writer.closeEntry();
	}

	private void writeContentTypes(List<String[]> overrides) throws IOException {
		StringBuilder b = new StringBuilder();
		b.append("<Types xmlns=\"http://schemas.openxmlformats.org/package/2006/content-types\">");
		b.append("<Default Extension=\"rels\" ContentType=\"application/vnd.openxmlformats-package.relationships+xml\"/>");
		b.append("<Default Extension=\"xml\" ContentType=\"application/xml\"/>");
		for (Map.Entry<String, String> e : imageTypes.entrySet()) {
			b.append("<Default Extension=\"").append(e.getKey()).append("\" ContentType=\"").append(e.getValue()).append("\"/>");
		}
		b.append("<Override PartName=\"/word/document.xml\" ContentType=\"").append(CT_BASE).append("document.main+xml\"/>");
		for (String[] o : overrides) {
			b.append("<Override PartName=\"").append(o[0]).append("\" ContentType=\"").append(o[1]).append("\"/>");
		}
		b.append("<Override PartName=\"/docProps/core.xml\" ContentType=\"application/vnd.openxmlformats-package.core-properties+xml\"/>");
		b.append("</Types>");
		XmlWriter writer = new XmlWriter(zip, "[Content_Types].xml");
		writer.writeBytes(AttributeNames.XML_HEADER);
		writer.writeBytes(AttributeNames.HEADER_END);
		writer.writeBytes(b.toString().getBytes("UTF-8"));
		writer.closeEntry();
	}

	/** The styles part: one style element per style of the sheet. */
	private static final class StylesPart extends AbstractPart {
		private final PartStream stream;

		StylesPart(PartStream stream) {
			super("styles".getBytes());
			this.stream = stream;
			namespaces = new LinkedList<XmlNamespace>();
			namespaces.add(new XmlNamespace("r", "http://schemas.openxmlformats.org/officeDocument/2006/relationships"));
			namespace = new XmlNamespace("w", MAIN_NS);
			namespaces.add(namespace);
		}

		@Override
		public void writeContent(XmlWriter writer) throws IOException, XmlParseException {
			new StyleElementWriter(stream).writeStyles(writer);
		}
	}

	// ********************************* PartStream ********************************//

	/** Called after each stretch of the body: stops when the saver thread was interrupted. */
	@Override
	public void open() throws XmlParseException {
		if (Thread.currentThread().isInterrupted()) {
			throw new RuntimeException(new InterruptedException("operation cancelled"));
		}
	}

	@Override
	public DocumentContext getContext() {
		return document;
	}

	/** The DOCX importer that read the document, whose recorded XML can be written back. */
	@Override
	public PartSource getSource() {
		return loadOptions instanceof PartSource ? (PartSource) loadOptions : null;
	}

	@Override
	public boolean isComplete() {
		return getSource() != null;
	}

	/** Positions written of the total: the document part's share of the progress. */
	@Override
	public void setRange(long first, long last) {
		reportProgressRatio(first, last);
	}

	@Override
	public void setSize(int position, int size) {
		reportProgressRatio(position, size);
	}

	/** The abstractNumId of list index. */
	@Override
	public int getOffset(int index) {
		return index;
	}

	/** The numId of list index; 0 means no list in WordprocessingML. */
	@Override
	public int getLengthAt(int index) {
		return index + 1;
	}

	/**
	 * The styleId of style index: its name without spaces and punctuation, made unique by its
	 * index where two names agree.
	 */
	@Override
	public String getNameAt(int index) {
		StyleSheet sheet = document.getRelations();
		if (sheet == null || index < 0 || index >= sheet.getStyleCount()) {
			return null;
		}
		if (styleIds == null || styleIds.length != sheet.getStyleCount()) {
			styleIds = new String[sheet.getStyleCount()];
			Map<String, Integer> used = new HashMap<String, Integer>();
			for (int i = 0; i < styleIds.length; i++) {
				String name = sheet.getStyle(i).getName();
				String id = name == null ? "" : name.replaceAll("[^A-Za-z0-9]", "");
				if (id.length() == 0 || used.containsKey(id)) {
					id = id + "Style" + i;
				}
				used.put(id, i);
				styleIds[i] = id;
			}
		}
		return styleIds[index];
	}

	/** The relationship id of a header part (none are written: headers are not saved yet). */
	@Override
	public String getValueAt(int index) {
		return null;
	}

	/** The relationship id of a footer part (none are written: footers are not saved yet). */
	@Override
	public String getTextAt(int index) {
		return null;
	}

	@Override
	public XmlNamespace getCurrent() {
		return new XmlNamespace("w", MAIN_NS);
	}

	/** The next VML shape id (_x0000_sN). */
	@Override
	public int getCount() {
		return shapeCount++;
	}

	@Override
	public Rect measureBounds(ImageSource2 source) throws IOException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		InputStream in = source.openStream();
		try {
			BitmapFactory.decodeStream(in, null, options);
		} finally {
			in.close();
		}
		return new Rect(0, 0, Math.max(0, options.outWidth), Math.max(0, options.outHeight));
	}

	@Override
	public void setPosition(int pos, int lastGood) {
		reportProgressRatio(pos, lastGood);
	}

	/**
	 * The relationship id of an image: the first use adds word/media/imageN and its relationship;
	 * the bytes follow the part being written.
	 */
	@Override
	public String readText(ImageSource2 source) throws IOException {
		String id = imageIds.get(source);
		if (id == null) {
			String mime = source.getMimeType();
			String ext = mime != null && mime.indexOf('/') >= 0 ? mime.substring(mime.indexOf('/') + 1) : "bin";
			if (ext.equals("jpeg")) {
				ext = "jpg";
			} else if (ext.startsWith("x-")) {
				ext = ext.substring(2);
			}
			String target = "media/image" + (imageIds.size() + 1) + "." + ext;
			id = documentRels.addRelationship(target, REL_BASE + "image", null).id;
			imageIds.put(source, id);
			pendingImages.put(target, source);
			imageTypes.put(ext, mime != null ? mime : "application/octet-stream");
		}
		return id;
	}

	@Override
	public void writePart(XmlWriter writer) throws IOException {
	}

	@Override
	public LinkedList<XmlNamespace> getItems() {
		// The declarations the part writers may use (VML shapes, drawings, math), "w" last.
		LinkedList<XmlNamespace> items = new LinkedList<XmlNamespace>();
		items.add(new XmlNamespace("ve", "http://schemas.openxmlformats.org/markup-compatibility/2006"));
		items.add(new XmlNamespace("o", "urn:schemas-microsoft-com:office:office"));
		items.add(new XmlNamespace("r", "http://schemas.openxmlformats.org/officeDocument/2006/relationships"));
		items.add(new XmlNamespace("m", "http://schemas.openxmlformats.org/officeDocument/2006/math"));
		items.add(new XmlNamespace("v", "urn:schemas-microsoft-com:vml"));
		items.add(new XmlNamespace("wp", "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing"));
		items.add(new XmlNamespace("w10", "urn:schemas-microsoft-com:office:word"));
		items.add(new XmlNamespace("wne", "http://schemas.microsoft.com/office/word/2006/wordml"));
		items.add(getCurrent());
		return items;
	}

	/** Copies XML that the DOCX importer recorded (for content it keeps as is) back into the part. */
	@Override
	public void writePart(XmlWriter writer, UnknownData data) throws IOException {
		PartSource source = getSource();
		if (source != null) {
			writer.writeFromBinary(source.getNames(), data.getStart(), data.getStart() + data.getLength());
		}
	}

	/** The font name of font index, as rFonts attribute bytes. */
	@Override
	public byte[] readBytes(int index) throws IOException {
		PropertySet2 font = document.getRunProperties(index);
		StringValue name = font == null ? null : (StringValue) font.getProperty(1700);
		return (name == null ? "" : name.getValue()).getBytes("UTF-8");
	}

	@Override
	public List<String> getNames() {
		return names;
	}

	@Override
	public void addName(String string) {
		names.add(string);
	}
}
