/*
 * Keeps a node's children in the order they were added and also files each child into one typed
 * list per recognised class, so callers can reach every child of one kind without scanning. The
 * constructor creates every typed list empty, and addChild always appends to the ordered list
 * first, then to at most one typed list, chosen by the first matching instanceof test and, for
 * range and tag nodes, by the child's name string. childIterator overrides the ColorNode hook and
 * hands out the ordered list's iterator. There is no locking, so concurrent callers must
 * synchronise externally.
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
public class Body extends ColorNode {
    public String val;
    /**
     * Every typed list starts as an empty ArrayList so addChild can append without null checks;
     * the fields are public and non-final, so a caller that replaces or nulls one takes on that
     * guarantee itself.
     */
    public Body() {
        paragraphs = new ArrayList<>();
        tables = new ArrayList<>();
        tableRows = new ArrayList<>();
        tableCells = new ArrayList<>();
        bodies = new ArrayList<>();
        hyperlinks = new ArrayList<>();
        simpleFields = new ArrayList<>();
        sdts = new ArrayList<>();
        pictures = new ArrayList<>();
        maths = new ArrayList<>();
        bookmarkEnds = new ArrayList<>();
        moveFromRangeStarts = new ArrayList<>();
        moveFromRangeEnds = new ArrayList<>();
        moveToRangeStarts = new ArrayList<>();
        moveToRangeEnds = new ArrayList<>();
        commentRangeStarts = new ArrayList<>();
        commentRangeEnds = new ArrayList<>();
        customXmlInsRangeStarts = new ArrayList<>();
        customXmlInsRangeEnds = new ArrayList<>();
        customXmlDelRangeStarts = new ArrayList<>();
        customXmlDelRangeEnds = new ArrayList<>();
        customXmlMoveFromRangeStarts = new ArrayList<>();
        customXmlMoveFromRangeEnds = new ArrayList<>();
        customXmlMoveToRangeStarts = new ArrayList<>();
        customXmlMoveToRangeEnds = new ArrayList<>();
        insertions = new ArrayList<>();
        deletions = new ArrayList<>();
        moveFroms = new ArrayList<>();
        moveTos = new ArrayList<>();
        shapes = new ArrayList<>();
        fields = new ArrayList<>();
        sheets = new ArrayList<>();
        sections = new ArrayList<>();
        rubies = new ArrayList<>();
    }

    public List<CustomXmlRunNode> paragraphs;
    public List<SmartTagNode> tables;
    public List<SdtRunNode> tableRows;
    public List<DirNode> tableCells;
    public List<Body> bodies;
    public List<RunNode> hyperlinks;
    public List<ProofError> simpleFields;
    public List<IdProperties> rubies;
    @Nullable
    public String name;

    @Nonnull
    private List<ColorNode> children = new LinkedList<>();

    public List<PermStartNode> sdts;

    public List<PermEnd> pictures;

    public List<BookmarkStart> maths;

    public List<RangeEnd> bookmarkEnds;

    public List<RangeStart> moveFromRangeStarts;

    public List<RangeEnd> moveFromRangeEnds;

    public List<RangeStart> moveToRangeStarts;

    public List<RangeEnd> moveToRangeEnds;

    public List<RangeEnd> commentRangeStarts;

    public List<RangeEnd> commentRangeEnds;

    public List<CustomXmlRangeStart> customXmlInsRangeStarts;

    public List<CustomXmlRangeEnd> customXmlInsRangeEnds;

    public List<CustomXmlRangeStart> customXmlDelRangeStarts;

    public List<CustomXmlRangeEnd> customXmlDelRangeEnds;

    public List<CustomXmlRangeStart> customXmlMoveFromRangeStarts;

    public List<CustomXmlRangeEnd> customXmlMoveFromRangeEnds;

    public List<CustomXmlRangeStart> customXmlMoveToRangeStarts;

    public List<CustomXmlRangeEnd> customXmlMoveToRangeEnds;

    public List<SmartTag> insertions;

    public List<SmartTag> deletions;

    public List<SmartTag> moveFroms;

    public List<SmartTag> moveTos;

    public List<OfficeMathParagraph> shapes;

    public List<OfficeMath> fields;

    public List<SimpleFieldNode> sheets;

    public List<Document> sections;

    /**
     * The iterator is live: removing through it drops the child from the ordered list only,
     * leaving any typed list that holds it unchanged, and calling addChild while it is in use
     * makes its next step throw ConcurrentModificationException, since the LinkedList iterator is
     * fail-fast.
     */
    public final Iterator<ColorNode> iterateChildren() {
        return children.iterator();
    }

    /**
     * The tests run top to bottom and the first match wins, so a child that is an instance of two
     * tested classes, such as a subclass of an earlier one, lands only in the earlier list;
     * reordering branches changes where such children go. A child matching no class is kept in
     * children alone.
     */
    public final void addChild(ColorNode aChild) {
        children.add(aChild);
        if (CustomXmlRunNode.class.isInstance(aChild)) {
            paragraphs.add((CustomXmlRunNode) aChild);
        } else if (SmartTagNode.class.isInstance(aChild)) {
            tables.add((SmartTagNode) aChild);
        } else if (SdtRunNode.class.isInstance(aChild)) {
            tableRows.add((SdtRunNode) aChild);
        } else if (DirNode.class.isInstance(aChild)) {
            tableCells.add((DirNode) aChild);
        } else if (Body.class.isInstance(aChild)) {
            bodies.add((Body) aChild);
        } else if (RunNode.class.isInstance(aChild)) {
            hyperlinks.add((RunNode) aChild);
        } else if (ProofError.class.isInstance(aChild)) {
            simpleFields.add((ProofError) aChild);
        } else if (PermStartNode.class.isInstance(aChild)) {
            sdts.add((PermStartNode) aChild);
        } else if (PermEnd.class.isInstance(aChild)) {
            pictures.add((PermEnd) aChild);
        } else if (BookmarkStart.class.isInstance(aChild)) {
            maths.add((BookmarkStart) aChild);
        } else if (RangeEnd.class.isInstance(aChild)) {
            // Range ends are split by exact, case-sensitive name; a name outside the five values
            // leaves the node in children only, and a null name makes equals throw
            // NullPointerException after the child is already in children.
            final RangeEnd e = (RangeEnd) aChild;
            if (e.name.equals("bookmarkEnd")) {
                bookmarkEnds.add(e);
            } else if (e.name.equals("moveFromRangeEnd")) {
                moveFromRangeEnds.add(e);
            } else if (e.name.equals("moveToRangeEnd")) {
                moveToRangeEnds.add(e);
            } else if (e.name.equals("commentRangeStart")) {
                commentRangeStarts.add(e);
            } else if (e.name.equals("commentRangeEnd")) {
                commentRangeEnds.add(e);
            }
        } else if (RangeStart.class.isInstance(aChild)) {
            // Only two start names are routed; any other RangeStart name stays in children alone.
            final RangeStart e = (RangeStart) aChild;
            if (e.name.equals("moveFromRangeStart")) {
                moveFromRangeStarts.add(e);
            } else if (e.name.equals("moveToRangeStart")) {
                moveToRangeStarts.add(e);
            }
        } else if (CustomXmlRangeStart.class.isInstance(aChild)) {
            // Custom XML range starts and ends are routed on four names each, and an unknown name
            // again leaves the node only in children.
            final CustomXmlRangeStart e = (CustomXmlRangeStart) aChild;
            if (e.name.equals("customXmlInsRangeStart")) {
                customXmlInsRangeStarts.add(e);
            } else if (e.name.equals("customXmlDelRangeStart")) {
                customXmlDelRangeStarts.add(e);
            } else if (e.name.equals("customXmlMoveFromRangeStart")) {
                customXmlMoveFromRangeStarts.add(e);
            } else if (e.name.equals("customXmlMoveToRangeStart")) {
                customXmlMoveToRangeStarts.add(e);
            }
        } else if (CustomXmlRangeEnd.class.isInstance(aChild)) {
            final CustomXmlRangeEnd e = (CustomXmlRangeEnd) aChild;
            if (e.name.equals("customXmlInsRangeEnd")) {
                customXmlInsRangeEnds.add(e);
            } else if (e.name.equals("customXmlDelRangeEnd")) {
                customXmlDelRangeEnds.add(e);
            } else if (e.name.equals("customXmlMoveFromRangeEnd")) {
                customXmlMoveFromRangeEnds.add(e);
            } else if (e.name.equals("customXmlMoveToRangeEnd")) {
                customXmlMoveToRangeEnds.add(e);
            }
        } else if (SmartTag.class.isInstance(aChild)) {
            // Tracked-change tags go by name: a SmartTag named "del" lands in deletions and one
            // named "moveTo" in moveTos, while a name such as "Del" matches nothing.
            final SmartTag e = (SmartTag) aChild;
            if (e.name.equals("ins")) {
                insertions.add(e);
            } else if (e.name.equals("del")) {
                deletions.add(e);
            } else if (e.name.equals("moveFrom")) {
                moveFroms.add(e);
            } else if (e.name.equals("moveTo")) {
                moveTos.add(e);
            }
        } else if (OfficeMathParagraph.class.isInstance(aChild)) {
            shapes.add((OfficeMathParagraph) aChild);
        } else if (OfficeMath.class.isInstance(aChild)) {
            fields.add((OfficeMath) aChild);
        } else if (SimpleFieldNode.class.isInstance(aChild)) {
            sheets.add((SimpleFieldNode) aChild);
        } else if (Document.class.isInstance(aChild)) {
            // Nested Documents are routed here just as Document.addChild routes Bodies, so the two
            // classes can nest in either direction; the typed lists hold the same references as
            // children, not copies.
            sections.add((Document) aChild);
        } else if (IdProperties.class.isInstance(aChild)) {
            rubies.add((IdProperties) aChild);
        }
    }

    /** The children in document order, under the name the writers read them by. */
    @Override
    public Iterator<ColorNode> childIterator() {
        return iterateChildren();
    }
}
