/*
 * Reads the SlideContainer for slideId into a SlideEntry that links the slide part and master part
 * keys from the constructor and adds the root shape, an optional background and a hidden flag. The
 * theme argument is stored in the inherited sourceIndex field before load runs.
 */
package com.lanrobex.shapes;

import java.util.Map;

public final class SlideLoader extends SlideShapeBuilder {
	private SlideEntry slideResult;
	private CompositeKey slidePart;
	private CompositeKey masterPart;

	public SlideLoader(int slideId,
			CompositeKey slidePart, CompositeKey masterPart,
			DocumentContext2 document, Map<Integer, CompositeKey> partStyles,
			EntityRegistry partStore,
			EnumMapper.ContainerKind enumResolver, int theme) {
		super(slideId, document, partStyles, partStore, enumResolver);
		this.slidePart = slidePart;
		this.masterPart = masterPart;
		this.sourceIndex = theme;
	}

	public final SlideEntry load() {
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
			// The last argument is fixed at zero for every slide.
			slideResult = new SlideEntry(document, slide, slidePart,
					masterPart, (byte) 0);

			ShapeFormat bgFormat = null;
			// A background is skipped only when the atom is both placeholder and deleted;
			// otherwise it is built whenever the tree root has a background container.
			if (!identifiers.isPlaceholder()) {
				if (shape.getRoot() != null
						&& shape.getRoot().getBackground() != null) {
					background = this.createBackground(shape.getRoot().getBackground());
					bgFormat = background;
				}
			} else {
				if (!identifiers.isDeleted()) {
					if (shape.getRoot() != null
							&& shape.getRoot().getBackground() != null) {
						background = this.createBackground(shape.getRoot().getBackground());
						bgFormat = background;
					}
				}
			}
			if (bgFormat != null) {
				slideResult.setBackground(bgFormat);
			}
			// The hidden flag is copied from the atom's locked flag.
			slideResult.setHidden(identifiers.isLocked());
			return slideResult;
		}
		return null;
	}
}
