/*
 * Builds a SlideLayout for the notes container of slideId from three parts: the root shape from
 * the container's tree, a colour scheme from its colour scheme atom, and a background when the
 * tree's root has one. The steps follow MasterLoader, but this class reads a NotesContainer and
 * builds no text style maps. It returns null when the record is missing or has another type.
 */
package com.lanrobex.shapes;

import java.util.Map;

public final class NotesThemeLoader extends SlideShapeBuilder {

	/**
	 * Replaced on each successful load and returned to the caller.
	 */
	private SlideLayout notesTheme;

	public NotesThemeLoader(int slideId, DocumentContext2 document,
			Map<Integer, CompositeKey> partStyles,
			EntityRegistry partStore, EnumMapper.ContainerKind enumCache) {
		super(slideId, document, partStyles, partStore, enumCache);
	}

	public final SlideLayout load() {
		FontScheme fontScheme;
		SimpleGroupShape slide;
		ShapeFormat background;
		StorageEntry bgEntry1;
		this.loadContainers();
		ResourceKey key = new ResourceKey("/", "NotesContainer", slideId);
		BaseRecord parser;
		if (partStore.containsKey(key)
				&& ((parser = (bgEntry1 = (StorageEntry) partStore.getEntity(key)).getRecord()) instanceof NotesContainer)) {
			NotesContainer master = (NotesContainer) parser;
			DocumentTree shape = master.getTreeRef();
			slide = this.createRootShape(shape);
			// Build the colour scheme from the notes container's colour scheme atom, if any.
			FilterSlot filterSlot = new FilterSlot(slideId, document);
			// When the container is found but has no colour scheme atom, fontScheme takes whatever
			// scheme the FilterSlot holds after construction instead of null; only a missing or
			// mistyped container forces null.
			ResourceKey schemeKey = new ResourceKey("/", "NotesContainer", filterSlot.slideId);
			BaseRecord schemeParser;
			if (partStore.containsKey(schemeKey)
					&& ((schemeParser = ((StorageEntry) partStore.getEntity(schemeKey)).getRecord()) instanceof NotesContainer)) {
				NotesContainer schemeSource = (NotesContainer) schemeParser;
				if (schemeSource.getColorScheme() != null) {
					ColorSchemeAtom colors = schemeSource.getColorScheme();
					// The eight atom colours fill eight scheme slots one to one, so the title
					// colour goes to Text2 and the accent colour to Accent1.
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
				}
				fontScheme = filterSlot.scheme;
			} else {
				fontScheme = null;
			}
			notesTheme = new SlideLayout(document, fontScheme, slide);
			// The background is created only when the tree has a root and that root has a
			// background container; otherwise setBackground is not called.
			ShapeFormat bgFormat = null;
			if (shape.getRoot() != null
					&& shape.getRoot().getBackground() != null) {
				background = this.createBackground(shape.getRoot().getBackground());
				bgFormat = background;
			}
			if (bgFormat != null) {
				notesTheme.setBackground(bgFormat);
			}
			return notesTheme;
		}
		return null;
	}

}
