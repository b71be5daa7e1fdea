/*
 * Files each child of a content node into a typed list while keeping all children, in arrival
 * order, in a private list that the iterators expose. Every target here is a list, so repeated
 * children accumulate rather than replace one another. Types shared by several lists are split on
 * the child's name. A child that matches no type, or no name, is kept only in the full list.
 * childIterator delegates to iterateChildren, so both walk the same list.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class SdtRunContentNode extends ColorNode {

    /**
     * Returns the iterator of the children list itself, not of a copy. Calling addChild while
     * iterating makes the LinkedList iterator throw ConcurrentModificationException on its next
     * step.
     */
    public final Iterator<ColorNode> iterateChildren() {
        return children.iterator();
    }

    /**
     * This list keeps the exact arrival order across all types, which the typed lists lose because
     * they split children by type.
     */
    @Nonnull
    private List<ColorNode> children = new LinkedList<ColorNode>();

    /**
     * Each typed list is an ArrayList holding the children of one type, or of one type and name,
     * in the order they arrived.
     */
    public List<CustomXmlRunNode> paragraphs = new ArrayList<CustomXmlRunNode>();
    public List<SmartTagNode> tables = new ArrayList<SmartTagNode>();
    public List<SdtRunNode> sdtBlocks = new ArrayList<SdtRunNode>();
    public List<DirNode> hyperlinks = new ArrayList<DirNode>();
    public List<Body> runs = new ArrayList<Body>();
    public List<RunNode> drawings = new ArrayList<RunNode>();
    public List<ProofError> pictures = new ArrayList<ProofError>();
    public List<PermStartNode> fields = new ArrayList<PermStartNode>();
    public List<PermEnd> fieldChars = new ArrayList<PermEnd>();
    public List<BookmarkStart> shapes = new ArrayList<BookmarkStart>();
    public List<RangeEnd> bookmarkEnds = new ArrayList<RangeEnd>();
    public List<RangeStart> moveFromRangeStarts = new ArrayList<RangeStart>();
    public List<RangeEnd> moveFromRangeEnds = new ArrayList<RangeEnd>();
    public List<RangeStart> moveToRangeStarts = new ArrayList<RangeStart>();
    public List<RangeEnd> moveToRangeEnds = new ArrayList<RangeEnd>();
    /**
     * commentRangeStarts holds RangeEnd nodes and is filled from the RangeEnd branch by name.
     */
    public List<RangeEnd> commentRangeStarts = new ArrayList<RangeEnd>();
    public List<RangeEnd> commentRangeEnds = new ArrayList<RangeEnd>();
    /**
     * The eight custom XML range lists are filled by name from two branches: four from
     * CustomXmlRangeStart and four from CustomXmlRangeEnd.
     */
    public List<CustomXmlRangeStart> customXmlInsRangeStarts = new ArrayList<CustomXmlRangeStart>();
    public List<CustomXmlRangeEnd> customXmlInsRangeEnds = new ArrayList<CustomXmlRangeEnd>();
    public List<CustomXmlRangeStart> customXmlDelRangeStarts = new ArrayList<CustomXmlRangeStart>();
    public List<CustomXmlRangeEnd> customXmlDelRangeEnds = new ArrayList<CustomXmlRangeEnd>();
    public List<CustomXmlRangeStart> customXmlMoveFromRangeStarts = new ArrayList<CustomXmlRangeStart>();
    public List<CustomXmlRangeEnd> customXmlMoveFromRangeEnds = new ArrayList<CustomXmlRangeEnd>();
    public List<CustomXmlRangeStart> customXmlMoveToRangeStarts = new ArrayList<CustomXmlRangeStart>();
    public List<CustomXmlRangeEnd> customXmlMoveToRangeEnds = new ArrayList<CustomXmlRangeEnd>();
    /**
     * These four SmartTag lists are filled from the same SmartTag branch and differ only by name.
     */
    public List<SmartTag> insertions = new ArrayList<SmartTag>();
    public List<SmartTag> deletions = new ArrayList<SmartTag>();
    public List<SmartTag> moveFroms = new ArrayList<SmartTag>();
    public List<SmartTag> moveTos = new ArrayList<SmartTag>();
    public List<OfficeMathParagraph> footnotes = new ArrayList<OfficeMathParagraph>();
    public List<OfficeMath> endnotes = new ArrayList<OfficeMath>();
    public List<SimpleFieldNode> comments = new ArrayList<SimpleFieldNode>();
    public List<Document> bookmarks = new ArrayList<Document>();
    public List<IdProperties> sdts = new ArrayList<IdProperties>();

    /**
     * Type tests run in order and the first match wins, so a class that extends a type tested
     * earlier is filed under the earlier list. Each child lands in at most one typed list.
     * Example: a SmartTag named ins goes to insertions, a second one named ins is appended after
     * it, and one named insert reaches no list.
     */
    public final void addChild(ColorNode paramElement) {
        // Appending before the type tests keeps children in exact arrival order, and it means a
        // child whose name comparison throws is already stored.
        children.add(paramElement);
        if (CustomXmlRunNode.class.isInstance(paramElement)) {
            paragraphs.add(((CustomXmlRunNode) paramElement));
        } else if (SmartTagNode.class.isInstance(paramElement)) {
            tables.add(((SmartTagNode) paramElement));
        } else if (SdtRunNode.class.isInstance(paramElement)) {
            sdtBlocks.add(((SdtRunNode) paramElement));
        } else if (DirNode.class.isInstance(paramElement)) {
            hyperlinks.add(((DirNode) paramElement));
        } else if (Body.class.isInstance(paramElement)) {
            runs.add(((Body) paramElement));
        } else if (RunNode.class.isInstance(paramElement)) {
            drawings.add(((RunNode) paramElement));
        } else if (ProofError.class.isInstance(paramElement)) {
            pictures.add(((ProofError) paramElement));
        } else if (PermStartNode.class.isInstance(paramElement)) {
            fields.add(((PermStartNode) paramElement));
        } else if (PermEnd.class.isInstance(paramElement)) {
            fieldChars.add(((PermEnd) paramElement));
        } else if (BookmarkStart.class.isInstance(paramElement)) {
            shapes.add(((BookmarkStart) paramElement));
        } else if (RangeEnd.class.isInstance(paramElement)) {
            // RangeEnd children are split five ways by exact name. A name outside those five, such
            // as bookmarkStart, reaches no typed list.
            if (((RangeEnd) paramElement).name.equals("bookmarkEnd")) {
                bookmarkEnds.add(((RangeEnd) paramElement));
            } else if (((RangeEnd) paramElement).name.equals("moveFromRangeEnd")) {
                moveFromRangeEnds.add(((RangeEnd) paramElement));
            } else if (((RangeEnd) paramElement).name.equals("moveToRangeEnd")) {
                moveToRangeEnds.add(((RangeEnd) paramElement));
            } else if (((RangeEnd) paramElement).name.equals("commentRangeStart")) {
                commentRangeStarts.add(((RangeEnd) paramElement));
            } else if (((RangeEnd) paramElement).name.equals("commentRangeEnd")) {
                commentRangeEnds.add(((RangeEnd) paramElement));
            }
        } else if (RangeStart.class.isInstance(paramElement)) {
            // Only two RangeStart names are filed; any other RangeStart name goes only into
            // children.
            if (((RangeStart) paramElement).name.equals("moveFromRangeStart")) {
                moveFromRangeStarts.add(((RangeStart) paramElement));
            } else if (((RangeStart) paramElement).name.equals("moveToRangeStart")) {
                moveToRangeStarts.add(((RangeStart) paramElement));
            }
        } else if (CustomXmlRangeStart.class.isInstance(paramElement)) {
            // Here, as in every named branch, an unknown name leaves the child only in children.
            if (((CustomXmlRangeStart) paramElement).name.equals("customXmlInsRangeStart")) {
                customXmlInsRangeStarts.add(((CustomXmlRangeStart) paramElement));
            } else if (((CustomXmlRangeStart) paramElement).name.equals("customXmlDelRangeStart")) {
                customXmlDelRangeStarts.add(((CustomXmlRangeStart) paramElement));
            } else if (((CustomXmlRangeStart) paramElement).name.equals("customXmlMoveFromRangeStart")) {
                customXmlMoveFromRangeStarts.add(((CustomXmlRangeStart) paramElement));
            } else if (((CustomXmlRangeStart) paramElement).name.equals("customXmlMoveToRangeStart")) {
                customXmlMoveToRangeStarts.add(((CustomXmlRangeStart) paramElement));
            }
        } else if (CustomXmlRangeEnd.class.isInstance(paramElement)) {
            if (((CustomXmlRangeEnd) paramElement).name.equals("customXmlInsRangeEnd")) {
                customXmlInsRangeEnds.add(((CustomXmlRangeEnd) paramElement));
            } else if (((CustomXmlRangeEnd) paramElement).name.equals("customXmlDelRangeEnd")) {
                customXmlDelRangeEnds.add(((CustomXmlRangeEnd) paramElement));
            } else if (((CustomXmlRangeEnd) paramElement).name.equals("customXmlMoveFromRangeEnd")) {
                customXmlMoveFromRangeEnds.add(((CustomXmlRangeEnd) paramElement));
            } else if (((CustomXmlRangeEnd) paramElement).name.equals("customXmlMoveToRangeEnd")) {
                customXmlMoveToRangeEnds.add(((CustomXmlRangeEnd) paramElement));
            }
        } else if (SmartTag.class.isInstance(paramElement)) {
            // SmartTag children are split by name into four lists. The name must be non-null,
            // because equals is called on it.
            if (((SmartTag) paramElement).name.equals("ins")) {
                insertions.add(((SmartTag) paramElement));
            } else if (((SmartTag) paramElement).name.equals("del")) {
                deletions.add(((SmartTag) paramElement));
            } else if (((SmartTag) paramElement).name.equals("moveFrom")) {
                moveFroms.add(((SmartTag) paramElement));
            } else if (((SmartTag) paramElement).name.equals("moveTo")) {
                moveTos.add(((SmartTag) paramElement));
            }
        } else if (OfficeMathParagraph.class.isInstance(paramElement)) {
            footnotes.add(((OfficeMathParagraph) paramElement));
        } else if (OfficeMath.class.isInstance(paramElement)) {
            endnotes.add(((OfficeMath) paramElement));
        } else if (SimpleFieldNode.class.isInstance(paramElement)) {
            comments.add(((SimpleFieldNode) paramElement));
        } else if (Document.class.isInstance(paramElement)) {
            bookmarks.add(((Document) paramElement));
        } else if (IdProperties.class.isInstance(paramElement)) {
            sdts.add(((IdProperties) paramElement));
        }
    }

    /** The children in document order, under the name the writers read them by. */
    @Override
    public Iterator<ColorNode> childIterator() {
        // This delegates to the final iterateChildren, so a subclass can make the two methods
        // return different sequences only by overriding this one.
        return iterateChildren();
    }
}
