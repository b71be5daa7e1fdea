/*
 * Models a block node that keeps its children twice: in a private list in call order, and in at
 * most one public typed list chosen by class and, for range markers and SmartTag, by name. The
 * constructor creates each typed list empty, so readers may iterate any of them without a null
 * check. properties stays null until a matching child arrives. addChild does all routing, and
 * iterateChildren and childIterator replay the shared list.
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
 * Lists are mutated without locks; use an instance from one thread at a time.
 */
@NotThreadSafe
public class TextBlock extends ColorNode {
	@Nullable 
	public String id;
	@Nonnull 
	public String name;
	
	/**
	 * Stays null until a CustomXmlPropertiesNode child arrives; a later CustomXmlPropertiesNode replaces it.
	 */
	public CustomXmlPropertiesNode properties;
	/**
	 * Receives TableCellNode children; this test runs before the TextBlock test, so an object
	 * matching both ends up here.
	 */
	public List<TableCellNode> contentElements;
	/**
	 * Nested TextBlock children, including instances of any subclass.
	 */
	public List<TextBlock> nestedBlocks;
	public List<ComplexField> drawings;
	public List<BookmarkStart> smartTags;
	public List<RangeEnd> bookmarkEnds;
	public List<RangeStart> moveFromStarts;
	public List<RangeEnd> moveFromEnds;
	public List<RangeStart> moveToStarts;
	public List<RangeEnd> moveToEnds;
	/**
	 * Filled by RangeEnd children named commentRangeStart; RangeStart children never reach it.
	 */
	public List<RangeEnd> commentStarts;
	public List<RangeEnd> commentEnds;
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
	public List<SmartTag> moveFroms;
	public List<SmartTag> moveTos;
	public List<OfficeMathParagraph> contentControls;
	public List<OfficeMath> textBoxes;
	/**
	 * Gets every child in call order, even null and ones no typed list takes.
	 */
	@Nonnull
	private List<ColorNode> children = new LinkedList<>();
	/**
	 * The field initialiser for children runs before this body, so once construction ends both the
	 * ordered list and every typed list exist and are empty.
	 */
	public TextBlock () {
		this.contentElements = new ArrayList<>();
		this.nestedBlocks = new ArrayList<>();
		this.drawings = new ArrayList<>();
		this.smartTags = new ArrayList<>();
		this.bookmarkEnds = new ArrayList<>();
		this.moveFromStarts = new ArrayList<>();
		this.moveFromEnds = new ArrayList<>();
		this.moveToStarts = new ArrayList<>();
		this.moveToEnds = new ArrayList<>();
		this.commentStarts = new ArrayList<>();
		this.commentEnds = new ArrayList<>();
		this.customXmlInsStarts = new ArrayList<>();
		this.customXmlInsEnds = new ArrayList<>();
		this.customXmlDelStarts = new ArrayList<>();
		this.customXmlDelEnds = new ArrayList<>();
		this.customXmlMoveFromStarts = new ArrayList<>();
		this.customXmlMoveFromEnds = new ArrayList<>();
		this.customXmlMoveToStarts = new ArrayList<>();
		this.customXmlMoveToEnds = new ArrayList<>();
		this.insertions = new ArrayList<>();
		this.deletions = new ArrayList<>();
		this.moveFroms = new ArrayList<>();
		this.moveTos = new ArrayList<>();
		this.contentControls = new ArrayList<>();
		this.textBoxes = new ArrayList<>();
	}
	/**
	 * Returns the LinkedList's fail-fast iterator: an addChild call mid-iteration makes the next
	 * step throw ConcurrentModificationException, and its remove drops a child from children only,
	 * leaving it in its typed list.
	 */
	final public Iterator<ColorNode> iterateChildren() {
		return children.iterator();
	}

	// Records the child and files it into the list matching its kind and element name
	final public void addChild(ColorNode paramColorNode) {
		// Appending first keeps unmatched children in order; isInstance is false for null, so a
		// null child is stored but filed nowhere.
		children.add(paramColorNode);
		// Branches run in a fixed order and the first matching class wins, so no child joins two
		// lists.
		if (CustomXmlPropertiesNode.class.isInstance(paramColorNode))
			properties = ((CustomXmlPropertiesNode)paramColorNode);
		else if (TableCellNode.class.isInstance(paramColorNode))
			contentElements.add((TableCellNode)paramColorNode);
		else if (TextBlock.class.isInstance(paramColorNode))
			nestedBlocks.add((TextBlock)paramColorNode);
		else if (ComplexField.class.isInstance(paramColorNode))
			drawings.add((ComplexField)paramColorNode);
		else if (BookmarkStart.class.isInstance(paramColorNode))
			smartTags.add((BookmarkStart)paramColorNode);
		else if (RangeEnd.class.isInstance(paramColorNode)) {
			RangeEnd value = (RangeEnd)paramColorNode;
			// Exact, case-sensitive name match: moveToRangeEnd goes to moveToEnds, an unlisted
			// name leaves the end only in children, and a null name throws NullPointerException.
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
			// Only the two move range names are routed; other starts stay in children.
			if (value.name.equals("moveFromRangeStart"))
				moveFromStarts.add(value);
			else if (value.name.equals("moveToRangeStart"))
				moveToStarts.add(value);
		} else if (CustomXmlRangeStart.class.isInstance(paramColorNode)) {
			CustomXmlRangeStart localCustomXmlRangeStart = (CustomXmlRangeStart)paramColorNode;
			// Four exact names map to four lists; any other name is kept only in children.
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
			// Reads elementName rather than name: moveFrom goes to moveFroms, and an unknown
			// elementName goes to no list.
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
		// Delegates, so both iterator methods share order and fail-fast behaviour.
		return iterateChildren();
	}
}
