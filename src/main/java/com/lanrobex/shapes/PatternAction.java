/*
 * Finds the first table property from slot onward whose parse yields a key and value, then
 * replaces it with a style named text over the same span. canApply stores the match and moves slot
 * to its start, so it must run before apply. The edit is recorded so revert can restore it.
 */
package com.lanrobex.shapes;

class PatternAction extends Action {
	
	private int slot;

	private String text;

	private PartitionedList.Entry<Attribute> found;

	private ChangeRecord savedState;

	@Override
	public final boolean canApply(TextContent textRange, BaseLayout layout) {
		if (!textRange.contains(slot)) {
			return false;
		}
		
		TextStory story = textRange.getExtendedStore();
		HyperlinkFieldParser scanner = new HyperlinkFieldParser();
		// Each property from slot onward is parsed; the first giving a non-null key and value is
		// passed to addTableProperty, and the entry it returns is kept.
		for (PropertyIterator it = story.tablePropertiesFrom(slot); it.hasNext();) {
			Attribute next = (Attribute) it.next();
			scanner.parseFrom(next);
			String value = scanner.getKeyAndValue();
			if (value != null) {
				found = story.addTableProperty(next, slot);
				break;
			}
		}

		if (found == null) {
			return false;
		}

		// slot moves to the found entry's start, so apply and describe use that position.
		slot = found.getStart();
		return true;
	}

	@Override
	public final void apply(TextContent textRange) {
		textRange.document.beginRecording();
		
		TextStory extendedStore = textRange.getExtendedStore();
		// The span length is read from found before removal, and the new style covers that many
		// characters from slot.
		int length = found.getEnd() - found.getStart();
		
		extendedStore.removeTableProperty(found);
		extendedStore.setStyleName(slot, length, text);
		
		savedState = textRange.document.endRecording();
	}

	@Override
	public final void revert(TextContent textRange) {
		savedState.restore();
		textRange.document.notifyChanged();
	}

	@Override
	public final boolean isMergeable() {
		return false;
	}
	
	@Override
	public final boolean isUndoable() {
		return false;
	}

	@Override
	protected final String describe() {
		return String.format("%d %d %s", 1, slot, StringUtils.encode(text));
	}

}
