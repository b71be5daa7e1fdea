/*
 * Loads the notes page for slideId from its NotesContainer into a LayoutReference that carries the
 * root shape, the part key from the constructor and an optional background, then copies the notes
 * atom's outdated flag onto it. It returns null when the record is missing or is not a
 * NotesContainer.
 */
package com.lanrobex.shapes;

import java.util.Map;

public final class NotesMasterLoader extends SlideShapeBuilder {
	private LayoutReference notes;
	private CompositeKey part;


	public NotesMasterLoader(int slideId, CompositeKey partKey,
			DocumentContext2 document, Map<Integer, CompositeKey> partStyles,
			EntityRegistry partStore,
			EnumMapper.ContainerKind enumCache) {
		super(slideId, document, partStyles, partStore, enumCache);
		this.part = partKey;
	}

	public final LayoutReference load() {
		SimpleGroupShape slide;
		ShapeFormat background;
		StorageEntry bgEntry1;
		BaseRecord parser;
		this.loadContainers();
		ResourceKey key = new ResourceKey("/", "NotesContainer", slideId);
		if (partStore.containsKey(key)
				&& ((parser = (bgEntry1 = (StorageEntry) partStore.getEntity(key)).getRecord()) instanceof NotesContainer)) {
			NotesContainer master = (NotesContainer) parser;
			DocumentTree shape = master.getTreeRef();
			slide = this.createRootShape(shape);
			NotesAtom notesId = master.getNotesAtom();
			notes = new LayoutReference(document, slide, part);
			ShapeFormat bgFormat = null;
			if (shape.getRoot() != null
					&& shape.getRoot().getBackground() != null) {
				background = this.createBackground(shape.getRoot().getBackground());
				bgFormat = background;
			}
			if (bgFormat != null) {
				notes.setBackground(bgFormat);
			}
			// getNotesAtom is dereferenced without a null check, so the container must carry a
			// notes atom.
			notes.setOutdated(notesId.isOutdated());
			return notes;
		}
		return null;
	}
}
