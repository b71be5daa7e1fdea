/*
 * Represents a paragraph as an ordered list of child nodes and routes each child, by runtime type,
 * into either a single field or one of many lists. addChild appends first, then walks an
 * isInstance chain; for range, revision and SmartTag children it also compares a name string to
 * pick the list. The constructor must run first because it creates every list that addChild adds
 * to. childIterator gives back all children in arrival order, including those that no branch
 * places.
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
public class WordParagraph extends ColorNode {

	/**
	 * Plain attribute strings that addChild never reads or sets; each may be null.
	 */
	@Nullable
	public String rsidR;
	@Nullable
	public String rsidRDefault;
	@Nullable
	public String rsidP;

	@Nullable
	public String rsidRPr;
	@Nullable
	public String rsidDel;

	/**
	 * Every child is appended here before routing, so this list is the complete record even when
	 * no typed field or list takes the child.
	 */
	@Nonnull
	private List<ColorNode> children = new LinkedList<ColorNode>();

	/**
	 * The only single-valued slot: a later ParagraphPropertiesNode replaces the earlier one, while
	 * every other recognized type accumulates in a list.
	 */
	public ParagraphPropertiesNode paragraphProps;
	/**
	 * These field names do not always match their element types; addChild decides what each list
	 * holds. For example, runs receives CustomXmlRunNode nodes.
	 */
	public List<CustomXmlRunNode> runs;
	public List<SmartTagNode> fieldChars;
	public List<SdtRunNode> simpleFields;
	public List<DirNode> smartTags;
	public List<Body> sdts;
	public List<RunNode> proofErrors;
	public List<ProofError> permStarts;
	public List<PermStartNode> permEnds;
	public List<PermEnd> editPermissions;
	public List<BookmarkStart> bookmarkStarts;
	public List<RangeEnd> bookmarkEnds;
	public List<RangeStart> moveFromRangeStarts;
	public List<RangeEnd> moveFromRangeEnds;
	public List<RangeStart> moveToRangeStarts;
	public List<RangeEnd> moveToRangeEnds;
	/**
	 * Typed as RangeEnd: addChild fills it with RangeEnd nodes whose name is "commentRangeStart",
	 * so no RangeStart ever reaches it.
	 */
	public List<RangeEnd> commentRangeStarts;
	public List<RangeEnd> commentRangeEnds;
	public List<RevisionMark> customXmlInsStarts;
	public List<CustomXmlRangeEnd> customXmlInsEnds;
	public List<RevisionMark> customXmlDelStarts;
	public List<CustomXmlRangeEnd> customXmlDelEnds;
	public List<RevisionMark> customXmlMoveFromStarts;
	public List<CustomXmlRangeEnd> customXmlMoveFromEnds;
	public List<RevisionMark> customXmlMoveToStarts;
	public List<CustomXmlRangeEnd> customXmlMoveToEnds;
	public List<SmartTag> insertions;
	public List<SmartTag> deletions;
	public List<SmartTag> moveFroms;
	public List<SmartTag> moveTos;
	public List<OfficeMathParagraph> mathElements;
	public List<OfficeMath> mathParagraphs;

	public List<SimpleFieldNode> drawings;
	public List<Document> footnoteRefs;
	public List<IdProperties> hyperlinks;

	/**
	 * Iterates children in insertion order, so the interleaving of runs, ranges and other nodes
	 * can be recovered here but not from the typed lists.
	 */
	public final Iterator<ColorNode> childIterator() {
		return children.iterator();
	}

	/**
	 * The isInstance chain is ordered and exclusive, so a subtype of an earlier-tested class never
	 * reaches a later branch. A null name or elementName on a child whose name is checked throws
	 * NullPointerException after the append.
	 */
	public final void addChild(ColorNode tempChild) {
		children.add(tempChild);
		if (ParagraphPropertiesNode.class.isInstance(tempChild)) {
			paragraphProps = (ParagraphPropertiesNode)tempChild;
		}
		else if (CustomXmlRunNode.class.isInstance(tempChild)) {
			runs.add((CustomXmlRunNode)tempChild);
		}
		else if (SmartTagNode.class.isInstance(tempChild)) {
			fieldChars.add((SmartTagNode)tempChild);
		}
		else if (SdtRunNode.class.isInstance(tempChild)) {
			simpleFields.add((SdtRunNode)tempChild);
		}
		else if (DirNode.class.isInstance(tempChild)) {
			smartTags.add((DirNode)tempChild);
		}
		else if (Body.class.isInstance(tempChild)) {
			sdts.add((Body)tempChild);
		}
		else if (RunNode.class.isInstance(tempChild)) {
			proofErrors.add((RunNode)tempChild);
		}
		else if (ProofError.class.isInstance(tempChild)) {
			permStarts.add((ProofError)tempChild);
		}
		else if (PermStartNode.class.isInstance(tempChild)) {
			permEnds.add((PermStartNode)tempChild);
		}
		else if (PermEnd.class.isInstance(tempChild)) {
			editPermissions.add((PermEnd)tempChild);
		}
		else if (BookmarkStart.class.isInstance(tempChild)) {
			bookmarkStarts.add((BookmarkStart)tempChild);
		}
		else if (RangeEnd.class.isInstance(tempChild)) {
			// Five names are accepted. A RangeEnd named "bookmarkEnd" goes to bookmarkEnds, one
			// named "commentRangeStart" goes to commentRangeStarts, and one named "permEnd" stays
			// only in children.
			RangeEnd node = (RangeEnd)tempChild;
			if (node.name.equals("bookmarkEnd")) {
				bookmarkEnds.add(node);
			}
			else if (node.name.equals("moveFromRangeEnd")) {
				moveFromRangeEnds.add(node);
			}
			else if (node.name.equals("moveToRangeEnd")) {
				moveToRangeEnds.add(node);
			}
			else if (node.name.equals("commentRangeStart")) {
				commentRangeStarts.add(node);
			}
			else if (node.name.equals("commentRangeEnd")) {
				commentRangeEnds.add(node);
			}
		}
		else if (RangeStart.class.isInstance(tempChild)) {
			// Only the two move range starts are accepted; a RangeStart with any other name stays
			// only in children.
			RangeStart node = (RangeStart)tempChild;
			if (node.name.equals("moveFromRangeStart")) {
				moveFromRangeStarts.add(node);
			}
			else if (node.name.equals("moveToRangeStart")) {
				moveToRangeStarts.add(node);
			}
		}
		else if (RevisionMark.class.isInstance(tempChild)) {
			// Revision marks are taken only as the four customXml range starts; the matching ends
			// arrive as CustomXmlRangeEnd in the next branch.
			RevisionMark node = (RevisionMark)tempChild;
			if (node.name.equals("customXmlInsRangeStart")) {
				customXmlInsStarts.add(node);
			}
			else if (node.name.equals("customXmlDelRangeStart")) {
				customXmlDelStarts.add(node);
			}
			else if (node.name.equals("customXmlMoveFromRangeStart")) {
				customXmlMoveFromStarts.add(node);
			}
			else if (node.name.equals("customXmlMoveToRangeStart")) {
				customXmlMoveToStarts.add(node);
			}
		}
		else if (CustomXmlRangeEnd.class.isInstance(tempChild)) {
			CustomXmlRangeEnd node = (CustomXmlRangeEnd)tempChild;
			if (node.name.equals("customXmlInsRangeEnd")) {
				customXmlInsEnds.add(node);
			}
			else if (node.name.equals("customXmlDelRangeEnd")) {
				customXmlDelEnds.add(node);
			}
			else if (node.name.equals("customXmlMoveFromRangeEnd")) {
				customXmlMoveFromEnds.add(node);
			}
			else if (node.name.equals("customXmlMoveToRangeEnd")) {
				customXmlMoveToEnds.add(node);
			}
		}
		else if (SmartTag.class.isInstance(tempChild)) {
			// SmartTag children are told apart by elementName rather than name: "ins", "del",
			// "moveFrom" and "moveTo" each feed their own list, and repeated tags all accumulate.
			SmartTag node = (SmartTag)tempChild;
			if (node.elementName.equals("ins")) {
				insertions.add(node);
			}
			else if (node.elementName.equals("del")) {
				deletions.add(node);
			}
			else if (node.elementName.equals("moveFrom")) {
				moveFroms.add(node);
			}
			else if (node.elementName.equals("moveTo")) {
				moveTos.add(node);
			}
		}
		else if (OfficeMathParagraph.class.isInstance(tempChild)) {
			// OfficeMathParagraph is tested before OfficeMath, and each goes to its own list.
			mathElements.add((OfficeMathParagraph)tempChild);
		}
		else if (OfficeMath.class.isInstance(tempChild)) {
			mathParagraphs.add((OfficeMath)tempChild);
		}
		else if (SimpleFieldNode.class.isInstance(tempChild)) {
			drawings.add((SimpleFieldNode)tempChild);
		}
		else if (Document.class.isInstance(tempChild)) {
			footnoteRefs.add((Document)tempChild);
		}
		else if (IdProperties.class.isInstance(tempChild)) {
			hyperlinks.add((IdProperties)tempChild);
		}
	}

	/**
	 * Creates all 34 lists as empty ArrayLists. addChild calls add on them without null checks, so
	 * if any public list is set to null, adding a child routed to it throws.
	 */
	public WordParagraph() {
		runs = new ArrayList<CustomXmlRunNode>();
		fieldChars = new ArrayList<SmartTagNode>();
		simpleFields = new ArrayList<SdtRunNode>();
		smartTags = new ArrayList<DirNode>();
		sdts = new ArrayList<Body>();
		proofErrors = new ArrayList<RunNode>();
		permStarts = new ArrayList<ProofError>();
		permEnds = new ArrayList<PermStartNode>();
		editPermissions = new ArrayList<PermEnd>();
		bookmarkStarts = new ArrayList<BookmarkStart>();
		bookmarkEnds = new ArrayList<RangeEnd>();
		moveFromRangeStarts = new ArrayList<RangeStart>();
		moveFromRangeEnds = new ArrayList<RangeEnd>();
		moveToRangeStarts = new ArrayList<RangeStart>();
		moveToRangeEnds = new ArrayList<RangeEnd>();
		commentRangeStarts = new ArrayList<RangeEnd>();
		commentRangeEnds = new ArrayList<RangeEnd>();
		customXmlInsStarts = new ArrayList<RevisionMark>();
		customXmlInsEnds = new ArrayList<CustomXmlRangeEnd>();
		customXmlDelStarts = new ArrayList<RevisionMark>();
		customXmlDelEnds = new ArrayList<CustomXmlRangeEnd>();
		customXmlMoveFromStarts = new ArrayList<RevisionMark>();
		customXmlMoveFromEnds = new ArrayList<CustomXmlRangeEnd>();
		customXmlMoveToStarts = new ArrayList<RevisionMark>();
		customXmlMoveToEnds = new ArrayList<CustomXmlRangeEnd>();
		insertions = new ArrayList<SmartTag>();
		deletions = new ArrayList<SmartTag>();
		moveFroms = new ArrayList<SmartTag>();
		moveTos = new ArrayList<SmartTag>();
		mathElements = new ArrayList<OfficeMathParagraph>();
		mathParagraphs = new ArrayList<OfficeMath>();
		drawings = new ArrayList<SimpleFieldNode>();
		footnoteRefs = new ArrayList<Document>();
		hyperlinks = new ArrayList<IdProperties>();
	}
}
