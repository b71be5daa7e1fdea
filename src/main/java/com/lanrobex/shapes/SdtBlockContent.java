/*
 * Records the children of a block-level content node in insertion order and files each one into a
 * public typed list picked by runtime class and, for the range and tag classes, by its name
 * string. TableRowNode children go to paragraphs, CustomXmlRowNode children to tables and nested
 * SdtBlock children to sdtRuns; range and revision marks go to the named lists. iterateChildren
 * exposes the full sequence, and addChild is the only code here that fills both it and the lists.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Not thread safe: addChild appends to two lists without locking, so concurrent use needs outside
 * synchronization.
 */
@NotThreadSafe
public class SdtBlockContent extends ColorNode {
	@Nonnull
	private List<ColorNode> children = new LinkedList<ColorNode>();

	/**
	 * Hands out a live iterator over the private list, not a copy; adding a child mid-iteration
	 * makes the iterator's next step throw ConcurrentModificationException.
	 */
	public final Iterator<ColorNode> iterateChildren() {
		return children.iterator();
	}

	// Keeps every child in order and also files it under a typed list by class and tag name.
	public final void addChild(ColorNode child) {
		// Appended before any type test, so children keeps every added child in call order, even
		// null or one that matches no typed list.
		children.add(child);
		// Tests run in order and the first match returns, so a child whose class extends more than
		// one tested class lands only in the list of the earliest matching test.
		if (TableRowNode.class.isInstance(child)) {
			paragraphs.add(((TableRowNode) child));
			return;
		}
		if (CustomXmlRowNode.class.isInstance(child)) {
			tables.add(((CustomXmlRowNode) child));
			return;
		}
		if (SdtBlock.class.isInstance(child)) {
			sdtRuns.add(((SdtBlock) child));
			return;
		}
		if (BookmarkStart.class.isInstance(child)) {
			mathElements.add(((BookmarkStart) child));
			return;
		}
		if (RangeEnd.class.isInstance(child)) {
			// The name picks the list. A RangeEnd with a name outside these five strings stays
			// only in children, and a null name throws from equals after the append above.
			if (child.name.equals("bookmarkEnd")) {
				bookmarkEnds.add((RangeEnd) child);
				return;
			}
			if (child.name.equals("moveFromRangeEnd")) {
				moveFromRangeEnds.add((RangeEnd) child);
				return;
			}
			if (child.name.equals("moveToRangeEnd")) {
				moveToRangeEnds.add((RangeEnd) child);
				return;
			}
			if (child.name.equals("commentRangeStart")) {
				commentRangeStarts.add((RangeEnd) child);
				return;
			}
			if (child.name.equals("commentRangeEnd")) {
				commentRangeEnds.add((RangeEnd) child);
				return;
			}

		} else if (RangeStart.class.isInstance(child)) {
			if (child.name.equals("moveFromRangeStart")) {
				moveFromRangeStarts.add((RangeStart) child);
				return;
			}
			if (child.name.equals("moveToRangeStart")) {
				moveToRangeStarts.add((RangeStart) child);
				return;
			}

		} else if (CustomXmlRangeStart.class.isInstance(child)) {
			if (child.name.equals("customXmlInsRangeStart")) {
				customXmlInsRangeStarts.add((CustomXmlRangeStart) child);
				return;
			}
			if (child.name.equals("customXmlDelRangeStart")) {
				customXmlDelRangeStarts.add((CustomXmlRangeStart) child);
				return;
			}
			if (child.name.equals("customXmlMoveFromRangeStart")) {
				customXmlMoveFromRangeStarts.add((CustomXmlRangeStart) child);
				return;
			}
			if (child.name.equals("customXmlMoveToRangeStart")) {
				customXmlMoveToRangeStarts.add((CustomXmlRangeStart) child);
				return;
			}

		} else if (CustomXmlRangeEnd.class.isInstance(child)) {
			if (child.name.equals("customXmlInsRangeEnd")) {
				customXmlInsRangeEnds.add((CustomXmlRangeEnd) child);
				return;
			}
			if (child.name.equals("customXmlDelRangeEnd")) {
				customXmlDelRangeEnds.add((CustomXmlRangeEnd) child);
				return;
			}
			if (child.name.equals("customXmlMoveFromRangeEnd")) {
				customXmlMoveFromRangeEnds.add((CustomXmlRangeEnd) child);
				return;
			}
			if (child.name.equals("customXmlMoveToRangeEnd")) {
				customXmlMoveToRangeEnds.add((CustomXmlRangeEnd) child);
				return;
			}

		} else if (SmartTag.class.isInstance(child)) {
			if (child.name.equals("ins")) {
				insertions.add((SmartTag) child);
				return;
			}
			if (child.name.equals("del")) {
				deletions.add((SmartTag) child);
				return;
			}
			if (child.name.equals("moveFrom")) {
				moveFroms.add((SmartTag) child);
				return;
			}
			if (child.name.equals("moveTo")) {
				moveTos.add((SmartTag) child);
				return;
			}

		} else {
			// Reached only when the child belongs to none of the range or SmartTag classes, so
			// these two checks never see a named element that failed its name tests.
			if (OfficeMathParagraph.class.isInstance(child)) {
				contentRegions.add(((OfficeMathParagraph) child));
				return;
			}
			if (OfficeMath.class.isInstance(child)) {
				unknownElements.add(((OfficeMath) child));
				return;
			}
		}
	}

