/*
 * Files the children of a table row as addChild receives them. Each child is appended to the
 * ordered children list, then matched against a chain of type checks where the first match wins.
 * Two types fill single fields that a later child of the same type overwrites, while the rest
 * append to public lists, with range markers and SmartTag children further sorted by their name
 * string. The string attributes, such as style, language and the rsid values, are set by neither
 * addChild nor the constructor. childIterator exposes the ordered sequence.
 */
package com.lanrobex.shapes;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class TableRowNode extends ColorNode {

	@Nullable
	public String styleName;

	@Nullable
	public String language;

	@Nullable
	public String frameType;

	@Nullable
	public String textAlignment;

	/**
	 * Holds the last TablePropertyExceptionsWithChange child added. An earlier one is overwritten here but
	 * stays in children.
	 */
	public TablePropertyExceptionsWithChange paragraphProperties;

	/**
	 * Holds only the latest TrackedRowProperties child; addChild overwrites it on each new one and
	 * earlier ones remain in children.
	 */
	public TrackedRowProperties sectionProperties;

	/**
	 * Every TableCellNode child in arrival order; it is the first list-valued type in the chain,
	 * tested right after the two single-field types.
	 */
	public java.util.List<TableCellNode> hyperlinks;

	public java.util.List<TextBlock> runs;

	public java.util.List<ComplexField> complexFields;

	public java.util.List<BookmarkStart> bookmarkStarts;

	public java.util.List<RangeEnd> bookmarkEnds;

	public java.util.List<RangeStart> moveFromRangeStarts;

	public java.util.List<RangeEnd> moveFromRangeEnds;

	public java.util.List<RangeStart> moveToRangeStarts;

	public java.util.List<RangeEnd> moveToRangeEnds;

	public java.util.List<RangeEnd> commentRangeStarts;

	public java.util.List<RangeEnd> commentRangeEnds;

	public java.util.List<CustomXmlRangeStart> customXmlInsRangeStarts;

	public java.util.List<CustomXmlRangeEnd> customXmlInsRangeEnds;

	public java.util.List<CustomXmlRangeStart> customXmlDelRangeStarts;

	public java.util.List<CustomXmlRangeEnd> customXmlDelRangeEnds;

	public java.util.List<CustomXmlRangeStart> customXmlMoveFromRangeStarts;

	public java.util.List<CustomXmlRangeEnd> customXmlMoveFromRangeEnds;

	public java.util.List<CustomXmlRangeStart> customXmlMoveToRangeStarts;

	public java.util.List<CustomXmlRangeEnd> customXmlMoveToRangeEnds;

	public java.util.List<SmartTag> insertions;

	public java.util.List<SmartTag> deletions;

	public java.util.List<SmartTag> moveFroms;

	public java.util.List<SmartTag> moveTos;

	public java.util.List<OfficeMathParagraph> drawings;

	public java.util.List<OfficeMath> pictures;

	/**
	 * The rsid attributes of the tr element, set by TableRowParser.
	 */
	public String rsidRPr;

	/**
	 * rsidR, rsidDel and rsidTr, like rsidRPr, are left null by the constructor and never written
	 * by addChild.
	 */
	public String rsidR;

	public String rsidDel;

	public String rsidTr;

	/**
	 * Ordered record of all added children, including those no branch files; childIterator reads
	 * it.
	 */
	@Nonnull
	private List<ColorNode> children = new LinkedList<ColorNode>();

	/**
	 * Creates the twenty-five typed lists empty; the two single-valued fields and the string
	 * fields stay null until set.
	 */
	public TableRowNode() {
		hyperlinks = new java.util.ArrayList<TableCellNode>();
		runs = new java.util.ArrayList<TextBlock>();
		complexFields = new java.util.ArrayList<ComplexField>();
		bookmarkStarts = new java.util.ArrayList<BookmarkStart>();
		bookmarkEnds = new java.util.ArrayList<RangeEnd>();
		moveFromRangeStarts = new java.util.ArrayList<RangeStart>();
		moveFromRangeEnds = new java.util.ArrayList<RangeEnd>();
		moveToRangeStarts = new java.util.ArrayList<RangeStart>();
		moveToRangeEnds = new java.util.ArrayList<RangeEnd>();
		commentRangeStarts = new java.util.ArrayList<RangeEnd>();
		commentRangeEnds = new java.util.ArrayList<RangeEnd>();
		customXmlInsRangeStarts = new java.util.ArrayList<CustomXmlRangeStart>();
		customXmlInsRangeEnds = new java.util.ArrayList<CustomXmlRangeEnd>();
		customXmlDelRangeStarts = new java.util.ArrayList<CustomXmlRangeStart>();
		customXmlDelRangeEnds = new java.util.ArrayList<CustomXmlRangeEnd>();
		customXmlMoveFromRangeStarts = new java.util.ArrayList<CustomXmlRangeStart>();
		customXmlMoveFromRangeEnds = new java.util.ArrayList<CustomXmlRangeEnd>();
		customXmlMoveToRangeStarts = new java.util.ArrayList<CustomXmlRangeStart>();
		customXmlMoveToRangeEnds = new java.util.ArrayList<CustomXmlRangeEnd>();
		insertions = new java.util.ArrayList<SmartTag>();
		deletions = new java.util.ArrayList<SmartTag>();
		moveFroms = new java.util.ArrayList<SmartTag>();
		moveTos = new java.util.ArrayList<SmartTag>();
		drawings = new java.util.ArrayList<OfficeMathParagraph>();
		pictures = new java.util.ArrayList<OfficeMath>();
	}

	/**
	 * Returns an iterator over the live children list, so a child added during iteration makes the
	 * next step fail with ConcurrentModificationException.
	 */
	public final Iterator<ColorNode> childIterator() {
		return children.iterator();
	}

	/**
	 * Stores the child in children before filing it, so the node is recorded even when a name
	 * comparison below throws or no branch matches; a null child matches no check.
	 */
	public final void addChild(ColorNode child) {
		children.add(child);
		if (TablePropertyExceptionsWithChange.class.isInstance(child)) {
			paragraphProperties = (TablePropertyExceptionsWithChange) child;
		} else if (TrackedRowProperties.class.isInstance(child)) {
			sectionProperties = (TrackedRowProperties) child;
		} else if (TableCellNode.class.isInstance(child)) {
			hyperlinks.add((TableCellNode) child);
		} else if (TextBlock.class.isInstance(child)) {
			runs.add((TextBlock) child);
		} else if (ComplexField.class.isInstance(child)) {
			complexFields.add((ComplexField) child);
		} else if (BookmarkStart.class.isInstance(child)) {
			bookmarkStarts.add((BookmarkStart) child);
		} else if (RangeEnd.class.isInstance(child)) {
			// The name selects among five lists: a RangeEnd named "moveFromRangeEnd" fails
			// "bookmarkEnd" and is added to moveFromRangeEnds. A null name throws
			// NullPointerException from equals, and an unlisted name leaves the node only in
			// children.
			RangeEnd element = (RangeEnd) child;
			if (element.name.equals("bookmarkEnd")) {
				bookmarkEnds.add(element);
			} else if (element.name.equals("moveFromRangeEnd")) {
				moveFromRangeEnds.add(element);
			} else if (element.name.equals("moveToRangeEnd")) {
				moveToRangeEnds.add(element);
			} else if (element.name.equals("commentRangeStart")) {
				commentRangeStarts.add(element);
			} else if (element.name.equals("commentRangeEnd")) {
				commentRangeEnds.add(element);
			}
		} else if (RangeStart.class.isInstance(child)) {
			// Only "moveFromRangeStart" and "moveToRangeStart" are filed; other RangeStart names
			// stay only in children.
			RangeStart element = (RangeStart) child;
			if (element.name.equals("moveFromRangeStart")) {
				moveFromRangeStarts.add(element);
			} else if (element.name.equals("moveToRangeStart")) {
				moveToRangeStarts.add(element);
			}
		} else if (CustomXmlRangeStart.class.isInstance(child)) {
			CustomXmlRangeStart element = (CustomXmlRangeStart) child;
			if (element.name.equals("customXmlInsRangeStart")) {
				customXmlInsRangeStarts.add(element);
			} else if (element.name.equals("customXmlDelRangeStart")) {
				customXmlDelRangeStarts.add(element);
			} else if (element.name.equals("customXmlMoveFromRangeStart")) {
				customXmlMoveFromRangeStarts.add(element);
			} else if (element.name.equals("customXmlMoveToRangeStart")) {
				customXmlMoveToRangeStarts.add(element);
			}
		} else if (CustomXmlRangeEnd.class.isInstance(child)) {
			CustomXmlRangeEnd element = (CustomXmlRangeEnd) child;
			if (element.name.equals("customXmlInsRangeEnd")) {
				customXmlInsRangeEnds.add(element);
			} else if (element.name.equals("customXmlDelRangeEnd")) {
				customXmlDelRangeEnds.add(element);
			} else if (element.name.equals("customXmlMoveFromRangeEnd")) {
				customXmlMoveFromRangeEnds.add(element);
			} else if (element.name.equals("customXmlMoveToRangeEnd")) {
				customXmlMoveToRangeEnds.add(element);
			}
		} else if (SmartTag.class.isInstance(child)) {
			// SmartTag children are filed by name into four lists; any other name keeps the node
			// only in children.
			SmartTag element = (SmartTag) child;
			if (element.name.equals("ins")) {
				insertions.add(element);
			} else if (element.name.equals("del")) {
				deletions.add(element);
			} else if (element.name.equals("moveFrom")) {
				moveFroms.add(element);
			} else if (element.name.equals("moveTo")) {
				moveTos.add(element);
			}
		} else if (OfficeMathParagraph.class.isInstance(child)) {
			drawings.add((OfficeMathParagraph) child);
		} else if (OfficeMath.class.isInstance(child)) {
			// OfficeMath is the last check, so a child of an untested type ends addChild filed
			// only in children.
			pictures.add((OfficeMath) child);
		}
	}

}
