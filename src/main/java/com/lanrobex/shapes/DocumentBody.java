/*
 * Builds a plain container node whose public lists hold a body's content, each list typed to one
 * element kind. Two lists make the structure recursive: nestedBodies holds further DocumentBody
 * objects, and sectionLists holds SectionList2 nodes that carry DocumentBody lists of their own,
 * so bodies can nest to any depth. The constructor only sets every list to a new empty ArrayList.
 * No method here adds, orders or checks items, so callers fill and read the lists directly through
 * the public fields. The lists are unsynchronized and the class is marked not thread-safe, so
 * concurrent writers must share a lock.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Extends ColorNode, so a body can stand wherever a ColorNode is expected; its content lives in
 * the public lists below, which this class never reassigns after construction.
 */
@NotThreadSafe
public class DocumentBody extends ColorNode {
    public List<Shape4> paragraphs;

    public List<Chart2> tables;

    public List<Frame3> pictures;

    public List<Group> hyperlinks;

    public List<Control3> bookmarks;

    public List<FieldElement> fields;

    public List<Sym> footnotes;

    public List<Footnote> endnotes;

    public List<Endnote> comments;

    public List<Tab> sections;

    public List<Break> breaks;

    public List<Field2> fieldList;

    public List<Math> maths;

    public List<Separator> separators;

    public List<Text> texts;

    public List<Symbol> symbols;

    public List<Ink> inks;

    public List<Video> videos;

    public List<Audio> audios;

    public List<Extension3> extensions;

    public List<CustomXmlRunNode> tableRows;

    public List<SimpleFieldNode> paragraphElements;

    public List<Document> documentElements;

    public List<SmartTagNode> inlineContainers;

    public List<SdtRunNode> sdtBlocks;

    public List<ProofError> pictureElements;

    public List<PermStartNode> fieldItems;

    public List<PermEnd> bookmarkStartItems;

    public List<BookmarkStart> bookmarkStarts;

    public List<RangeEnd> rangeEnds;

    public List<RangeStart> rangeStarts;

    /**
     * Shares its element type with rangeEnds, rangeEnds3, rangeEnds4 and rangeEnds5, so an item's
     * type does not decide which of these lists it belongs in; whoever adds it makes that choice,
     * and the same holds for the numbered custom XML range lists and smart tag lists.
     */
    public List<RangeEnd> rangeEnds2;

    public List<RangeStart> rangeStarts2;

    public List<RangeEnd> rangeEnds3;

    public List<RangeEnd> rangeEnds4;

    public List<RangeEnd> rangeEnds5;

    public List<CustomXmlRangeStart> customXmlRangeStarts;

    public List<CustomXmlRangeEnd> customXmlRangeEnds;

    public List<CustomXmlRangeStart> customXmlRangeStarts2;

    public List<CustomXmlRangeEnd> customXmlRangeEnds2;

    public List<CustomXmlRangeStart> customXmlRangeStarts3;

    public List<CustomXmlRangeEnd> customXmlRangeEnds3;

    public List<CustomXmlRangeStart> customXmlRangeStarts4;

    public List<CustomXmlRangeEnd> customXmlRangeEnds4;

    public List<SmartTag> smartTags;

    public List<SmartTag> smartTags2;

    public List<SmartTag> smartTags3;

    public List<SmartTag> smartTags4;

    public List<SectionList2> sectionLists;

    /**
     * Holds bodies of this same class; together with sectionLists, whose elements carry their own
     * DocumentBody lists, it lets content nest to any depth.
     */
    public List<DocumentBody> nestedBodies;

    @Nonnull
    private List<ColorNode> children = new LinkedList<ColorNode>();

    /**
     * Sets every list field to an empty ArrayList, so a new body never has a null list and callers
     * can add or iterate at once; the order of these assignments has no effect because none reads
     * another field. The fields stay public and non-final, so a caller can still replace any list,
     * even with null.
     */
    public DocumentBody() {
        tableRows = new ArrayList<CustomXmlRunNode>();
        paragraphElements = new ArrayList<SimpleFieldNode>();
        documentElements = new ArrayList<Document>();
        inlineContainers = new ArrayList<SmartTagNode>();
        sdtBlocks = new ArrayList<SdtRunNode>();
        pictureElements = new ArrayList<ProofError>();
        fieldItems = new ArrayList<PermStartNode>();
        bookmarkStartItems = new ArrayList<PermEnd>();
        bookmarkStarts = new ArrayList<BookmarkStart>();
        rangeEnds = new ArrayList<RangeEnd>();
        rangeStarts = new ArrayList<RangeStart>();
        rangeEnds2 = new ArrayList<RangeEnd>();
        rangeStarts2 = new ArrayList<RangeStart>();
        rangeEnds3 = new ArrayList<RangeEnd>();
        rangeEnds4 = new ArrayList<RangeEnd>();
        rangeEnds5 = new ArrayList<RangeEnd>();
        customXmlRangeStarts = new ArrayList<CustomXmlRangeStart>();
        customXmlRangeEnds = new ArrayList<CustomXmlRangeEnd>();
        customXmlRangeStarts2 = new ArrayList<CustomXmlRangeStart>();
        customXmlRangeEnds2 = new ArrayList<CustomXmlRangeEnd>();
        customXmlRangeStarts3 = new ArrayList<CustomXmlRangeStart>();
        customXmlRangeEnds3 = new ArrayList<CustomXmlRangeEnd>();
        customXmlRangeStarts4 = new ArrayList<CustomXmlRangeStart>();
        customXmlRangeEnds4 = new ArrayList<CustomXmlRangeEnd>();
        smartTags = new ArrayList<SmartTag>();
        smartTags2 = new ArrayList<SmartTag>();
        smartTags3 = new ArrayList<SmartTag>();
        smartTags4 = new ArrayList<SmartTag>();
        sectionLists = new ArrayList<SectionList2>();
        nestedBodies = new ArrayList<DocumentBody>();
        paragraphs = new ArrayList<Shape4>();
        tables = new ArrayList<Chart2>();
        pictures = new ArrayList<Frame3>();
        hyperlinks = new ArrayList<Group>();
        bookmarks = new ArrayList<Control3>();
        fields = new ArrayList<FieldElement>();
        footnotes = new ArrayList<Sym>();
        endnotes = new ArrayList<Footnote>();
        comments = new ArrayList<Endnote>();
        sections = new ArrayList<Tab>();
        breaks = new ArrayList<Break>();
        fieldList = new ArrayList<Field2>();
        maths = new ArrayList<Math>();
        separators = new ArrayList<Separator>();
        texts = new ArrayList<Text>();
        symbols = new ArrayList<Symbol>();
        inks = new ArrayList<Ink>();
        videos = new ArrayList<Video>();
        audios = new ArrayList<Audio>();
        extensions = new ArrayList<Extension3>();
    }
}