	/**
	 * Created by field initializers at construction, before any addChild call. Each list keeps its
	 * children in arrival order and is public, so direct edits bypass the private sequence.
	 */
	public List<TableRowNode> paragraphs = new ArrayList<TableRowNode>();
	public List<CustomXmlRowNode> tables = new ArrayList<CustomXmlRowNode>();
	public List<SdtBlock> sdtRuns = new ArrayList<SdtBlock>();
	public List<BookmarkStart> mathElements = new ArrayList<BookmarkStart>();
	public List<RangeEnd> bookmarkEnds = new ArrayList<RangeEnd>();
	public List<RangeStart> moveFromRangeStarts = new ArrayList<RangeStart>();
	public List<RangeEnd> moveFromRangeEnds = new ArrayList<RangeEnd>();
	public List<RangeStart> moveToRangeStarts = new ArrayList<RangeStart>();
	public List<RangeEnd> moveToRangeEnds = new ArrayList<RangeEnd>();
	public List<RangeEnd> commentRangeStarts = new ArrayList<RangeEnd>();
	public List<RangeEnd> commentRangeEnds = new ArrayList<RangeEnd>();
	public List<CustomXmlRangeStart> customXmlInsRangeStarts = new ArrayList<CustomXmlRangeStart>();
	public List<CustomXmlRangeEnd> customXmlInsRangeEnds = new ArrayList<CustomXmlRangeEnd>();
	public List<CustomXmlRangeStart> customXmlDelRangeStarts = new ArrayList<CustomXmlRangeStart>();
	public List<CustomXmlRangeEnd> customXmlDelRangeEnds = new ArrayList<CustomXmlRangeEnd>();
	public List<CustomXmlRangeStart> customXmlMoveFromRangeStarts = new ArrayList<CustomXmlRangeStart>();
	public List<CustomXmlRangeEnd> customXmlMoveFromRangeEnds = new ArrayList<CustomXmlRangeEnd>();
	public List<CustomXmlRangeStart> customXmlMoveToRangeStarts = new ArrayList<CustomXmlRangeStart>();
	public List<CustomXmlRangeEnd> customXmlMoveToRangeEnds = new ArrayList<CustomXmlRangeEnd>();
	public List<SmartTag> insertions = new ArrayList<SmartTag>();
	public List<SmartTag> deletions = new ArrayList<SmartTag>();
	public List<SmartTag> moveFroms = new ArrayList<SmartTag>();
	public List<SmartTag> moveTos = new ArrayList<SmartTag>();
	public List<OfficeMathParagraph> contentRegions = new ArrayList<OfficeMathParagraph>();
	public List<OfficeMath> unknownElements = new ArrayList<OfficeMath>();
}
