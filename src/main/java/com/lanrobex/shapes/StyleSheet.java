package com.lanrobex.shapes;

/**
 * The styles of a document, looked up by index or by name. The built-in defaults are found by
 * their names: "Normal", "Default Paragraph Font", "Normal Table" and "No List". The document
 * default run, paragraph, cell and section properties are kept here too.
 */
public final class StyleSheet extends IndexedObjectList<Style2> {
	private PropertySet2 runProperties;
	private PropertySet2 cellProperties;
	private PropertySet2 paragraphProperties;
	private PropertySet2 sectionProperties;

	public StyleSheet() {
	}

	/**
	 * A copy that keeps only the styles marked used; the others read as null.
	 */
	public StyleSheet(StyleSheet other, boolean[] used) {
		super(other, used);
		runProperties = other.runProperties;
		cellProperties = other.cellProperties;
		paragraphProperties = other.paragraphProperties;
		sectionProperties = other.sectionProperties;
	}

	@Override
	protected final String keyOf(Style2 style) {
		return style == null ? null : style.getName();
	}

	/**
	 * Adds the style and returns its index; a style whose name is already present is not added
	 * again, and the index of the present one is returned.
	 */
	public final int addStyle(Style2 style) {
		return addOrGetIndex(style);
	}

	/**
	 * Same as addStyle.
	 */
	public final int add(Style2 style) {
		return addStyle(style);
	}

	public final int count() {
		return size();
	}

	public final Style2 getStyle(int index) {
		return getItem(index);
	}

	public final int getStyleCount() {
		return size();
	}

	/**
	 * The index of the style with this name, or -1.
	 */
	public final int findStyleIndex(String name) {
		return lookupIndex(name);
	}

	public final int getDefaultParagraphStyleIndex() {
		return findStyleIndex("Normal");
	}

	public final int defaultStyleId() {
		return getDefaultParagraphStyleIndex();
	}

	public final Style2 getDefaultParagraphStyle() {
		return getStyle(getDefaultParagraphStyleIndex());
	}

	public final Style2 getDefaultStyle() {
		return getDefaultParagraphStyle();
	}

	public final int getNormalParagraphStyleIndex() {
		return getDefaultParagraphStyleIndex();
	}

	public final Style2 getNormalParagraphStyle() {
		return getDefaultParagraphStyle();
	}

	public final int getDefaultCharacterStyleIndex() {
		return findStyleIndex("Default Paragraph Font");
	}

	public final Style2 getDefaultCharacterStyle() {
		return getStyle(getDefaultCharacterStyleIndex());
	}

	public final int getNormalTableStyleIndex() {
		return findStyleIndex("Normal Table");
	}

	/**
	 * The index of the default list style ("No List"), or -1.
	 */
	public final int buildIndex() {
		return findStyleIndex("No List");
	}

	public final PropertySet2 getRunProperties() {
		return runProperties;
	}

	public final void setRunProperties(PropertySet2 properties) {
		runProperties = properties;
	}

	public final PropertySet2 getCellProperties() {
		return cellProperties;
	}

	public final void setCellProperties(PropertySet2 properties) {
		cellProperties = properties;
	}

	/**
	 * Keeps the document default paragraph properties.
	 */
	public final void addProperties(PropertySet2 properties) {
		paragraphProperties = properties;
	}

	public final PropertySet2 getParagraphProperties() {
		return paragraphProperties;
	}

	/**
	 * Keeps the document default section properties.
	 */
	public final void applyProperties(PropertySet2 properties) {
		sectionProperties = properties;
	}

	public final PropertySet2 getSectionProperties() {
		return sectionProperties;
	}

	/**
	 * Styles are found by name on every lookup, so nothing is cached that would need refreshing.
	 */
	public static void refresh() {
	}

	/**
	 * Creates the default paragraph, character, table and list styles the document lacks.
	 */
	public static void initialize(DocumentContext context) {
		BuiltInStyleFactory.getDefaultParagraphStyle(context);
		BuiltInStyleFactory.getDefaultCharStyle(context);
		BuiltInStyleFactory.lookupStyle("Normal Table", context);
		BuiltInStyleFactory.lookupStyle("No List", context);
	}
}
