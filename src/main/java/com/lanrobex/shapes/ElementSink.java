/*
 * Takes a document as a stream of structural calls: begin and end pairs for runs, paragraphs and
 * tables, property writes per element kind, and text, tags, named items and indents.
 * PlainTextImporter drives it with writeText, endParagraph, writeRunProps and beginRun.
 */
package com.lanrobex.shapes;

public interface ElementSink {
	void writeItem(Bookmark2 object);

	void endCell();

	void setLevel(int level);

	void endBlock();

	void beginRun();

	void endRun();

	void beginParagraph();

	void endParagraph();

	void beginTable();

	void endTable();

	void finishSection();

	void writeParagraphProps(PropertySet2 props);

	void writeRunProps(PropertySet2 props);

	void writeTableProps(PropertySet2 props);

	void writeSectionProps(PropertySet2 props);

	void writeRowProps(PropertySet2 props);

	void writeCellProps(PropertySet2 props);

	void writeNamedItem(Bookmark2 object);

	void writeIndent(int indent);

	void writeTag(Attribute tag);

	void writeText(CharSequence sequence);
}
