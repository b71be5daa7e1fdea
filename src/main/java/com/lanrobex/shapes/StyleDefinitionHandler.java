/*
 * Turns one style element into a RelationshipInfo held in currentStyle. onStart reads the type,
 * styleId, default and customStyle attributes. The nested callbacks store name, basedOn, next,
 * link, priority and on/off flags, and the property callbacks route parsed property sets to the
 * style by its runtime type. For table styles most sets go to the whole-table region, while
 * tblStylePr regions come back through applyConditional. When styleId is absent, currentStyle is
 * null and every callback returns without effect.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

public class StyleDefinitionHandler extends RuleBasedElementHandler implements
		NumPrElement.NumPrListener, TablePropsHandler.TablePropsListener,
		TrPrHandler.RowPropsListener, TcPrHandler.CellPropsListener,
		ParagraphPropertiesParser.PropertiesSink, RunPropsHandler.Listener,
		TableStylePr.TableStylePrListener {
	/**
	 * Replaced on every onStart, so the child handlers built once in the constructor serve each
	 * style element in turn; the Styles handler reads it after the element ends.
	 */
	protected RelationshipInfo currentStyle;

	static final class NameHandler extends OwnerCallback<StyleDefinitionHandler> implements
			StringValElement.TextCallback {

		public NameHandler(StyleDefinitionHandler style) {
			super(style);
		}

		/**
		 * The null check comes first, so children of a style without a styleId are skipped without
		 * error, while an empty val on a real style raises XmlParseException. BasedOnHandler,
		 * NextHandler and LinkHandler follow the same pattern for their fields.
		 */
		@Override
		public final void accept(StringAttribute inCallback)
				throws XmlParseException {
			StyleDefinitionHandler o = ownerRef.get();
			if (o.currentStyle == null)
				return;
			if (inCallback.isEmpty())
				throw new XmlParseException();
			o.currentStyle.style.setName(inCallback.getString());
		}
	}

	static final class BasedOnHandler extends OwnerCallback<StyleDefinitionHandler> implements
			StringValElement.TextCallback {

		public BasedOnHandler(StyleDefinitionHandler style) {
			super(style);
		}

		@Override
		public final void accept(StringAttribute inCallback)
				throws XmlParseException {
			StyleDefinitionHandler o = ownerRef.get();
			if (o.currentStyle == null)
				return;
			if (inCallback.isEmpty())
				throw new XmlParseException();
			o.currentStyle.basedOn = inCallback.getString();
		}
	}

	static final class NextHandler extends OwnerCallback<StyleDefinitionHandler> implements
			StringValElement.TextCallback {

		public NextHandler(StyleDefinitionHandler style) {
			super(style);
		}

		@Override
		public final void accept(StringAttribute inCallback)
				throws XmlParseException {
			StyleDefinitionHandler o = ownerRef.get();
			if (o.currentStyle == null)
				return;
			if (inCallback.isEmpty())
				throw new XmlParseException();
			o.currentStyle.next = inCallback.getString();
		}
	}

	static final class LinkHandler extends OwnerCallback<StyleDefinitionHandler> implements
	StringValElement.TextCallback {

		public LinkHandler(StyleDefinitionHandler style) {
			super(style);
		}

		@Override
		public final void accept(StringAttribute inCallback)
				throws XmlParseException {
			StyleDefinitionHandler o = ownerRef.get();
			if (o.currentStyle == null)
				return;
			if (inCallback.isEmpty())
				throw new XmlParseException();
			o.currentStyle.link = inCallback.getString();
		}
	}

	static final class PriorityHandler extends OwnerCallback<StyleDefinitionHandler> implements DecimalNumberElement.BooleanCallback {

		public PriorityHandler(StyleDefinitionHandler style) {
			super(style);
		}

		/**
		 * Unlike the string handlers, an empty value is ignored rather than rejected; a present
		 * value is stored under property key 1201 as an IntValue.
		 */
		@Override
		public final void accept(IntAttribute inCallback) throws XmlParseException {
			StyleDefinitionHandler o = ownerRef.get();
			if (o.currentStyle == null)
				return;
			if (inCallback.isEmpty())
				return;
			o.currentStyle.style.putProperty(1201, IntValue.of(inCallback.getInteger()));	
		}
	}

	/**
	 * One class serves five on/off children; flagId is the property key chosen in the constructor
	 * table, such as 1204 for hidden or 1205 for locked, and empty values are ignored.
	 */
	static final class FlagHandler extends OwnerCallback<StyleDefinitionHandler> implements OnOffElement.StyleNameCallback {
		int flagId;

		public FlagHandler(StyleDefinitionHandler style, int flagId) {
			super(style);
			this.flagId = flagId;
		}

		@Override
		public final void accept(BooleanAttribute inCallback) throws XmlParseException {
			StyleDefinitionHandler o = ownerRef.get();
			if (o.currentStyle == null)
				return;
			if (inCallback.isEmpty())
				return;
			o.currentStyle.style.putProperty(flagId, BooleanProperty.valueOf(inCallback.getBoolean()));	
		}
	}


	/**
	 * Every child handler is created once here and reused for each style; each receives this as
	 * its listener, so parsed values land in whatever currentStyle is at that moment.
	 */
	public StyleDefinitionHandler(DocxImportContext inSink) {
		super("style");
		childRules = new ChildRule[] {
				new NamedChildRule("name",
						new StringValElement("name",
								new NameHandler(this))),
				new NamedChildRule("basedOn",
						new StringValElement("basedOn",
								new BasedOnHandler(this))),
				new NamedChildRule("next",
						new StringValElement("next",
								new NextHandler(this))),
				new NamedChildRule("link",
						new StringValElement("link",
								new LinkHandler(this))),
				new NamedChildRule("hidden",
						new OnOffElement("hidden",
								new FlagHandler(this, 1204))),
				new NamedChildRule("uiPriority",
						new DecimalNumberElement("uiPriority",
								new PriorityHandler(this))),
				new NamedChildRule("semiHidden",
						new OnOffElement("semiHidden",
								new FlagHandler(this, 1206))),
				new NamedChildRule("unhideWhenUsed",
						new OnOffElement("unhideWhenUsed",
								new FlagHandler(this, 1202))),
				new NamedChildRule("qFormat",
						new OnOffElement("qFormat",
								new FlagHandler(this, 1207))),
				new NamedChildRule("locked",
						new OnOffElement("locked",
								new FlagHandler(this, 1205))),
				new NamedChildRule("pPr",
						new ParagraphPropertiesParser(this,
								inSink, this)),
				new NamedChildRule("rPr",
						new RunPropsHandler(this, inSink)),
				new NamedChildRule("tblPr",
						new TblPrHandler(this, inSink)),
				new NamedChildRule("trPr",
						new TrPrHandler(this)),
				new NamedChildRule("tcPr",
						new TcPrHandler(this, inSink)),
				new NamedChildRule("tblStylePr",
						new TableStylePr(this, inSink)), 
		};
	}

	/**
	 * ReferencedProperties takes the set and returns; a NumberingReference does not return, so the
	 * TableStyle check still runs after it. Only inNumProps is passed on.
	 */
	@Override
	public final void accept(DefaultSectionProps inNumProps,
			RunProperties props, DocumentDefaults inDefaults) {
		if (currentStyle == null)
			return;
		if (currentStyle.style instanceof ReferencedProperties) {
			ReferencedProperties r = (ReferencedProperties) currentStyle.style;
			r.setProperties(inNumProps);
			return;
		}
		if (currentStyle.style instanceof NumberingReference) {
			NumberingReference r = (NumberingReference) currentStyle.style;
			r.setProperties(inNumProps);
		}
		if (currentStyle.style instanceof TableStyle) {
			TableStyle.Region2 region = ((TableStyle) currentStyle.style).getWholeTable();
			if (region != null)
				region.setCellProperties(inNumProps);
		}
	}

	@Override
	public final void onRunProperties(RunProperties props)
			throws XmlParseException {
		if (currentStyle == null)
			return;
		// An AnchoredRun takes the run properties directly; for a TableStyle they go to the
		// whole-table region when it exists, and other style types drop them.
		if (currentStyle.style instanceof AnchoredRun) {
			AnchoredRun r = (AnchoredRun) currentStyle.style;
			r.setStyle(props);
			return;
		}
		if (currentStyle.style instanceof TableStyle) {
			TableStyle.Region2 region = ((TableStyle) currentStyle.style).getWholeTable();
			if (region != null)
				region.setRunProperties(props);
		}
	}

	@Override
	public final void onStart(String name, Attributes atts,
			XmlParserBase inPullParser) throws XmlParseException {
		super.onStart(name, atts, inPullParser);
		// All three attributes are read before branching. For example, styleId="Heading1" with
		// type="paragraph" creates RelationshipInfo("paragraph", "Heading1"); a default attribute
		// sets the built-in flag to whatever BooleanAttribute parses from it, while customStyle
		// goes under key 1200.
		String type = getAttribute(atts, "type", inPullParser);
		String styleId = getAttribute(atts, "styleId", inPullParser);
		String customStyle = getAttribute(atts, "customStyle", inPullParser);
		// Without a styleId the previous style is dropped, so no callback of this element can
		// write into it.
		if (styleId == null) {
			currentStyle = null;
			return;
		} else {
			currentStyle = new RelationshipInfo(type, styleId);
			String defaultAtt = getAttribute(atts, "default", inPullParser);
			// customStyle is read whether or not a default attribute is present. Both are parsed
			// through BooleanAttribute.
			BooleanAttribute b = new BooleanAttribute();
			if (defaultAtt != null) {
				b.setFromString(defaultAtt);
				currentStyle.style.setBuiltIn(b.getBoolean());
			}
			if (customStyle != null) {
				b.setFromString(customStyle);
				currentStyle.style.putProperty(1200, 
						BooleanProperty.valueOf(b.getBoolean()));
			}
		}
	}

	@Override
	public final void onNumPr(int inValue, int inColor) {
		// Ignored when no style with a styleId is open.
		if (currentStyle == null)
			return;
		currentStyle.setNumPr(inValue, inColor);
	}

	/**
	 * Cell properties are stored through setBorderProperties of the whole-table region.
	 */
	@Override
	public final void setTableProps(
			CellProperties2 inProperties) {
		// Ignored when no style is open; only table styles use cell properties.
		if (currentStyle != null && currentStyle.style instanceof TableStyle) {
			TableStyle.Region2 region = ((TableStyle) currentStyle.style).getWholeTable();
			if (region != null)
				region.setBorderProperties(inProperties);
		}
	}

	/**
	 * Table border properties are stored through the region's setParagraphProperties, and only for
	 * a TableStyle whose whole-table region exists.
	 */
	@Override
	public final void setProperties(TableBorderProperties inProperties) {
		if (currentStyle == null || !(currentStyle.style instanceof TableStyle))
			return;
		TableStyle.Region2 region = ((TableStyle) currentStyle.style).getWholeTable();
		if (region != null)
			region.setParagraphProperties(inProperties);
	}

	/**
	 * Each known type string calls exactly one setter, since the strings are distinct; unknown or
	 * null types are dropped. The corner types map to indices neCell 0, nwCell 1, seCell 2 and
	 * swCell 3, and, for example, a firstRow region is passed to setLastRow.
	 */
	@Override
	public final void applyConditional(TableStyle.Region2 inRegion,
			String inType) {
		if (currentStyle == null || !(currentStyle.style instanceof TableStyle))
			return;
		if (inType == null)
			return;
		TableStyle test = (TableStyle) currentStyle.style;
		if (inType.compareTo("wholeTable") == 0)
			test.setTopLeftCell(inRegion);
		if (inType.compareTo("firstRow") == 0)
			test.setLastRow(inRegion);
		if (inType.compareTo("lastRow") == 0)
			test.setLastColumn(inRegion);
		if (inType.compareTo("firstCol") == 0)
			test.setFirstRow(inRegion);
		if (inType.compareTo("lastCol") == 0)
			test.setFirstColumn(inRegion);
		if (inType.compareTo("band1Vert") == 0)
			test.setBand2Horizontal(inRegion);
		if (inType.compareTo("band2Vert") == 0)
			test.setBand1Horizontal(inRegion);
		if (inType.compareTo("band1Horz") == 0)
			test.setBand2Vertical(inRegion);
		if (inType.compareTo("band2Horz") == 0)
			test.setBand1Vertical(inRegion);
		if (inType.compareTo("neCell") == 0)
			test.setCornerCell(0, inRegion);
		if (inType.compareTo("nwCell") == 0)
			test.setCornerCell(1, inRegion);
		if (inType.compareTo("swCell") == 0)
			test.setCornerCell(3, inRegion);
		if (inType.compareTo("seCell") == 0)
			test.setCornerCell(2, inRegion);
	}

	/**
	 * Unlike the other table routes, this one expects getWholeTable to return a region, checked
	 * only by an assert that runs when assertions are enabled.
	 */
	@Override
	public final void setProperties(TableProperties inTableProperties) {
		if (currentStyle == null || !(currentStyle.style instanceof TableStyle))
			return;
		TableStyle.Region2 region = ((TableStyle) currentStyle.style).getWholeTable();
		assert (region != null);
		region.setTableProperties(inTableProperties);
	}
}
