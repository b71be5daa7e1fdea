/*
 * Shifts the indentation of every paragraph that touches a span, one step forward in apply and one
 * step back in revert. canApply widens the span to whole lines and stores the result, so it must
 * run before apply. Numbered paragraphs have their level adjusted by one where the store reports a
 * table level. Other paragraphs get property key 200 set to their left indent in twips, plus or
 * minus 360. revert repeats the walk in the opposite direction rather than restoring a saved
 * record.
 */
package com.lanrobex.shapes;

public class RotateEdit extends Action {

	private int startIndex;
	private int endIndex;

	RotateEdit() {
		super();
	}


	@Override
	public final boolean canApply(TextContent text, BaseLayout layout) {
		
		// Ensures at least one character: start 5 and end 5 become end 6, so findLine(endIndex-1)
		// looks at index 5.
		endIndex = Math.max(startIndex+1, endIndex);
		
		layout.clearRange(new TextSpan(startIndex, endIndex));
		ParagraphLayout firstLine = layout.findLine(startIndex);
		ParagraphLayout lastLine = layout.findLine(endIndex-1);
		
		if( firstLine != null && lastLine != null ) {
			// Expand the range to include the whole lines
			startIndex = firstLine.getStart();
			endIndex = lastLine.getEnd();
			return true;
		}
		
		return false;
		
	}

	@Override
	public final void apply(TextContent text) {
		rotateRuns(text, false);
	}

	@Override
	public final void revert(TextContent text) {
		rotateRuns(text, true);
	}

	private void rotateRuns(TextContent text, boolean back) {

		text.document.beginEdit();
		TextStory textStore = text.getExtendedStore();
		
		int index = startIndex;
		while (index < endIndex) {
			// This local range holds a paragraph and hides the field only inside the loop; the
			// Checkpoint at the end sets the field.
			ParagraphFormat2 range = text.getParagraph(index);
			int end = range.getEnd();
			int length = end-index;
			if (range.hasNumbering()) {
				int increase = back ? -1 : 1;

				boolean isInTable = textStore.isInTableLevel(index, end, increase);
				// The level changes only when isInTableLevel agrees for this paragraph and
				// direction.
				if (isInTable) {
					textStore.adjustIndent(index, length, increase);
				}
				
			} else {
				int absoluteIndent = range.getLeftIndent();
				int indent = UnitConverter.pixelsToTwips(absoluteIndent);
				// For example, an indent of 720 twips becomes 1080 on apply; revert then takes
				// that new indent back to 720.
				int increase = back ? -360 : 360;
				DefaultSectionProps properties = new DefaultSectionProps();
				properties.setProperty(200, IntValue.of(indent + increase));
				textStore.setParagraphProperty(index, length, properties);
			}
			// Jumping to the paragraph end means each paragraph is handled once.
			index = end;
		}
		
		text.document.captureState();
		int length = endIndex-startIndex;
		range = new Checkpoint(startIndex, length, length);
	}
	
	@Override
	public final boolean isUndoable() {
		return false;
	}

	@Override
	protected final String describe() {
		return String.format("%d %d %d", 1, startIndex, endIndex);
	}
}
