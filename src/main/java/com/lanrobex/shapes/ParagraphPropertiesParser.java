/*
 * Collects the children of a pPr element into one DefaultSectionProps bag keyed by integers and
 * hands the result to a PropertiesSink when pPr ends. startElement makes a fresh bag and clears
 * the other per-element results. Each child rule's handler then calls back into this class, and
 * each setter stores one value under a fixed key. endElement fills defaults for keys that a
 * recorded pPrChange sets but this pPr lacks, then passes the bag, the run properties and the
 * DocumentDefaults to the sink.
 */
package com.lanrobex.shapes;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public final class ParagraphPropertiesParser extends RuleBasedElementHandler
        implements
        JustificationElement.JustificationListener,
        NumPrElement.NumPrListener,
        ParagraphPropertiesChangeElement.ParagraphPropertiesChangeListener,
        BorderElement.BorderListener,
        IndentElementHandler.IndentListener,
        RunPropsHandler.Listener,
        SectionPropsHandler.SectionSink,
        ShadingHandler.ShadingListener,
        SpacingHandler.SpacingListener,
        TabStops.TabStopsListener
{
    /**
     * Both references are weak; callers must keep the sink and the import context reachable while
     * parsing.
     */
    protected WeakReference<DocxImportContext> documentRef;
    protected WeakReference<PropertiesSink> callbackRef;

    /**
     * Run properties reported during the current pPr, or null; they go to the sink as its second
     * argument.
     */
    protected RunProperties numberingProps;
    protected DefaultSectionProps propertyBag;
    protected DocumentDefaults frameProps;
    /**
     * Change properties from the latest pPrChange child; endElement reads them and then clears the
     * field.
     */
    protected ChildProperties pPrChange;

    /**
     * Each of the four on/off callbacks writes one BooleanProperty into the parent's current bag;
     * this one uses key 224.
     */
    static final class PageBreakBeforeHandler extends ParentBoundHandler<ParagraphPropertiesParser> implements OnOffElement.StyleNameCallback {

        public PageBreakBeforeHandler(ParagraphPropertiesParser parent) {
            super(parent);
        }

        @Override
        public void accept(BooleanAttribute v)
                throws XmlParseException {
            parentRef.get().propertyBag.setProperty(224, BooleanProperty.valueOf(v.getValue().booleanValue()));
        }

	}

    /**
     * Writes the parsed on/off value under key 223.
     */
    static final class KeepLinesHandler extends ParentBoundHandler<ParagraphPropertiesParser> implements OnOffElement.StyleNameCallback {

        public KeepLinesHandler(ParagraphPropertiesParser parent) {
            super(parent);
        }

        @Override
        public void accept(BooleanAttribute v)
                throws XmlParseException {
            parentRef.get().propertyBag.setProperty(223, BooleanProperty.valueOf(v.getValue().booleanValue()));
        }

	}

    /**
     * Writes the parsed on/off value under key 222.
     */
    static final class KeepNextHandler extends ParentBoundHandler<ParagraphPropertiesParser> implements OnOffElement.StyleNameCallback {

        public KeepNextHandler(ParagraphPropertiesParser parent) {
            super(parent);
        }

        @Override
        public void accept(BooleanAttribute v)
                throws XmlParseException {
            parentRef.get().propertyBag.setProperty(222, BooleanProperty.valueOf(v.getValue().booleanValue()));
        }

	}

    /**
     * Writes the parsed on/off value under key 220, which endElement also defaults to FALSE when a
     * pPrChange needs it.
     */
    static final class BidiHandler extends ParentBoundHandler<ParagraphPropertiesParser> implements OnOffElement.StyleNameCallback {

        public BidiHandler(ParagraphPropertiesParser parent) {
            super(parent);
        }

        @Override
        public void accept(BooleanAttribute v)
                throws XmlParseException {
            parentRef.get().propertyBag.setProperty(220, BooleanProperty.valueOf(v.getValue().booleanValue()));
        }

	}

    static final class PStyleHandler extends ParentBoundHandler<ParagraphPropertiesParser> implements StringValElement.TextCallback {

        public PStyleHandler(ParagraphPropertiesParser parent) {
            super(parent);
        }

        @Override
        public void accept(StringAttribute v)
                throws XmlParseException {
            // An empty style name is rejected before any lookup.
            if (v.isEmpty()) {
                throw new XmlParseException();
            }

            int pStyle = parentRef.get().documentRef.get().getListId(v.getValue());
            // -1 marks a name the context does not know, so the id of Normal is used instead; if
            // that is -1 as well, -1 is stored under key 0.
            if (pStyle == -1) {
                pStyle = parentRef.get().documentRef.get().getListId("Normal");
            }
            parentRef.get().propertyBag.setProperty(0, IntValue.of(pStyle));

        }

	}

    /**
     * Uses this parser as the numPr listener, so a numPr child lands in the bag through onNumPr.
     */
    public ParagraphPropertiesParser(
            PropertiesSink callback,
            DocxImportContext documentContext)
    {
        this("pPr", callback, documentContext);
        this.registerChildren((NumPrElement.NumPrListener) this);
    }

    /**
     * Sends numPr to the given listener instead, so the numPr rule does not call onNumPr here and
     * keys 209 and 210 stay unset unless that listener does.
     */
    public ParagraphPropertiesParser(
            PropertiesSink callback,
            DocxImportContext documentContext,
            NumPrElement.NumPrListener numPrListener)
    {
        this("pPr", callback, documentContext);
        this.registerChildren(numPrListener);
    }

    /**
     * The references are set only when documentContext is non-null; registerChildren dereferences
     * documentRef, so the public constructors need a non-null context.
     */
    private ParagraphPropertiesParser(
            String localName,
            PropertiesSink callback,
            DocxImportContext documentContext)
    {
        super(localName);
        if (documentContext != null)
        {
            this.callbackRef = new WeakReference<>(callback);
            this.documentRef = new WeakReference<>(documentContext);
        }
    }

    @Override
	public final void onRunProperties(RunProperties v) throws XmlParseException {
        numberingProps = v;
	}

	@Override
    protected final void endElement(XmlParserBase context) throws XmlParseException {
        // Without a pPrChange in this pPr the bag goes to the sink unchanged.
        if (pPrChange != null)
        {
            // Key 1804 of the change properties must hold a StyleProperty or nothing; when it is
            // absent, no defaults are filled but pPrChange is still cleared.
            StyleProperty style = (StyleProperty) pPrChange.getProperty(1804);
            if (style != null)
            {
                // Properties that the changed-from formatting sets but this one lacks get their default value.
                PropertySet2 bag = style.getStyle();
                // Most defaults are zero; 206 defaults to 240, 209 to -1, and 211 and 212 to
                // ColorProperty(-16777216). For example, a changed-from style with 206 and no
                // setLine in this pPr gives 206 = 240, while a value from setLine is kept. Keys
                // 210, 214 to 219 and 221 to 224 never get defaults.
                if (bag.getProperty(200) != null
                        && propertyBag.getProperty(200) == null)
                {
                    propertyBag.setProperty(200, IntValue.ZERO);
                }
                if (bag.getProperty(201) != null
                        && propertyBag.getProperty(201) == null)
                {
                    propertyBag.setProperty(201, IntValue.ZERO);
                }
                if (bag.getProperty(202) != null
                        && propertyBag.getProperty(202) == null)
                {
                    propertyBag.setProperty(202, IntValue.ZERO);
                }
                if (bag.getProperty(203) != null
                        && propertyBag.getProperty(203) == null)
                {
                    propertyBag.setProperty(203, IntValue.ZERO);
                }
                if (bag.getProperty(204) != null
                        && propertyBag.getProperty(204) == null)
                {
                    propertyBag.setProperty(204, IntValue.ZERO);
                }
                if (bag.getProperty(205) != null
                        && propertyBag.getProperty(205) == null)
                {
                    propertyBag.setProperty(205, IntValue.ZERO);
                }
                if (bag.getProperty(206) != null
                        && propertyBag.getProperty(206) == null)
                {
                    propertyBag.setProperty(206, IntValue.of(240));
                }
                if (bag.getProperty(208) != null
                        && propertyBag.getProperty(208) == null)
                {
                    propertyBag.setProperty(208, IntValue.ZERO);
                }
                if (bag.getProperty(209) != null
                        && propertyBag.getProperty(209) == null)
                {
                    propertyBag.setProperty(209, IntValue.of(-1));
                }
                if (bag.getProperty(211) != null
                        && propertyBag.getProperty(211) == null)
                {
                    propertyBag.setProperty(211, new ColorProperty(-16777216));
                }
                if (bag.getProperty(212) != null
                        && propertyBag.getProperty(212) == null)
                {
                    propertyBag.setProperty(212, new ColorProperty(-16777216));
                }
                if (bag.getProperty(213) != null
                        && propertyBag.getProperty(213) == null)
                {
                    propertyBag.setProperty(213, IntValue.ZERO);
                }
                if (bag.getProperty(220) != null
                        && propertyBag.getProperty(220) == null)
                {
                    propertyBag.setProperty(220, BooleanProperty.FALSE);
                }
            }
            // Cleared here because startElement does not reset it, so the next pPr handled by this
            // instance starts without change data.
            this.pPrChange = null;
        }
        // The sink gets the bag even when no child set anything; numberingProps and frameProps may
        // be null.
        this.callbackRef.get().accept(propertyBag, numberingProps, frameProps);
    }

    @Override
    public final void accept(DocumentDefaults bag)
    throws XmlParseException {
        // startElement resets this field, so each pPr passes only a value reported during that
        // pPr, or null.
        this.frameProps = bag;
    }

	@Override
    public final void startElement(
            String name,
	        Attributes attributes,
	        XmlParserBase context)
    throws XmlParseException {
		super.startElement(name, attributes, context);
		// A fresh bag per pPr, rather than a cleared one, means a bag already handed to the sink
		// is not written again by this parser.
		propertyBag = new DefaultSectionProps();
        numberingProps = null;
        frameProps = null;
    }

    @Override
    public final void onTabs(ListTable listOfTabs)
    {
        // Stores the tab stop list under key 221.
        propertyBag.setProperty(221, listOfTabs);
    }

    /**
     * Builds 15 child rules, one per recognised pPr child. Most handlers report back to this
     * instance, and pBdr, shd, rPr, sectPr and pPrChange also take the theme or the import
     * context, so documentRef must already be set.
     */
    private void registerChildren(NumPrElement.NumPrListener l)
    {
        ChildRule[] rules = new ChildRule[15];
        rules[0] = new NamedChildRule("pStyle", new StringValElement("pStyle", new ParagraphPropertiesParser.PStyleHandler(this)));
        rules[1] = new NamedChildRule("keepNext", new OnOffElement("keepNext", new ParagraphPropertiesParser.KeepNextHandler(this)));
        rules[2] = new NamedChildRule("keepLines", new OnOffElement("keepLines", new ParagraphPropertiesParser.KeepLinesHandler(this)));
        rules[3] = new NamedChildRule("pageBreakBefore", new OnOffElement("pageBreakBefore", new ParagraphPropertiesParser.PageBreakBeforeHandler(this)));
        rules[4] = new NamedChildRule("numPr", new NumPrElement(l));
        rules[5] = new NamedChildRule("pBdr", new ParagraphBordersParser(this, documentRef.get().getTheme()));
        rules[6] = new NamedChildRule("shd", new ShadingHandler(this, documentRef.get().getTheme()));
        rules[7] = new NamedChildRule("tabs", new TabStops(this));
        rules[8] = new NamedChildRule("bidi", new OnOffElement("bidi", new ParagraphPropertiesParser.BidiHandler(this)));
        rules[9] = new NamedChildRule("spacing", new SpacingHandler(this));
        rules[10] = new NamedChildRule("ind", new IndentElementHandler(this));
        rules[11] = new NamedChildRule("jc", new JustificationElement(this));
        rules[12] = new NamedChildRule("rPr", new RunPropsHandler(this, documentRef.get()));
        rules[13] = new NamedChildRule("sectPr", new SectionPropsHandler(documentRef.get(), this));
        rules[14] = new NamedChildRule("pPrChange", new ParagraphPropertiesChangeElement(documentRef.get(), this));
        childRules = rules;
    }

    @Override
    public final void setBefore(IntValue paraBefore)
    {
        propertyBag.setProperty(203, paraBefore);
    }

    @Override
    public final void setLineRule(IntValue lineRule)
    {
        propertyBag.setProperty(205, lineRule);
    }

    @Override
    public final void setBorder(
            String nodeName,
            BorderProperty bdr)
    {
        // Maps the side name to keys 214 to 219 in the order top, bottom, left, right, between,
        // bar; any other name is ignored.
        if (nodeName.compareTo("top") == 0) {
			propertyBag.setProperty(214, bdr);
		}
		else if (nodeName.compareTo("bottom") == 0) {
			propertyBag.setProperty(215, bdr);
		}
		else if (nodeName.compareTo("left") == 0) {
			propertyBag.setProperty(216, bdr);
		}
		else if (nodeName.compareTo("right") == 0) {
			propertyBag.setProperty(217, bdr);
		}
		else if (nodeName.compareTo("between") == 0) {
			propertyBag.setProperty(218, bdr);
		}
		else if (nodeName.compareTo("bar") == 0) {
			propertyBag.setProperty(219, bdr);
		}
    }

    @Override
    public final void setFirstLine(IntValue firstLine)
    {
        // setFirstLine and setHanging both write key 202, so if both are called for one pPr, the
        // later value wins.
        propertyBag.setProperty(202, firstLine);
    }

    @Override
    public final void setHanging(IntValue hanging)
    {
        propertyBag.setProperty(202, hanging);
    }

    @Override
    public final void setJustification(IntValue charIndent)
    {
        // The value is stored under 208, which endElement can default to zero.
        propertyBag.setProperty(208, charIndent);
    }

    @Override
    public final void setLeft(IntValue left)
    {
        propertyBag.setProperty(200, left);
    }

    @Override
    public final void setAfter(IntValue paraAfter)
    {
        propertyBag.setProperty(204, paraAfter);
    }

    @Override
    public final void setLine(IntValue line)
    {
        propertyBag.setProperty(206, line);
    }

    @Override
    public final void onNumPr(int ilvl, int numId)
    {
        // numId is mapped through getStringAt before it is stored under 209; ilvl is stored
        // unchanged under 210.
        int numPrId = documentRef.get().getStringAt(numId);
        propertyBag.setProperty(209, IntValue.of(numPrId));
        propertyBag.setProperty(210, IntValue.of(ilvl));
    }

    @Override
    public final void setRight(IntValue right)
    {
        propertyBag.setProperty(201, right);
    }

    @Override
    public final void setColor(ColorProperty color)
    {
        propertyBag.setProperty(211, color);
    }

    @Override
    public final void setFill(ColorProperty fill)
    {
        propertyBag.setProperty(212, fill);
    }

    @Override
    public final void setPattern(IntValue pattern)
    {
        propertyBag.setProperty(213, pattern);
    }

    @Override
    public final void setId(StringValue p1) {
        // Id, date and author are stored as given under 299, 297 and 298 respectively.
        this.propertyBag.setProperty(299, p1);
    }

    @Override
    public final void setDate(StringValue p1) {
        this.propertyBag.setProperty(297, p1);
    }

    @Override
    public final void setAuthor(StringValue p1) {
        this.propertyBag.setProperty(298, p1);
    }

    @Override
    public final void setChangeProps(ChildProperties p1) {
        // Keeps the change properties for the default filling in endElement and also stores them,
        // wrapped in a StyleProperty, under key 296.
        pPrChange = p1;
        propertyBag.setProperty(296, new StyleProperty(p1));
    }

	/**
	 * Receives exactly one call per pPr, from endElement; ParagraphContentParser implements it.
	 */
	public static interface PropertiesSink
	{
		void accept(
		        DefaultSectionProps props,
		        RunProperties paraProps,
                DocumentDefaults frameProps) throws XmlParseException;
	}

}
