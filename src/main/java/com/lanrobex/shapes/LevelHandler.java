/*
 * Parses one lvl element of a numbering definition into a DefaultParagraphProps set. onStart
 * validates ilvl and creates the set, and child handlers and callbacks then store values under
 * keys 900 to 910. onClose hands the set and the level to the LevelListener. The listener and the
 * import context are held through weak references. The context is also given to the pPr and rPr
 * child parsers and is used to turn paragraph style names into ids.
 */
package com.lanrobex.shapes;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

/**
 * Handles the lvl element of a numbering definition.
 */
public final class LevelHandler extends RuleBasedElementHandler implements JustificationElement.JustificationListener, NumFmtElement.NumFmtListener, ParagraphPropertiesParser.PropertiesSink, RunPropsHandler.Listener {

	public LevelHandler(LevelListener listener, DocxImportContext writer) {
		super("lvl");
		
		if (writer != null)
			numberingRef = new WeakReference<DocxImportContext>(writer);
		
		if (listener != null)
			this.listener = new WeakReference<LevelListener>(listener);
		
		// There are twelve children; lvlPicBulletId and legacy have no handler and so store
		// nothing.
		ChildRule[] rules = new ChildRule[12];
		rules[0] = new NamedChildRule("start", new DecimalNumberElement("start", new StartHandler(this)));
		rules[1] = new NamedChildRule("numFmt", new NumFmtElement("numFmt", this));
		rules[2] = new NamedChildRule("lvlRestart", new DecimalNumberElement("lvlRestart", new RestartHandler(this)));
		rules[3] = new NamedChildRule("pStyle", new StringValElement("pStyle", new ParagraphStyleHandler(this)));
		rules[4] = new NamedChildRule("isLgl", new OnOffElement("isLgl", new LegalHandler(this)));
		rules[5] = new NamedChildRule("suff", new StringValElement("suff", new SuffixHandler(this)));
		rules[6] = new NamedChildRule("lvlText", new StringValElement("lvlText", new LevelTextHandler(this)));
		rules[7] = new NamedChildRule("lvlPicBulletId", null);
		rules[8] = new NamedChildRule("legacy", null);
		rules[9] = new NamedChildRule("lvlJc", new JustificationElement(this));
		rules[10] = new NamedChildRule("pPr", new ParagraphPropertiesParser(this, writer));
		rules[11] = new NamedChildRule("rPr", new RunPropsHandler(this, writer));
		children = rules;
	}
	
	@Override
	public final void accept(DefaultSectionProps properties, RunProperties runProperties, DocumentDefaults frameProperties) throws XmlParseException {
		// Only the first argument is kept, wrapped under 909; the other two are not used.
		levelProps.setProperty(909, new StyleProperty(properties));
	}

	@Override
	public final void onRunProperties(RunProperties properties) throws XmlParseException {
		// Run properties go under 910, alongside the paragraph ones kept under 909.
		levelProps.setProperty(910, new StyleProperty(properties));
	}
	
	@Override
	public final void onClose(XmlParserBase context) throws XmlParseException {
		/* if there is no listener, we don't need any further processing */
		if (listener == null)
			return;
		
		// The listener receives the same object that the child callbacks filled during this lvl.
		listener.get().onLevel(levelProps, level);
	}
	
	@Override
	public final void onStart(String s, Attributes attributes, XmlParserBase context) throws XmlParseException {
		super.onStart(s, attributes, context);
		
		/* get ilvl */
		int newLevel;
		
		/* read the attribute */
		String ilvl = getAttribute(attributes, "ilvl", context);
		
		/* a missing level or one outside 0..8 is an error */
		if (ilvl != null && (newLevel = ilvl.charAt(0) - '0') >= 0 && newLevel < 9) {
			// This line is reached only when the first character of ilvl is a digit from 0 to 8.
			// For example, "3" gives 3, while "x" gives 72 and goes to the throw; later characters
			// are never read.
			levelProps = new DefaultParagraphProps();
			level = newLevel;
		} else {
			throw new XmlParseException();
		}
	}
	
