/*
 * Keeps a node's children in arrival order and sorts each child into the single tableProperties
 * field or one of 34 public lists. Most children are sorted by runtime class; for five range and
 * revision classes, the name string also decides the list. The constructor creates every list, so
 * none is null on a fresh node. Readers walk the full sequence through iterateChildren or
 * childIterator, and code that needs one kind reads that list directly. Edits made straight to a
 * public list bypass children, so the iterators never see them.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class CustomXmlRunNode extends ColorNode {

	/**
	 * Set by each ParagraphProps child, so the last one wins. It is null until one is added.
	 */
	public ParagraphProps tableProperties;

	/**
	 * Takes CustomXmlRunNode children, so this type can nest inside itself to any depth.
	 */
	public List<CustomXmlRunNode> nestedRows;

	public List<SmartTagNode> inlineContainers;

	public List<SdtRunNode> sdtBlocks;

	public List<DirNode> nestedCells;

	public List<Body> bodies;

	public List<RunNode> runs;

	public List<ProofError> pictures;

	public List<PermStartNode> fields;

	public List<PermEnd> bookmarkStarts2;

	public List<BookmarkStart> bookmarks;

	public List<RangeEnd> bookmarkEnds;

	public List<RangeStart> moveFromRangeStarts;

	public List<RangeEnd> moveFromRangeEnds;

	public List<RangeStart> moveToRangeStarts;

	public List<RangeEnd> moveToRangeEnds;

	public List<RangeEnd> commentRangeStarts;

	public List<RangeEnd> commentRangeEnds;

	public List<CustomXmlRangeStart> customXmlInsStarts;

	public List<CustomXmlRangeEnd> customXmlInsEnds;

	public List<CustomXmlRangeStart> customXmlDelStarts;

	public List<CustomXmlRangeEnd> customXmlDelEnds;

	public List<CustomXmlRangeStart> customXmlMoveFromStarts;

	public List<CustomXmlRangeEnd> customXmlMoveFromEnds;

	public List<CustomXmlRangeStart> customXmlMoveToStarts;

	public List<CustomXmlRangeEnd> customXmlMoveToEnds;

	public List<SmartTag> insertions;

	public List<SmartTag> deletions;

	public List<SmartTag> moveFromRevisions;

	public List<SmartTag> moveToRevisions;

	public List<SectionList2> sections;

	public List<DocumentBody> documentBodies;

	public List<SimpleFieldNode> paragraphs;

	public List<Document> documents;

	public List<IdProperties> hyperlinks;

	@Nullable
	public String styleId;

	/**
	 * Declared non-null, but neither the constructor nor an initializer gives it a value, so the
	 * creating code must assign it before any read.
	 */
	@Nonnull
	public String text;

	/**
	 * Creates each typed list as an empty ArrayList. Java runs the children field initializer
	 * before this body, so children already exists here.
	 */
	public CustomXmlRunNode() {
		nestedRows = new ArrayList<>();
		inlineContainers = new ArrayList<>();
		sdtBlocks = new ArrayList<>();
		nestedCells = new ArrayList<>();
		bodies = new ArrayList<>();
		runs = new ArrayList<>();
		pictures = new ArrayList<>();
		fields = new ArrayList<>();
		bookmarkStarts2 = new ArrayList<>();
		bookmarks = new ArrayList<>();
		bookmarkEnds = new ArrayList<>();
		moveFromRangeStarts = new ArrayList<>();
		moveFromRangeEnds = new ArrayList<>();
		moveToRangeStarts = new ArrayList<>();
		moveToRangeEnds = new ArrayList<>();
		commentRangeStarts = new ArrayList<>();
		commentRangeEnds = new ArrayList<>();
		customXmlInsStarts = new ArrayList<>();
		customXmlInsEnds = new ArrayList<>();
		customXmlDelStarts = new ArrayList<>();
		customXmlDelEnds = new ArrayList<>();
		customXmlMoveFromStarts = new ArrayList<>();
		customXmlMoveFromEnds = new ArrayList<>();
		customXmlMoveToStarts = new ArrayList<>();
		customXmlMoveToEnds = new ArrayList<>();
		insertions = new ArrayList<>();
		deletions = new ArrayList<>();
		moveFromRevisions = new ArrayList<>();
		moveToRevisions = new ArrayList<>();
		sections = new ArrayList<>();
		documentBodies = new ArrayList<>();
		paragraphs = new ArrayList<>();
		documents = new ArrayList<>();
		hyperlinks = new ArrayList<>();
	}

	/**
	 * Holds every added child in call order, whether or not it matched a typed list. Within this
	 * class, only addChild appends to it.
	 */
	@Nonnull
	private List<ColorNode> children = new LinkedList<>();

	public final Iterator<ColorNode> iterateChildren() {
		return children.iterator();
	}

	/**
	 * Appends e to children, then runs the class tests top to bottom and stops at the first match.
	 * A child that passes several tests is therefore filed once, under the earliest one.
	 */
	public final void addChild(ColorNode e) {
		children.add(e);
		if (ParagraphProps.class.isInstance(e)) {
			tableProperties = ParagraphProps.class.cast(e);
			return;
		}
		if (CustomXmlRunNode.class.isInstance(e)) {
			nestedRows.add(CustomXmlRunNode.class.cast(e));
			return;
		}
		if (SmartTagNode.class.isInstance(e)) {
			inlineContainers.add(SmartTagNode.class.cast(e));
			return;
		}
		if (SdtRunNode.class.isInstance(e)) {
			sdtBlocks.add(SdtRunNode.class.cast(e));
			return;
		}
		if (DirNode.class.isInstance(e)) {
			nestedCells.add(DirNode.class.cast(e));
			return;
		}
		if (Body.class.isInstance(e)) {
			bodies.add(Body.class.cast(e));
			return;
		}
		if (RunNode.class.isInstance(e)) {
			runs.add(RunNode.class.cast(e));
			return;
		}
		if (ProofError.class.isInstance(e)) {
			pictures.add(ProofError.class.cast(e));
			return;
		}
		if (PermStartNode.class.isInstance(e)) {
			fields.add(PermStartNode.class.cast(e));
			return;
		}
		// An element that is both a PermEnd and a BookmarkStart goes to bookmarkStarts2
		// only.
		if (PermEnd.class.isInstance(e)) {
			bookmarkStarts2.add(PermEnd.class.cast(e));
			return;
		}
		if (BookmarkStart.class.isInstance(e)) {
			bookmarks.add(BookmarkStart.class.cast(e));
			return;
		}
		// From this test on, the checks form one else-if chain. A RangeEnd, RangeStart,
		// CustomXmlRangeStart, CustomXmlRangeEnd or SmartTag whose name fits none of its branches
		// is kept only in children, and no later class test is tried for it.
		if (RangeEnd.class.isInstance(e)) {
			RangeEnd t = RangeEnd.class.cast(e);
			// Names are compared case-sensitively with equals, so bookmarkend would not match. A
			// null name throws NullPointerException after e is already in children.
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
			// A RangeEnd named commentRangeStart goes to commentRangeStarts, which is why that
			// list holds RangeEnd values.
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
			sections.add(SectionList2.class.cast(e));
			return;
		} else if (DocumentBody.class.isInstance(e)) {
			documentBodies.add(DocumentBody.class.cast(e));
			return;
		} else if (SimpleFieldNode.class.isInstance(e)) {
			paragraphs.add(SimpleFieldNode.class.cast(e));
			return;
		} else if (Document.class.isInstance(e)) {
			documents.add(Document.class.cast(e));
			return;
		} else if (IdProperties.class.isInstance(e)) {
			hyperlinks.add(IdProperties.class.cast(e));
			return;
		}
	}

	/** The children in document order, under the name the writers read them by. */
	@Override
	public Iterator<ColorNode> childIterator() {
		// Returns the same live iterator over children, so calling remove() on it drops a child
		// from children while its typed list still holds it.
		return iterateChildren();
	}
}
