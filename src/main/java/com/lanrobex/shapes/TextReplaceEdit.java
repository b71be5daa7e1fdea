/*
 * Inserts sanitized text at a position, gives it a named style, and undoes this by restoring the
 * ChangeRecord captured after the insertion. canApply does the sanitizing, so it runs before
 * apply. The parameter named range hides the inherited range field, which is therefore written as
 * this.range in both apply and revert.
 */
package com.lanrobex.shapes;

class TextReplaceEdit extends Action {

	private int position;
	private String text;
	private String style;

	
	@Override
	public final boolean canApply(TextContent range, BaseLayout layout) {
		if (!range.contains(position))
			return false;
		
		// Reformat the text
		text = StringUtils.sanitize(text);

		// Empty text still passes, so apply inserts nothing and styles a zero-length span.
		return true;
	}
	
	private ChangeRecord undoState;
	
	@Override
	public final void apply(TextContent range) {
		
		range.document.beginEdit();
		
		TextStory textStore = range.getExtendedStore();
		
		textStore.insertText(position, text);
		int length = text.length();
		
		// Set the style
		textStore.setStyleName(position, length, style);
		
		undoState = range.document.captureState();
		
		this.range = new Checkpoint(position, 0, length);

	}

	
	@Override
	public final void revert(TextContent range) {
		undoState.restore();
		range.document.endEdit();
		// This is the same sanitized text, so the length matches the span apply inserted.
		int length = text.length();
		this.range = new Checkpoint(position, length, 0);
	}

	@Override
	protected final String describe() {
		return String.format("%d %d %s %s", 1, position, StringUtils.encode(text), StringUtils.encode(style));
	}
}
