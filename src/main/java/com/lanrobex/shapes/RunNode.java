/*
 * Models one run of text. addChild appends every child to a private list, exposed in order by
 * childIterator, and then sorts the child into the run's typed fields. One RunPropertiesNode is
 * kept as a single value, while each other recognised kind goes into a list field that the
 * constructor creates empty, so repeated text pieces, hyphens, date parts, references and similar
 * markers accumulate in document order within their own list. XmlSpaceValue, SdtEntries and
 * CustomMark children are split further by name, and the interleaving of different kinds is kept
 * only by children.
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
public class RunNode extends ColorNode {
	/**
	 * The constructor and addChild never set fontName, fontFamily or hint, so they stay null until
	 * assigned directly, as their Nullable marks allow.
	 */
	@Nullable
	public String fontName;

	@Nullable
	public String fontFamily;

	@Nullable
	public String hint;

	public RunNode() {
		super();
		this.fieldChars = new ArrayList<BreakNode>();
		this.texts = new ArrayList<XmlSpaceValue>();
		this.paragraphProperties = new ArrayList<IdProperties>();
		this.delTexts = new ArrayList<XmlSpaceValue>();
		this.instrTexts = new ArrayList<XmlSpaceValue>();
		this.delInstrTexts = new ArrayList<XmlSpaceValue>();
		this.noBreakHyphens = new ArrayList<SdtEntries>();
		this.softHyphens = new ArrayList<SdtEntries>();
		this.dayShorts = new ArrayList<SdtEntries>();
		this.monthShorts = new ArrayList<SdtEntries>();
		this.yearShorts = new ArrayList<SdtEntries>();
		this.dayLongs = new ArrayList<SdtEntries>();
		this.monthLongs = new ArrayList<SdtEntries>();
		this.yearLongs = new ArrayList<SdtEntries>();
		this.annotationRefs = new ArrayList<SdtEntries>();
		this.footnoteRefs = new ArrayList<SdtEntries>();
		this.endnoteRefs = new ArrayList<SdtEntries>();
		this.separators = new ArrayList<SdtEntries>();
		this.continuationSeparators = new ArrayList<SdtEntries>();
		this.drawings = new ArrayList<SymbolChar>();
		this.pageNums = new ArrayList<SdtEntries>();
		this.carriageReturns = new ArrayList<SdtEntries>();
		this.tabs = new ArrayList<SdtEntries>();
		this.pictures = new ArrayList<ObjectNode>();
		this.simpleFields = new ArrayList<Pict>();
		this.symbols = new ArrayList<FieldCharNode>();
		this.embeddedObjects = new ArrayList<RubyNode>();
		this.footnoteReferences = new ArrayList<CustomMark>();
		this.endnoteReferences = new ArrayList<CustomMark>();
		this.controls = new ArrayList<CustomXmlRangeEnd>();
		this.breaks = new ArrayList<DrawingNode>();
		this.ruby = new ArrayList<PTabProps>();
		this.lastRenderedPageBreaks = new ArrayList<SdtEntries>();
	}

	/**
	 * Returns the backing LinkedList's iterator, the only view that keeps the interleaving of
	 * kinds; for example, t, tab and t children come back in that order, although texts holds just
	 * the two t nodes.
	 */
	public final Iterator<ColorNode> childIterator()
	{
		return this.children.iterator();
	}

	/**
	 * Checks run top to bottom and the first match returns, so a subtype of an earlier-checked
	 * class is filed under that earlier branch. A null child is appended to children and matches
	 * nothing.
	 */
	public final void addChild(ColorNode child)
	{
		this.children.add(child);

		// This slot holds one value: a later RunPropertiesNode replaces the earlier one, which
		// survives only in children.
		if (RunPropertiesNode.class.isInstance(child))
		{
			this.runProperties = (RunPropertiesNode)child;
			return;
		}
		if (BreakNode.class.isInstance(child))
		{
			this.fieldChars.add((BreakNode)child);
			return;
		}
		if (XmlSpaceValue.class.isInstance(child))
		{
			// Name-split kinds dereference child.name, so a null name throws NullPointerException
			// after the child is already in children. For example, an XmlSpaceValue named
			// instrText goes to instrTexts, while one with an unlisted name is kept only in
			// children.
			if (child.name.equals("t"))
			{
				texts.add((XmlSpaceValue)child);
				return;
			}
			if (child.name.equals("delText"))
			{
				delTexts.add((XmlSpaceValue)child);
				return;
			}
			if (child.name.equals("instrText"))
			{
				instrTexts.add((XmlSpaceValue)child);
				return;
			}
			if (child.name.equals("delInstrText"))
			{
				delInstrTexts.add((XmlSpaceValue)child);
				return;
			}
			return;
		}
		if (IdProperties.class.isInstance(child))
		{
			this.paragraphProperties.add((IdProperties)child);
			return;
		}
		// Seventeen names are recognised here, each mapped to its own list, with
		// lastRenderedPageBreak checked last; an SdtEntries with any other name reaches no list.
		if (SdtEntries.class.isInstance(child))
		{
			if (child.name.equals("noBreakHyphen"))
			{
				noBreakHyphens.add((SdtEntries)child);
				return;
			}
			if (child.name.equals("softHyphen"))
			{
				this.softHyphens.add((SdtEntries)child);
				return;
			}
			if (child.name.equals("dayShort"))
			{
				dayShorts.add((SdtEntries)child);
				return;
			}
			if (child.name.equals("monthShort"))
			{
				monthShorts.add((SdtEntries)child);
				return;
			}
			if (child.name.equals("yearShort"))
			{
				yearShorts.add((SdtEntries)child);
				return;
			}
			if (child.name.equals("dayLong"))
			{
				dayLongs.add((SdtEntries)child);
				return;
			}
			if (child.name.equals("monthLong"))
			{
				monthLongs.add((SdtEntries)child);
				return;
			}
			if (child.name.equals("yearLong"))
			{
				yearLongs.add((SdtEntries)child);
				return;
			}
			if (child.name.equals("annotationRef"))
			{
				annotationRefs.add((SdtEntries)child);
				return;
			}
			if (child.name.equals("footnoteRef"))
			{
				footnoteRefs.add((SdtEntries)child);
				return;
			}
			if (child.name.equals("endnoteRef"))
			{
				this.endnoteRefs.add((SdtEntries)child);
				return;
			}
			if (child.name.equals("separator"))
			{
				separators.add((SdtEntries)child);
				return;
			}
			if (child.name.equals("continuationSeparator"))
			{
				continuationSeparators.add((SdtEntries)child);
				return;
			}
			if (child.name.equals("pgNum"))
			{
				pageNums.add((SdtEntries)child);
				return;
			}
			if (child.name.equals("cr"))
			{
				carriageReturns.add((SdtEntries)child);
				return;
			}
			if (child.name.equals("tab"))
			{
				tabs.add((SdtEntries)child);
				return;
			}
			if (child.name.equals("lastRenderedPageBreak"))
			{
				lastRenderedPageBreaks.add((SdtEntries)child);
				return;
			}
			return;
		}
		if (SymbolChar.class.isInstance(child))
		{
			this.drawings.add((SymbolChar)child);
			return;
		}
		if (ObjectNode.class.isInstance(child))
		{
			this.pictures.add((ObjectNode)child);
			return;
		}
		if (Pict.class.isInstance(child))
		{
			this.simpleFields.add((Pict)child);
			return;
		}
		if (FieldCharNode.class.isInstance(child))
		{
			this.symbols.add((FieldCharNode)child);
			return;
		}
		if (RubyNode.class.isInstance(child))
		{
			this.embeddedObjects.add((RubyNode)child);
			return;
		}
		// Only footnoteReference and endnoteReference are filed; a CustomMark with another name is
		// kept only in children.
		if (CustomMark.class.isInstance(child))
		{
			if (child.name.equals("footnoteReference"))
			{
				footnoteReferences.add((CustomMark)child);
				return;
			}
			if (child.name.equals("endnoteReference"))
			{
				endnoteReferences.add((CustomMark)child);
				return;
			}
			return;
		}
		if (CustomXmlRangeEnd.class.isInstance(child))
		{
			this.controls.add((CustomXmlRangeEnd)child);
			return;
		}
		if (DrawingNode.class.isInstance(child))
		{
			this.breaks.add((DrawingNode)child);
			return;
		}
		// PTabProps is the final branch; a child whose class matches no check is kept only in
		// children.
		if (PTabProps.class.isInstance(child))
		{
			this.ruby.add((PTabProps)child);
			return;
		}
	}

	/**
	 * Single-value slot: null until a RunPropertiesNode is added, then the most recent one.
	 */
	public RunPropertiesNode runProperties;
	public List<BreakNode> fieldChars;
	public List<XmlSpaceValue> texts;
	public List<IdProperties> paragraphProperties;
	public List<XmlSpaceValue> delTexts;
	public List<XmlSpaceValue> instrTexts;
	public List<XmlSpaceValue> delInstrTexts;
	public List<SdtEntries> noBreakHyphens;
	public List<SdtEntries> softHyphens;
	public List<SdtEntries> dayShorts;
	public List<SdtEntries> monthShorts;
	public List<SdtEntries> yearShorts;
	public List<SdtEntries> dayLongs;
	public List<SdtEntries> monthLongs;
	public List<SdtEntries> yearLongs;
	public List<SdtEntries> annotationRefs;
	public List<SdtEntries> footnoteRefs;
	public List<SdtEntries> endnoteRefs;
	public List<SdtEntries> separators;
	public List<SdtEntries> continuationSeparators;
	public List<SymbolChar> drawings;
	public List<SdtEntries> pageNums;
	public List<SdtEntries> carriageReturns;
	public List<SdtEntries> tabs;
	public List<ObjectNode> pictures;
	public List<Pict> simpleFields;
	public List<FieldCharNode> symbols;
	public List<RubyNode> embeddedObjects;
	public List<CustomMark> footnoteReferences;
	public List<CustomMark> endnoteReferences;
	public List<CustomXmlRangeEnd> controls;
	public List<DrawingNode> breaks;
	public List<PTabProps> ruby;
	public List<SdtEntries> lastRenderedPageBreaks;

	/**
	 * Every child in call order; the typed fields and lists hold references to these same objects.
	 */
	@Nonnull
	private List<ColorNode> children = new LinkedList<ColorNode>();
}
