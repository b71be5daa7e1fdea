/*
 * Collects the children of an rPr element into a RunProperties object and passes it to the
 * listener, if one was given, when the element closes. startElement creates the object. Child tags
 * are dispatched by name, either to nested handlers that reach this object through ownerRef or to
 * the listener methods this class implements, and each stores its result under a fixed integer
 * key. Several tags share a key: strike and dstrike share 114, and shadow, outline, emboss and
 * imprint share 115, so the order in which those child tags arrive decides the stored value.
 */
package com.lanrobex.shapes;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public final class RunPropertiesElement extends RuleBasedElementHandler implements BorderElement.BorderListener, DeletionElement.DeletionListener,
		RunFlagElement.RunFlagListener, UnderlineHandler.UnderlineListener, FontsParser.FontsListener, ShadingHandler.ShadingListener, ValueHandler.ValueListener {
	
	/**
	 * On/off flags such as this one store a BooleanProperty of the parsed value, so an explicit
	 * false is recorded rather than ignored; bold uses key 105.
	 */
	static final class BoldHandler extends WeakOwnerHandler<RunPropertiesElement> implements OnOffElement.StyleNameCallback {

		public BoldHandler(RunPropertiesElement owner) {
			super(owner);
		}

		@Override
		public void accept(BooleanAttribute attr) throws XmlParseException {

			RunProperties rPr = ownerRef.get().runProperties;

			rPr.setProperty( 105, BooleanProperty
					.valueOf(attr.getValue().booleanValue()));
		}
	}

	static final class CapsHandler extends WeakOwnerHandler<RunPropertiesElement> implements OnOffElement.StyleNameCallback {

		public CapsHandler(RunPropertiesElement owner) {
			super(owner);
		}

		@Override
		public void accept(BooleanAttribute attr) throws XmlParseException {

			RunProperties rPr = ownerRef.get().runProperties;

			rPr.setProperty( 128, 
					BooleanProperty .valueOf(attr.getValue().booleanValue()));
		}
	}

	/**
	 * The character spacing, width, position and size handlers store the parsed integer unchanged
	 * under keys 117, 129, 130 and 107.
	 */
	static final class CharacterSpacingHandler extends
			WeakOwnerHandler<RunPropertiesElement> implements DecimalNumberElement.BooleanCallback {

		public CharacterSpacingHandler(RunPropertiesElement owner) {
			super(owner);
		}

		@Override
		public void accept(IntAttribute param) throws XmlParseException {
			RunPropertiesElement owner = ownerRef.get();
			RunProperties rPr = owner.runProperties;

			rPr.setProperty(117, IntValue.of(param.getValue().intValue()));
		}
	}

	static final class ColorHandler extends WeakOwnerHandler<RunPropertiesElement> implements ColorElement.ColorListener {
		public ColorHandler(RunPropertiesElement owner) {
			super(owner);
		}

		@Override
		public void onColor(ColorValue clr) throws XmlParseException {

			// Both branches store under key 108: an auto color becomes the shared
			// ColorProperty.AUTO marker, and any other color stores the value from getColor.
			if (!clr.isAuto()) {

				RunProperties rPr = ownerRef.get().runProperties;

				rPr.setProperty(108, clr.getColor());
			} else {

				RunProperties rPr = ownerRef.get().runProperties;
				rPr.setProperty( 108, ColorProperty.AUTO );
			}

		}
	}
	
	static final class DoubleStrikeHandler extends WeakOwnerHandler<RunPropertiesElement> implements OnOffElement.StyleNameCallback {

		public DoubleStrikeHandler(RunPropertiesElement owner) {
			super(owner);
		}

		@Override
		public void accept(BooleanAttribute attr) throws XmlParseException {

			// a false flag stores 0, but keeps a strike set before it
			boolean on = attr.getValue().booleanValue();

			RunProperties rPr = ownerRef.get().runProperties;

			IntValue desc = IntValue.of(on ? 2 : 0);

			// Example: after strike true, key 114 holds 1; a later dstrike false finds 1 and
			// leaves it, while dstrike true replaces it with 2.
			if (on || rPr.getInt(114, 0) != 1) {
				rPr.setProperty( 114, desc);
			}
		}
	}

	static final class EmbossHandler extends WeakOwnerHandler<RunPropertiesElement> implements OnOffElement.StyleNameCallback {

		public EmbossHandler(RunPropertiesElement owner) {
			super(owner);
		}

		@Override
		public void accept(BooleanAttribute attr) throws XmlParseException {

			// A false emboss, imprint or outline flag returns without touching key 115, so it
			// never clears an effect set by another tag; emboss stores 2.
			if (!attr.getValue().booleanValue()) {
				return;
			}

			RunProperties rPr = ownerRef.get().runProperties;

			IntValue desc = IntValue.of(2);

			rPr.setProperty( 115, desc);
		}
	}
	
	static final class ImprintHandler extends WeakOwnerHandler<RunPropertiesElement> implements OnOffElement.StyleNameCallback {

		public ImprintHandler(RunPropertiesElement owner) {
			super(owner);
		}

		@Override
		public void accept(BooleanAttribute attr) throws XmlParseException {

			if (!attr.getValue().booleanValue()) {
				return;
			}

			RunProperties rPr = ownerRef.get().runProperties;

			// Imprint writes 3 into the same key 115, replacing an emboss or shadow value set
			// earlier.
			IntValue desc = IntValue.of(3);

			rPr.setProperty( 115, desc);
		}
	}
	
	static final class ItalicHandler extends WeakOwnerHandler<RunPropertiesElement> implements OnOffElement.StyleNameCallback {

		public ItalicHandler(RunPropertiesElement owner) {
			super(owner);
		}

		@Override
		public void accept(BooleanAttribute attr) throws XmlParseException {

			RunProperties rPr = ownerRef.get().runProperties;

			rPr.setProperty( 104,
					BooleanProperty.valueOf(attr.getValue().booleanValue()));
		}
	}
	
	static final class OutlineHandler extends WeakOwnerHandler<RunPropertiesElement> implements OnOffElement.StyleNameCallback {

		public OutlineHandler(RunPropertiesElement owner) {
			super(owner);
		}

		@Override
		public void accept(BooleanAttribute attr) throws XmlParseException {

			if (!attr.getValue().booleanValue()) {
				return;
			}

			RunProperties rPr = ownerRef.get().runProperties;

			// Outline stores 4 unconditionally, so an outline arriving after shadow turns 1 into 4
			// rather than 5; the combined value only arises when shadow comes second.
			IntValue desc = IntValue.of(4);

			rPr.setProperty( 115, desc);
		}
	}
	
	static final class PositionHandler extends WeakOwnerHandler<RunPropertiesElement> implements DecimalNumberElement.BooleanCallback {

		public PositionHandler(RunPropertiesElement owner) {
			super(owner);
		}

		@Override
		public void accept(IntAttribute param) throws XmlParseException {

			RunProperties rPr = ownerRef.get().runProperties;

			rPr.setProperty( 130, IntValue.of(param.getValue().intValue()));
		}
	}
	
	static final class RtlHandler extends WeakOwnerHandler<RunPropertiesElement> implements OnOffElement.StyleNameCallback {

		public RtlHandler(RunPropertiesElement owner) {
			super(owner);
		}

		@Override
		public void accept(BooleanAttribute attr) throws XmlParseException {
			RunProperties rPr = ownerRef.get().runProperties;

			rPr.setProperty( 123, 
					BooleanProperty.valueOf(attr.getValue().booleanValue()));
		}
	}

	static final class RunStyleHandler extends WeakOwnerHandler<RunPropertiesElement> implements StringValElement.TextCallback {
		public RunStyleHandler(RunPropertiesElement owner) {
			super(owner);
		}

		@Override
		public void accept(StringAttribute param) throws XmlParseException {
			// An empty rStyle value is rejected even when no import context is present, because
			// this check comes before the parentRef test.
			if (param.isEmpty()) {
				throw new XmlParseException();
			}

			String str = param.getValue();

			RunPropertiesElement owner = ownerRef.get();

			// Without an import context nothing is stored; otherwise an unknown style name, which
			// yields -1, falls back to the id of DefaultParagraphFont before it is stored under
			// key 0.
			if (owner.parentRef != null) {

				int iStyle;
				iStyle = owner.parentRef.get().getListId(str);
				if (iStyle == -1) {
					iStyle = owner.parentRef.get().getListId("DefaultParagraphFont");
				}

				RunProperties rProps = owner.runProperties;
				rProps.setProperty( 0, IntValue.of(iStyle));
			}
		}
	}

	static final class ShadowHandler extends WeakOwnerHandler<RunPropertiesElement> implements OnOffElement.StyleNameCallback {

		public ShadowHandler(RunPropertiesElement owner) {
			super(owner);
		}

		@Override
		public void accept(BooleanAttribute attr) throws XmlParseException {

			// an outline already set combines with the shadow into value 5
			IntValue outlineVal = (IntValue) ownerRef.get().runProperties.getProperty(115);
			// Shadow false is a no-op in both branches. Example: if key 115 holds 4 from outline,
			// shadow true stores 5; if 115 is unset or holds 2, shadow true stores 1 and replaces
			// it.
			if (outlineVal != null && outlineVal.getValue() == 4) {
				if (attr.getValue().booleanValue()) {
					RunProperties rPr = ownerRef.get().runProperties;
					rPr.setProperty( 115,
							IntValue.of(5));
				}
			} else if (attr.getValue().booleanValue()) {

				RunProperties rPr = ownerRef.get().runProperties;

				IntValue desc = IntValue.of(1);

				rPr.setProperty( 115, desc);

			}
		}
	}
	
	static final class SizeHandler extends WeakOwnerHandler<RunPropertiesElement> implements DecimalNumberElement.BooleanCallback {

		public SizeHandler(RunPropertiesElement owner) {
			super(owner);
		}

		@Override
		public void accept(IntAttribute param) throws XmlParseException {

			RunProperties rPr = ownerRef.get().runProperties;

			rPr.setProperty( 107, IntValue.of(param.getValue().intValue()));
		}
	}
	
	static final class SmallCapsHandler extends WeakOwnerHandler<RunPropertiesElement> implements OnOffElement.StyleNameCallback {

		public SmallCapsHandler(RunPropertiesElement owner) {
			super(owner);
		}

		@Override
		public void accept(BooleanAttribute attr) throws XmlParseException {

			RunProperties rPr = ownerRef.get().runProperties;

			rPr.setProperty( 127,
					BooleanProperty.valueOf(attr.getValue().booleanValue()));
		}
	}
	
	static final class StrikeHandler extends WeakOwnerHandler<RunPropertiesElement> implements OnOffElement.StyleNameCallback {

		public StrikeHandler(RunPropertiesElement owner) {
			super(owner);
		}

		@Override
		public void accept(BooleanAttribute attr) throws XmlParseException {

			RunProperties rPr = ownerRef.get().runProperties;

			// Strike stores 1 or 0 under key 114 with no check, so it overwrites a double strike
			// value of 2.
			IntValue desc = IntValue.of(attr.getValue().booleanValue() ? 1 : 0);

			rPr.setProperty( 114, desc);
		}
	}
	
	static final class VanishHandler extends WeakOwnerHandler<RunPropertiesElement> implements OnOffElement.StyleNameCallback {

		public VanishHandler(RunPropertiesElement owner) {
			super(owner);
		}

		@Override
		public void accept(BooleanAttribute attr) throws XmlParseException {

			RunProperties rPr = ownerRef.get().runProperties;

			rPr.setProperty( 116, BooleanProperty
					.valueOf(attr.getValue().booleanValue()));
		}
	}
	
	static final class VertAlignHandler extends WeakOwnerHandler<RunPropertiesElement> implements StringValElement.TextCallback {

		public VertAlignHandler(RunPropertiesElement owner) {
			super(owner);
		}

		@Override
		public void accept(StringAttribute param) throws XmlParseException {
			if (param.isEmpty()) {
				throw new XmlParseException();
			}

			String str = param.getValue();

			RunProperties rPr = ownerRef.get().runProperties;

			// Anything other than subscript or superscript, such as baseline, stores 0; subscript
			// is 2 and superscript is 1, all under key 112.
			int i = 0;
			if (str.compareTo("subscript") == 0) {
				i = 2;
			} else
			if (str.compareTo("superscript") == 0) {
				i = 1;
			}

			rPr.setProperty( 112, IntValue.of(i));
		}
	}
	
	static final class WidthHandler extends WeakOwnerHandler<RunPropertiesElement> implements DecimalNumberElement.BooleanCallback {

		public WidthHandler(RunPropertiesElement owner) {
			super(owner);
		}

		@Override
		public void accept(IntAttribute param) throws XmlParseException {

			RunProperties rPr = ownerRef.get().runProperties;

			rPr.setProperty( 129, IntValue.of(param.getValue().intValue()));
		}
	}
	
	public interface RunPropertiesListener {
		void onRunProperties(RunProperties rProps) throws XmlParseException;
	}

	/**
	 * Set only when a context was passed in; RunStyleHandler checks it for null, while the font
	 * setters use it directly.
	 */
	protected WeakReference <DocxImportContext> parentRef;
	/**
	 * Replaced by a new object in each startElement and handed whole to the listener at
	 * endElement.
	 */
	protected RunProperties runProperties;
	protected WeakReference<RunPropertiesListener> listenerRef;

	public RunPropertiesElement(RunPropertiesListener listener, DocxImportContext parent) {
		super("rPr");

		// A null listener leaves listenerRef null, and endElement then skips notification.
		if (listener != null) {
			listenerRef = new WeakReference<RunPropertiesListener>(listener);
		}

		if (parent != null) {
			parentRef = new WeakReference<DocxImportContext>(parent);
		}

		// The rule table maps each child tag to its parser; the color, underline, border and
		// shading parsers receive the import context's getImageStore result when they are
		// constructed.
		childRules = new ChildRule[] {

		new NamedChildRule("del", new DeletionElement(this)),

		new NamedChildRule("rStyle", new StringValElement("rStyle", new RunStyleHandler(this))),

		new NamedChildRule("rFonts", new FontsParser(this)),

		new NamedChildRule("b", new OnOffElement("b", new BoldHandler(this))),

		new NamedChildRule("i", new OnOffElement("i", new ItalicHandler(this))),

		new NamedChildRule("caps", new OnOffElement("caps", new CapsHandler(this))),

		new NamedChildRule("smallCaps", new OnOffElement("smallCaps", new SmallCapsHandler(this))),

		new NamedChildRule("strike", new OnOffElement("strike", new StrikeHandler(this))),

		new NamedChildRule("dstrike", new OnOffElement("dstrike", new DoubleStrikeHandler(this))),

		new NamedChildRule("outline", new OnOffElement("outline", new OutlineHandler(this))),

		new NamedChildRule("shadow", new OnOffElement("shadow", new ShadowHandler(this))),

		new NamedChildRule("emboss", new OnOffElement("emboss", new EmbossHandler(this))),

		new NamedChildRule("imprint", new OnOffElement("imprint", new ImprintHandler(this))),

		new NamedChildRule("vanish", new OnOffElement("vanish", new VanishHandler(this))),

		new NamedChildRule("color", new ColorElement("color", new ColorHandler(this), parent.getImageStore())),

		new NamedChildRule("spacing", new DecimalNumberElement("spacing", new CharacterSpacingHandler(this))),

		new NamedChildRule("w", new DecimalNumberElement("w", new WidthHandler(this))),

		new NamedChildRule("position", new DecimalNumberElement("position", new PositionHandler(this))),

		new NamedChildRule("sz", new DecimalNumberElement("sz", new SizeHandler(this))),

		new NamedChildRule("highlight", new ValueHandler("highlight", this)),

		new NamedChildRule("u", new UnderlineHandler(this, parent.getImageStore())),

		new NamedChildRule("bdr", new BorderElement(this, parent.getImageStore())),

		new NamedChildRule("shd", new ShadingHandler(this, parent.getImageStore())),

		new NamedChildRule("vertAlign", new StringValElement("vertAlign", new VertAlignHandler(this))),

		new NamedChildRule("rtl", new OnOffElement("rtl", new RtlHandler(this)))

		};
	}

	@Override
	public final void endElement(XmlParserBase paramXmlParser) throws XmlParseException {
		// Only the reference itself is checked for null; the RunProperties passed on is the object
		// this element filled.
		if (listenerRef != null) {
			listenerRef.get().onRunProperties(runProperties);
		}
	}

	@Override
	public final void setColor(ColorProperty clr) {
		runProperties.setProperty(110, clr);
	}

	@Override
	public final void setFill(ColorProperty clr) {
		runProperties.setProperty(109, clr);
	}

	@Override
	public final void setPattern(IntValue fPat) {
		runProperties.setProperty(111, fPat);
	}

	@Override
	public final void setType(IntValue fHighlighted) {
		runProperties.setProperty(106, fHighlighted);
	}

	@Override
	public final void setUnderlineColor(ColorProperty clrHight) {
		runProperties.setProperty(113, clrHight);
	}

	@Override
	public final void onValue(HighlightProperty underline) {
		// The highlight child arrives through ValueHandler and is stored under key 119.
		runProperties.setProperty(119, underline);
	}

	/**
	 * The border side name is ignored: every run border goes to key 120.
	 */
	@Override
	public final void setBorder(String name, BorderProperty border) {
		runProperties.setProperty(120, border);
	}
	
	@Override
	public final void startElement(String paramLocalName, Attributes paramAttributes,
			XmlParserBase paramXmlParser) throws XmlParseException {
		super.startElement(paramLocalName, paramAttributes, paramXmlParser);

		// A fresh RunProperties for each rPr keeps one run's settings from leaking into the next;
		// a handler called before this would find the field null or still holding the previous
		// run.
		runProperties = new RunProperties();
	}

	@Override
	public final void setWebHidden() {
		// Web-hidden and no-proof are only ever switched on: TRUE is stored under key 131 or 132,
		// and nothing in this class clears them.
		runProperties.setProperty(131, BooleanProperty.TRUE);
	}

	@Override
	public final void setNoProof() {
		runProperties.setProperty(132, BooleanProperty.TRUE);
	}

	/**
	 * Each font slot has its own key: ascii 100, cs 101, eastAsia 102, hAnsi 103. Plain and theme
	 * names for the same slot write the same key, and null names are skipped.
	 */
	@Override
	public final void setAscii(String fName) {
		if (fName != null) {
			setFontRef(fName, 100);
		}
	}

	@Override
	public final void setAsciiTheme(String fThemeName) {
		if (fThemeName != null) {
			setThemeFontRef(fThemeName, 100);
		}
	}

	@Override
	public final void setCs(String fName) {
		if (fName != null) {
			setFontRef(fName, 101);
		}
	}

	@Override
	public final void setCsTheme(String fThemeName) {
		if (fThemeName != null) {
			setThemeFontRef(fThemeName, 101);
		}
	}

	@Override
	public final void setEastAsia(String fName) {
		if (fName != null) {
			setFontRef(fName, 102);
		}
	}

	@Override
	public final void setEastAsiaTheme(String fThemeName) {
		if (fThemeName != null) {
			setThemeFontRef(fThemeName, 102);
		}
	}

	@Override
	public final void setHAnsi(String fName) {
		if (fName != null) {
			setFontRef(fName, 103);
		}
	}

	@Override
	public final void setHAnsiTheme(String fThemeName) {
		if (fThemeName != null) {
			setThemeFontRef(fThemeName, 103);
		}
	}

	private void setFontRef(String fName, int sftiVal) {

		// An unknown font name gives -1 and is stored as id 0 instead.
		int iFont = parentRef.get().getStyleId(fName);
		if (iFont == -1) {
			iFont = 0;
		}

		runProperties.setProperty( sftiVal, IntValue.of(iFont));
	}

	private void setThemeFontRef(String fThemeName, int sftiVal) {
		// Without a theme from the import context, a theme font request stores nothing.
		Theme theme = parentRef.get().getImageStore();
		if (theme != null) {
			String sFname = theme.getFontByType(fThemeName);
			// The theme maps the theme slot name to an actual font name, which is then resolved to
			// an id like a plain font, with -1 again becoming 0.
			int iFont = parentRef.get().getStyleId(sFname);
			if (iFont == -1) {
				iFont = 0;
			}

			// The tag numbers the theme slot: major eastAsia, bidi, ascii and hAnsi give 0 to 3,
			// and the minor ones give 4 to 7; unmatched names keep 2. Example: minorHAnsi with
			// font id 5 stores TaggedIntValue(5, 7).
			int iTheme = 2;

			if (fThemeName.startsWith("major")) {

				if (fThemeName.compareTo("majorAscii") == 0) {
					iTheme = 2;
				}

				if (fThemeName.compareTo("majorHAnsi") == 0) {
					iTheme = 3;
				}

				if (fThemeName.compareTo("majorBidi") == 0) {
					iTheme = 1;
				}

				if (fThemeName.compareTo("majorEastAsia") == 0) {
					iTheme = 0;
				}

			} else if (fThemeName.startsWith("minor")) {

				if (fThemeName.compareTo("minorAscii") == 0) {
					iTheme = 6;
				}

				if (fThemeName.compareTo("minorHAnsi") == 0) {
					iTheme = 7;
				}

				if (fThemeName.compareTo("minorBidi") == 0) {
					iTheme = 5;
				}

				if (fThemeName.compareTo("minorEastAsia") == 0) {
					iTheme = 4;
				}

			}

			runProperties.setProperty( sftiVal, new TaggedIntValue(iFont, iTheme));
		}

	}

}
