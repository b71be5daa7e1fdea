/*
 * Collects a text run's formatting properties as a ColorNode tree node. addChild appends every
 * child to a private list, which childIterator reads back. It also files the child into a public
 * field chosen by its type. BidiVisualValue flags and HpsMeasureNode measures each share one type
 * across many elements, so they are placed by name. Each field keeps only the last child routed to
 * it, while the list keeps all of them in order.
 */
package com.lanrobex.shapes;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class RunProperties6 extends ColorNode
{
  public StringValueNode fontFamily;
  public RunFontsNode fontSize;
  /**
   * Each BidiVisualValue field from bold through oMath is filled only by a flag whose name is
   * listed for it in addChild, such as "b" for bold or "dstrike" for doubleStrike.
   */
  public BidiVisualValue bold;
  public BidiVisualValue boldCs;
  public BidiVisualValue italic;
  public BidiVisualValue italicCs;
  public BidiVisualValue caps;
  public BidiVisualValue smallCaps;
  public BidiVisualValue strike;
  public BidiVisualValue doubleStrike;
  public BidiVisualValue outline;
  public BidiVisualValue shadow;
  public BidiVisualValue emboss;
  public BidiVisualValue imprint;
  public BidiVisualValue noProof;
  public BidiVisualValue snapToGrid;
  public BidiVisualValue vanish;
  public BidiVisualValue webHidden;
  public RunColor color;
  public RunSpacingNode highlight;
  public Justification3 underline;
  public HpsMeasureNode kern;
  public RunPositionNode spacing;
  public HpsMeasureNode fontSizeValue;
  public HpsMeasureNode fontSizeCs;
  public HighlightNode shading;
  public UnderlineNode effect;
  public Emphasis border;
  public WordmlBorder position;
  public Border3 fitText;
  public FitTextNode vertAlign;
  public RunVerticalAlignNode lang;
  public BidiVisualValue rtl;
  public BidiVisualValue cs;
  public EmphasisMark emphasis;
  public LanguageNode textEffectHint;
  public EastAsianLayoutNode eastAsianLayout;
  public BidiVisualValue specVanish;
  public BidiVisualValue oMath;
  /**
   * Holds every child in addChild call order, duplicates included; the typed fields reference
   * these same objects, since a cast does not copy.
   */
  @Nonnull
  private List<ColorNode> children = new LinkedList<ColorNode>();



  /**
   * Returns an iterator over the live list, not a snapshot. Removing through it drops the child
   * from children but leaves any field pointing to it set. Calling addChild during iteration makes
   * the LinkedList iterator throw ConcurrentModificationException on its next step.
   */
  @Override
  public final Iterator<ColorNode> childIterator()
  {
    return this.children.iterator();
  }



  // Stores the child by its type; flags and measures sharing a type are told apart by element name.
  @Override
  public final void addChild(ColorNode child) { this.children.add(child);
    // Checks run top to bottom and the first match returns, so an object that is an instance of
    // two checked types is stored only under the earlier one.
    if (StringValueNode.class.isInstance(child)) {
      this.fontFamily = (StringValueNode) child;
      return; }
    if (RunFontsNode.class.isInstance(child)) {
      this.fontSize = (RunFontsNode) child;
      return; }
    // A BidiVisualValue is routed only by name and never falls through to the else branch below; a
    // name not listed, for example "u", leaves it only in children.
    if (BidiVisualValue.class.isInstance(child))
    {
      BidiVisualValue flag = (BidiVisualValue) child;
      // A null name throws NullPointerException here, after the child was already appended. Two
      // "b" flags in a row leave bold pointing at the second one.
      if (flag.name.equals("b")) {
        this.bold = flag;
        return; }
      if (flag.name.equals("bCs")) {
        this.boldCs = flag;
        return; }
      if (flag.name.equals("i")) {
        this.italic = flag;
        return; }
      if (flag.name.equals("iCs")) {
        this.italicCs = flag;
        return; }
      if (flag.name.equals("caps")) {
        this.caps = flag;
        return; }
      if (flag.name.equals("smallCaps")) {
        this.smallCaps = flag;
        return; }
      if (flag.name.equals("strike")) {
        this.strike = flag;
        return; }
      if (flag.name.equals("dstrike")) {
        this.doubleStrike = flag;
        return; }
      if (flag.name.equals("outline")) {
        this.outline = flag;
        return; }
      if (flag.name.equals("shadow")) {
        this.shadow = flag;
        return; }
      if (flag.name.equals("emboss")) {
        this.emboss = flag;
        return; }
      if (flag.name.equals("imprint")) {
        this.imprint = flag;
        return; }
      if (flag.name.equals("noProof")) {
        this.noProof = flag;
        return; }
      if (flag.name.equals("snapToGrid")) {
        this.snapToGrid = flag;
        return; }
      if (flag.name.equals("vanish")) {
        this.vanish = flag;
        return; }
      if (flag.name.equals("webHidden")) {
        this.webHidden = flag;
        return; }
      if (flag.name.equals("rtl")) {
        this.rtl = flag;
        return; }
      if (flag.name.equals("cs")) {
        this.cs = flag;
        return; }
      if (flag.name.equals("specVanish")) {
        this.specVanish = flag;
        return; }
      if (flag.name.equals("oMath")) {
        this.oMath = flag;
        return; } }
    else
    {
      // Reached only for children that are not BidiVisualValue; these checks also stop at the
      // first match.
      if (RunColor.class.isInstance(child)) {
        this.color = (RunColor) child;
        return;
      }

      if (RunSpacingNode.class.isInstance(child)) {
        this.highlight = (RunSpacingNode) child;
        return;
      }

      if (Justification3.class.isInstance(child))
      {
        this.underline = (Justification3) child;
        return;
      }

      // Measures also share one type and are told apart by name. "sz" goes to fontSizeValue, which
      // is separate from fontSize, set from a RunFontsNode child above. An unlisted name stays only in
      // children.
      if (HpsMeasureNode.class.isInstance(child))
      {
        // Example: a measure named "kern" sets kern and returns. A measure named "w" matches none
        // of the three names and skips every later type check as well.
        HpsMeasureNode measure = (HpsMeasureNode) child;
        if (measure.name.equals("kern")) {
          this.kern = measure;
          return; }
        if (measure.name.equals("sz")) {
          this.fontSizeValue = measure;
          return; }
        if (measure.name.equals("szCs")) {
          this.fontSizeCs = measure;
          return; } }
      else
      {
        // Reached only for children that are neither BidiVisualValue nor HpsMeasureNode.
        if (RunPositionNode.class.isInstance(child)) {
          this.spacing = (RunPositionNode) child;
          return;
        }

        if (HighlightNode.class.isInstance(child)) {
          this.shading = (HighlightNode) child;
          return;
        }

        if (UnderlineNode.class.isInstance(child)) {
          this.effect = (UnderlineNode) child;
          return;
        }

        if (Emphasis.class.isInstance(child)) {
          this.border = (Emphasis) child;
          return;
        }

        if (WordmlBorder.class.isInstance(child)) {
          this.position = (WordmlBorder) child;
          return;
        }

        if (Border3.class.isInstance(child)) {
          this.fitText = (Border3) child;
          return;
        }

        if (FitTextNode.class.isInstance(child)) {
          this.vertAlign = (FitTextNode) child;
          return;
        }

        if (RunVerticalAlignNode.class.isInstance(child)) {
          this.lang = (RunVerticalAlignNode) child;
          return;
        }

        if (EmphasisMark.class.isInstance(child)) {
          this.emphasis = (EmphasisMark) child;
          return;
        }

        if (LanguageNode.class.isInstance(child)) {
          this.textEffectHint = (LanguageNode) child;
          return;
        }

        // As the final check, it needs no return; a child matching none of the types ends here,
        // kept only in children.
        if (EastAsianLayoutNode.class.isInstance(child))
          this.eastAsianLayout = (EastAsianLayoutNode) child;
      }
    }
  }
}
