/*
 * Holds one section's properties as a node in a tree of ColorNode objects. A caller hands each
 * child to addChild, which appends it to a private list in call order. Through a chain of
 * isInstance checks, addChild also stores the child in the single public field for its type.
 * BidiVisualValue children are sorted further by their name. addChild sets none of the String
 * fields.
 */
package com.lanrobex.shapes;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class BasicSectionProperties extends ColorNode
{
  /**
   * Each typed field holds only the latest child routed to it: a second child of the same type
   * replaces the first here, while children still keeps both.
   */
  public FootnoteProperties footnoteProperties;
  public EndnoteProperties endnoteProperties;
  public SectionType type;
  public PageSizeNode pageSize;
  public PageMarginsNode pageMargins;
  public PaperSourceNode paperSource;
  public PageBordersNode pageBorders;
  public LineNumberingNode lineNumbers;
  public PageNumbers pageNumbers;
  public ColsNode columns;
  public BidiVisualValue formProt;
  public VerticalAlignNode verticalAlign;
  public BidiVisualValue noEndnote;
  public BidiVisualValue titlePg;
  public Background background;
  public BidiVisualValue bidi;
  public BidiVisualValue rtlGutter;
  public DocGridNode docGrid;
  public IdProperties printerSettings;
  @Nullable
  public String sectionType;
  @Nullable
  public String headerRef;
  @Nullable
  public String footerRef;
  @Nullable
  public String rsid;
  public String rsidRPr;
  public String rsidDel;
  public String rsidR;
  public String rsidSect;
  /**
   * Every child passed to addChild is appended here first, whether or not a field also takes it; a
   * null child is kept too, since isInstance(null) is false for every check.
   */
  @Nonnull
  private List<ColorNode> children = new LinkedList<ColorNode>();



  // Stores the child by its type; on/off flags are told apart by element name.
  @Override
  public final void addChild(ColorNode child) { this.children.add(child);
    // The first matching check returns, so an object that is an instance of two checked types is
    // stored only under the earlier one.
    if (FootnoteProperties.class.isInstance(child)) {
      this.footnoteProperties = (FootnoteProperties) child;
      return; }
    if (EndnoteProperties.class.isInstance(child)) {
      this.endnoteProperties = (EndnoteProperties) child;
      return; }
    if (SectionType.class.isInstance(child)) {
      this.type = (SectionType) child;
      return; }
    if (PageSizeNode.class.isInstance(child)) {
      this.pageSize = (PageSizeNode) child;
      return; }
    if (PageMarginsNode.class.isInstance(child)) {
      this.pageMargins = (PageMarginsNode) child;
      return; }
    if (PaperSourceNode.class.isInstance(child)) {
      this.paperSource = (PaperSourceNode) child;
      return; }
    if (PageBordersNode.class.isInstance(child)) {
      this.pageBorders = (PageBordersNode) child;
      return; }
    if (LineNumberingNode.class.isInstance(child)) {
      this.lineNumbers = (LineNumberingNode) child;
      return; }
    if (PageNumbers.class.isInstance(child)) {
      this.pageNumbers = (PageNumbers) child;
      return; }
    if (ColsNode.class.isInstance(child)) {
      this.columns = (ColsNode) child;
      return; }
    // A BidiVisualValue never reaches the else branch: with a name outside the five below, the
    // call ends with no field set. For example, "titlePg" sets titlePg, but "vanish" stays only in
    // children.
    if (BidiVisualValue.class.isInstance(child))
    {
      BidiVisualValue flag = (BidiVisualValue) child;
      // A null name makes equals throw NullPointerException, after the child is already in
      // children.
      if (flag.name.equals("formProt")) {
        this.formProt = flag;
        return; }
      if (flag.name.equals("noEndnote")) {
        this.noEndnote = flag;
        return; }
      if (flag.name.equals("titlePg")) {
        this.titlePg = flag;
        return; }
      if (flag.name.equals("bidi")) {
        this.bidi = flag;
        return; }
      if (flag.name.equals("rtlGutter")) {
        this.rtlGutter = flag;
        return; } }
    else
    {
      if (VerticalAlignNode.class.isInstance(child)) {
        this.verticalAlign = (VerticalAlignNode) child;
        return;
      }

      if (Background.class.isInstance(child)) {
        this.background = (Background) child;
        return;
      }

      if (DocGridNode.class.isInstance(child)) {
        this.docGrid = (DocGridNode) child;
        return;
      }

      // This is the last check, so it needs no return; a child matching none of the types stays
      // only in children.
      if (IdProperties.class.isInstance(child)) {
        this.printerSettings = (IdProperties) child;
      }
    }
  }
}
