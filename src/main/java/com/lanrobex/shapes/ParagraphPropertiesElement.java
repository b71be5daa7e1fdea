/*
 * Collects the children of a pPr element into one DefaultSectionProps map and hands that map to a
 * listener when the element closes. startElement creates the map. Child tags are dispatched by
 * name, either to nested handlers that reach this object through ownerRef or to parsers that take
 * this object as their listener, and each value is stored under a fixed integer key. endElement
 * then passes the filled map on. The listener and the import context are held only weakly, so
 * callers must keep them reachable for the whole parse.
 */
package com.lanrobex.shapes;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public final class ParagraphPropertiesElement extends RuleBasedElementHandler implements JustificationElement.JustificationListener, NumPrElement.NumPrListener, BorderElement.BorderListener, IndentElementHandler.IndentListener,
		ShadingHandler.ShadingListener, SpacingHandler.SpacingListener, TabStops.TabStopsListener {

	/**
	 * Maps the bidi on/off flag to key 220; the other nested flag handlers follow the same pattern
	 * with keys 222 to 224.
	 */
	static final class BidiHandler extends WeakOwnerHandler<ParagraphPropertiesElement> implements OnOffElement.StyleNameCallback {

		public BidiHandler(ParagraphPropertiesElement owner) {
			super(owner);
		}

		@Override
		public void accept(BooleanAttribute param) throws XmlParseException {
			ParagraphPropertiesElement owner = ownerRef.get();
			DefaultSectionProps sectionProps = owner.paragraphProperties;

			sectionProps.setProperty(220, BooleanProperty
					.valueOf(param.getValue().booleanValue()));
		}
	}

	static final class KeepLinesHandler extends
			WeakOwnerHandler<ParagraphPropertiesElement> implements OnOffElement.StyleNameCallback {
		public KeepLinesHandler(ParagraphPropertiesElement owner) {
			super(owner);
		}

		@Override
		public void accept(BooleanAttribute param) throws XmlParseException {
			ParagraphPropertiesElement owner = ownerRef.get();
			DefaultSectionProps sectionProps = owner.paragraphProperties;

			sectionProps.setProperty(223, BooleanProperty
					.valueOf(param.getValue().booleanValue()));
		}
	}

	static final class KeepNextHandler extends
			WeakOwnerHandler<ParagraphPropertiesElement> implements OnOffElement.StyleNameCallback {
		public KeepNextHandler(ParagraphPropertiesElement owner) {
			super(owner);
		}

		@Override
		public void accept(BooleanAttribute param) throws XmlParseException {
			ParagraphPropertiesElement owner = ownerRef.get();
			DefaultSectionProps sectionProps = owner.paragraphProperties;

			sectionProps.setProperty(222, BooleanProperty
					.valueOf(param.getValue().booleanValue()));
		}
	}

	static final class PageBreakBeforeHandler extends
			WeakOwnerHandler<ParagraphPropertiesElement> implements OnOffElement.StyleNameCallback {

		public PageBreakBeforeHandler(ParagraphPropertiesElement owner) {
			super(owner);
		}

		@Override
		public void accept(BooleanAttribute param) throws XmlParseException {
			ParagraphPropertiesElement owner = ownerRef.get();
			DefaultSectionProps sectionProps = owner.paragraphProperties;

			sectionProps.setProperty(224, BooleanProperty
					.valueOf(param.getValue().booleanValue()));
		}
	}

	static final class StyleHandler extends WeakOwnerHandler<ParagraphPropertiesElement> implements
			StringValElement.TextCallback {
		public StyleHandler(ParagraphPropertiesElement owner) {
			super(owner);
		}

		@Override
		public void accept(StringAttribute param) throws XmlParseException {
			// An empty style value is rejected outright rather than mapped to a default style.
			if (param.isEmpty()) {
				throw new XmlParseException();
			}
			String str = param.getValue();

			ParagraphPropertiesElement owner = ownerRef.get();

			int iStyle;
			// The style name is resolved to an id through the import context; an unknown name
			// yields -1 and falls back to the id of Normal, which is then stored under key 0.
			iStyle = owner.parentRef.get().getListId(str);
			if (iStyle == -1) {
				iStyle = owner.parentRef.get().getListId("Normal");
			}

			DefaultSectionProps sectionProps = owner.paragraphProperties;
			sectionProps.setProperty(0, IntValue.of(iStyle));
		}
	}

	public interface ParagraphPropertiesListener {
		void onParagraphProperties(DefaultSectionProps sectionProps) throws XmlParseException;
	}

	protected WeakReference<ParagraphPropertiesListener> listenerRef;

	protected WeakReference <DocxImportContext> parentRef;

	protected DefaultSectionProps paragraphProperties;

	public ParagraphPropertiesElement(ParagraphPropertiesListener listener,
			DocxImportContext parent) {
		// The private constructor stores the tag name and the weak references; the rule table is
		// built here, so only this constructor installs child handlers.
		this("pPr", listener, parent);


		// Each rule binds a child tag to the handler that parses it; the border, shading, spacing,
		// indent, tab, numbering and jc parsers receive this object as their listener, while the
		// flag and style tags go through the nested handler classes.
		childRules = new ChildRule[] {

		new NamedChildRule("pStyle", new StringValElement("pStyle", new StyleHandler(
				this))),

		new NamedChildRule("keepNext", new OnOffElement("keepNext",
				new KeepNextHandler(this))),

		new NamedChildRule("keepLines", new OnOffElement("keepLines",
				new KeepLinesHandler(this))),

		new NamedChildRule("pageBreakBefore", new OnOffElement("pageBreakBefore",
				new PageBreakBeforeHandler(this))),

		new NamedChildRule("numPr", new NumPrElement(this)),

		new NamedChildRule("pBdr", new ParagraphBordersParser(this, parent.getImageStore())),
		
		new NamedChildRule("shd", new ShadingHandler( this, parent.getImageStore() )),

		new NamedChildRule("tabs", new TabStops(this)),

		new NamedChildRule("bidi", new OnOffElement("bidi", new BidiHandler(this))),

		new NamedChildRule("spacing", new SpacingHandler( this )),

		new NamedChildRule("ind", new IndentElementHandler(this)),

		new NamedChildRule("jc", new JustificationElement(this))

		};
	}

	private ParagraphPropertiesElement(String type, ParagraphPropertiesListener listener, DocxImportContext parent) {
		super(type);

		// The listener and context references are created only when a context is given; with a
		// null context both stay null.
		if (parent != null) {
			listenerRef = new WeakReference<ParagraphPropertiesListener>(listener);
			parentRef = new WeakReference<DocxImportContext>(parent);
		}
	}

	@Override
	protected final void endElement(XmlParserBase parser) throws XmlParseException {
		// Hands over the map built since the matching startElement; the next startElement assigns
		// a new map rather than clearing this one, so the listener may keep it.
		DefaultSectionProps papDefaults = paragraphProperties;
		ParagraphPropertiesListener listener = this.listenerRef.get();
		listener.onParagraphProperties(papDefaults);

	}

	@Override
	public final void startElement(String lName, Attributes attr, XmlParserBase parser)
			throws XmlParseException {
		super.startElement(lName, attr, parser);

		// A fresh map for each pPr keeps the properties of one paragraph from carrying into the
		// next; every setter below writes into it, so they only work after this call.
		paragraphProperties = new DefaultSectionProps();
	}

	@Override
	public final void setBorder(String Type, BorderProperty borderDescriptor) {
		int bdr;

		DefaultSectionProps papDefaults = paragraphProperties;

		// Border sides map to keys 214 to 219 in the order top, bottom, left, right, between, bar;
		// any other side name returns without storing anything.
		if (Type.compareTo("top") == 0) {
			bdr = 214;
		} else if (Type.compareTo("bottom") == 0) {
			bdr = 215;
		} else if (Type.compareTo("left") == 0) {
			bdr = 216;
		} else if (Type.compareTo("right") == 0) {
			bdr = 217;
		} else if (Type.compareTo("between") == 0) {
			bdr = 218;
		} else if (Type.compareTo("bar") == 0) {
			bdr = 219;
		} else {
			return;
		}

		papDefaults.setProperty(bdr, borderDescriptor);
	}

	/**
	 * First-line indent and hanging indent share key 202, so a paragraph carries one value in that
	 * slot, whichever of the two set it.
	 */
	@Override
	public final void setFirstLine(IntValue constant) {
		DefaultSectionProps papDefaults = paragraphProperties;

		papDefaults.setProperty(202, constant);
	}

	@Override
	public final void setHanging(IntValue constant) {
		DefaultSectionProps papDefaults = paragraphProperties;

		papDefaults.setProperty(202, constant);
	}

	@Override
	public final void setLeft(IntValue constant) {
		DefaultSectionProps papDefaults = paragraphProperties;
		papDefaults.setProperty(200, constant);
	}

	@Override
	public final void setRight(IntValue constant) {
		DefaultSectionProps papDefaults = paragraphProperties;
		papDefaults.setProperty(201, constant);
	}

	/**
	 * Shading color, fill and pattern go to keys 211, 212 and 213.
	 */
	@Override
	public final void setColor(ColorProperty clr) {
		paragraphProperties.setProperty(211, clr);
	}

	@Override
	public final void setFill(ColorProperty clr) {
		paragraphProperties.setProperty(212, clr);
	}

	@Override
	public final void setPattern(IntValue fPat) {
		paragraphProperties.setProperty(213, fPat);
	}

	/**
	 * Spacing values fill keys 203 to 206: before, after, line and line rule.
	 */
	@Override
	public final void setAfter(IntValue constant) {
		paragraphProperties.setProperty(204, constant);
	}

	@Override
	public final void setLine(IntValue constant) {
		DefaultSectionProps papDefaults = paragraphProperties;
		papDefaults.setProperty(205, constant);
	}

	@Override
	public final void setLineRule(IntValue constant) {
		paragraphProperties.setProperty(206, constant);
	}

	@Override
	public final void setBefore(IntValue constant) {
		paragraphProperties.setProperty(203, constant);		
	}

	@Override
	public final void setJustification(IntValue just) {
		paragraphProperties.setProperty(208, just);
	}

	@Override
	public final void onNumPr(int ilvl, int id) {
		DefaultSectionProps papDefaults = paragraphProperties;
		// The numbering id is translated through the import context's getStringAt before it is
		// stored under key 209, while the level is stored unchanged under key 210.
		papDefaults.setProperty(209, IntValue.of(parentRef.get().getStringAt(id)));
		papDefaults.setProperty(210, IntValue.of(ilvl));
	}

	/**
	 * The whole tab list object is stored under key 221 as a single property.
	 */
	@Override
	public final void onTabs(ListTable tabs) {
		paragraphProperties.setProperty(221,
				tabs);
	}

}
