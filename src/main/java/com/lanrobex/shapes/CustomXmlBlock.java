/*
 * Builds a tree node that keeps each added child twice: once in a private list in call order, and
 * once in at most one public typed list. The list is picked by the child's class and, for range
 * markers and SmartTag, by its name string. Callers feed children through addChild, and
 * iterateChildren and childIterator replay them in the same order. The typed lists give direct
 * access by kind, and both views hold the same objects.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Mutated without any locking, so one thread at a time should fill and read an instance.
 */
@NotThreadSafe
public class CustomXmlBlock extends ColorNode {
	@Nullable 
	public String id;
	@Nonnull 
	public String name;
	/**
	 * Gets every child passed to addChild in call order, even null and children that fit no typed
	 * list; outside code reaches it only through addChild and the two iterator methods.
	 */
	@Nonnull
	private List<ColorNode> children = new LinkedList<>();
	public CustomXmlPropertiesNode properties;
	/**
	 * Each typed list from here down is filled only by addChild, which puts a child into at most
	 * one of them; a nested CustomXmlBlock, or an instance of a subclass, goes here.
	 */
	public List<CustomXmlBlock> paragraphs = new ArrayList<>();
	public List<SdtBlock> textRuns = new ArrayList<>();
	public List<WordParagraph> tabs = new ArrayList<>();
	public List<TableNode> hyperlinks = new ArrayList<>();
	public List<ProofError> bookmarkStarts = new ArrayList<>();
	public List<PermStartNode> proofErrors = new ArrayList<>();
	public List<PermEnd> permStarts = new ArrayList<>();
	public List<BookmarkStart> smartTags = new ArrayList<>();
	public List<RangeEnd> bookmarkEnds = new ArrayList<>();
	public List<RangeStart> moveFromStarts = new ArrayList<>();
	public List<RangeEnd> moveFromEnds = new ArrayList<>();
	public List<RangeStart> moveToStarts = new ArrayList<>();
	public List<RangeEnd> moveToEnds = new ArrayList<>();
	/**
	 * Filled by RangeEnd children whose name is commentRangeStart; RangeStart children never reach
	 * it.
	 */
	public List<RangeEnd> commentStarts = new ArrayList<>();
	public List<RangeEnd> commentEnds = new ArrayList<>();
	public List<CustomXmlRangeStart> customXmlInsStarts = new ArrayList<>();
	public List<CustomXmlRangeEnd> customXmlInsEnds = new ArrayList<>();
	public List<CustomXmlRangeStart> customXmlDelStarts = new ArrayList<>();
	public List<CustomXmlRangeEnd> customXmlDelEnds = new ArrayList<>();
	public List<CustomXmlRangeStart> customXmlMoveFromStarts = new ArrayList<>();
	public List<CustomXmlRangeEnd> customXmlMoveFromEnds = new ArrayList<>();
	public List<CustomXmlRangeStart> customXmlMoveToStarts = new ArrayList<>();
	public List<CustomXmlRangeEnd> customXmlMoveToEnds = new ArrayList<>();
	public List<SmartTag> insertions = new ArrayList<>();
	public List<SmartTag> deletions = new ArrayList<>();
	public List<SmartTag> moveFroms = new ArrayList<>();
	public List<SmartTag> moveTos = new ArrayList<>();
	public List<OfficeMathParagraph> contentControls = new ArrayList<>();
	public List<OfficeMath> textBoxes = new ArrayList<>();
	/**
	 * Hands out the LinkedList's fail-fast iterator over the shared children. Calling addChild
	 * while it is in use makes its next step throw ConcurrentModificationException, and its remove
	 * takes a child out of children alone while the typed lists still hold it.
	 */
	final public Iterator<ColorNode> iterateChildren() {
		return children.iterator();
	}

