/*
 * Models one table cell as an ordered list of child nodes plus typed indexes into that list.
 * addChild appends every child to children and then files it by the first class check it passes.
 * TcPr goes into a single field and most other types into their own list. RangeEnd, RangeStart,
 * CustomXmlRangeStart, CustomXmlRangeEnd and SmartTag go into lists chosen by their name.
 * childIterator walks children in insertion order, so output order follows the order of addChild
 * calls, not the grouped lists.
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
public class TableCellNode extends ColorNode {
	/**
	 * Neither id nor label is set or read in this class; label may be null.
	 */
	public String id;

	public @Nullable String label;

	/**
	 * Holds only the last TcPr added. An earlier one is overwritten here but stays in
	 * children.
	 */
	public TcPr cellProperties;

	/**
	 * Receives CustomXmlBlock children; WordParagraph children go to paragraphs4 instead.
	 */
	public List<CustomXmlBlock> paragraphs = new ArrayList<>();

	public List<SdtBlock> sdtBlocks = new ArrayList<>();

	public List<WordParagraph> paragraphs4 = new ArrayList<>();

	/**
	 * Receives TableNode children.
	 */
	public List<TableNode> rangeMarkups = new ArrayList<>();

	/**
	 * Receives ProofError children, as each list here is filled by the type it declares.
	 */
	public List<ProofError> pictures = new ArrayList<>();

	/**
	 * Receives PermStartNode children.
	 */
	public List<PermStartNode> fields = new ArrayList<>();

	/**
	 * Receives PermEnd children.
	 */
	public List<PermEnd> bookmarkStarts2 = new ArrayList<>();

	public List<BookmarkStart> bookmarkStarts = new ArrayList<>();

	/**
	 * marker RangeEnd.name="bookmarkEnd"
	 */
	public List<RangeEnd> bookmarkEnds = new ArrayList<>();

	/**
	 * marker RangeStart.name="moveFromRangeStart"
	 */
	public List<RangeStart> moveFromRangeStarts = new ArrayList<>();

	/**
	 * marker RangeEnd.name="moveFromRangeEnd"
	 */
	public List<RangeEnd> moveFromRangeEnds = new ArrayList<>();

	/**
	 * marker RangeStart.name="moveToRangeStart"
	 */
	public List<RangeStart> moveToRangeStarts = new ArrayList<>();

	/**
	 * marker RangeEnd.name="moveToRangeEnd"
	 */
	public List<RangeEnd> moveToRangeEnds = new ArrayList<>();

	/**
	 * marker RangeEnd.name="commentRangeStart"
	 */
	public List<RangeEnd> commentRangeStarts = new ArrayList<>();

	/**
	 * marker RangeEnd.name="commentRangeEnd"
	 */
	public List<RangeEnd> commentRangeEnds = new ArrayList<>();

	/**
	 * marker CustomXmlRangeStart.name="customXmlInsRangeStart"
	 */
	public List<CustomXmlRangeStart> customXmlInsRangeStarts = new ArrayList<>();

	/**
	 * marker CustomXmlRangeEnd.name="customXmlInsRangeEnd"
	 */
	public List<CustomXmlRangeEnd> customXmlInsRangeEnds = new ArrayList<>();

	/**
	 * marker CustomXmlRangeStart.name="customXmlDelRangeStart"
	 */
	public List<CustomXmlRangeStart> customXmlDelRangeStarts = new ArrayList<>();

	/**
	 * marker CustomXmlRangeEnd.name="customXmlDelRangeEnd"
	 */
	public List<CustomXmlRangeEnd> customXmlDelRangeEnds = new ArrayList<>();

	/**
	 * marker CustomXmlRangeStart.name="customXmlMoveFromRangeStart"
	 */
	public List<CustomXmlRangeStart> customXmlMoveFromRangeStarts = new ArrayList<>();

	/**
	 * marker CustomXmlRangeEnd.name="customXmlMoveFromRangeEnd"
	 */
	public List<CustomXmlRangeEnd> customXmlMoveFromRangeEnds = new ArrayList<>();

	/**
	 * marker CustomXmlRangeStart.name="customXmlMoveToRangeStart"
	 */
	public List<CustomXmlRangeStart> customXmlMoveToRangeStarts = new ArrayList<>();

	/**
	 * marker CustomXmlRangeEnd.name="customXmlMoveToRangeEnd"
	 */
	public List<CustomXmlRangeEnd> customXmlMoveToRangeEnds = new ArrayList<>();

	/**
	 * marker SmartTag.name="ins"
	 */
	public List<SmartTag> insertions = new ArrayList<>();

	/**
	 * marker SmartTag.name="del"
	 */
	public List<SmartTag> deletions = new ArrayList<>();

	/**
	 * marker SmartTag.name="moveFrom"
	 */
	public List<SmartTag> moveFroms = new ArrayList<>();

	/**
	 * marker SmartTag.name="moveTo"
	 */
	public List<SmartTag> moveTos = new ArrayList<>();

	public List<OfficeMathParagraph> officeMathParagraphs = new ArrayList<>();

	public List<OfficeMath> officeMaths = new ArrayList<>();

	public List<AltChunk> comments = new ArrayList<>();

	/**
	 * Holds every added child, filed or not, in insertion order. It is the only list childIterator
	 * walks, so a node appended directly to a public list such as sdtBlocks is never visited by
	 * it.
	 */
	@Nonnull
	private List<ColorNode> children = new LinkedList<>();

	/**
	 * Returns the live LinkedList iterator. Adding a child while iterating makes the next step
	 * fail with ConcurrentModificationException. Calling remove deletes from children without
	 * touching the typed lists.
	 */
	public final Iterator<ColorNode> children() {
		return children.iterator();
	}

	/**
	 * Records the child and files it under the field or list matching its type and, for named markers, its name.
	 */
	public final void addChild(ColorNode color) {
		// Appending comes first, so a child whose null name makes one of the equals checks below
		// throw NullPointerException is already in children.
		children.add(color);
		// Checks run top to bottom and stop at the first match, so if a listed class extended one
		// tested later, only the earlier branch would ever receive it.
		if (TcPr.class.isInstance(color)) {
			this.cellProperties = (TcPr) color;
		} else if (CustomXmlBlock.class.isInstance(color)) {
			this.paragraphs.add((CustomXmlBlock) color);
		} else if (SdtBlock.class.isInstance(color)) {
			this.sdtBlocks.add((SdtBlock) color);
		} else if (WordParagraph.class.isInstance(color)) {
			this.paragraphs4.add((WordParagraph) color);
		} else if (TableNode.class.isInstance(color)) {
			this.rangeMarkups.add((TableNode) color);
		} else if (ProofError.class.isInstance(color)) {
			this.pictures.add((ProofError) color);
		} else if (PermStartNode.class.isInstance(color)) {
			this.fields.add((PermStartNode) color);
		} else if (PermEnd.class.isInstance(color)) {
			this.bookmarkStarts2.add((PermEnd) color);
		} else if (BookmarkStart.class.isInstance(color)) {
			this.bookmarkStarts.add((BookmarkStart) color);
		} else if (RangeEnd.class.isInstance(color)) {
			// A RangeEnd named "commentRangeStart" goes to commentRangeStarts, so that list holds
			// RangeEnd objects. A RangeEnd named "moveFromRangeStart", or any other name outside
			// these five, is kept only in children.
			if (((RangeEnd) color).name.equals("bookmarkEnd")) {
				this.bookmarkEnds.add((RangeEnd) color);
			} else if (((RangeEnd) color).name.equals("moveFromRangeEnd")) {
				this.moveFromRangeEnds.add((RangeEnd) color);
			} else if (((RangeEnd) color).name.equals("moveToRangeEnd")) {
				this.moveToRangeEnds.add((RangeEnd) color);
			} else if (((RangeEnd) color).name.equals("commentRangeStart")) {
				this.commentRangeStarts.add((RangeEnd) color);
			} else if (((RangeEnd) color).name.equals("commentRangeEnd")) {
				this.commentRangeEnds.add((RangeEnd) color);
			}
		} else if (RangeStart.class.isInstance(color)) {
			// Only two RangeStart names are filed; a RangeStart named, for example,
			// "bookmarkStart" ends up in no list but children.
			if (((RangeStart) color).name.equals("moveFromRangeStart")) {
				this.moveFromRangeStarts.add((RangeStart) color);
			} else if (((RangeStart) color).name.equals("moveToRangeStart")) {
				this.moveToRangeStarts.add((RangeStart) color);
			}
		} else if (CustomXmlRangeStart.class.isInstance(color)) {
			// Only these four names are filed. Other CustomXmlRangeStart names, such as the
			// cellIns and cellDel that TcPr recognises, stay only in children.
			if (((CustomXmlRangeStart) color).name.equals("customXmlInsRangeStart")) {
				this.customXmlInsRangeStarts.add((CustomXmlRangeStart) color);
			} else if (((CustomXmlRangeStart) color).name.equals("customXmlDelRangeStart")) {
				this.customXmlDelRangeStarts.add((CustomXmlRangeStart) color);
			} else if (((CustomXmlRangeStart) color).name.equals("customXmlMoveFromRangeStart")) {
				this.customXmlMoveFromRangeStarts.add((CustomXmlRangeStart) color);
			} else if (((CustomXmlRangeStart) color).name.equals("customXmlMoveToRangeStart")) {
				this.customXmlMoveToRangeStarts.add((CustomXmlRangeStart) color);
			}
		} else if (CustomXmlRangeEnd.class.isInstance(color)) {
			if (((CustomXmlRangeEnd) color).name.equals("customXmlInsRangeEnd")) {
				this.customXmlInsRangeEnds.add((CustomXmlRangeEnd) color);
			} else if (((CustomXmlRangeEnd) color).name.equals("customXmlDelRangeEnd")) {
				this.customXmlDelRangeEnds.add((CustomXmlRangeEnd) color);
			} else if (((CustomXmlRangeEnd) color).name.equals("customXmlMoveFromRangeEnd")) {
				this.customXmlMoveFromRangeEnds.add((CustomXmlRangeEnd) color);
			} else if (((CustomXmlRangeEnd) color).name.equals("customXmlMoveToRangeEnd")) {
				this.customXmlMoveToRangeEnds.add((CustomXmlRangeEnd) color);
			}
		} else if (SmartTag.class.isInstance(color)) {
			// A SmartTag named "ins" lands in insertions, while one named "smartTag" matches none
			// of the four and stays only in children.
			if (((SmartTag) color).name.equals("ins")) {
				this.insertions.add((SmartTag) color);
			} else if (((SmartTag) color).name.equals("del")) {
				this.deletions.add((SmartTag) color);
			} else if (((SmartTag) color).name.equals("moveFrom")) {
				this.moveFroms.add((SmartTag) color);
			} else if (((SmartTag) color).name.equals("moveTo")) {
				this.moveTos.add((SmartTag) color);
			}
		} else if (OfficeMathParagraph.class.isInstance(color)) {
			this.officeMathParagraphs.add((OfficeMathParagraph) color);
		} else if (OfficeMath.class.isInstance(color)) {
			this.officeMaths.add((OfficeMath) color);
		} else if (AltChunk.class.isInstance(color)) {
			// This is the last check, so a child of any class not tested above reaches only
			// children.
			this.comments.add((AltChunk) color);
		}
	}

	/** The children in document order, under the name the writers read them by. */
	@Override
	public Iterator<ColorNode> childIterator() {
		// Shares the live iterator of children(), with the same rules on changes during iteration.
		return children();
	}
}
