/*
 * Sorts the children of a ruby part into typed lists as addChild receives them. Each call first
 * appends the child to children, then walks a chain of type checks that stops at the first match,
 * so a child reaches at most one typed list. RangeEnd, RangeStart, CustomXmlRangeStart,
 * CustomXmlRangeEnd and SmartTag children are further split by their name string. A child with an
 * unlisted name or an unmatched type is kept only in children. The constructor creates every typed
 * list, so addChild never appends to a null field.
 */
package com.lanrobex.shapes;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Children of a ruby part (RubyNode keeps one named "rt" and one named "rubyBase"). Each child goes
 * into one typed list by type, and for markers by name, and every child is also kept in order in
 * children. Not synchronized.
 */
@NotThreadSafe
public class RubyContentNode extends ColorNode {

	/**
	 * Receives each RunNode child; RunNode is the first type tested, so a node that is a RunNode
	 * stops here whatever other type it also has.
	 */
	public java.util.List<RunNode> permissions;

	public java.util.List<ProofError> customXmlDeletions;

	public java.util.List<PermStartNode> customXmlMoveFroms;

	public java.util.List<PermEnd> customXmlMoveTos;

	public java.util.List<BookmarkStart> bookmarkStarts;

	public java.util.List<RangeEnd> bookmarkEnds;

	public java.util.List<RangeStart> moveFromRangeStarts;

	public java.util.List<RangeEnd> moveFromRangeEnds;

	public java.util.List<RangeStart> moveToRangeStarts;

	public java.util.List<RangeEnd> moveToRangeEnds;

	/**
	 * Filled from the RangeEnd branch with nodes named "commentRangeStart"; the RangeStart branch
	 * has no case for that name.
	 */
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
	 * Every child passed to addChild in call order, including those no typed list takes;
	 * LinkedList accepts null, so even a null child is stored here.
	 */
	@Nonnull
	private List<ColorNode> children = new LinkedList<ColorNode>();

	/**
	 * Creates all twenty-six typed lists empty; children has its own initializer, so after
	 * construction no list field of this class is null.
	 */
	public RubyContentNode() {
		permissions = new java.util.ArrayList<RunNode>();
		customXmlDeletions = new java.util.ArrayList<ProofError>();
		customXmlMoveFroms = new java.util.ArrayList<PermStartNode>();
		customXmlMoveTos = new java.util.ArrayList<PermEnd>();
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
	 * The child is stored in children before any type check, so it stays recorded there even if a
	 * later name comparison throws. Nothing rejects duplicates: adding one node twice puts it
	 * twice in children and twice in its typed list.
	 */
	public final void addChild(ColorNode child) {
		children.add(child);
		// Class.isInstance returns false for null, so a null child fails every check below and
		// ends up only in children.
		if (RunNode.class.isInstance(child)) {
			permissions.add((RunNode) child);
		} else if (ProofError.class.isInstance(child)) {
			customXmlDeletions.add((ProofError) child);
		} else if (PermStartNode.class.isInstance(child)) {
			customXmlMoveFroms.add((PermStartNode) child);
		} else if (PermEnd.class.isInstance(child)) {
			customXmlMoveTos.add((PermEnd) child);
		} else if (BookmarkStart.class.isInstance(child)) {
			bookmarkStarts.add((BookmarkStart) child);
		} else if (RangeEnd.class.isInstance(child)) {
			// The name picks one of five lists: a RangeEnd named "moveToRangeEnd" fails the
			// "bookmarkEnd" and "moveFromRangeEnd" tests and is added to moveToRangeEnds. A null
			// name makes equals throw NullPointerException, and any other name leaves the node
			// only in children.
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
			// Only the two move names are matched; a RangeStart with another name is kept only in
			// children.
			RangeStart element = (RangeStart) child;
			if (element.name.equals("moveFromRangeStart")) {
				moveFromRangeStarts.add(element);
			} else if (element.name.equals("moveToRangeStart")) {
				moveToRangeStarts.add(element);
			}
		} else if (CustomXmlRangeStart.class.isInstance(child)) {
			// Each of the four names maps to its own list; for example "customXmlDelRangeStart"
			// fails the first test and lands in customXmlDelRangeStarts.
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
			// SmartTag children are split by name into four lists; a SmartTag named other than
			// "ins", "del", "moveFrom" or "moveTo" stays only in children.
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
			// OfficeMath is the last type tested; a child that matched no branch up to here leaves
			// addChild recorded only in children.
			pictures.add((OfficeMath) child);
		}
	}

}
