/*
 * Models a container node whose children are sorted into typed buckets. The constructor gives
 * every list field an empty ArrayList, so addChild can append without null checks and readers see
 * an empty list, not null, when a kind of child is absent. addChild appends each child to a
 * private LinkedList, read through childIterator. It then routes the child by type into a public
 * list or the single paragraphProperties field, with RangeEnd, RangeStart, CustomXmlRangeStart,
 * CustomXmlRangeEnd and SmartTag children split further by name. SimpleFieldNode children go into
 * paragraphs, so these nodes nest.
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
public class SimpleFieldNode extends ColorNode
{
  /**
   * Single-valued: a later XmlSpaceValue child replaces an earlier one here, while children keeps
   * both.
   */
  public XmlSpaceValue paragraphProperties;
  /**
   * Each list keeps its children in arrival order and allows duplicates; addChild appends to
   * whatever list object the field references at the moment it runs.
   */
  public List<CustomXmlRunNode> runs;
  public List<SmartTagNode> hyperlinks;
  public List<SdtRunNode> fields;
  public List<DirNode> drawings;
  public List<Body> pictures;
  public List<RunNode> textBoxes;
  public List<ProofError> tables;
  public List<PermStartNode> frames;
  public List<PermEnd> sdts;
  public List<BookmarkStart> smartTags;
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
  public List<OfficeMathParagraph> oMaths;
  public List<OfficeMath> oMathParagraphs;
  public List<SimpleFieldNode> paragraphs;
  public List<Document> bookmarks;
  public List<IdProperties> sectionMarkers;
  @Nonnull
  public String styleId;
  @Nullable
  public String label;
  @Nullable
  public String alias;
  /**
   * Receives every child, in addChild call order, including ones that fit no bucket; within this
   * class, childIterator is the only reader.
   */
  @Nonnull
  private List<ColorNode> children = new LinkedList<ColorNode>();



  /**
   * Only the list fields are set here; paragraphProperties and the String fields keep Java's
   * default of null until assigned.
   */
  public SimpleFieldNode()
  {
    runs = new ArrayList<CustomXmlRunNode>();
    hyperlinks = new ArrayList<SmartTagNode>();
    fields = new ArrayList<SdtRunNode>();
    drawings = new ArrayList<DirNode>();
    pictures = new ArrayList<Body>();
    textBoxes = new ArrayList<RunNode>();
    tables = new ArrayList<ProofError>();
    frames = new ArrayList<PermStartNode>();
    sdts = new ArrayList<PermEnd>();
    smartTags = new ArrayList<BookmarkStart>();
    bookmarkEnds = new ArrayList<RangeEnd>();
    moveFromRangeStarts = new ArrayList<RangeStart>();
    moveFromRangeEnds = new ArrayList<RangeEnd>();
    moveToRangeStarts = new ArrayList<RangeStart>();
    moveToRangeEnds = new ArrayList<RangeEnd>();
    commentRangeStarts = new ArrayList<RangeEnd>();
    commentRangeEnds = new ArrayList<RangeEnd>();
    customXmlInsRangeStarts = new ArrayList<CustomXmlRangeStart>();
    customXmlInsRangeEnds = new ArrayList<CustomXmlRangeEnd>();
    customXmlDelRangeStarts = new ArrayList<CustomXmlRangeStart>();
    customXmlDelRangeEnds = new ArrayList<CustomXmlRangeEnd>();
    customXmlMoveFromRangeStarts = new ArrayList<CustomXmlRangeStart>();
    customXmlMoveFromRangeEnds = new ArrayList<CustomXmlRangeEnd>();
    customXmlMoveToRangeStarts = new ArrayList<CustomXmlRangeStart>();
    customXmlMoveToRangeEnds = new ArrayList<CustomXmlRangeEnd>();
    insertions = new ArrayList<SmartTag>();
    deletions = new ArrayList<SmartTag>();
    moveFroms = new ArrayList<SmartTag>();
    moveTos = new ArrayList<SmartTag>();
    oMaths = new ArrayList<OfficeMathParagraph>();
    oMathParagraphs = new ArrayList<OfficeMath>();
    paragraphs = new ArrayList<SimpleFieldNode>();
    bookmarks = new ArrayList<Document>();
    sectionMarkers = new ArrayList<IdProperties>();
  }



  /**
   * The iterator walks the live list: a concurrent addChild makes it throw
   * ConcurrentModificationException, and removing through it leaves the typed buckets unchanged.
   */
  @Override
  public final Iterator<ColorNode> childIterator()
  {
    return this.children.iterator();
  }



  // Stores the child by its type; types shared by several elements are told apart by element name.
  @Override
  public final void addChild(ColorNode word) { this.children.add(word);
    // The first matching check returns, so an object that is an instance of two checked types is
    // filed only under the earlier one.
    if (XmlSpaceValue.class.isInstance(word)) {
      this.paragraphProperties = (XmlSpaceValue) word;
      return; }
    if (CustomXmlRunNode.class.isInstance(word)) {
      this.runs.add((CustomXmlRunNode) word);
      return; }
    if (SmartTagNode.class.isInstance(word)) {
      this.hyperlinks.add((SmartTagNode) word);
      return; }
    if (SdtRunNode.class.isInstance(word)) {
      this.fields.add((SdtRunNode) word);
      return; }
    if (DirNode.class.isInstance(word)) {
      this.drawings.add((DirNode) word);
      return; }
    if (Body.class.isInstance(word)) {
      this.pictures.add((Body) word);
      return; }
    if (RunNode.class.isInstance(word)) {
      this.textBoxes.add((RunNode) word);
      return; }
    if (ProofError.class.isInstance(word)) {
      this.tables.add((ProofError) word);
      return; }
    if (PermStartNode.class.isInstance(word)) {
      this.frames.add((PermStartNode) word);
      return; }
    if (PermEnd.class.isInstance(word)) {
      this.sdts.add((PermEnd) word);
      return; }
    if (BookmarkStart.class.isInstance(word)) {
      this.smartTags.add((BookmarkStart) word);
      return; }
    // From here the checks form an if/else-if chain. Once a child matches one of these five types,
    // an unlisted name ends the call without trying later types; for example, a RangeEnd named
    // "permEnd" is kept only in children.
    if (RangeEnd.class.isInstance(word))
    {
      RangeEnd rangeEnd = (RangeEnd) word;
      // A null name throws NullPointerException here, after the child has already been appended to
      // children.
      if (rangeEnd.name.equals("bookmarkEnd")) {
        this.bookmarkEnds.add(rangeEnd);
        return; }
      if (rangeEnd.name.equals("moveFromRangeEnd")) {
        this.moveFromRangeEnds.add(rangeEnd);
        return; }
      if (rangeEnd.name.equals("moveToRangeEnd")) {
        this.moveToRangeEnds.add(rangeEnd);
        return; }
      // A RangeEnd named "commentRangeStart" is routed to commentRangeStarts, whose element type
      // is RangeEnd.
      if (rangeEnd.name.equals("commentRangeStart")) {
        this.commentRangeStarts.add(rangeEnd);
        return; }
      if (rangeEnd.name.equals("commentRangeEnd")) {
        this.commentRangeEnds.add(rangeEnd);
        return; }
    }
    else if (RangeStart.class.isInstance(word))
    {
      // Only two names are routed for RangeStart; any other name stops here, leaving only the
      // children entry.
      RangeStart rangeStart = (RangeStart) word;
      if (rangeStart.name.equals("moveFromRangeStart")) {
        this.moveFromRangeStarts.add(rangeStart);
        return; }
      if (rangeStart.name.equals("moveToRangeStart")) {
        this.moveToRangeStarts.add(rangeStart);
        return; }
    }
    else if (CustomXmlRangeStart.class.isInstance(word))
    {
      CustomXmlRangeStart rangeStart = (CustomXmlRangeStart) word;
      if (rangeStart.name.equals("customXmlInsRangeStart")) {
        this.customXmlInsRangeStarts.add(rangeStart);
        return; }
      if (rangeStart.name.equals("customXmlDelRangeStart")) {
        this.customXmlDelRangeStarts.add(rangeStart);
        return; }
      if (rangeStart.name.equals("customXmlMoveFromRangeStart")) {
        this.customXmlMoveFromRangeStarts.add(rangeStart);
        return; }
      if (rangeStart.name.equals("customXmlMoveToRangeStart")) {
        this.customXmlMoveToRangeStarts.add(rangeStart);
        return; }
    }
    else if (CustomXmlRangeEnd.class.isInstance(word))
    {
      CustomXmlRangeEnd rangeEnd = (CustomXmlRangeEnd) word;
      if (rangeEnd.name.equals("customXmlInsRangeEnd")) {
        this.customXmlInsRangeEnds.add(rangeEnd);
        return; }
      if (rangeEnd.name.equals("customXmlDelRangeEnd")) {
        this.customXmlDelRangeEnds.add(rangeEnd);
        return; }
      if (rangeEnd.name.equals("customXmlMoveFromRangeEnd")) {
        this.customXmlMoveFromRangeEnds.add(rangeEnd);
        return; }
      if (rangeEnd.name.equals("customXmlMoveToRangeEnd")) {
        this.customXmlMoveToRangeEnds.add(rangeEnd);
        return; }
    }
    else if (SmartTag.class.isInstance(word))
    {
      // Example: adding SmartTag children named "ins", "del", "ins" leaves insertions with two
      // entries in that order, deletions with one, and children with all three.
      SmartTag change = (SmartTag) word;
      if (change.name.equals("ins")) {
        this.insertions.add(change);
        return; }
      if (change.name.equals("del")) {
        this.deletions.add(change);
        return; }
      if (change.name.equals("moveFrom")) {
        this.moveFroms.add(change);
        return; }
      if (change.name.equals("moveTo")) {
        this.moveTos.add(change);
        return; } }
    else
    {
      // Reached only when the child is none of the five name-routed types; these checks also stop
      // at the first match.
      if (OfficeMathParagraph.class.isInstance(word)) {
        this.oMaths.add((OfficeMathParagraph) word);
        return;
      }

      if (OfficeMath.class.isInstance(word)) {
        this.oMathParagraphs.add((OfficeMath) word);
        return;
      }

      // A nested SimpleFieldNode is stored whole, not merged: its own buckets stay on the child
      // object, so reading all nested content means recursing through paragraphs.
      if (SimpleFieldNode.class.isInstance(word))
      {
        this.paragraphs.add((SimpleFieldNode) word);
        return;
      }


      if (Document.class.isInstance(word))
      {
        this.bookmarks.add((Document) word);
        return;
      }

      // As the last check, it needs no return; a child of none of the listed types is kept only in
      // children.
      if (IdProperties.class.isInstance(word))
      {
        this.sectionMarkers.add((IdProperties) word);
      }
    }
  }
}
