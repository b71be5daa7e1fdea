package com.lanrobex.shapes;

import java.util.Iterator;

public final class InsertMarkerEdit extends MoveItemEdit {

	public InsertMarkerEdit(RunStyle source, int from, int to) {
		super(source, from, to);
	}

	@Override
	public final boolean canApply(TextContent text, BaseLayout layout) {
		
		if (!super.canApply(text, layout))
			return false;
		
		// Only object runs carry a shape id for insertAt to copy.
		if (!source.isObject())
			return false;
		
		return true;
		
	}
	
	@Override
	protected final void insertAt(int position, TextContent text) {
		TextStory textStore = text.getExtendedStore();
		textStore.insertText(position, "\ue008");
		int shapeId = source.getShapeId();
		RunProperties properties = new RunProperties();
		properties.setProperty(139,
				IntValue.of(shapeId));
		textStore.setPropertyRange(position, 1, properties);
	}
	
	@Override
	protected final void removeAt(int position, TextContent text) {
		super.removeAt(position, text);
		
		Iterator<LayoutItem> iterator = text.children.iterator();
		// Only the first child at that position is removed; any later ones stay.
		while (iterator.hasNext()) {
			if (iterator.next().getPosition() == position) {
				iterator.remove();
				break;
			}
		}
		
	}
}
