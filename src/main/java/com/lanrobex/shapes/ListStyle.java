package com.lanrobex.shapes;

/**
 * A text list style (a:lstStyle): the default paragraph properties and those of levels 1 to 9.
 */
public final class ListStyle extends ElementHandler {

	public TextParagraphProperties defaultLevel;

	public TextParagraphProperties level1;

	public TextParagraphProperties level2;

	public TextParagraphProperties level3;

	public TextParagraphProperties level4;

	public TextParagraphProperties level5;

	public TextParagraphProperties level6;

	public TextParagraphProperties level7;

	public TextParagraphProperties level8;

	public TextParagraphProperties level9;

	public ExtensionList extensionList;

	@Override
	public final ElementHandler createChild(String localName) {
		if ("defPPr".equals(localName)) {
			return defaultLevel = new TextParagraphProperties();
		} else if ("lvl1pPr".equals(localName)) {
			return level1 = new TextParagraphProperties();
		} else if ("lvl2pPr".equals(localName)) {
			return level2 = new TextParagraphProperties();
		} else if ("lvl3pPr".equals(localName)) {
			return level3 = new TextParagraphProperties();
		} else if ("lvl4pPr".equals(localName)) {
			return level4 = new TextParagraphProperties();
		} else if ("lvl5pPr".equals(localName)) {
			return level5 = new TextParagraphProperties();
		} else if ("lvl6pPr".equals(localName)) {
			return level6 = new TextParagraphProperties();
		} else if ("lvl7pPr".equals(localName)) {
			return level7 = new TextParagraphProperties();
		} else if ("lvl8pPr".equals(localName)) {
			return level8 = new TextParagraphProperties();
		} else if ("lvl9pPr".equals(localName)) {
			return level9 = new TextParagraphProperties();
		} else if ("extLst".equals(localName)) {
			return extensionList = new ExtensionList();
		}
		return super.createChild(localName);
	}
}
