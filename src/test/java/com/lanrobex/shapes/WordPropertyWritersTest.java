package com.lanrobex.shapes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xml.sax.helpers.AttributesImpl;

/**
 * What the .docx save writes for a paragraph's properties and for a list level, through the part
 * writers' own WordmlWriter with the DocxWriter as their PartStream, and how XML recorded by the
 * importer is written back.
 */
@RunWith(RobolectricTestRunner.class)
public class WordPropertyWritersTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static final XmlNamespace W = new XmlNamespace("w",
			"http://schemas.openxmlformats.org/wordprocessingml/2006/main");

	interface Part {
		void write(WordmlWriter writer) throws Exception;
	}

	private static String write(Part part) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(bytes);
		WordmlWriter writer = new WordmlWriter(zip, "word/part.xml", new DocxWriter());
		writer.setNamespace(W);
		part.write(writer);
		writer.closeEntry();
		zip.close();
		ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(bytes.toByteArray()));
		in.getNextEntry();
		ByteArrayOutputStream text = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int n;
		while ((n = in.read(buffer)) > 0) {
			text.write(buffer, 0, n);
		}
		return text.toString("UTF-8");
	}

	@Test
	public void paragraphPropertiesAreWrittenInSchemaOrder() throws Exception {
		final SparsePropertySet props = new SparsePropertySet();
		props.setProperty(208, IntValue.of(1));
		props.setProperty(202, IntValue.of(-360));
		props.setProperty(200, IntValue.of(720));
		props.setProperty(203, IntValue.of(120));
		props.setProperty(206, IntValue.of(276));
		props.setProperty(205, IntValue.of(1));
		ArrayList<ListLevel> tabs = new ArrayList<ListLevel>();
		tabs.add(new ListLevel(4, 4320, 2));
		props.setProperty(221, new ListTable(tabs));
		props.setProperty(210, IntValue.of(1));
		props.setProperty(209, IntValue.of(2));
		props.setProperty(222, BooleanProperty.TRUE);

		String xml = write(writer -> writer.writeParagraph(props));

		// numId is the list index plus one; a negative first-line indent is a hanging one.
		assertEquals("<w:pPr><w:keepNext w:val=\"true\"/>"
				+ "<w:numPr><w:ilvl w:val=\"1\"/><w:numId w:val=\"3\"/></w:numPr>"
				+ "<w:tabs><w:tab w:val=\"decimal\" w:leader=\"dot\" w:pos=\"4320\"/></w:tabs>"
				+ "<w:spacing w:before=\"120\" w:line=\"276\" w:lineRule=\"exact\"/>"
				+ "<w:ind w:left=\"720\" w:hanging=\"360\"/><w:jc w:val=\"center\"/></w:pPr>", xml);
	}

	@Test
	public void aStyleWritesEachOfItsFlagsOnce() throws Exception {
		DocumentModel model = new DocumentModel(new CancelToken(tmp.getRoot()), true);
		DocxWriter docx = new DocxWriter();
		docx.document = model;
		final StyleElementWriter styles = new StyleElementWriter(docx);
		styles.style = new DefaultCharacterStyle();
		styles.styleIndex = model.styles.addStyle(styles.style);

		String xml = write(writer -> styles.write(writer));

		assertEquals("<w:style w:type=\"character\" w:default=\"1\" w:styleId=\"DefaultParagraphFont\">"
				+ "<w:name w:val=\"Default Paragraph Font\"/>"
				+ "<w:unhideWhenUsed w:val=\"true\"/><w:uiPriority w:val=\"1\"/>"
				+ "<w:qFormat w:val=\"true\"/><w:semiHidden w:val=\"true\"/></w:style>", xml);
	}

	@Test
	public void sectionColumnsAndFootnotePropertiesCloseTheirElements() throws Exception {
		final SparsePropertySet props = new SparsePropertySet();
		props.setProperty(315, new NoteProps(0, 0, 1, 1));
		props.setProperty(312, IntValue.of(2));
		ArrayList<IntPair> columns = new ArrayList<IntPair>();
		columns.add(new IntPair(4000, 720));
		columns.add(new IntPair(5000, 0));
		props.setProperty(317, new PairListValue(columns));

		String xml = write(writer -> writer.writeRunProperties(props));

		assertEquals("<w:sectPr><w:footnotePr><w:numRestart w:val=\"eachSect\"/></w:footnotePr>"
				+ "<w:cols w:num=\"2\"><w:col w:w=\"4000\" w:space=\"720\"/><w:col w:w=\"5000\"/></w:cols>"
				+ "</w:sectPr>", xml);
	}

	@Test
	public void endnotePropertiesAreWrittenAsEndnotePr() throws Exception {
		final SparsePropertySet props = new SparsePropertySet();
		props.setProperty(316, new NoteProps(3, 3, 1, 1));

		assertEquals("<w:sectPr><w:endnotePr><w:numRestart w:val=\"eachSect\"/></w:endnotePr></w:sectPr>",
				write(writer -> writer.writeRunProperties(props)));
	}

	@Test
	public void aFixedTableLayoutIsWrittenAsTblLayout() throws Exception {
		final SparsePropertySet props = new SparsePropertySet();
		props.setProperty(1018, IntValue.of(1));

		assertEquals("<w:tblPr><w:tblLayout w:type=\"fixed\"/></w:tblPr>",
				write(writer -> writer.writeFrame(props)));
	}

	/** A table's bottom border and left cell margin as read are written back on those sides. */
	@Test
	public void tableBordersAndCellMarginsKeepTheirSides() throws Exception {
		TextBoxContent content = parseTextBox("<w:tbl><w:tblPr><w:tblBorders><w:bottom w:val=\"single\" w:sz=\"12\"/>"
				+ "</w:tblBorders><w:tblCellMar><w:left w:w=\"108\" w:type=\"dxa\"/></w:tblCellMar></w:tblPr>"
				+ "<w:tr><w:tc><w:p><w:r><w:t>a</w:t></w:r></w:p></w:tc></w:tr></w:tbl>");
		PartSource source = new PartSource();
		source.documentModel = new DocumentModel(new CancelToken(tmp.getRoot()), true);
		DocumentWriter writer = new DocumentWriter(content, source);
		writer.writeSection("box", java.util.List.of(content));
		final PropertySet2 table = writer.sink.getTableProperty(0, 1, PropertyType.tableProperties);

		assertEquals("<w:tblPr><w:tblBorders><w:bottom w:val=\"single\" w:sz=\"12\"/></w:tblBorders>"
				+ "<w:tblCellMar><w:left w:w=\"108\" w:type=\"dxa\"/></w:tblCellMar></w:tblPr>",
				write(w -> w.writeFrame(table)));
	}

	@Test
	public void aListLevelIsAnLvlElementWithItsTextAfterTheSuffix() throws Exception {
		SparsePropertySet level = new SparsePropertySet();
		level.setProperty(900, IntValue.of(1));
		level.setProperty(902, IntValue.of(4));
		level.setProperty(907, new StringValue("%1<"));
		level.setProperty(906, IntValue.of(2));
		final PropertyRef ref = new PropertyRef(level);

		String xml = write(writer -> writer.writeTableRow(ref, 2));

		assertEquals("<w:lvl w:ilvl=\"2\"><w:start w:val=\"1\"/><w:numFmt w:val=\"lowerLetter\"/>"
				+ "<w:suff w:val=\"nothing\"/><w:lvlText w:val=\"%1&lt;\"/></w:lvl>", xml);
	}

	@Test
	public void anEmojiAcrossTheEndOfTheCharBufferIsWrittenWhole() throws Exception {
		// 1023 chars put the emoji's high surrogate in the last slot of the 1024-char buffer.
		final String text = "a".repeat(1023) + "\uD83D\uDE00";
		assertEquals(text, write(writer -> writer.writeText(text)));
	}

	@Test
	public void theBuiltInArialHasVariablePitch() {
		FontTable fonts = new FontTable();
		fonts.buildIndex();
		assertEquals(2, ((IntValue) fonts.fontAt(fonts.findFont("Arial")).getProperty(1707)).getValue());
	}

	@Test
	public void recordedXmlIsWrittenBackEscapedAndOnlyInItsRange() throws Exception {
		final PartSource source = new PartSource();
		AttributesImpl atts = new AttributesImpl();
		atts.addAttribute("", "", "w:name", "CDATA", "A&B \"C\"");
		try {
			source.onStartElement("w:skipped", new AttributesImpl());
			source.onStart();
			source.onStartElement("w:font", atts);
			source.onCharacters("x<y".toCharArray(), 0, 3);
			source.onEnd("w:font");
			final int start = (int) source.getPosition();
			final int end = source.readByte();

			String xml = write(writer -> writer.writeFromBinary(source.getNames(), start, end));

			assertEquals("<w:font w:name=\"A&amp;B &quot;C&quot;\">x&lt;y</w:font>", xml);
		} finally {
			source.release();
		}
	}

	/**
	 * A text box's content as DocumentWriter walks it when the box is imported: a table cell's
	 * blocks through childIterator, a tracked deletion as the RunRevision it writes with its author
	 * and date, and hMerge in the cell properties as the HMergeNode node the parser makes.
	 */
	@Test
	public void textBoxContentReachesTheWriterAsTheNodesItDispatchesOn() throws Exception {
		TextBoxContent content = parseTextBox("<w:tbl><w:tr><w:tc>"
				+ "<w:tcPr><w:hMerge w:val=\"restart\"/></w:tcPr><w:p><w:del w:id=\"1\" w:author=\"Ann\""
				+ " w:date=\"2026-01-02T00:00:00Z\"><w:r><w:delText>gone</w:delText></w:r></w:del></w:p>"
				+ "</w:tc></w:tr></w:tbl>");

		TableNode table = (TableNode) content.childIterator().next();
		TableRowNode row = (TableRowNode) table.childIterator().next();
		Iterator<ColorNode> cell = ((TableCellNode) row.childIterator().next()).childIterator();
		Iterator<ColorNode> tcPr = ((TcPr) cell.next()).children();
		assertEquals("restart", ((HMergeNode) tcPr.next()).val);
		RunRevision deletion = (RunRevision) ((WordParagraph) cell.next()).childIterator().next();
		assertEquals("del", deletion.getName());
		assertEquals("Ann", deletion.author);
		assertEquals("2026-01-02T00:00:00Z", deletion.date);
		assertTrue(RunNode.class.isInstance(deletion.childIterator().next()));
	}

	/**
	 * A text box's story as DocumentWriter writes it: each run a span of its own, the run
	 * without properties in a deletion marked deleted, the run in an insertion marked inserted.
	 */
	@Test
	public void textBoxRunsKeepTheirTextAndTrackedChanges() throws Exception {
		TextBoxContent content = parseTextBox("<w:p><w:r><w:t>kept</w:t></w:r>"
				+ "<w:del w:id=\"1\" w:author=\"Ann\" w:date=\"2026-01-02T00:00:00Z\"><w:r><w:delText>gone</w:delText></w:r></w:del>"
				+ "<w:ins w:id=\"2\" w:author=\"Ann\" w:date=\"2026-01-02T00:00:00Z\"><w:r><w:t>new</w:t></w:r></w:ins></w:p>");
		PartSource source = new PartSource();
		source.documentModel = new DocumentModel(new CancelToken(tmp.getRoot()), true);
		DocumentWriter writer = new DocumentWriter(content, source);
		writer.writeSection("box", java.util.List.of(content));

		assertEquals("keptgonenew\n", writer.sink.getText(0, writer.sink.length()).toString());
		TextContent story = TextContent.ofDocumentAndStore(source.documentModel, writer.sink);
		assertFalse(story.getTextStyle(0).isDeleted());
		assertEquals(android.graphics.Color.BLACK, story.getTextStyle(0).effectiveColor());
		assertTrue(story.getTextStyle(4).isDeleted());
		assertFalse(story.getTextStyle(8).isDeleted());
		assertEquals(android.graphics.Color.RED, story.getTextStyle(8).effectiveColor()); // inserted
	}

	@Test
	public void aTextBoxParagraphKeepsItsLeftAndRightIndents() throws Exception {
		TextBoxContent content = parseTextBox("<w:p><w:pPr><w:ind w:left=\"720\" w:right=\"360\"/></w:pPr>"
				+ "<w:r><w:t>x</w:t></w:r></w:p>");
		PartSource source = new PartSource();
		source.documentModel = new DocumentModel(new CancelToken(tmp.getRoot()), true);
		DocumentWriter writer = new DocumentWriter(content, source);
		writer.writeSection("box", java.util.List.of(content));

		ParagraphFormat2 paragraph = TextContent.ofDocumentAndStore(source.documentModel, writer.sink).getParagraph(0);
		assertEquals(720, paragraph.leftIndent);
		assertEquals(360, paragraph.rightIndent);
	}

	/**
	 * A text box's table and run properties as DocumentWriter keeps them: the table's width and
	 * indent, an inserted row, an inserted paragraph mark, bold, italic and size, a theme colour, a
	 * link to a bookmark, and a theme colour's shade, which is written back as its shade.
	 */
	@Test
	public void textBoxTablesRunsAndLinksKeepTheirProperties() throws Exception {
		TextBoxContent content = parseTextBox("<w:tbl><w:tblPr><w:tblW w:w=\"5000\" w:type=\"dxa\"/>"
				+ "<w:tblInd w:w=\"360\" w:type=\"dxa\"/></w:tblPr><w:tr><w:trPr><w:ins w:id=\"1\" w:author=\"Ann\""
				+ " w:date=\"2026-01-02T00:00:00Z\"/></w:trPr><w:tc><w:p><w:pPr><w:rPr><w:ins w:id=\"2\" w:author=\"Ann\""
				+ " w:date=\"2026-01-02T00:00:00Z\"/></w:rPr></w:pPr><w:r><w:rPr><w:b/><w:i/>"
				+ "<w:color w:themeColor=\"accent1\" w:themeShade=\"BF\"/><w:sz w:val=\"40\"/></w:rPr><w:t>bold</w:t></w:r>"
				+ "<w:hyperlink w:anchor=\"sec1\"><w:r><w:rPr><w:color w:themeColor=\"accent1\"/></w:rPr><w:t>x</w:t></w:r>"
				+ "</w:hyperlink></w:p></w:tc></w:tr></w:tbl>");
		PartSource source = new PartSource();
		source.documentModel = new DocumentModel(new CancelToken(tmp.getRoot()), true);
		source.theme = new Theme();
		source.theme.putColor("accent1", new ArgbColor(0x4f81bd));
		source.hyperlinks = new PackageRelationships("word/", "document.xml");
		DocumentWriter writer = new DocumentWriter(content, source);
		writer.writeSection("box", java.util.List.of(content));

		PropertySet2 table = writer.sink.getTableProperty(0, 1, PropertyType.tableProperties);
		assertEquals(5000, ((WidthValue) table.getProperty(1000)).getValue());
		assertEquals(360, ((WidthValue) table.getProperty(1002)).getValue());
		PropertySet2 row = writer.sink.getTableProperty(0, 1, PropertyType.tableRowProperties);
		assertTrue(row.getBoolean(RowProps.INSERTED, false));
		TextContent story = TextContent.ofDocumentAndStore(source.documentModel, writer.sink);
		RunStyle run = story.getTextStyle(0);
		assertTrue(run.isBold());
		assertTrue(run.isItalic());
		assertEquals(40, run.getFontSizeValue());
		assertEquals(0xff4f81bd, story.getTextStyle(4).getColor());
		HyperlinkInfo link = new HyperlinkInfo();
		link.load((PropertySet2) writer.sink.getTags(4).next());
		assertEquals("#sec1", link.getTarget());
		assertEquals(android.graphics.Color.RED, story.getTextStyle(5).effectiveColor()); // inserted mark
		PropertySet2 props = writer.sink.getProperties(0, PropertyType.spanProperties);
		assertTrue(write(w -> w.writeTable(props)).contains("w:themeShade=\"bf\""));
	}

	private static TextBoxContent parseTextBox(String body) throws Exception {
		final String w = new String(W.uri, "UTF-8");
		final TextBoxContent[] content = new TextBoxContent[1];
		XmlParserBase parser = new XmlParserBase() {
			@Override
			public OoxmlTagHandler createRootElement() {
				return new TextBoxContentHandler(value -> content[0] = value);
			}

			@Override
			public ElementInfo newRootNamespace() {
				return findNamespaceById(-1);
			}
		};
		final String r = "http://schemas.openxmlformats.org/officeDocument/2006/relationships";
		parser.setNamespaceMap(new ParserNamespace[] { new ParserNamespace(w, -1),
				new ParserNamespace(r, -200), new ParserNamespace(null, 0) });
		String xml = "<w:txbxContent xmlns:w=\"" + w + "\" xmlns:r=\"" + r + "\">" + body + "</w:txbxContent>";
		parser.parse(new ByteArrayInputStream(xml.getBytes("UTF-8")), null);
		return content[0];
	}
}
