package com.lanrobex.shapes;

/**
 * The paragraph properties in effect at a position of a story, read by {@link #updateFor}.
 * Values are in twips; properties the paragraph does not set take its style's, then its list
 * level's, then the document defaults.
 */
public final class ParagraphFormat {
	/** The list the paragraph belongs to (property 209), or -1. */
	public int numId = -1;
	/** The paragraph's list level (property 210). */
	public int ilvl;
	/** The store the paragraph was read from. */
	public DocumentModelView table;
	/** Index of the paragraph's last character. */
	public int endIndex;

	private DocumentContext context;
	private PropertySet2 properties = DefaultSectionProps.DEFAULT;

	/**
	 * Reads the paragraph that holds the given position.
	 */
	public final void updateFor(DocumentContext context, DocumentModelView store, int position) {
		this.context = context;
		this.table = store;
		this.properties = store.getProperties(position, PropertyType.paragraphProperties);
		this.endIndex = position + store.getLength(position, PropertyType.paragraphProperties) - 1;
		this.numId = get(209, -1);
		this.ilvl = get(210, 0);
	}

	private int get(int id, int defaultValue) {
		Property value = properties.getProperty(id);
		if (value == null && context != null && context.getRelations() != null) {
			// then the paragraph's style, or the default paragraph style
			IntValue style = (IntValue) properties.get(0);
			value = RunPropertyResolver.getStyleProperty(context, style == null ? context.getRelations().getDefaultParagraphStyle()
					: context.getRelations().getStyle(style.getValue()), id);
		}
		if (value == null && numId >= 0 && id < 209) {
			// then, in a list, its level's paragraph properties (indents)
			value = getListFormat().getListProperty(id);
		}
		if (value == null && context != null && context.getRelations() != null
				&& context.getRelations().getParagraphProperties() != null) {
			// then the document's default paragraph properties (pPrDefault)
			value = context.getRelations().getParagraphProperties().getProperty(id);
		}
		if (value == null) {
			value = DefaultSectionProps.DEFAULT.getProperty(id);
		}
		return value instanceof IntValue ? ((IntValue) value).getValue() : defaultValue;
	}

	public final int getIndentLeft() {
		return get(200, 0);
	}

	public final int getIndentRight() {
		return get(201, 0);
	}

	/** First-line indent; negative for a hanging indent. */
	public final int getIndentHanging() {
		return get(202, 0);
	}

	public final int getSpaceBefore() {
		return get(203, 0);
	}

	public final int getSpaceAfter() {
		return get(204, 0);
	}

	/** 0 when the line spacing is a multiple of single spacing (240), else a fixed height. */
	public final int getLineRule() {
		return get(205, 0);
	}

	public final int getLineSpacing() {
		return get(206, 240);
	}

	/** 0 left, 1 centre, 2 right, 3 justified, 4 distributed. */
	public final int getAlignment() {
		return get(208, 0);
	}

	/**
	 * The numbering of the paragraph's list level, or null when it is not in a list.
	 */
	public final StyleResolver getListFormat() {
		if (numId < 0) {
			return null;
		}
		StyleResolver resolver = new StyleResolver();
		// The label's run properties default to those of the paragraph mark, defaults included.
		final ParagraphPropertyResolver mark = new ParagraphPropertyResolver();
		mark.attach(context, table, endIndex);
		resolver.init(context, numId, ilvl, new PropertyReader() {
			@Override
			public Property getRaw(int id) {
				return mark.getProperty(id);
			}
		});
		return resolver;
	}
}
