/*
 * Reads the SlideContainer for slideId into a SlideLayoutSpec that holds several parts: the root
 * shape from the master info tree, the slide type mapped from the slide show atom's flags id, an
 * optional background and a show-master flag. The slide part key from the constructor is attached
 * to the result.
 */
package com.lanrobex.shapes;

import java.util.Map;

public final class SlideInfoLoader extends SlideShapeBuilder {
	private SlideLayoutSpec slideInfo;
	private CompositeKey slidePart;

	public SlideInfoLoader(int slideId, CompositeKey slidePart,
			DocumentContext2 document, Map<Integer, CompositeKey> partStyles,
			EntityRegistry partStore, EnumMapper.ContainerKind enumCache) {
		super(slideId, document, partStyles, partStore, enumCache);
		this.slidePart = slidePart;
	}

	public final SlideLayoutSpec load() {
		SimpleGroupShape slide;
		ShapeFormat background;
		StorageEntry bgEntry;

		BaseRecord parser;
		this.loadContainers();
		ResourceKey key = new ResourceKey("/", "SlideContainer", slideId);
		// Gives null when the record is missing or is not a PptSlideContainer.
		if (partStore.containsKey(key)
				&& ((parser = (bgEntry = (StorageEntry) partStore.getEntity(key)).getRecord()) instanceof PptSlideContainer)) {
			PptSlideContainer master = (PptSlideContainer) parser;
			DocumentTree shape = master.getMasterInfo();
			slide = this.createRootShape(shape);
			ShapeFlagsAtom identifiers = master.getSlideShowAtom();

			slideInfo = new SlideLayoutSpec(document, slide, slidePart);

			slideInfo.setType(EnumMapper.toSlideType(identifiers
					.getFlagsId()));

			ShapeFormat bgFormat = null;
			// A background is skipped only when the atom is both placeholder and deleted; in every
			// other case it is built when the tree root and its background container both exist.
			if (!identifiers.isPlaceholder()) {
				if (shape.getRoot() != null
						&& shape.getRoot().getBackground() != null) {

					OfficeArtContainer m = shape.getRoot().getBackground();
					background = this.createBackground(m);
					bgFormat = background;
				}
			} else {
				if (!identifiers.isDeleted()) {
					if (shape.getRoot() != null
							&& shape.getRoot().getBackground() != null) {

						OfficeArtContainer m = shape.getRoot().getBackground();
						background = this.createBackground(m);
						bgFormat = background;
					}
				}
			}
			if (bgFormat != null) {
				slideInfo.setBackground(bgFormat);
			}
			// The show-master setting is copied from the atom's locked flag.
			slideInfo.setShowMaster(identifiers.isLocked());
			return slideInfo;
		}
		return null;
	}
}
