package com.lanrobex.shapes;

import com.lanrobex.shapes.ColorChoiceHandler.ColorResolver;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Contains a set of run properties detected from a properties container element (eg. &lt;rPr&gt;)<br>
 * <br>
 * <b>Elements contained:</b>
 * <ul>
 * <li>{@link EffectListHandler} named "noFill".</li>
 * <li>{@link SolidFillHandler} named "solidFill".</li>
 * <li>{@link GradientFillHandler} named "gradFill".</li>
 * <li>{@link LineStyleElement} named "blipFill".</li>
 * <li>{@link FillListHandler} named "pattFill".</li>
 * <li>{@link ColorChoiceHandler} named "highlight".</li>
 * <li>{@link TypefaceHandler} named "latin".</li>
 * <li>{@link TypefaceHandler} named "sym".</li>
 * </ul>
 */
public final class CharacterPropertiesHandler extends RuleBasedElementHandler implements ThemeContext, ColorResolver, FontContext {

	/**
	 * Callback interface implemented by {@link OoxmlTagHandler}'s which want to receive the detected properties.
	 */
	public interface CharacterPropertiesContext extends Callback {

		/**
		 * Stores the detected properties onto the object.
		 * 
		 * @param properties
		 */
		void setProperties(DmlRunProperties properties);

		/**
		 * Retrieves the properties object which the detected properties are written to.
		 * 
		 * @return
		 */
		DmlRunProperties getProperties();
	}

	public CharacterPropertiesHandler(CharacterPropertiesContext context) {
		// The namespace id -1000 is assigned directly after the super call.
		super(null);
		
		kind = -1000;
		this.context	= context;

		// One TypefaceHandler instance serves both "latin" and "sym".
		TypefaceHandler fontHandler = new TypefaceHandler(this);

		childRules = new ChildRule[]{new ChildElement("noFill", new EffectListHandler(this)),

				new ChildElement("solidFill", new SolidFillHandler(this)),
				new ChildElement("gradFill", new GradientFillHandler(this)),
				new ChildElement("blipFill", new LineStyleElement(this)),
				new ChildElement("pattFill", new FillListHandler(this)),
				new ChildElement("highlight", new ColorChoiceHandler(this)),

				new ChildElement("latin", fontHandler), new ChildElement("sym", fontHandler)

				};
	}

	@Override
	public final void onClose(XmlParserBase state) throws XmlParseException {
		super.onClose(state);

		// Properties are handed back on close, and the reference is dropped so a later close
		// cannot write a stale object.
		context.setProperties(this.properties);
		this.properties	= null;
	}

