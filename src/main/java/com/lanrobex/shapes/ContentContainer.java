/*
 * Collects the children of a content node in insertion order and sorts each one, as it arrives,
 * into a public typed list picked by runtime class and, for the range and tag classes, by the
 * child's name. Writers walk the full sequence through childIterator, which hands back
 * iterateChildren, while other code reads one kind of child directly from its list. addChild fills
 * the sequence and the lists together, so they agree only as long as every child arrives through
 * it.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Not thread safe: addChild and iteration touch the same unsynchronized lists, so threads sharing
 * an instance must coordinate outside it.
 */
@NotThreadSafe
public class ContentContainer extends ColorNode {
	@Nonnull
	private List<ColorNode> children = new LinkedList<ColorNode>();

	/**
	 * Returns a live iterator over the private list rather than a copy. Calling addChild while an
	 * iteration is under way makes that iterator's next step throw
	 * ConcurrentModificationException, since LinkedList iterators are fail-fast.
	 */
	public final Iterator<ColorNode> iterateChildren() {
		return children.iterator();
	}

	// Keeps every child in order and also files it under a typed list by class and tag name.
	public final void addChild(ColorNode child) {
		// Added before the type tests, so a child that fits no list, such as null or a RangeStart
		// with an unlisted name, still appears in iteration order.
		children.add(child);
		// The first match wins and returns, so test order decides where a child lands when one
		// tested class is a subclass of another. For example, if SdtBlock extended CustomXmlBlock,
		// every SdtBlock child would go to runs and sdtBlocks would stay empty.
		if (CustomXmlBlock.class.isInstance(child)) {
			runs.add(((CustomXmlBlock) child));
			return;
		}
		if (SdtBlock.class.isInstance(child)) {
			sdtBlocks.add(((SdtBlock) child));
			return;
		}
		if (WordParagraph.class.isInstance(child)) {
			hyperlinks.add(((WordParagraph) child));
			return;
		}
		if (TableNode.class.isInstance(child)) {
			smartTags.add(((TableNode) child));
			return;
		}
		if (ProofError.class.isInstance(child)) {
			simpleFields.add(((ProofError) child));
			return;
		}
		if (PermStartNode.class.isInstance(child)) {
			fields.add(((PermStartNode) child));
			return;
		}
		if (PermEnd.class.isInstance(child)) {
			bookmarkStarts.add(((PermEnd) child));
			return;
		}
		if (BookmarkStart.class.isInstance(child)) {
			mathElements.add(((BookmarkStart) child));
			return;
		}
		if (RangeEnd.class.isInstance(child)) {
			// The name string picks one of five lists. A RangeEnd with any other name is left only
			// in children, and a null name makes equals throw after the child has already been
			// appended.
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
			// This branch runs only for a child outside all the range and SmartTag classes, so
			// OfficeMathParagraph and OfficeMath are checked last and a named element that matched
			// nothing skips them.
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
	 * Each typed list holds its children in the order they were added. The lists are public and
	 * mutable, so direct edits to them are not mirrored in the private sequence.
	 */
	public List<CustomXmlBlock> runs = new ArrayList<CustomXmlBlock>();
	public List<SdtBlock> sdtBlocks = new ArrayList<SdtBlock>();
	public List<WordParagraph> hyperlinks = new ArrayList<WordParagraph>();
	public List<TableNode> smartTags = new ArrayList<TableNode>();
	public List<ProofError> simpleFields = new ArrayList<ProofError>();
	public List<PermStartNode> fields = new ArrayList<PermStartNode>();
	public List<PermEnd> bookmarkStarts = new ArrayList<PermEnd>();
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

	/** The children in document order, under the name the writers read them by. */
	@Override
	public Iterator<ColorNode> childIterator() {
		// Delegates instead of building a second iterator, so both methods share one code path and
		// the same live, fail-fast behaviour.
		return iterateChildren();
	}
}
