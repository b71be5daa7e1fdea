/*
 * Applies one set of paragraph properties to every paragraph that a span touches, and restores a
 * captured ChangeRecord on revert. canApply first widens the span to whole lines and stores the
 * new bounds, so apply depends on it having run. apply then walks paragraph by paragraph from
 * startIndex.
 */
package com.lanrobex.shapes;

public class RunStyleEdit extends Action {

	private int startIndex;
	private int endIndex;
	private CodeTable styleSource;

	RunStyleEdit() {
		super();
	}


	@Override
	public final boolean canApply(TextContent text, BaseLayout layout) {
		
		// A zero-width span is widened to one character so that a line can be found at endIndex-1.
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
		
		// The same properties object is passed for every paragraph.
		PropertySet2 properties = styleSource.getContent();
		TextStory textStore = text.getExtendedStore();

		text.document.beginEdit();
		
		int index = startIndex;
		while (index < endIndex) {
			ParagraphFormat2 range = text.getParagraph(index);
			int end = range.getEnd();
			// The length runs from index to the end of its paragraph, so the first call covers
			// only the part from the widened start onward.
			textStore.setParagraphProperty(index, end-index, properties);
			index = end;
		}
		
		undoState = text.document.captureState();
		
		int length = endIndex - startIndex;
		range = new Checkpoint(startIndex, length, length);
		
	}

	private ChangeRecord undoState;

	@Override
	public final void revert(TextContent text) {

		// Restore the old properties
		undoState.restore();
		text.document.endEdit();
		
		int length = endIndex - startIndex;
		range = new Checkpoint(startIndex, length, length);
		
	}

	@Override
	public final boolean isUndoable() {
		return false;
	}

	@Override
	protected final String describe() {
		return String.format("%d", 1);
	}
}
