/*
 * Builds one RunProperties for each rPr element. onStart creates a fresh set, each child element's
 * handler or listener callback writes one integer key into it, and onClose hands the finished set
 * to the listener. A nested rPrChange reports author, date and an earlier property set through
 * this handler's own Listener methods. At close, keys present in that earlier set but absent now
 * receive fixed defaults. Several child elements share a single key (strike and dstrike; outline,
 * shadow, emboss and imprint), so the order of those elements decides the stored value. The static
 * inner handlers reach this object through owner.get() and write straight into its props field.
 */
package com.lanrobex.shapes;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public final class RunPropsHandler extends RuleBasedElementHandler implements 
		BorderElement.BorderListener, 
		DeletionElement.DeletionListener, RunFlagElement.RunFlagListener, 
		InsertedRunElement.Listener, 
		UnderlineHandler.UnderlineListener, 
		FontsParser.FontsListener, 
		RunPropsChangeHandler.Listener, 
		ShadingHandler.ShadingListener, 
		ValueHandler.ValueListener {
	/**
	 * Set being built for the current rPr element. It is replaced in onStart, so every setter
	 * relies on onStart having run first.
	 */
	protected RunProperties props;
	/**
	 * Earlier property set reported by a nested rPrChange, kept only until onClose uses it to fill
	 * defaults.
	 */
	protected ChildProperties pendingProps;
	protected WeakReference<DocxImportContext> document;
	protected WeakReference<Listener> listener;

	/**
	 * The child rules map element names to parsers. They are built once here and reused for every
	 * rPr element this handler parses.
	 */
	public RunPropsHandler(final Listener listener, final DocxImportContext document) {
		super("rPr");
		if(listener != null) {
			this.listener = new WeakReference<Listener>(listener);
		}
		if(document != null) {
			this.document = new WeakReference<DocxImportContext>(document);
		}
		// Initialize children parsers
		this.children = new ChildRule[] { 
			// Deleted Run Content
			new NamedChildRule("del", new DeletionElement(this)),
			// Inserted Run Content
			new NamedChildRule("ins", new InsertedRunElement(this)),
			// w:rStyle (Referenced Character Style)
			new NamedChildRule("rStyle", new StringValElement("rStyle", new StyleHandler(this))),
			// w:rFonts (Run Fonts)
			new NamedChildRule("rFonts", new FontsParser(this)),
			// w:b (Bold)
			new NamedChildRule("b", new OnOffElement("b", new BoldHandler(this))),
			// Italics
			new NamedChildRule("i", new OnOffElement("i", new ItalicHandler(this))),
			// Display All Characters As Capital Letters
			new NamedChildRule("caps", new OnOffElement("caps", new CapsHandler(this))),
			// Small Capitals
			new NamedChildRule("smallCaps", new OnOffElement("smallCaps", new SmallCapsHandler(this))),
			// Strikethrough
			new NamedChildRule("strike", new OnOffElement("strike", new StrikeHandler(this))),
			// Double Strikethrough
			new NamedChildRule("dstrike", new OnOffElement("dstrike", new DoubleStrikeHandler(this))),
			// Outline
			new NamedChildRule("outline", new OnOffElement("outline", new OutlineHandler(this))),
			// Shadow
			new NamedChildRule("shadow", new OnOffElement("shadow", new ShadowHandler(this))),
			// Emboss
			new NamedChildRule("emboss", new OnOffElement("emboss", new EmbossHandler(this))),
			// Imprint
			new NamedChildRule("imprint", new OnOffElement("imprint", new ImprintHandler(this))),
			// Vanish
			new NamedChildRule("vanish", new OnOffElement("vanish", new VanishHandler(this))),
			// Run Content Color
			new NamedChildRule("color", new ColorElement("color", new ColorHandler(this), document.getTheme())),
			// Spacing Between Characters
			new NamedChildRule("spacing", new DecimalNumberElement("spacing", new SpacingHandler(this))),
			// w:w (Expanded/Compressed Text)
			new NamedChildRule("w", new DecimalNumberElement("w", new WidthHandler(this))),
			// w:position (Vertically Raised or Lowered Text)
			new NamedChildRule("position", new DecimalNumberElement("position", new PositionHandler(this))),
			// w:sz (Font Size)
			new NamedChildRule("sz", new DecimalNumberElement("sz", new SizeHandler(this))),
			// Text Highlighting
			new NamedChildRule("highlight", new ValueHandler("highlight", this)),
			// Underline
			new NamedChildRule("u", new UnderlineHandler(this, document.getTheme())),
			// Text Border
			new NamedChildRule("bdr", new BorderElement(this, document.getTheme())),
			// Shading
			new NamedChildRule("shd", new ShadingHandler(this, document.getTheme())),
			// Subscript/Superscript Text
			new NamedChildRule("vertAlign", new StringValElement("vertAlign", new VertAlignHandler(this))),
			// Right To Left Text
			new NamedChildRule("rtl", new OnOffElement("rtl", new RtlHandler(this))),
			// w:rPrChange
			new NamedChildRule("rPrChange", new RunPropsChangeHandler(document, this)),
		};
	}

	/**
	 * Maps a font name to a style id through the document. An unknown name (-1) is stored as 0, so
	 * the key is always written.
	 */
	private void putFontIndex(final String assocId, final int type) {
		int value = document.get().getStyleId(assocId);
		if(value == -1) {
			value = 0;
		}
		props.setProperty(type, IntValue.of(value));
	}

	/**
	 * Resolves a theme slot name to a font name, then to a style id (-1 becomes 0), and stores the
	 * id tagged with a slot number. Example: "minorHAnsi" gives tag 7 and "majorBidi" tag 1. Any
	 * other name, even one starting with major or minor, keeps the default tag 2. With no theme
	 * nothing is stored.
	 */
	private void putThemeFont(final String assocId, final int type) {
		final Theme theme = document.get().getTheme();
		if(theme != null) {
			final String fontName = theme.getFontByType(assocId);
			int value = document.get().getStyleId(fontName);
			if(value == -1) {
				value = 0;
			}
			int theme_id = 2;
			final String plain = assocId;
			if(plain.startsWith("major")) {
				if(plain.compareTo("majorAscii") == 0) {
					theme_id = 2;
				}
				if(plain.compareTo("majorHAnsi") == 0) {
					theme_id = 3;
				}
				if(plain.compareTo("majorBidi") == 0) {
					theme_id = 1;
				}
				if(plain.compareTo("majorEastAsia") == 0) {
					theme_id = 0;
				}
			} else if(plain.startsWith("minor")) {
				if(plain.compareTo("minorAscii") == 0) {
					theme_id = 6;
				}
				if(plain.compareTo("minorHAnsi") == 0) {
					theme_id = 7;
				}
				if(plain.compareTo("minorBidi") == 0) {
					theme_id = 5;
				}
				if(plain.compareTo("minorEastAsia") == 0) {
					theme_id = 4;
				}
			}
			props.setProperty(type, new TaggedIntValue(value, theme_id));
		}
	}

	@Override
	public final void onClose(final XmlParserBase context) throws XmlParseException {
		// Without an earlier set from rPrChange, props is delivered exactly as parsed.
		if(pendingProps != null) {
			final StyleProperty value = (StyleProperty)pendingProps.getProperty(1805);
			if(value != null) {
				// Properties set in the previous run properties but not in the current ones get their defaults
				final PropertySet2 copy = value.getStyle();
				if(copy.getProperty(104) != null) {
					if(props.getProperty(104) == null) {
						props.setProperty(104, BooleanProperty.FALSE);
					}
				}
				if(copy.getProperty(105) != null) {
					if(props.getProperty(105) == null) {
						props.setProperty(105, BooleanProperty.FALSE);
					}
				}
				if(copy.getProperty(106) != null) {
					if(props.getProperty(106) == null) {
						props.setProperty(106, IntValue.of(0));
					}
				}
				if(copy.getProperty(113) != null) {
					if(props.getProperty(113) == null) {
						props.setProperty(113, new ColorProperty(-1));
					}
				}
				if(copy.getProperty(107) != null) {
					if(props.getProperty(107) == null) {
						props.setProperty(107, IntValue.of(21));
					}
				}
				if(copy.getProperty(108) != null) {
					if(props.getProperty(108) == null) {
						props.setProperty(108, new ColorProperty(-1));
					}
				}
				if(copy.getProperty(112) != null) {
					if(props.getProperty(112) == null) {
						props.setProperty(112, IntValue.of(0));
					}
				}
				if(copy.getProperty(114) != null) {
					if(props.getProperty(114) == null) {
						props.setProperty(114, IntValue.of(0));
					}
				}
				if(copy.getProperty(116) != null) {
					if(props.getProperty(116) == null) {
						props.setProperty(116, BooleanProperty.FALSE);
					}
				}
				if(copy.getProperty(117) != null) {
					if(props.getProperty(117) == null) {
						props.setProperty(117, IntValue.of(0));
					}
				}
				if(copy.getProperty(119) != null) {
					if(props.getProperty(119) == null) {
						props.setProperty(119, HighlightProperty.NONE);
					}
				}
				if(copy.getProperty(123) != null) {
					if(props.getProperty(123) == null) {
						props.setProperty(123, BooleanProperty.FALSE);
					}
				}
				if(copy.getProperty(129) != null) {
					if(props.getProperty(129) == null) {
						props.setProperty(129, IntValue.of(100));
					}
				}
				if(copy.getProperty(130) != null) {
					if(props.getProperty(130) == null) {
						props.setProperty(130, IntValue.of(0));
					}
				}
			}
			// Cleared so a later element parsed by this handler does not reuse a stale earlier
			// set.
			pendingProps = null;
		}

		// The field stays null when the constructor got no listener; the set is then built but not
		// delivered.
		if(listener != null) {
			listener.get().onRunProperties(props);
		}
	}

	/**
	 * The font setters pair up by key: Ascii 100, Cs 101, EastAsia 102, HAnsi 103. The plain form
	 * stores a style id and the Theme form a tagged id, and whichever arrives last for a key
	 * replaces the other.
	 */
	@Override
	public final void setAsciiTheme(final String value) {
		if(value != null) {
			putThemeFont(value, 100);
		}
	}

	@Override
	public final void setCs(final String value) {
		if(value != null) {
			putFontIndex(value, 101);
		}
	}

	@Override
	public final void setCsTheme(final String value) {
		if(value != null) {
			putThemeFont(value, 101);
		}
	}

	@Override
	public final void setEastAsia(final String value) {
		if(value != null) {
			putFontIndex(value, 102);
		}
	}

	@Override
	public final void setEastAsiaTheme(final String value) {
		if(value != null) {
			putThemeFont(value, 102);
		}
	}

	@Override
	public final void setAscii(final String value) {
		if(value != null) {
			putFontIndex(value, 100);
		}
	}

	@Override
	public final void setHAnsi(final String value) {
		if(value != null) {
			putFontIndex(value, 103);
		}
	}

	@Override
	public final void setHAnsiTheme(final String value) {
		if(value != null) {
			putThemeFont(value, 103);
		}
	}

	@Override
	public final void onStart(final String uri, final Attributes attrs, final XmlParserBase context) throws XmlParseException {
		super.onStart(uri, attrs, context);
		// A fresh set per element keeps values from a previous rPr handled by this same object out
		// of the new one.
		props = new RunProperties();
	}

	@Override
	public final void setBorder(final String assocId, final BorderProperty border) {
		// assocId is not used; every border lands on key 120, so a later border replaces an
		// earlier one.
		props.setProperty(120, border);
	}

	@Override
	public final void setNoProof() {
		props.setProperty(131, BooleanProperty.TRUE);
	}

	@Override
	public final void setColor(final ColorProperty color) {
		props.setProperty(110, color);
	}

	@Override
	public final void setFill(final ColorProperty color) {
		props.setProperty(109, color);
	}

	@Override
	public final void setPattern(final IntValue value) {
		props.setProperty(111, value);
	}

	@Override
	public final void setType(final IntValue language) {
		// Key 106 is also the one onClose defaults to 0 when only the earlier set had it.
		props.setProperty(106, language);
	}

	@Override
	public final void setUnderlineColor(final ColorProperty color) {
		props.setProperty(113, color);
	}

	/**
	 * Looks the style name up with getListId and falls back to the id of DefaultParagraphFont when
	 * the name is unknown. An empty value aborts parsing with XmlParseException. Without a
	 * document nothing is stored.
	 */
	static final class StyleHandler extends OwnedHandler<RunPropsHandler> implements StringValElement.TextCallback {
		public StyleHandler(final RunPropsHandler owner) {
			super(owner);
		}

		@Override
		public final void accept(final StringAttribute value) throws XmlParseException {
			if(value.isEmpty()) {
				throw new XmlParseException();
			} else {
				if(owner.get().document != null) {
					int id = owner.get().document.get().getListId(value.getValue());
					if(id == -1) {
						id = owner.get().document.get().getListId("DefaultParagraphFont");
					}
					owner.get().props.setProperty(0, IntValue.of(id));
				}
			}
		}
	}

	/**
	 * Bold and italic store TRUE or FALSE explicitly, so an off value still writes the key.
	 * Outline, emboss and imprint, by contrast, only write when on.
	 */
	static final class BoldHandler extends OwnedHandler<RunPropsHandler> implements OnOffElement.StyleNameCallback {
		public BoldHandler(final RunPropsHandler owner) {
			super(owner);
		}

		@Override
		public final void accept(final BooleanAttribute value) throws XmlParseException {
			owner.get().props.setProperty(105, BooleanProperty.valueOf(value.getValue()));
		}
	}

	static final class ItalicHandler extends OwnedHandler<RunPropsHandler> implements OnOffElement.StyleNameCallback {
		public ItalicHandler(final RunPropsHandler owner) {
			super(owner);
		}

		@Override
		public final void accept(final BooleanAttribute value) throws XmlParseException {
			owner.get().props.setProperty(104, BooleanProperty.valueOf(value.getValue()));
		}
	}

	static final class CapsHandler extends OwnedHandler<RunPropsHandler> implements OnOffElement.StyleNameCallback {
		public CapsHandler(final RunPropsHandler owner) {
			super(owner);
		}

		@Override
		public final void accept(final BooleanAttribute value) throws XmlParseException {
			owner.get().props.setProperty(128, BooleanProperty.valueOf(value.getValue()));
		}
	}

	static final class SmallCapsHandler extends OwnedHandler<RunPropsHandler> implements OnOffElement.StyleNameCallback {
		public SmallCapsHandler(final RunPropsHandler owner) {
			super(owner);
		}

		@Override
		public final void accept(final BooleanAttribute value) throws XmlParseException {
			owner.get().props.setProperty(127, BooleanProperty.valueOf(value.getValue()));
		}
	}

	static final class StrikeHandler extends OwnedHandler<RunPropsHandler> implements OnOffElement.StyleNameCallback {
		public StrikeHandler(final RunPropsHandler owner) {
			super(owner);
		}

		@Override
		public final void accept(final BooleanAttribute value) throws XmlParseException {
			final boolean isStrikeThrough = value.getValue();
			final IntValue prop = IntValue.of(isStrikeThrough ? 1 : 0);
			// strike and dstrike share key 114 (1 and 2), so the later of the two elements
			// decides; a false dstrike keeps a strike set before it.
			owner.get().props.setProperty(114, prop);
		}
	}

	static final class DoubleStrikeHandler extends OwnedHandler<RunPropsHandler> implements OnOffElement.StyleNameCallback {
		public DoubleStrikeHandler(final RunPropsHandler owner) {
			super(owner);
		}

		@Override
		public final void accept(final BooleanAttribute value) throws XmlParseException {
			final boolean isDoubleStrike = value.getValue();
			final IntValue prop = IntValue.of(isDoubleStrike ? 2 : 0);
			// A true dstrike always writes 2. A false one writes 0 only when the key is not 1, so
			// with nothing set yet the key becomes 0.
			if (isDoubleStrike || owner.get().props.getInt(114, 0) != 1) {
				owner.get().props.setProperty(114, prop);
			}
		}
	}

	/**
	 * Outline, shadow, emboss and imprint share key 115 with values 4, 1 or 5, 2 and 3. Each
	 * writes only when true, so a false element never clears an earlier effect.
	 */
	static final class OutlineHandler extends OwnedHandler<RunPropsHandler> implements OnOffElement.StyleNameCallback {
		public OutlineHandler(final RunPropsHandler owner) {
			super(owner);
		}

		@Override
		public final void accept(final BooleanAttribute value) throws XmlParseException {
			final boolean outline = value.getValue();
			if(outline) {
				owner.get().props.setProperty(115, IntValue.of(4));
			}
		}
	}

	static final class ShadowHandler extends OwnedHandler<RunPropsHandler> implements OnOffElement.StyleNameCallback {
		public ShadowHandler(final RunPropsHandler owner) {
			super(owner);
		}

		@Override
		public final void accept(final BooleanAttribute value) throws XmlParseException {
			// Shadow after outline combines into 5. Outline after shadow overwrites with 4, so
			// element order changes the result, and a later emboss or imprint replaces either.
			final IntValue style = (IntValue)owner.get().props.getProperty(115);
			if(style != null && style.getValue() == 4) {
				final boolean shadow = value.getValue();
				if(shadow) {
					owner.get().props.setProperty(115, IntValue.of(5));
				}
			} else {
				final boolean shadow = value.getValue();
				if(shadow) {
					owner.get().props.setProperty(115, IntValue.of(1));
				}
			}
		}
	}

	static final class EmbossHandler extends OwnedHandler<RunPropsHandler> implements OnOffElement.StyleNameCallback {
		public EmbossHandler(final RunPropsHandler owner) {
			super(owner);
		}

		@Override
		public final void accept(final BooleanAttribute value) throws XmlParseException {
			final boolean emboss = value.getValue();
			if(emboss) {
				owner.get().props.setProperty(115, IntValue.of(2));
			}
		}
	}

	static final class ImprintHandler extends OwnedHandler<RunPropsHandler> implements OnOffElement.StyleNameCallback {
		public ImprintHandler(final RunPropsHandler owner) {
			super(owner);
		}

		@Override
		public final void accept(final BooleanAttribute value) throws XmlParseException {
			final boolean imprint = value.getValue();
			if(imprint) {
				owner.get().props.setProperty(115, IntValue.of(3));
			}
		}
	}

	static final class VanishHandler extends OwnedHandler<RunPropsHandler> implements OnOffElement.StyleNameCallback {
		public VanishHandler(final RunPropsHandler owner) {
			super(owner);
		}

		@Override
		public final void accept(final BooleanAttribute value) throws XmlParseException {
			owner.get().props.setProperty(116, BooleanProperty.valueOf(value.getValue()));
		}
	}

	static final class ColorHandler extends OwnedHandler<RunPropsHandler> implements ColorElement.ColorListener {
		public ColorHandler(final RunPropsHandler owner) {
			super(owner);
		}

		@Override
		public final void onColor(final ColorValue value) throws XmlParseException {
			// An automatic colour is stored as the shared AUTO marker rather than a concrete
			// colour.
			if(!value.isAuto()) {
				owner.get().props.setProperty(108, value.getColor());
			} else {
				owner.get().props.setProperty(108, ColorProperty.AUTO);
			}
		}
	}
	
	/**
	 * The numeric elements copy the parsed integer unchanged: spacing to 117, w to 129, position
	 * to 130, sz to 107. When only the earlier set had them, onClose fills 0, 100, 0 and 21
	 * respectively.
	 */
	static final class SpacingHandler extends OwnedHandler<RunPropsHandler> implements DecimalNumberElement.BooleanCallback {
		public SpacingHandler(final RunPropsHandler owner) {
			super(owner);
		}

		@Override
		public final void accept(final IntAttribute value) throws XmlParseException {
			owner.get().props.setProperty(117, IntValue.of(value.getValue()));
		}
	}
	
	static final class WidthHandler extends OwnedHandler<RunPropsHandler> implements DecimalNumberElement.BooleanCallback {
		public WidthHandler(final RunPropsHandler owner) {
			super(owner);
		}

		@Override
		public final void accept(final IntAttribute value) throws XmlParseException {
			owner.get().props.setProperty(129, IntValue.of(value.getValue()));
		}
	}

	static final class PositionHandler extends OwnedHandler<RunPropsHandler> implements DecimalNumberElement.BooleanCallback {
		public PositionHandler(final RunPropsHandler owner) {
			super(owner);
		}

		@Override
		public final void accept(final IntAttribute value) throws XmlParseException {
			owner.get().props.setProperty(130, IntValue.of(value.getValue()));
		}
	}
	
	static final class SizeHandler extends OwnedHandler<RunPropsHandler> implements DecimalNumberElement.BooleanCallback {
		public SizeHandler(final RunPropsHandler owner) {
			super(owner);
		}

		@Override
		public final void accept(final IntAttribute value) throws XmlParseException {
			owner.get().props.setProperty(107, IntValue.of(value.getValue()));
		}
	}

	@Override
	public final void onValue(final HighlightProperty highlightProperty) {
		// Key 119 falls back to HighlightProperty.NONE in onClose when only the earlier set had a
		// highlight.
		props.setProperty(119, highlightProperty);
	}

	/**
	 * Example: "superscript" gives 1, "subscript" 2, and any other non-empty value such as
	 * "baseline" gives 0. An empty value throws before anything is stored.
	 */
	static final class VertAlignHandler extends OwnedHandler<RunPropsHandler> implements StringValElement.TextCallback {
		public VertAlignHandler(final RunPropsHandler owner) {
			super(owner);
		}

		@Override
		public final void accept(final StringAttribute value) throws XmlParseException {
			if(value.isEmpty()) {
				throw new XmlParseException();
			} else {
				int v;
				final String mode = value.getValue();
				if(mode.compareTo("subscript") == 0) {
					v = 2;
				} else if(mode.compareTo("superscript") == 0) {
					v = 1;
				} else {
					v = 0;
				}
				owner.get().props.setProperty(112, IntValue.of(v));
			}
		}
	}

	static final class RtlHandler extends OwnedHandler<RunPropsHandler> implements OnOffElement.StyleNameCallback {
		public RtlHandler(final RunPropsHandler owner) {
			super(owner);
		}

		@Override
		public final void accept(final BooleanAttribute value) throws XmlParseException {
			owner.get().props.setProperty(123, BooleanProperty.valueOf(value.getValue()));
		}
	}

	@Override
	public final void setWebHidden() {
		props.setProperty(132, BooleanProperty.TRUE);
	}

	/**
	 * Author and date come from the nested rPrChange, which reports them on its start, while props
	 * for this element already exists.
	 */
	@Override
	public final void onDate(final StringValue date) {
		props.setProperty(197, date);
	}

	@Override
	public final void onAuthor(final StringValue author) {
		props.setProperty(198, author);
	}

	/**
	 * Keeps the earlier set for onClose and also stores it under key 138, so the delivered
	 * RunProperties carries it as well.
	 */
	@Override
	public final void onProperties(final ChildProperties properties) {
		pendingProps = properties;
		this.props.setProperty(138, new StyleProperty(properties));
	}

	/**
	 * Receives each completed set from onClose. It may throw XmlParseException, which propagates
	 * out of onClose.
	 */
	public interface Listener {
		void onRunProperties(RunProperties props) throws XmlParseException;
	}
}
