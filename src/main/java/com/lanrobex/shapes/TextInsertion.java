/*
 * Undoable text insertion into a TextStory. insertText hands the characters to the story's text,
 * keeps the returned edit as child, then opens a gap of the inserted length in the paragraph,
 * section, span and table trees and in three property maps. undo runs the child's undo and closes
 * the same ranges; redo repeats both steps.
 */
package com.lanrobex.shapes;

public class TextInsertion extends DocumentEdit
{
	protected int offset;
	protected boolean atStart;
	public int length;
	public DocumentEdit child;
	protected TextStory document;
	
	@Override
	public void dispose()
	{
		this.document = null;
		this.child = null;
	}

	@Override
	public void redo()
	{
		this.child.redo();
		this.updateRange();
	}

	@Override
	public void undo()
	{
		this.child.undo();		
		int offset = this.offset;
		int length = this.length;
		TextStory cs = this.document;
		int end = offset+length;
		
		cs.paragraphTree.shift(offset, end);
		cs.sectionTree.shift(offset, end);
		// With atStart set and a nonzero offset, the span tree moves from one position earlier,
		// mirroring updateRange.
		if(this.atStart && (offset > 0))
			cs.spanTree.shift(offset-1, end-1);
		else
			cs.spanTree.shift(offset, end);
		cs.tableTree.shift(offset+1, end+1);
		cs.spanPropertyMap.removeRange(offset, length);
		cs.cellPropertyMap.removeRange(offset, length);
		cs.tablePropertyMap.removeRange(offset, length);
		
		document.notifyDelete(offset, length);
		return;
	}

	public final void insertText(int offset, CharSequence seq, boolean atStart, TextStory doc)
	{
		this.document = doc;
		this.child = doc.text.insertText(offset, seq, null);
		this.offset = offset;
		this.length = seq.length();
		this.atStart = atStart;
		updateRange();
		return;
	}

	private void updateRange()
	{
		int offset = this.offset;
		int length = this.length;
		TextStory cs = this.document;
		
		cs.paragraphTree.decrementOffset(offset, length);
		cs.sectionTree.decrementOffset(offset, length);
		if(this.atStart && offset > 0)
			cs.spanTree.decrementOffset(offset-1, length);
		else
			cs.spanTree.decrementOffset(offset, length);
		// The table tree is shifted from offset+1, one past the other trees, and undo shifts the
		// same positions.
		cs.tableTree.decrementOffset(offset+1, length);
		cs.spanPropertyMap.insertGap(offset, length);
		cs.cellPropertyMap.insertGap(offset, length);
		cs.tablePropertyMap.insertGap(offset, length);
		document.notifyInsert(offset, length);	
	}	
}
