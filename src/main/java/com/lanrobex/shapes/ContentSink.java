/*
 * Declares the receiving side of a document import: start and end calls, add methods that return
 * an int for each registered item, a font-code map, one RunBuilder per story, relationship lookup,
 * and property writes. PlainTextImporter calls startDocument, writeParagraphProperties and
 * endDocument first. It goes on only when lookupRelationship returns something other than -1, then
 * writes through getDocumentWriter and ends with flush.
 */
package com.lanrobex.shapes;

import java.util.Map;

public interface ContentSink {
	void startDocument();

	void endDocument();

	int addParagraphProperties(PropertySet2 paragraphProperties);

	int addObject(ImageSource2 object);

	int addStyle(ShapeBase style);

	void putFontCode(String fontName, Short code);

	Map<String, Short> getFontCodes();

	int addNumbering(ColorScheme2 numbering);

	DocumentModel getStyleSheet();

	int addTheme(PropertyIds theme);

	int addFontTable(Style2 fontTable);

	/** A font of the font table part; returns its index in the model's fonts. */
	int addFontProperties(PropertySet2 font);

	RunBuilder getMainStory();

	RunBuilder getFootnotes();

	RunBuilder getEndnotes();

	RunBuilder getComments();

	RunBuilder getHeaders();

	int addRelationship(String targetPartName);

	int lookupRelationship(String id);

	ElementSink getDocumentWriter();

	void flush();

	void writeParagraphProperties(PropertySet2 props);

	void writeSectionProperties(PropertySet2 props);

	void writeRunProperties(PropertySet2 props);

	void writeReference(String id);
}