	@Override
	public final void setJustification(IntValue justification) {
		levelProps.setProperty(908, justification);
	}
	
	@Override
	public final void accept(IntValue id) {
		levelProps.setProperty(902, id);
	}
	
	static final class StartHandler extends OwnedCallback<LevelHandler> implements DecimalNumberElement.BooleanCallback {
		public StartHandler(LevelHandler owner) {
			super(owner);
		}
		
		@Override
		public final void accept(IntAttribute start) throws XmlParseException {
			/* good values are 0 -> 65535 (unsigned 16bit) all others are broken */
			int value = start.getValue().intValue();
			// Values outside the unsigned 16-bit range become 0 rather than being rejected, so
			// both 70000 and -1 store 0.
			if (value < 0 || value > 0xFFFF)
				value = 0;
			
			ownerRef.get().levelProps.setProperty(900, IntValue.of(value));
		}
	}
	
	static final class LegalHandler extends OwnedCallback<LevelHandler> implements OnOffElement.StyleNameCallback {
		public LegalHandler(LevelHandler owner) {
			super(owner);
		}
		
		@Override
		public final void accept(BooleanAttribute isLegal) throws XmlParseException {
			ownerRef.get().levelProps.setProperty(905, BooleanProperty.valueOf(isLegal.getValue().booleanValue()));
		}
	}
	
	static final class SuffixHandler extends OwnedCallback<LevelHandler> implements StringValElement.TextCallback {
		public SuffixHandler(LevelHandler owner) {
			super(owner);
		}
		
		@Override
		public final void accept(StringAttribute suf) throws XmlParseException {
			int n = -1;
			String s = suf.getValue();
			// Matching is exact and case-sensitive. An unknown suffix stores nothing and raises no
			// error.
			if (s.compareTo("tab") == 0) n = 0;
			else if(s.compareTo("space") == 0) n = 1;
			else if(s.compareTo("nothing") == 0) n = 2;
			if (n != -1)
				ownerRef.get().levelProps.setProperty(906, IntValue.of(n));
		}
	}
	
	static final class RestartHandler extends OwnedCallback<LevelHandler> implements DecimalNumberElement.BooleanCallback {
		public RestartHandler(LevelHandler owner) {
			super(owner);
		}
		
		@Override
		public final void accept(IntAttribute restart) throws XmlParseException {
			// The value is stored as given, with no range check, unlike start.
			ownerRef.get().levelProps.setProperty(903, IntValue.of(restart.getValue().intValue()));
		}
	}
	
	static final class ParagraphStyleHandler extends OwnedCallback<LevelHandler> implements StringValElement.TextCallback {
		public ParagraphStyleHandler(LevelHandler owner) {
			super(owner);
		}
		
		@Override
		public final void accept(StringAttribute pstyle) throws XmlParseException {
			int id = ownerRef.get().numberingRef.get().getListId(pstyle.getValue());
			// A lookup result of -1 means no match and leaves key 904 unset.
			if (id != -1)
				ownerRef.get().levelProps.setProperty(904, IntValue.of(id));
		}
	}
	
	static final class LevelTextHandler extends OwnedCallback<LevelHandler> implements StringValElement.TextCallback {
		public LevelTextHandler(LevelHandler owner) {
			super(owner);
		}
		
		@Override
		public final void accept(StringAttribute value) throws XmlParseException {
			// The level text is stored verbatim, with no check or parsing.
			ownerRef.get().levelProps.setProperty(907, new StringValue(value.getValue()));
		}
	}
	
	public static interface LevelListener {
		public void onLevel(DefaultParagraphProps properties, int level);
	}
	
	/**
	 * Recreated at each lvl start; every callback writes into the current set.
	 */
	protected DefaultParagraphProps levelProps;
	protected WeakReference<LevelListener> listener;
	protected WeakReference<DocxImportContext> numberingRef;
	/**
	 * Set only after ilvl passes validation, so it is always between 0 and 8 when onClose reports
	 * it.
	 */
	protected int level;
}
