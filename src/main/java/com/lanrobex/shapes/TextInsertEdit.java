/*
 * Inserts a string at a position by splitting it into runs without newlines and single newline
 * characters, so that each new paragraph break gets a copy of the paragraph properties found
 * there. canApply sanitizes the text and rejects it when empty, so it must run before apply.
 * revert deletes the inserted span using the Checkpoint that apply stored, and throws if apply has
 * not run.
 */
package com.lanrobex.shapes;

public class TextInsertEdit extends Action {

	private int position;
	private String text;
	private CharacterProperties paragraphStyle;
	
	TextInsertEdit() {
		super();
	}

	public TextInsertEdit(int position, String text, CharacterProperties paragraphStyle) {
		this.position = position;
		this.text = text;
		this.paragraphStyle = paragraphStyle;
	}

	@Override
	public final boolean canApply(TextContent text, BaseLayout layout) {
		if (!text.contains(position))
			return false;
		
		// Reformat the text
		this.text = StringUtils.sanitize(this.text);
		
		// Make sure that it isn't empty.
		if (this.text.length() > 0) {
			return true;
		}
		
		return false;
	}

	private boolean applied = false;
	
	@Override
	public final void apply(TextContent text) {
		
		int offset = position;
		TextStory textStore = text.getExtendedStore();
		int start = 0;
		int end = 0;
		char[] chars = this.text.toCharArray();
		
		text.document.beginEdit();
		// The run chars[start..end) is flushed at each newline and at the last character. For
		// example, "ab\ncd" at position 5 inserts "ab" at 5, "\n" at 7 and "cd" at 8.
		for (int i = 0, length = chars.length; i < length; i++) {
			char chr = chars[i];
			if (chr == '\n') {
				
				// Store the current run
				if (start < end) {
					textStore.insertText(offset+start, new String(chars, start, end-start));
				}
				
				// Insert the newline
				textStore.insertText(offset+i, "\n");
				
				// Update the paragraph properties
				PropertySet2 properties = textStore.getProperty(offset+i, PropertyType.paragraphProperties);
				// The paragraph properties read at the new newline are copied, and the copy is
				// applied there.
				textStore.applyProperties(offset+i, properties.copy());

				// Restart the run
				start = end = i+1;
				
			} else {
				end++;
			}
			
			// After a trailing newline start equals end, so nothing more is inserted.
			if (i == length-1 && start < end) {
				textStore.insertText(offset+start, new String(chars, start, end-start));
			}
		}
		
		// Set the run properties
		if (paragraphStyle != null) {
			RunProperties props = paragraphStyle.toRunProperties();
			// The run properties cover the whole inserted text, newlines included.
			textStore.setPropertyRange(position, this.text.length(), props);
		}
		
		text.document.captureState();
		
		this.range = new Checkpoint(position, 0, this.text.length());
		applied  = true;

	}

	@Override
	public final void revert(TextContent text) {
		if (!applied)
			throw new IllegalStateException("not executed yet");
		
		Checkpoint checkpoint = this.range;

		TextStory textStore = text.getExtendedStore();
		int offset = checkpoint.start;
		// The offset and length come from the start and flags fields of the Checkpoint set by
		// apply, not from position and text.
		int length = checkpoint.flags;

		// revert opens a new edit and captures state instead of restoring a ChangeRecord.
		text.document.beginEdit();
		textStore.deleteText(offset, length);
		text.document.captureState();
		
		this.range = new Checkpoint(offset, length, 0);
	}

	@Override
	public final boolean isUndoable() {
		return true;
	}

	@Override
	protected final String describe() {
		return String.format("%d %d %s", 1, position, StringUtils.encode(text));
	}
}
