package com.lanrobex.shapes;

import org.xml.sax.Attributes;

/**
 * Handler of lvlOverride elements.
 * 
 */
public final class LevelOverrideHandler extends RuleBasedElementHandler implements LevelHandler.LevelListener {
	/**
	 * listener is held directly rather than weakly. writer is passed only to the nested lvl
	 * handler.
	 */
	public LevelOverrideHandler(OverrideListener listener, DocxImportContext writer) {
		super("lvlOverride");
		
		this.listener = listener;
		
		ChildRule[] rules = new ChildRule[2];
		rules[0] = new NamedChildRule("startOverride", new DecimalNumberElement("startOverride", new StartOverrideHandler(this)));
		rules[1] = new NamedChildRule("lvl", new LevelHandler(this, writer));

		children = rules;
	}
	
	@Override
	public final void onClose(XmlParserBase context) throws XmlParseException {
		super.onClose(context);
		
		/* if we don't have a listener or properties, we leave the level unchanged */
		if (listener == null || levelProps == null || level == -1)
			return;
		
		/* if we have a start override, set the start value */
		if (startValue != -1)
			levelProps.setProperty(901, IntValue.of(startValue));
		
		// startOverride only reaches the props of a nested lvl. An override that has startOverride
		// alone reports nothing.
		PropertyRef props = new PropertyRef(levelProps);
		listener.onLevelOverride(props, level);
	}
	
	@Override
	public final void onStart(String s, Attributes attributes, XmlParserBase context) throws XmlParseException {
		super.onStart(s, attributes, context);
		
		// This state is reset for each element because NumHandler reuses one instance for every
		// lvlOverride.
		levelProps = null;
		level = -1;
		startValue = -1;
		
		/* get ilvl */
		int newLevel;
		
		/* read the attribute */
		String ilvl = getAttribute(attributes, "ilvl", context);
		
		/* a missing level or one outside 0..8 is an error */
		if (ilvl != null && (newLevel = ilvl.charAt(0) - '0') >= 0 && newLevel <= 8)
			level = newLevel;
		else
			throw new XmlParseException();
	}
	
	@Override
	public final void onLevel(DefaultParagraphProps properties, int level) {
		/* the level of the override is kept, the one of the nested lvl is not used */
		this.levelProps = properties;
	}
	
	static final class StartOverrideHandler extends OwnedCallback<LevelOverrideHandler> implements DecimalNumberElement.BooleanCallback {
		public StartOverrideHandler(LevelOverrideHandler owner) {
			super(owner);
		}
		
		@Override
		public final void accept(IntAttribute start) throws XmlParseException {
			/* good values are 0 -> 65535 (unsigned 16bit) */
			int value = start.getValue().intValue();
			// An out-of-range value is ignored and leaves startValue at -1, so no start is
			// written. A lvl start in the same case stores 0.
			if (value >= 0 && value <= 0xFFFF)
				ownerRef.get().startValue = value;
		}
	}
	
	public static interface OverrideListener {
		public void onLevelOverride(PropertyRef props, int level) throws XmlParseException;
	}
	
	protected OverrideListener listener;
	protected DefaultParagraphProps levelProps;
	protected int level;
	protected int startValue;
}