	@Override
	public final void onStart(String wholeName, Attributes attributes, XmlParserBase parser) throws XmlParseException {
		// The context's own object is edited in place, so changes are visible before setProperties
		// runs.
		this.properties	= context.getProperties();
		
		// Names are built once per instance from the namespace prefix seen on the first start
		// ("a:" gives "a:sz"), and are reused afterwards.
		if( sizeAttr == null ) {
			ElementInfo info = getNamespaceContext(parser);
			String prefix = "";
			if( info != null ) {
				prefix = info.prefix;
			}

			sizeAttr	= new StringBuilder(prefix).append("sz").toString();
			boldAttr	= new StringBuilder(prefix).append("b").toString();
			italicAttr	= new StringBuilder(prefix).append("i").toString();
			underlineAttr	= new StringBuilder(prefix).append("u").toString();
			strikeAttr	= new StringBuilder(prefix).append("strike").toString();
			baselineAttr	= new StringBuilder(prefix).append("baseline").toString();
		}

		String	value;

		// Apply any properties at the current level (before children).

		// Size.
		value = getAttributeWithFallback(attributes, "sz", sizeAttr);
		// Integer.parseInt throws NumberFormatException on non-integer text.
		if (value != null) {
			properties.fontSize = Integer.parseInt(value);
		}

		// Bold.
		value = getAttributeWithFallback(attributes, "b", boldAttr);
		if (value != null) {
			properties.bold = BooleanAttribute.parseBoolean(value) ? TriState.TRUE : TriState.FALSE;
		}

		// Italic.
		value = getAttributeWithFallback(attributes, "i", italicAttr);
		if (value != null) {
			properties.italic = BooleanAttribute.parseBoolean(value) ? TriState.TRUE : TriState.FALSE;
		}

		// Underline.
		value = getAttributeWithFallback(attributes, "u", underlineAttr);
		if (value != null) {
			// Any value other than "none", such as "sng" or "dbl", counts as underlined.
			properties.underline = !value.equals("none") ? TriState.TRUE : TriState.FALSE;
		}

		// Strike.
		value = getAttributeWithFallback(attributes, "strike", strikeAttr);
		// An unrecognised strike value leaves the earlier strikeType unchanged.
		if (value != null) {
			if (value.equals("noStrike")) {
				properties.strikeType = 0;
			} else if (value.equals("sngStrike")) {
				properties.strikeType = 1;
			} else if (value.equals("dblStrike")) {
				properties.strikeType = 2;
			}
		}

		// Baseline.
		value = getAttributeWithFallback(attributes, "baseline", baselineAttr);
		if (value != null) {
			int baseline = Integer.parseInt(value);
			// Integer division truncates toward zero: 30000 gives 300, -25000 gives -250, and 150
			// gives 1.
			baseline = baseline / 100;
			properties.baseline = baseline;
		}

		// Attributes are applied before children are dispatched, so child handlers override them.
		super.onStart(wholeName, attributes, parser);
	}
	
	/**
	 * The bare name wins; the prefixed name is only tried when it is absent.
	 */
	private static String getAttributeWithFallback(Attributes attributes, String word, String altWord) {
		String value = attributes.getValue(word);
		
		if( value == null ) {
			value = attributes.getValue(altWord);
		}
		
		return value;
	}
	
	@Override
	public final void putColor(String name, ArgbColor color) {
		// Any color reported through ColorResolver becomes the solid text color, whatever its
		// name.
		this.properties.solidColor = color;
	}

	@Override
	public final void addStyle(StyleInfo result) {
		// Fill type 0 takes color even when it is null. Other fills fall back to the first
		// gradient color, and the field is left as is when there are none.
		if (result.kind == 0) {
			properties.highlightColor = result.color;
		} else {
			if (result.color != null) {
				properties.highlightColor = result.color;
			} else {
				if (result.colors != null && result.colors.size() > 0) {
					properties.highlightColor = result.colors.elementAt(0);
				}
			}
		}
	}
	
	@Override
	public final void setHyperlink(String id, String target) {
		properties.hyperlinkRelId = id;
		properties.hyperlinkTarget = target;
	}

	/**
	 * False stops XmlParserBase from scanning children for xmlns declarations.
	 */
	@Override
	public final boolean isEnabled() {
		return false;
	}

	@Override
	public final ArgbColor getColor(String colorName) {
		return context.getTheme().getColor(colorName);
	}

	@Override
	public final Theme getTheme() {
		return this.context.getTheme();
	}
	
	@Override
	public final void startElement(XmlParserBase state, String name, Attributes attributes) throws SAXException {
		String childName = resolveName(name, state);

		// Runs before normal child dispatch, so hyperlink styling is applied even though
		// hlinkClick has no child rule here.
		if (childName.equals("hlinkClick")) {
			// May be null when the theme defines no "hlink" color.
			properties.solidColor = getColor("hlink");
			properties.underline = TriState.TRUE;
		}

		super.startElement(state, name, attributes);
	}

	CharacterPropertiesContext context;
	
	DmlRunProperties properties;

	private String		sizeAttr = null;
	private String		boldAttr;
	private String		italicAttr;
	private String		underlineAttr;
	private String		strikeAttr;
	private String		baselineAttr;
}
