/*
 * Assembles a table node from its children. addChild appends each child to a private list and then
 * routes it into one public field by runtime class. Table properties and grid are single fields
 * that a later child replaces, while every other kind is appended to a list that keeps repeats and
 * arrival order. SmartTag, RangeEnd, RangeStart, RevisionMark and CustomXmlRangeEnd children are
 * further sorted by their name string, and a name matching none of the listed strings leaves the
 * child only in the private list. childIterator walks that private list, so it sees every child in
 * arrival order, including unrouted ones.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class TableNode extends ColorNode {

	public List<BookmarkStart> permStarts;

	public List<RangeEnd> bookmarkEnds;

	public List<RangeStart> moveFromRangeStarts;

	public List<RangeEnd> moveFromRangeEnds;

	public List<RangeStart> moveToRangeStarts;

	public List<RangeEnd> moveToRangeEnds;

	public List<RangeEnd> commentRangeStarts;

	public List<RangeEnd> commentRangeEnds;

	public List<RevisionMark> customXmlInsRangeStarts;

	public List<CustomXmlRangeEnd> customXmlInsRangeEnds;

	public List<RevisionMark> customXmlDelRangeStarts;

	public List<CustomXmlRangeEnd> customXmlDelRangeEnds;

	public List<RevisionMark> customXmlMoveFromRangeStarts;

	public List<CustomXmlRangeEnd> customXmlMoveFromRangeEnds;

	public List<RevisionMark> customXmlMoveToRangeStarts;

	public List<CustomXmlRangeEnd> customXmlMoveToRangeEnds;

	public TablePropertiesWithChange tableProperties;

	public TableGridWithChange tableGrid;

	public List<TableRowNode> insertions;

	public List<CustomXmlRowNode> deletions;

	public List<SdtBlock> moves;

	public List<ProofError> bookmarks;

	public List<PermStartNode> permissions;

	public List<PermEnd> proofErrors;

	public List<SmartTag> insRevisions;

	public List<SmartTag> delRevisions;

	public List<SmartTag> moveFromRevisions;

	public List<SmartTag> moveToRevisions;

	public List<OfficeMathParagraph> rubyRuns;

	public List<OfficeMath> customXmlRuns;

	/**
	 * Every list starts empty, so addChild can append without null checks and callers see an empty
	 * list rather than null for kinds that never arrived.
	 */
	public TableNode() {
		this.permStarts = new ArrayList<>();
		this.bookmarkEnds = new ArrayList<>();
		this.moveFromRangeStarts = new ArrayList<>();
		this.moveFromRangeEnds = new ArrayList<>();
		this.moveToRangeStarts = new ArrayList<>();
		this.moveToRangeEnds = new ArrayList<>();
		this.commentRangeStarts = new ArrayList<>();
		this.commentRangeEnds = new ArrayList<>();
		this.customXmlInsRangeStarts = new ArrayList<>();
		this.customXmlInsRangeEnds = new ArrayList<>();
		this.customXmlDelRangeStarts = new ArrayList<>();
		this.customXmlDelRangeEnds = new ArrayList<>();
		this.customXmlMoveFromRangeStarts = new ArrayList<>();
		this.customXmlMoveFromRangeEnds = new ArrayList<>();
		this.customXmlMoveToRangeStarts = new ArrayList<>();
		this.customXmlMoveToRangeEnds = new ArrayList<>();
		this.insertions = new ArrayList<>();
		this.deletions = new ArrayList<>();
		this.moves = new ArrayList<>();
		this.bookmarks = new ArrayList<>();
		this.permissions = new ArrayList<>();
		this.proofErrors = new ArrayList<>();
		this.insRevisions = new ArrayList<>();
		this.delRevisions = new ArrayList<>();
		this.moveFromRevisions = new ArrayList<>();
		this.moveToRevisions = new ArrayList<>();
		this.rubyRuns = new ArrayList<>();
		this.customXmlRuns = new ArrayList<>();
	}

	/**
	 * Returns an iterator over the live LinkedList rather than a copy. Calling addChild while
	 * iterating makes the next call to next() throw ConcurrentModificationException, and the
	 * iterator's remove deletes from children without touching the routed fields.
	 */
	public final Iterator<ColorNode> childIterator() {
		return children.iterator();
	}

	public final void addChild(ColorNode child) {

		children.add(child);

		// Classes are tested in this fixed order and only the first match is used, so moving a
		// branch changes where a child that is an instance of several tested types lands.
		if (TablePropertiesWithChange.class.isInstance(child)) {
			this.tableProperties = (TablePropertiesWithChange) child;
		} else if (TableGridWithChange.class.isInstance(child)) {
			this.tableGrid = (TableGridWithChange) child;
		} else if (TableRowNode.class.isInstance(child)) {
			this.insertions.add((TableRowNode) child);
		} else if (CustomXmlRowNode.class.isInstance(child)) {
			this.deletions.add((CustomXmlRowNode) child);
		} else if (SdtBlock.class.isInstance(child)) {
			this.moves.add((SdtBlock) child);
		} else if (ProofError.class.isInstance(child)) {
			this.bookmarks.add((ProofError) child);
		} else if (PermStartNode.class.isInstance(child)) {
			this.permissions.add((PermStartNode) child);
		} else if (PermEnd.class.isInstance(child)) {
			this.proofErrors.add((PermEnd) child);
		} else if (SmartTag.class.isInstance(child)) {
			// A SmartTag whose name is not one of the four revision names gets no field but stays
			// in children, and a null name throws NullPointerException.
			SmartTag smartTag = (SmartTag) child;
			if (smartTag.name.equals("ins")) {
				this.insRevisions.add((SmartTag) child);
			} else if (smartTag.name.equals("del")) {
				this.delRevisions.add((SmartTag) child);
			} else if (smartTag.name.equals("moveFrom")) {
				this.moveFromRevisions.add((SmartTag) child);
			} else if (smartTag.name.equals("moveTo")) {
				this.moveToRevisions.add((SmartTag) child);
			}
		} else if (OfficeMathParagraph.class.isInstance(child)) {
			this.rubyRuns.add((OfficeMathParagraph) child);
		} else if (OfficeMath.class.isInstance(child)) {
			this.customXmlRuns.add((OfficeMath) child);
		} else if (BookmarkStart.class.isInstance(child)) {
			this.permStarts.add((BookmarkStart) child);
		} else if (RangeEnd.class.isInstance(child)) {
			// RangeEnd children carry end names and also the comment-start name, so
			// "commentRangeStart" goes to commentRangeStarts here. For example, a RangeEnd named
			// "moveToRangeEnd" lands in moveToRangeEnds.
			RangeEnd rangeMarkup = (RangeEnd) child;
			if (rangeMarkup.name.equals("bookmarkEnd")) {
				this.bookmarkEnds.add((RangeEnd) child);
			} else if (rangeMarkup.name.equals("moveFromRangeEnd")) {
				this.moveFromRangeEnds.add((RangeEnd) child);
			} else if (rangeMarkup.name.equals("moveToRangeEnd")) {
				this.moveToRangeEnds.add((RangeEnd) child);
			} else if (rangeMarkup.name.equals("commentRangeStart")) {
				this.commentRangeStarts.add((RangeEnd) child);
			} else if (rangeMarkup.name.equals("commentRangeEnd")) {
				this.commentRangeEnds.add((RangeEnd) child);
			}
		} else if (RangeStart.class.isInstance(child)) {
			// Only the two move range-start names are routed, and a RangeStart with any other name
			// stays only in children.
			RangeStart rangeMarkup = (RangeStart) child;
			if (rangeMarkup.name.equals("moveFromRangeStart")) {
				this.moveFromRangeStarts.add((RangeStart) child);
			} else if (rangeMarkup.name.equals("moveToRangeStart")) {
				this.moveToRangeStarts.add((RangeStart) child);
			}
		} else if (RevisionMark.class.isInstance(child)) {
			// Because RangeEnd and RangeStart are tested first, a child that is also an instance
			// of one of those classes never reaches this branch.
			RevisionMark xml = (RevisionMark) child;
			if (xml.name.equals("customXmlInsRangeStart")) {
				this.customXmlInsRangeStarts.add((RevisionMark) child);
			} else if (xml.name.equals("customXmlDelRangeStart")) {
				this.customXmlDelRangeStarts.add((RevisionMark) child);
			} else if (xml.name.equals("customXmlMoveFromRangeStart")) {
				this.customXmlMoveFromRangeStarts.add((RevisionMark) child);
			} else if (xml.name.equals("customXmlMoveToRangeStart")) {
				this.customXmlMoveToRangeStarts.add((RevisionMark) child);
			}
		} else if (CustomXmlRangeEnd.class.isInstance(child)) {
			CustomXmlRangeEnd xml = (CustomXmlRangeEnd) child;
			if (xml.name.equals("customXmlInsRangeEnd")) {
				this.customXmlInsRangeEnds.add((CustomXmlRangeEnd) child);
			} else if (xml.name.equals("customXmlDelRangeEnd")) {
				this.customXmlDelRangeEnds.add((CustomXmlRangeEnd) child);
			} else if (xml.name.equals("customXmlMoveFromRangeEnd")) {
				this.customXmlMoveFromRangeEnds.add((CustomXmlRangeEnd) child);
			} else if (xml.name.equals("customXmlMoveToRangeEnd")) {
				this.customXmlMoveToRangeEnds.add((CustomXmlRangeEnd) child);
			}
		}
	}

	/**
	 * Declared after the methods but still initialized before the constructor body runs, as all
	 * field initializers are, so addChild never sees it null.
	 */
	@Nonnull
	private List<ColorNode> children = new LinkedList<>();
}
