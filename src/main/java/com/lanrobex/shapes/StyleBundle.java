/*
 * Groups the parts of one story change, spread over the story's trees and property maps, into a
 * single DocumentEdit. undo and redo visit the parts in the same order, calling each non-null part
 * with the structure of context it belongs to, with nested running between the tree parts and the
 * list parts. dispose releases every part and nulls its field, so a second dispose does nothing.
 */
package com.lanrobex.shapes;

public class StyleBundle extends DocumentEdit {
	
	/**
	 * The story whose trees and maps the parts act on; dispose leaves it set.
	 */
	public TextStory context;
	
	
	public DocumentEdit nested;

	public SpanRuns fillStyle;

	public SectionRuns effectStyle;

	public RangeAdjuster lineStyle;

	public VerticalMergeAdjuster textStyle;

	public PartitionedList.Splice<PropertySet2> shapeList;

	public PartitionedList.Splice<Bookmark2> bulletList;

	public PartitionedList.Splice<Attribute> tabList ;

	StyleBundle(TextStory storyEditor) {
		context = storyEditor;
	}

	@Override
	public void undo() {
		// Each part is optional and skipped when null, so a bundle can hold any subset of them.
		if (fillStyle != null) {
			fillStyle.undo(context.spanTree);
		}

		if (lineStyle != null) {
			lineStyle.undo(context.paragraphTree);
		}

		if (effectStyle != null) {
			effectStyle.undo(context.sectionTree);
		}

		if (textStyle != null) {
			textStyle.undo(context.tableTree);
		}
		if (nested != null) {
			nested.undo();
		}
		if (shapeList != null) {
			shapeList.undo(context.spanPropertyMap);
		}
		if (bulletList != null) {
			bulletList.undo(context.cellPropertyMap);
		}
		if (tabList != null) {
			tabList.undo(context.tablePropertyMap);
		}
	}

	@Override
	public void redo() {
		if (fillStyle != null) {
			fillStyle.redo(context.spanTree);
		}

		if (lineStyle != null) {
			lineStyle.redo(context.paragraphTree);
		}

		if (effectStyle != null) {
			effectStyle.redo(context.sectionTree);
		}

		if (textStyle != null) {
			textStyle.redo(context.tableTree);
		}

		if (nested != null) {
			nested.redo();
		}
		if (shapeList != null) {
			shapeList.redo(context.spanPropertyMap);
		}
		if (bulletList != null) {
			bulletList.redo(context.cellPropertyMap);
		}
		if (tabList != null) {
			tabList.redo(context.tablePropertyMap);
		}
	}

	@Override
	public final void dispose() {
		if (fillStyle != null) {
			fillStyle.dispose();
			fillStyle = null;
		}

		if (lineStyle != null) {
			lineStyle.dispose();
			lineStyle = null;
		}

		if (effectStyle != null) {
			effectStyle.dispose();
			effectStyle = null;
		}
		
		if (nested != null) {
			nested.dispose();
			nested = null;
		}
		
		if (textStyle != null) {
			textStyle.dispose();
			textStyle = null;
		}
		if (shapeList != null) {
			shapeList.dispose();
			shapeList = null;
		}
		if (bulletList != null) {
			bulletList.dispose();
			bulletList = null;
		}
		if (tabList != null) {
			tabList.dispose();
			tabList = null;
		}
	}

}
