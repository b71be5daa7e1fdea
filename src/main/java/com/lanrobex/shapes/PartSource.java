package com.lanrobex.shapes;

import java.util.HashMap;
import java.util.Map;

/**
 * The context of a DOCX import: the document model being filled, the theme, the package
 * relationships of the main part (hyperlink targets), and the maps from the ids the parts use
 * (style ids, font names, numbering ids) to the indexes of the model. The raw XML recorded while
 * parsing is kept as bytes, so ranges of it can be written back.
 */
public class PartSource {
	public PackageRelationships hyperlinks;

	protected DocumentModel documentModel;
	protected Theme theme;
	protected byte[] names = new byte[0];
	protected int startId;

	private final Map<String, Integer> styleIndexes = new HashMap<String, Integer>();
	private final Map<String, Integer> fontIndexes = new HashMap<String, Integer>();
	private final Map<Integer, Integer> listIndexes = new HashMap<Integer, Integer>();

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
	 * The XML recorded while the parts were parsed.
	 */
	public final byte[] getNames() {
		return names;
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
}
