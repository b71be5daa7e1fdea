/*
 * Collects a node's children in one list kept in arrival order, and also sorts each child into a
 * typed public list or field, so callers can walk everything in order or go straight to one kind.
 * addChild is the only path that fills both views. Direct edits to the public lists do not touch
 * the private children list. Some kinds are told apart by runtime class alone, others by class
 * first and then by the exact value of their name string.
 */
package com.lanrobex.shapes;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class CustomXmlRowNode extends ColorNode {

	/**
	 * Holds the most recent ParagraphProps passed to addChild. An earlier one is overwritten here
	 * but still sits in children. It stays null until one arrives.
	 */
	public ParagraphProps paragraphProperties;

	public List<TableRowNode> bookmarks = new LinkedList<>();

	public List<CustomXmlRowNode> childParagraphs = new LinkedList<>();

	public List<SdtBlock> hyperlinks = new LinkedList<>();

	public List<BookmarkStart> images = new LinkedList<>();

	public List<RangeEnd> bookmarkEnds = new LinkedList<>();

	public List<RangeStart> moveFromRangeStarts = new LinkedList<>();

	public List<RangeEnd> moveFromRangeEnds = new LinkedList<>();

	public List<RangeStart> moveToRangeStarts = new LinkedList<>();

	public List<RangeEnd> moveToRangeEnds = new LinkedList<>();

	/**
	 * Filled with RangeEnd children whose name is commentRangeStart, which is why its element type
	 * is RangeEnd.
	 */
	public List<RangeEnd> commentRangeStarts = new LinkedList<>();

	public List<RangeEnd> commentRangeEnds = new LinkedList<>();

	public List<CustomXmlRangeStart> customXmlInsStarts = new LinkedList<>();

	public List<CustomXmlRangeEnd> customXmlInsEnds = new LinkedList<>();

	public List<CustomXmlRangeStart> customXmlDelStarts = new LinkedList<>();

	public List<CustomXmlRangeEnd> customXmlDelEnds = new LinkedList<>();

	public List<CustomXmlRangeStart> customXmlMoveFromStarts = new LinkedList<>();

	public List<CustomXmlRangeEnd> customXmlMoveFromEnds = new LinkedList<>();

	public List<CustomXmlRangeStart> customXmlMoveToStarts = new LinkedList<>();

	public List<CustomXmlRangeEnd> customXmlMoveToEnds = new LinkedList<>();

	public List<SmartTag> insertions = new LinkedList<>();

	public List<SmartTag> deletions = new LinkedList<>();

	public List<SmartTag> moveFromRevisions = new LinkedList<>();

	public List<SmartTag> moveToRevisions = new LinkedList<>();

	public List<SectionList2> shapes = new LinkedList<>();

	public List<DocumentBody> frames = new LinkedList<>();

	@Nullable
	public String styleId;

	/**
	 * Marked non-null, but nothing here assigns it, so whoever creates the node must set it before
	 * it is read.
	 */
	@Nonnull
	public String text;

	/**
	 * Every node ever passed to addChild, in call order, including nodes that match no typed list.
	 * Calling remove() on an iterator from iterateChildren takes a node out of here but leaves it
	 * in its typed list.
	 */
	@Nonnull
	private List<ColorNode> children = new LinkedList<>();

	/**
	 * Returns the live iterator over children, so adding a child during the walk makes the next
	 * call to next() throw ConcurrentModificationException.
	 */
	public final Iterator<ColorNode> iterateChildren() {
		return children.iterator();
	}

	/**
	 * Appends e to children first, so even an unmatched child is kept. It then runs the class
	 * tests top to bottom and files e under the first one that passes before returning. A child
	 * that would pass two tests is filed only under the earlier one.
	 */
	public final void addChild(ColorNode e) {
		children.add(e);
		if (ParagraphProps.class.isInstance(e)) {
			paragraphProperties = ParagraphProps.class.cast(e);
			return;
		}
		if (TableRowNode.class.isInstance(e)) {
			bookmarks.add(TableRowNode.class.cast(e));
			return;
		}
		if (CustomXmlRowNode.class.isInstance(e)) {
			childParagraphs.add(CustomXmlRowNode.class.cast(e));
			return;
		}
		if (SdtBlock.class.isInstance(e)) {
			hyperlinks.add(SdtBlock.class.cast(e));
			return;
		}
		if (BookmarkStart.class.isInstance(e)) {
			images.add(BookmarkStart.class.cast(e));
			return;
		}
		// From here the tests form one else-if chain. Once e is a RangeEnd, the later class tests
		// are skipped even if its name fits none of the branches, so such a child is kept only in
		// children.
		if (RangeEnd.class.isInstance(e)) {
			RangeEnd t = RangeEnd.class.cast(e);
			// Names are compared exactly with equals on t.name. A null name throws
			// NullPointerException, and by then the child has already been added to children.
			if (t.name.equals("bookmarkEnd")) {
				bookmarkEnds.add(t);
				return;
			}
			if (t.name.equals("moveFromRangeEnd")) {
				moveFromRangeEnds.add(t);
				return;
			}
			if (t.name.equals("moveToRangeEnd")) {
				moveToRangeEnds.add(t);
				return;
			}
			if (t.name.equals("commentRangeStart")) {
				commentRangeStarts.add(t);
				return;
			}
			if (t.name.equals("commentRangeEnd")) {
				commentRangeEnds.add(t);
				return;
			}
		} else if (RangeStart.class.isInstance(e)) {
			RangeStart t = RangeStart.class.cast(e);
			if (t.name.equals("moveFromRangeStart")) {
				moveFromRangeStarts.add(t);
				return;
			}
			if (t.name.equals("moveToRangeStart")) {
				moveToRangeStarts.add(t);
				return;
			}
		} else if (CustomXmlRangeStart.class.isInstance(e)) {
			CustomXmlRangeStart t = CustomXmlRangeStart.class.cast(e);
			if (t.name.equals("customXmlInsRangeStart")) {
				customXmlInsStarts.add(t);
				return;
			}
			if (t.name.equals("customXmlDelRangeStart")) {
				customXmlDelStarts.add(t);
				return;
			}
			if (t.name.equals("customXmlMoveFromRangeStart")) {
				customXmlMoveFromStarts.add(t);
				return;
			}
			if (t.name.equals("customXmlMoveToRangeStart")) {
				customXmlMoveToStarts.add(t);
				return;
			}
		} else if (CustomXmlRangeEnd.class.isInstance(e)) {
			CustomXmlRangeEnd t = CustomXmlRangeEnd.class.cast(e);
			if (t.name.equals("customXmlInsRangeEnd")) {
				customXmlInsEnds.add(t);
				return;
			}
			if (t.name.equals("customXmlDelRangeEnd")) {
				customXmlDelEnds.add(t);
				return;
			}
			if (t.name.equals("customXmlMoveFromRangeEnd")) {
				customXmlMoveFromEnds.add(t);
				return;
			}
			if (t.name.equals("customXmlMoveToRangeEnd")) {
				customXmlMoveToEnds.add(t);
				return;
			}
		} else if (SmartTag.class.isInstance(e)) {
			SmartTag t = SmartTag.class.cast(e);
			if (t.name.equals("ins")) {
				insertions.add(t);
				return;
			}
			if (t.name.equals("del")) {
				deletions.add(t);
				return;
			}
			if (t.name.equals("moveFrom")) {
				moveFromRevisions.add(t);
				return;
			}
			if (t.name.equals("moveTo")) {
				moveToRevisions.add(t);
				return;
			}
		} else if (SectionList2.class.isInstance(e)) {
			shapes.add(SectionList2.class.cast(e));
			return;
		} else if (DocumentBody.class.isInstance(e)) {
			frames.add(DocumentBody.class.cast(e));
			return;
		}
	}
}
