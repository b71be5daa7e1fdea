/*
 * Undoable edit over count positions starting at startIndex in a TextStory. redo closes that range
 * in the span, paragraph, section and table trees and reports a deletion; undo reopens the range
 * and reports an insertion.
 */
package com.lanrobex.shapes;

public class CellMergeRange extends StyleBundle
{
  public int count;
  public int startIndex;
  
  public CellMergeRange(TextStory story, int startIndex, int count) {
	  super(story);
	  this.startIndex = startIndex;
	  this.count = count;
  }
  
  @Override
  public final void undo() {
	  super.undo();
	  int i = this.count;
	  int j = this.startIndex;
	  // Each tree is moved only when the matching inherited style field is null, and the table
	  // tree is offset by one, the same way TextInsertion treats it.
	  if (this.fillStyle == null)
		  this.context.spanTree.decrementOffset(j, i);
      if (this.lineStyle == null)
         this.context.paragraphTree.decrementOffset(j, i);
      if (this.effectStyle == null)
         this.context.sectionTree.decrementOffset(j, i);
      if (this.textStyle == null)
         this.context.tableTree.decrementOffset(j + 1, i);
      this.context.notifyInsert(j, i);
      // With lineStyle set, the paragraph tree is left in place, so the text from k up to the
      // paragraph offset returned for k is reported as changed.
      if (this.lineStyle != null) {
         int k = j + i;
         this.context.notifyChange(k, 1 + (this.context.paragraphTree.getOffset(k) - k));
      }
  }
  
  @Override
  public final void redo() {
	  super.redo();
      int i = this.startIndex;
      int j = i + this.count;
      TextStory story = this.context;
      if (this.fillStyle == null)
         this.context.spanTree.shift(i, j);
      if (this.lineStyle == null)
         story.paragraphTree.shift(i, j);
      if (this.effectStyle == null)
         story.sectionTree.shift(i, j);
      if (this.textStyle == null)
         story.tableTree.shift(i + 1, j + 1);
      story.notifyDelete(i, this.count);
      if (this.lineStyle != null)
         story.notifyChange(i, 1 + (story.paragraphTree.getOffset(i) - i));
}
}
