/*
 * Loads a main master slide into a SlideCommonData: after the base class loads its containers, it
 * looks up the MainMasterContainer for slideId and builds the root shape, a colour scheme from the
 * master's colour scheme atom, an optional background, and text property maps for body, title and
 * footer styles. It returns null when the record is missing or has another type. The masterStyles
 * map from the constructor supplies the paragraph styles that StyleMapBuilder uses.
 */
package com.lanrobex.shapes;

import java.util.Map;

public final class MasterLoader extends SlideShapeBuilder {
	private SlideCommonData masterResult;

	public MasterLoader(int slideId,
			DocumentContext2 document, Map<Integer, CompositeKey> partStyles,
			Map<Integer, ParagraphProperties> styles, EntityRegistry partStore,
			EnumMapper.ContainerKind enumCache) {
		super(slideId, document, partStyles, partStore, enumCache);
		this.masterStyles = styles;
	}

	/**
	 * Paragraph styles keyed by integer id; assigned after the super call, so the base constructor
	 * never sees it set.
	 */
	private Map<Integer, ParagraphProperties> masterStyles;

	public final SlideCommonData load() {
		FontScheme fontScheme;
		SimpleGroupShape slide;
		ShapeFormat background;
		StorageEntry bgEntry1;
		BaseRecord parser;
		this.loadContainers();
		ResourceKey key = new ResourceKey("/", "MainMasterContainer", slideId);
		if (partStore.containsKey(key)
				&& ((parser = (bgEntry1 = (StorageEntry) partStore.getEntity(key)).getRecord()) instanceof MainMasterContainer)) {
			MainMasterContainer master = (MainMasterContainer) parser;
			DocumentTree shape = master.getTreeRef();
			slide = this.createRootShape(shape);
			// Build the colour scheme from the master's colour scheme atom, if any.
			FilterSlot filterSlot = new FilterSlot(slideId, document);
			// The master is looked up again under filterSlot.slideId; fontScheme stays null when
			// that lookup fails or the container has no colour scheme atom, and SlideCommonData is
			// then built without a scheme.
			ResourceKey schemeKey = new ResourceKey("/", "MainMasterContainer", filterSlot.slideId);
			BaseRecord schemeParser;
			MainMasterContainer schemeSource;
			if (partStore.containsKey(schemeKey)
					&& (schemeParser = ((StorageEntry) partStore.getEntity(schemeKey)).getRecord()) instanceof MainMasterContainer
					&& (schemeSource = (MainMasterContainer) schemeParser).getColorScheme() != null) {
				ColorSchemeAtom colors = schemeSource.getColorScheme();
				// Each atom colour fills one scheme slot, so the shadow colour goes to Dark1 and
				// the fill colour to Light1.
				FontScheme.Builder schemeBuilder = new FontScheme.Builder();
				schemeBuilder.setColor(ColorSource.StyleKey.Background1, ColorChoice.fromArgb(colors.getBackgroundColor()));
				schemeBuilder.setColor(ColorSource.StyleKey.Text1, ColorChoice.fromArgb(colors.getTextColor()));
				schemeBuilder.setColor(ColorSource.StyleKey.Dark1, ColorChoice.fromArgb(colors.getShadowColor()));
				schemeBuilder.setColor(ColorSource.StyleKey.Text2, ColorChoice.fromArgb(colors.getTitleColor()));
				schemeBuilder.setColor(ColorSource.StyleKey.Light1, ColorChoice.fromArgb(colors.getFillColor()));
				schemeBuilder.setColor(ColorSource.StyleKey.Accent1, ColorChoice.fromArgb(colors.getAccentColor()));
				schemeBuilder.setColor(ColorSource.StyleKey.Hyperlink, ColorChoice.fromArgb(colors.getHyperlinkColor()));
				schemeBuilder.setColor(ColorSource.StyleKey.HyperlinkFollowed, ColorChoice.fromArgb(colors.getFollowedHyperlinkColor()));
				filterSlot.scheme = schemeBuilder.build(filterSlot.document);
				fontScheme = filterSlot.scheme;
			} else {
				fontScheme = null;
			}
			masterResult = new SlideCommonData(document, fontScheme, slide);
			ShapeFormat bgFormat = null;
			if (shape.getRoot() != null
					&& shape.getRoot().getBackground() != null) {
				background = this.createBackground(shape.getRoot().getBackground());
				bgFormat = background;
			}
			if (bgFormat != null) {
				masterResult.setBackground(bgFormat);
			}
			// defaultTextStyle and colorMap (the "other" text style, type 4, that footers use) come from the base class. They are expected
			// to be set by loadContainers.
			StyleMapBuilder builder = new StyleMapBuilder(masterStyles,defaultTextStyle);
			// body is an alias of other, which holds the title style table, while main holds the
			// body style table.
			ObjectTable main = master.getBodyStyleTable();
			ObjectTable other = master.getTitleStyleTable();
			ObjectTable body = other;
			ObjectTable footer = master.getFooterStyleTable();
			// When the master has no footer table the inherited colorMap table takes its place, so
			// footer props are built whenever either one exists.
			if(footer == null){
				footer = colorMap;
			}
			// Each map is built only when its source table exists; types 1, 0 and 4 select body,
			// title and footer handling, and the same tables are passed as context each time, so a
			// missing body table still leaves title and footer maps built with null in that slot.
			if (main != null) {
				Defaults map = builder.buildStyleMap(1, main, body, main, footer);
				masterResult.setBodyProps(map);
			}
			if (body != null) {
				Defaults map = builder.buildStyleMap(0, body, body, main,footer);
				masterResult.setTitleProps(map);
			}
			if (footer != null) {
				Defaults map = builder.buildStyleMap(4, footer, body, main,footer);
				masterResult.setFooterProps(map);
			}

			return masterResult;
		}
		return null;
	}
}
