/*
 * Parses one font element into a FontProperties set. onStart creates the set with the name
 * attribute under 1700 and an empty list of embed ranges, and child callbacks add their values
 * under further numeric keys. onClose attaches any ranges under key 2 and passes the set to the
 * owning sink. Embedded-font children are replayed to the parser listener, and the readByte values
 * taken before and after each replay are recorded as a range. The sink, the listener and every
 * callback's owner are held through weak references, so they must stay alive elsewhere during
 * parsing.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.xml.sax.Attributes;

public final class FontHandler extends RuleBasedElementHandler implements FontSignatureHandler.FontSignatureListener {
	public FontHandler(ContentSink owner, ParserListener reader) {
		super("font");
		
		if (owner != null)
			this.owner = new WeakReference<ContentSink>(owner);
		
		if (reader != null)
			this.reader = new WeakReference<ParserListener>(reader);
		
		// There are eleven children, each with its own handler. The four embed variants share one
		// handler class and are told apart by the element name.
		ChildRule[] childRules = new ChildRule[11];
		childRules[0] = new NamedChildRule("altName", new StringValElement("altName", new AltNameHandler(this)));
		childRules[1] = new NamedChildRule("panose1", new StringValElement("panose1", new Panose1Handler(this)));
		childRules[2] = new NamedChildRule("charset", new StringValElement("charset", new CharsetHandler(this)));
		childRules[3] = new NamedChildRule("family", new StringValElement("family", new FamilyHandler(this)));
		childRules[4] = new NamedChildRule("notTrueType", new OnOffElement("notTrueType", new NotTrueTypeHandler(this)));
		childRules[5] = new NamedChildRule("pitch", new StringValElement("pitch", new PitchHandler(this)));
		childRules[6] = new NamedChildRule("sig", new FontSignatureHandler(this));
		childRules[7] = new NamedChildRule("embedRegular", new EmbedFontHandler("embedRegular", this));
		childRules[8] = new NamedChildRule("embedBold", new EmbedFontHandler("embedBold", this));
		childRules[9] = new NamedChildRule("embedItalic", new EmbedFontHandler("embedItalic", this));
		childRules[10] = new NamedChildRule("embedBoldItalic", new EmbedFontHandler("embedBoldItalic", this));
		children = childRules;
	}
	
	@Override
	public final void onClose(XmlParserBase context) throws XmlParseException {
		super.onClose(context);
		
		// The list property is set only when at least one embed was seen, so a font without embeds
		// carries no key 2.
		if (embedRanges.size() > 0) {
			props.setProperty(2, new IdIndexedList(embedRanges));
		}
		
		owner.get().addFontProperties(props);
	}
	
	@Override
	public final void onStart(String s, Attributes attributes, XmlParserBase context) throws XmlParseException {
		super.onStart(s, attributes, context);
		
		/* get name */
		String fontName = getAttribute(attributes, "name", context);
		
		/* create the font properties */
		props = new FontProperties();
		// Even a missing name attribute yields a StringValue, which wraps whatever getAttribute
		// returned.
		props.setProperty(1700, new StringValue(fontName));
		embedRanges = new ArrayList<Comment>();
	}
	
	public final void addEmbed(String type, Attributes attributes) throws IOException {
		ParserListener input = reader.get();
		
		// The readByte values taken before and after replaying the element give the range. For
		// example, 40 then 52 records start 40 and length 12.
		int prevPos = input.readByte();
		input.onStartElement(type, attributes);
		input.onEnd(type);
		int pos = input.readByte();
		
		Comment c = new Comment(TypeOffsets.kindOffset5, prevPos, pos - prevPos);
		embedRanges.add(c);
	}
	
	@Override
	public final void onSignature(FontSignatureProperty.FontSignatureData data) {
		FontSignatureProperty prop = new FontSignatureProperty(data);
		props.setProperty(1705, prop);
	}
	
	/**
	 * Filled by addEmbed in document order and reset at each font start.
	 */
	protected ArrayList<Comment> embedRanges;
	protected WeakReference<ContentSink> owner;
	protected WeakReference<ParserListener> reader;
	protected FontProperties props;
	
	static final class AltNameHandler extends OwnedCallback<FontHandler> implements StringValElement.TextCallback {
		public AltNameHandler(FontHandler owner) {
			super(owner);
		}
		
		@Override
		public final void accept(StringAttribute altName) throws XmlParseException {
			if (altName.isEmpty())
				return;
			
			ownerRef.get().props.setProperty(1706, new StringValue(altName.getValue()));
		}
	}

	static final class Panose1Handler extends OwnedCallback<FontHandler> implements StringValElement.TextCallback {
		public Panose1Handler(FontHandler owner) {
			super(owner);
		}

		@Override
		public final void accept(StringAttribute panose1) throws XmlParseException {
			if (panose1.isEmpty())
				return;

			String s = panose1.getValue();
			// Anything other than 20 characters, that is ten byte pairs, is ignored without an
			// error.
			if (s.length() != 20)
				return;
			
			byte[] bytes = new byte[10];
			for (int i = 0; i < 10; i++) {
				// Each pair of characters gives one byte; for i = 3 the substring is characters 6
				// and 7. The narrowing cast turns values above 127 into negative bytes.
				int hex = HexColorParser.parseHex2(s.substring(2*i, 2 + 2*i));
				byte b = (byte)hex;
				bytes[i] = b;
			}

			ownerRef.get().props.setProperty(1704, new PanoseValue(bytes));
		}
	}

	static final class CharsetHandler extends OwnedCallback<FontHandler> implements StringValElement.TextCallback {
		public CharsetHandler(FontHandler owner) {
			super(owner);
		}

		@Override
		public final void accept(StringAttribute charset) throws XmlParseException {
			if (charset.isEmpty())
				return;

			// The charset is read as a two-digit hexadecimal value.
			int i = HexColorParser.parseHex2(charset.getValue());
			ownerRef.get().props.setProperty(1703, IntValue.of(i));
		}
	}

	static final class FamilyHandler extends OwnedCallback<FontHandler> implements StringValElement.TextCallback {
		public FamilyHandler(FontHandler owner) {
			super(owner);
		}

		@Override
		public final void accept(StringAttribute family) throws XmlParseException {
			int f = 0;
			if (!family.isEmpty()) {
				// The value is lower-cased first, so "Swiss" and "swiss" both give 2. An empty or
				// unknown family still stores 0. The names are distinct, so at most one test
				// matches.
				String s = family.getValue().toLowerCase();
				if (s.compareTo("decorative") == 0) f = 5;
				if (s.compareTo("modern") == 0) f = 3;
				if (s.compareTo("roman") == 0) f = 1;
				if (s.compareTo("script") == 0) f = 4;
				if (s.compareTo("swiss") == 0) f = 2;
			}
			ownerRef.get().props.setProperty(1702, IntValue.of(f));
		}
	}

	static final class NotTrueTypeHandler extends OwnedCallback<FontHandler> implements OnOffElement.StyleNameCallback {
		public NotTrueTypeHandler(FontHandler owner) {
			super(owner);
		}

		@Override
		public final void accept(BooleanAttribute istt) throws XmlParseException {
			boolean trueType = false;
			if (istt.isEmpty())
				trueType = true;
			if (istt.getValue().booleanValue() == false)
				trueType = true;
			// The flag stored under 1701 is the inverse of notTrueType: an explicit false value
			// yields true.
			ownerRef.get().props.setProperty(1701, BooleanProperty.valueOf(trueType));
		}
	}

	static final class PitchHandler extends OwnedCallback<FontHandler> implements StringValElement.TextCallback {
		public PitchHandler(FontHandler owner) {
			super(owner);
		}

		@Override
		public final void accept(StringAttribute pitch) throws XmlParseException {
			int p = 0;
			if (!pitch.isEmpty()) {
				String s = pitch.getValue().toLowerCase();
				// "Fixed" gives 1 and "variable" gives 2. Anything else, including an empty value,
				// stores 0.
				if (s.compareTo("fixed") == 0) p = 1;
				else if(s.compareTo("variable") == 0) p = 2;
			}
			ownerRef.get().props.setProperty(1707, IntValue.of(p));
		}
	}

	static final class EmbedFontHandler extends WordElementHandler {
		public EmbedFontHandler(String localName, FontHandler owner) {
			super(localName);
			
			this.fontRef = new WeakReference<FontHandler>(owner);
		}
		
		@Override
		public final void onStart(String s, Attributes attributes, XmlParserBase context) throws XmlParseException {
			super.onStart(s, attributes, context);
			
			// An IOException from replaying the embed is wrapped, so the parser sees it as a parse
			// failure.
			try {
				fontRef.get().addEmbed(s, attributes);
			} catch (IOException e) {
				throw new XmlParseException(e);
			}
		}
		
		protected WeakReference<FontHandler> fontRef;
	}
}
