package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

/**
 * A paragraph of a DrawingML text body (a:p): its properties (pPr), its runs in document order
 * (r and fld with their text, br as a line break) and the properties of its end mark
 * (endParaRPr). Other children are taken in without being kept.
 */
public final class Paragraph extends ElementHandler {

	public TextParagraphProperties properties;

	public List<TextRun> runs = new ArrayList<TextRun>();

	public DefaultRunProperties endProperties;

	@Override
	public final ElementHandler createChild(String localName) {
		if ("pPr".equals(localName)) {
			properties = new TextParagraphProperties();
			return properties;
		} else if ("r".equals(localName) || "fld".equals(localName) || "br".equals(localName)) {
			TextRun run = new TextRun("br".equals(localName));
			runs.add(run);
			return run;
		} else if ("endParaRPr".equals(localName)) {
			endProperties = new DefaultRunProperties();
			return endProperties;
		}
		return new Paragraph();
	}

	/**
	 * A run (a:r), a field (a:fld) or a line break (a:br): its run properties and its text.
	 */
	public static final class TextRun extends ElementHandler {

		public final boolean lineBreak;

		public DefaultRunProperties properties;

		public final StringBuilder text = new StringBuilder();

		TextRun(boolean lineBreak) {
			this.lineBreak = lineBreak;
		}

		@Override
		public final ElementHandler createChild(String localName) {
			if ("rPr".equals(localName)) {
				properties = new DefaultRunProperties();
				return properties;
			} else if ("t".equals(localName)) {
				return new Text(text);
			}
			return new Paragraph();
		}
	}

	/**
	 * The text of a run (a:t), which the parser may hand over in several pieces.
	 */
	private static final class Text extends ElementHandler implements CharacterHandler {

		private final StringBuilder target;

		Text(StringBuilder target) {
			this.target = target;
		}

		@Override
		public final void setText(String text) {
			target.append(text);
		}
	}
}
