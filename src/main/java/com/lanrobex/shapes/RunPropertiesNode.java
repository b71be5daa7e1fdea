/*
 * Holds the formatting properties of a run. addChild appends each child to a private list,
 * readable in order through childIterator, then stores it in at most one public single-value
 * field. The field is chosen by runtime class, and for BidiVisualValue and HpsMeasureNode also by
 * name. A later child for the same slot replaces the earlier one, so the fields show the last
 * value seen while children keeps every child. A RunPropertiesChangeNode child is stored in fonts,
 * linking to the node whose language field holds a RunProperties6.
 */
package com.lanrobex.shapes;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class RunPropertiesNode extends ColorNode {
	public RunPropertiesNode() {
		super();
	}

	/**
	 * The iterator is backed by the live list; removing through it does not clear a field that
	 * still points at the removed child.
	 */
	public final Iterator<ColorNode> childIterator()
	{
		return this.children.iterator();
	}

	/**
	 * A null child is appended but matches no isInstance check, so no field changes. The first
	 * matching check wins, so a subtype of an earlier-checked class never reaches its own branch.
	 * For example, adding one StringValueNode and then a second leaves styleName on the second,
	 * with both in children.
	 */
	public final void addChild(ColorNode child)
	{
		this.children.add(child);

		if (StringValueNode.class.isInstance(child))
		{
			this.styleName = (StringValueNode)child;
			return;
		}
		if (RunFontsNode.class.isInstance(child))
		{
			this.shading = (RunFontsNode)child;
			return;
		}
		// Twenty flag names are recognised, each mapped to its own field; an unlisted name ends
		// routing with no field changed, and a null name throws NullPointerException at the first
		// equals call, after the child is already in children.
		if (BidiVisualValue.class.isInstance(child))
		{
			if (child.name.equals("b"))
			{
				bold = (BidiVisualValue)child;
				return;
			}
			if (child.name.equals("bCs"))
			{
				boldCs = (BidiVisualValue)child;
				return;
			}
			if (child.name.equals("i"))
			{
				italic = (BidiVisualValue)child;
				return;
			}
			if (child.name.equals("iCs"))
			{
				italicCs = (BidiVisualValue)child;
				return;
			}
			if (child.name.equals("caps"))
			{
				caps = (BidiVisualValue)child;
				return;
			}
			if (child.name.equals("smallCaps"))
			{
				smallCaps = (BidiVisualValue)child;
				return;
			}
			if (child.name.equals("strike"))
			{
				strike = (BidiVisualValue)child;
				return;
			}
			// Matching is exact and case-sensitive through String.equals, so a child named dStrike
			// would not fill doubleStrike.
			if (child.name.equals("dstrike"))
			{
				doubleStrike = (BidiVisualValue)child;
				return;
			}
			if (child.name.equals("outline"))
			{
				outline = (BidiVisualValue)child;
				return;
			}
			if (child.name.equals("shadow"))
			{
				this.shadow = (BidiVisualValue)child;
				return;
			}
			if (child.name.equals("emboss"))
			{
				emboss = (BidiVisualValue)child;
				return;
			}
			if (child.name.equals("imprint"))
			{
				imprint = (BidiVisualValue)child;
				return;
			}
			if (child.name.equals("noProof"))
			{
				noProof = (BidiVisualValue)child;
				return;
			}
			if (child.name.equals("snapToGrid"))
			{
				snapToGrid = (BidiVisualValue)child;
				return;
			}
			if (child.name.equals("vanish"))
			{
				vanish = (BidiVisualValue)child;
				return;
			}
			if (child.name.equals("webHidden"))
			{
				this.webHidden = (BidiVisualValue)child;
				return;
			}
			if (child.name.equals("rtl"))
			{
				rtl = (BidiVisualValue)child;
				return;
			}
			if (child.name.equals("cs"))
			{
				cs = (BidiVisualValue)child;
				return;
			}
			if (child.name.equals("specVanish"))
			{
				specVanish = (BidiVisualValue)child;
				return;
			}
			if (child.name.equals("oMath"))
			{
				oMath = (BidiVisualValue)child;
				return;
			}
			return;
		}
		// From here each remaining class maps to one field with no name check, so a child of that
		// class fills its field whatever its name.
		if (RunColor.class.isInstance(child))
		{
			this.spacing = (RunColor)child;
			return;
		}
		if (RunSpacingNode.class.isInstance(child))
		{
			this.indentation = (RunSpacingNode)child;
			return;
		}
		if (Justification3.class.isInstance(child))
		{
			this.justification = (Justification3)child;
			return;
		}
		// Only "kern", "sz" and "szCs" are captured; any other HpsMeasureNode name is kept only in
		// children.
		if (HpsMeasureNode.class.isInstance(child))
		{
			if (child.name.equals("kern"))
			{
				kern = (HpsMeasureNode)child;
				return;
			}
			if (child.name.equals("sz"))
			{
				size = (HpsMeasureNode)child;
				return;
			}
			if (child.name.equals("szCs"))
			{
				sizeCs = (HpsMeasureNode)child;
				return;
			}
			return;
		}
		if (RunPositionNode.class.isInstance(child))
		{
			this.underline = (RunPositionNode)child;
			return;
		}
		if (HighlightNode.class.isInstance(child))
		{
			this.highlight = (HighlightNode)child;
			return;
		}
		if (UnderlineNode.class.isInstance(child))
		{
			this.verticalAlign = (UnderlineNode)child;
			return;
		}
		if (Emphasis.class.isInstance(child))
		{
			this.emphasis = (Emphasis)child;
			return;
		}
		if (WordmlBorder.class.isInstance(child))
		{
			this.caption = (WordmlBorder)child;
			return;
		}
		if (Border3.class.isInstance(child))
		{
			this.color = (Border3)child;
			return;
		}
		if (FitTextNode.class.isInstance(child))
		{
			this.effect = (FitTextNode)child;
			return;
		}
		if (RunVerticalAlignNode.class.isInstance(child))
		{
			this.border = (RunVerticalAlignNode)child;
			return;
		}
		if (EmphasisMark.class.isInstance(child))
		{
			this.lang = (EmphasisMark)child;
			return;
		}
		if (LanguageNode.class.isInstance(child))
		{
			this.outlineEffect = (LanguageNode)child;
			return;
		}
		if (EastAsianLayoutNode.class.isInstance(child))
		{
			this.frameProperties = (EastAsianLayoutNode)child;
			return;
		}
		// RunPropertiesChangeNode is the final branch; a child matching none of the checks is kept
		// only in children.
		if (RunPropertiesChangeNode.class.isInstance(child))
		{
			this.fonts = (RunPropertiesChangeNode)child;
			return;
		}
	}

	/**
	 * All fields are null until a matching child arrives, and addChild never clears them, since a
	 * null child matches no branch.
	 */
	public StringValueNode styleName;
	public RunFontsNode shading;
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
	public RunColor spacing;
	public RunSpacingNode indentation;
	public Justification3 justification;
	public HpsMeasureNode kern;
	public RunPositionNode underline;
	public HpsMeasureNode size;
	public HpsMeasureNode sizeCs;
	public HighlightNode highlight;
	public UnderlineNode verticalAlign;
	public Emphasis emphasis;
	public WordmlBorder caption;
	public Border3 color;
	public FitTextNode effect;
	public RunVerticalAlignNode border;
	public BidiVisualValue rtl;
	public BidiVisualValue cs;
	public EmphasisMark lang;
	public LanguageNode outlineEffect;
	public EastAsianLayoutNode frameProperties;
	public BidiVisualValue specVanish;
	public BidiVisualValue oMath;
	public RunPropertiesChangeNode fonts;

	@Nonnull
	private List<ColorNode> children = new LinkedList<ColorNode>();
}