	// Records the child and files it into the list matching its kind and element name
	final public void addChild(ColorNode paramColorNode) {
		// Appending before any type test keeps a child in document order even when no branch
		// matches; Class.isInstance returns false for null, so a null child is stored here and
		// filed nowhere.
		children.add(paramColorNode);
		// The first matching type wins, so a child of several listed types goes only to the
		// earliest list. A nested CustomXmlBlock is filed under paragraphs.
		if (CustomXmlPropertiesNode.class.isInstance(paramColorNode))
			properties = ((CustomXmlPropertiesNode)paramColorNode);
		else if (CustomXmlBlock.class.isInstance(paramColorNode))
			paragraphs.add((CustomXmlBlock)paramColorNode);
		else if (SdtBlock.class.isInstance(paramColorNode))
			textRuns.add((SdtBlock)paramColorNode);
		else if (WordParagraph.class.isInstance(paramColorNode))
			tabs.add((WordParagraph)paramColorNode);
		else if (TableNode.class.isInstance(paramColorNode))
			hyperlinks.add((TableNode)paramColorNode);
		else if (ProofError.class.isInstance(paramColorNode))
			bookmarkStarts.add((ProofError)paramColorNode);
		else if (PermStartNode.class.isInstance(paramColorNode))
			proofErrors.add((PermStartNode)paramColorNode);
		else if (PermEnd.class.isInstance(paramColorNode))
			permStarts.add((PermEnd)paramColorNode);
		else if (BookmarkStart.class.isInstance(paramColorNode))
			smartTags.add((BookmarkStart)paramColorNode);
		else if (RangeEnd.class.isInstance(paramColorNode)) {
			RangeEnd value = (RangeEnd)paramColorNode;
			// The name is compared exactly and case-sensitively: a RangeEnd named bookmarkEnd
			// joins bookmarkEnds, one named bookmarkend joins nothing, and a null name throws
			// NullPointerException with the child already in children.
			if (value.name.equals("bookmarkEnd"))
				bookmarkEnds.add(value);
			else if (value.name.equals("moveFromRangeEnd"))
				moveFromEnds.add(value);
			else if (value.name.equals("moveToRangeEnd"))
				moveToEnds.add(value);
			else if (value.name.equals("commentRangeStart"))
				commentStarts.add(value);
			else if (value.name.equals("commentRangeEnd"))
				commentEnds.add(value);
		} else if (RangeStart.class.isInstance(paramColorNode)) {
			RangeStart value = (RangeStart)paramColorNode;
			// Only the two move range names are routed; any other RangeStart stays in children
			// alone.
			if (value.name.equals("moveFromRangeStart"))
				moveFromStarts.add(value);
			else if (value.name.equals("moveToRangeStart"))
				moveToStarts.add(value);
		} else if (CustomXmlRangeStart.class.isInstance(paramColorNode)) {
			CustomXmlRangeStart localCustomXmlRangeStart = (CustomXmlRangeStart)paramColorNode;
			// Four exact names map to four lists; a start with any other name is kept only in
			// children.
			if (localCustomXmlRangeStart.name.equals("customXmlInsRangeStart"))
				customXmlInsStarts.add(localCustomXmlRangeStart);
			else if (localCustomXmlRangeStart.name.equals("customXmlDelRangeStart"))
				customXmlDelStarts.add(localCustomXmlRangeStart);
			else if (localCustomXmlRangeStart.name.equals("customXmlMoveFromRangeStart"))
				customXmlMoveFromStarts.add(localCustomXmlRangeStart);
			else if (localCustomXmlRangeStart.name.equals("customXmlMoveToRangeStart"))
				customXmlMoveToStarts.add(localCustomXmlRangeStart);
		} else if (CustomXmlRangeEnd.class.isInstance(paramColorNode)) {
			CustomXmlRangeEnd localCustomXmlRangeEnd = (CustomXmlRangeEnd)paramColorNode;
			if (localCustomXmlRangeEnd.name.equals("customXmlInsRangeEnd"))
				customXmlInsEnds.add(localCustomXmlRangeEnd);
			else if (localCustomXmlRangeEnd.name.equals("customXmlDelRangeEnd"))
				customXmlDelEnds.add(localCustomXmlRangeEnd);
			else if (localCustomXmlRangeEnd.name.equals("customXmlMoveFromRangeEnd"))
				customXmlMoveFromEnds.add(localCustomXmlRangeEnd);
			else if (localCustomXmlRangeEnd.name.equals("customXmlMoveToRangeEnd"))
				customXmlMoveToEnds.add(localCustomXmlRangeEnd);
		} else if (SmartTag.class.isInstance(paramColorNode)) {
			SmartTag tag = (SmartTag)paramColorNode;
			// SmartTag routing reads elementName, not name: elementName ins goes to insertions and
			// del to deletions, while any other elementName leaves the tag only in children.
			if (tag.elementName.equals("ins"))
				insertions.add(tag);
			else if (tag.elementName.equals("del"))
				deletions.add(tag);
			else if (tag.elementName.equals("moveFrom"))
				moveFroms.add(tag);
			else if (tag.elementName.equals("moveTo"))
				moveTos.add(tag);
		}
		else if (OfficeMathParagraph.class.isInstance(paramColorNode))
			contentControls.add((OfficeMathParagraph)paramColorNode);
		else if (OfficeMath.class.isInstance(paramColorNode))
			textBoxes.add((OfficeMath)paramColorNode);
	}

	/** The children in document order, under the name the writers read them by. */
	@Override
	public Iterator<ColorNode> childIterator() {
		// Delegates to iterateChildren, so both methods give the same order and fail-fast
		// behaviour.
		return iterateChildren();
	}
}
