/*
 * Holds the children of one container node in insertion order and, as each child is added, also
 * files it into one of many public typed lists. The list is chosen first by runtime class and
 * then, for the range and tag classes, by the child's name string. Readers can walk the whole
 * sequence or read one kind of child directly. addChild is the only code here that fills these
 * lists, so the sequence and the lists agree only while every child arrives through it.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Not thread safe: addChild writes both the sequence and a typed list without locking, so adds
 * from several threads need outside synchronization.
 */
@NotThreadSafe
public class BlockContainer extends ColorNode {
	/**
	 * Ordered record of every child passed to addChild, including ones that match no typed list;
	 * the linked list makes each append constant time.
	 */
	@Nonnull
	private List<ColorNode> children = new LinkedList<ColorNode>();

	// Keeps every child in order and also files it under a typed list by class and tag name.
	public final void addChild(ColorNode child) {
		// Appended before any type test, so this list keeps the order of calls and also keeps a
		// child that matches nothing, including null, for which every isInstance test is false.
		children.add(child);
		// The tests run top to bottom and the first match returns, so if one tested class extends
		// another, the earlier test takes the child and the later list never sees it.
		if (TableCellNode.class.isInstance(child)) {
			paragraphs.add(((TableCellNode) child));
			return;
		}
		if (TextBlock.class.isInstance(child)) {
			tables.add(((TextBlock) child));
			return;
		}
		if (ComplexField.class.isInstance(child)) {
			styleElements.add(((ComplexField) child));
			return;
		}
		if (BookmarkStart.class.isInstance(child)) {
			mathElements.add(((BookmarkStart) child));
			return;
		}
		if (RangeEnd.class.isInstance(child)) {
			// Within a class, the name picks the list. A RangeEnd whose name matches none of these
			// five strings falls out of the chain and stays only in children. A null name makes
			// equals throw after the child has already been appended.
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
			// Reached only for a child that is none of the range or SmartTag classes tested above,
			// so a named range element never reaches these two lists, even when its name matched
			// nothing.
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
	 * Field initializers run at construction, so these lists exist before the first addChild call;
	 * each keeps its children in the relative order they were added.
	 */
	public List<TableCellNode> paragraphs = new ArrayList<TableCellNode>();
	public List<TextBlock> tables = new ArrayList<TextBlock>();
	public List<ComplexField> styleElements = new ArrayList<ComplexField>();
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
