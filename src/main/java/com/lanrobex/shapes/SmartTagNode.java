/*
 * Models a container node that keeps its children both in one ordered list and in typed public
 * buckets. The constructor starts every list field empty. addChild appends each child to the
 * private LinkedList read by childIterator. It then files the child by type into the single
 * hyperlinkProperties field or one of the lists, splitting RangeEnd, RangeStart,
 * CustomXmlRangeStart, CustomXmlRangeEnd and SmartTag children further by name. A SmartTagNode
 * child lands in hyperlinks and a SimpleFieldNode child in paragraphs, so the two node kinds can
 * contain each other. Apart from the first check, which looks for a SmartTagPropertiesNode, the
 * routing matches SimpleFieldNode's addChild.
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
public class SmartTagNode extends ColorNode
{
  /**
   * Receives every child in addChild call order, whether or not a bucket also takes it;
   * childIterator exposes it.
   */
  @Nonnull
  private List<ColorNode> children = new LinkedList<ColorNode>();

  /**
   * Single-valued: a later SmartTagPropertiesNode child replaces an earlier one here, while
   * children keeps both.
   */
  public SmartTagPropertiesNode hyperlinkProperties;
  /**
   * Each list grows in arrival order and keeps duplicates; addChild appends to whatever list
   * object the field references when it runs.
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
  /**
   * Neither the constructor nor addChild assigns value or text.
   */
  @Nonnull
  public String value;
  @Nullable
  public String text;



  /**
   * Starting every list empty lets addChild call add directly; hyperlinkProperties stays null
   * until a SmartTagPropertiesNode child arrives.
   */
  public SmartTagNode()
  {
    this.runs = new ArrayList<CustomXmlRunNode>();
    this.hyperlinks = new ArrayList<SmartTagNode>();
    this.fields = new ArrayList<SdtRunNode>();
    this.drawings = new ArrayList<DirNode>();
    this.pictures = new ArrayList<Body>();
    this.textBoxes = new ArrayList<RunNode>();
    this.tables = new ArrayList<ProofError>();
    this.frames = new ArrayList<PermStartNode>();
    this.sdts = new ArrayList<PermEnd>();
    this.smartTags = new ArrayList<BookmarkStart>();
    this.bookmarkEnds = new ArrayList<RangeEnd>();
    this.moveFromRangeStarts = new ArrayList<RangeStart>();
    this.moveFromRangeEnds = new ArrayList<RangeEnd>();
    this.moveToRangeStarts = new ArrayList<RangeStart>();
    this.moveToRangeEnds = new ArrayList<RangeEnd>();
    this.commentRangeStarts = new ArrayList<RangeEnd>();
    this.commentRangeEnds = new ArrayList<RangeEnd>();
    this.customXmlInsRangeStarts = new ArrayList<CustomXmlRangeStart>();
    this.customXmlInsRangeEnds = new ArrayList<CustomXmlRangeEnd>();
    this.customXmlDelRangeStarts = new ArrayList<CustomXmlRangeStart>();
    this.customXmlDelRangeEnds = new ArrayList<CustomXmlRangeEnd>();
    this.customXmlMoveFromRangeStarts = new ArrayList<CustomXmlRangeStart>();
    this.customXmlMoveFromRangeEnds = new ArrayList<CustomXmlRangeEnd>();
    this.customXmlMoveToRangeStarts = new ArrayList<CustomXmlRangeStart>();
    this.customXmlMoveToRangeEnds = new ArrayList<CustomXmlRangeEnd>();
    this.insertions = new ArrayList<SmartTag>();
    this.deletions = new ArrayList<SmartTag>();
    this.moveFroms = new ArrayList<SmartTag>();
    this.moveTos = new ArrayList<SmartTag>();
    this.oMaths = new ArrayList<OfficeMathParagraph>();
    this.oMathParagraphs = new ArrayList<OfficeMath>();
    this.paragraphs = new ArrayList<SimpleFieldNode>();
    this.bookmarks = new ArrayList<Document>();
    this.sectionMarkers = new ArrayList<IdProperties>();
  }



  /**
   * Gives a view of the live list rather than a copy: removing through the iterator leaves the
   * typed buckets unchanged, and addChild during iteration causes ConcurrentModificationException
   * on the next step.
   */
  @Override
  public final Iterator<ColorNode> childIterator()
  {
    return this.children.iterator();
  }



  // Stores the child by its type; types shared by several elements are told apart by element name.
  @Override
  public final void addChild(ColorNode child) { this.children.add(child);
    // Checks run in this order and the first match returns, so an object that is an instance of
    // two checked types is filed only under the earlier one.
    if (SmartTagPropertiesNode.class.isInstance(child)) {
      this.hyperlinkProperties = (SmartTagPropertiesNode) child;
      return; }
    if (CustomXmlRunNode.class.isInstance(child)) {
      this.runs.add((CustomXmlRunNode) child);
      return; }
    // A nested SmartTagNode is kept whole in hyperlinks; its own children remain in its own
    // buckets, not in this node's.
    if (SmartTagNode.class.isInstance(child)) {
      this.hyperlinks.add((SmartTagNode) child);
      return; }
    if (SdtRunNode.class.isInstance(child)) {
      this.fields.add((SdtRunNode) child);
      return; }
    if (DirNode.class.isInstance(child)) {
      this.drawings.add((DirNode) child);
      return; }
    if (Body.class.isInstance(child)) {
      this.pictures.add((Body) child);
      return; }
    if (RunNode.class.isInstance(child)) {
      this.textBoxes.add((RunNode) child);
      return; }
    if (ProofError.class.isInstance(child)) {
      this.tables.add((ProofError) child);
      return; }
    if (PermStartNode.class.isInstance(child)) {
      this.frames.add((PermStartNode) child);
      return; }
    if (PermEnd.class.isInstance(child)) {
      this.sdts.add((PermEnd) child);
      return; }
    if (BookmarkStart.class.isInstance(child)) {
      this.smartTags.add((BookmarkStart) child);
      return; }
    // The following type checks form an if/else-if chain: a child of one of these five types with
    // an unlisted name ends the call with only its children entry, never reaching the later types.
    if (RangeEnd.class.isInstance(child))
    {
      RangeEnd rangeEnd = (RangeEnd) child;
      // A null name throws NullPointerException from equals, after the child has already been
      // added to children.
      if (rangeEnd.name.equals("bookmarkEnd")) {
        this.bookmarkEnds.add(rangeEnd);
        return; }
      if (rangeEnd.name.equals("moveFromRangeEnd")) {
        this.moveFromRangeEnds.add(rangeEnd);
        return; }
      if (rangeEnd.name.equals("moveToRangeEnd")) {
        this.moveToRangeEnds.add(rangeEnd);
        return; }
      // The name "commentRangeStart" is matched on a RangeEnd child, and the result goes into
      // commentRangeStarts, a list of RangeEnd.
      if (rangeEnd.name.equals("commentRangeStart")) {
        this.commentRangeStarts.add(rangeEnd);
        return; }
      if (rangeEnd.name.equals("commentRangeEnd")) {
        this.commentRangeEnds.add(rangeEnd);
        return; }
    }
    else if (RangeStart.class.isInstance(child))
    {
      // Only two RangeStart names have buckets; any other name leaves the child in children alone.
      RangeStart rangeStart = (RangeStart) child;
      if (rangeStart.name.equals("moveFromRangeStart")) {
        this.moveFromRangeStarts.add(rangeStart);
        return; }
      if (rangeStart.name.equals("moveToRangeStart")) {
        this.moveToRangeStarts.add(rangeStart);
        return; }
    }
    else if (CustomXmlRangeStart.class.isInstance(child))
    {
      // Example: a CustomXmlRangeStart named "customXmlDelRangeStart" goes to
      // customXmlDelRangeStarts. One named "customXmlDelRangeEnd" matches nothing here, because
      // that name is checked only for CustomXmlRangeEnd, so it stays in children alone.
      CustomXmlRangeStart rangeStart = (CustomXmlRangeStart) child;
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
    else if (CustomXmlRangeEnd.class.isInstance(child))
    {
      CustomXmlRangeEnd rangeEnd = (CustomXmlRangeEnd) child;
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
    else if (SmartTag.class.isInstance(child))
    {
      // Example: SmartTag children named "moveFrom", "moveTo", "moveFrom" leave moveFroms with two
      // entries and moveTos with one, while children holds all three in call order.
      SmartTag change = (SmartTag) child;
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
      // Reached only for children that are none of the five name-routed types; the first match
      // below returns.
      if (OfficeMathParagraph.class.isInstance(child)) {
        this.oMaths.add((OfficeMathParagraph) child);
        return;
      }

      if (OfficeMath.class.isInstance(child)) {
        this.oMathParagraphs.add((OfficeMath) child);
        return;
      }

      // A SimpleFieldNode child goes into paragraphs as its own subtree; walking all content means
      // recursing into it.
      if (SimpleFieldNode.class.isInstance(child))
      {
        this.paragraphs.add((SimpleFieldNode) child);
        return;
      }


      if (Document.class.isInstance(child))
      {
        this.bookmarks.add((Document) child);
        return;
      }

      // As the last check, it needs no return; a child of no listed type, or a null child, is kept
      // only in children.
      if (IdProperties.class.isInstance(child))
      {
        this.sectionMarkers.add((IdProperties) child);
      }
    }
  }
}
