/*
 * Collects paragraph-level text formatting. readAttributes parses margins, level, indent, tab
 * size, alignment and line-break flags. createChild builds one handler for each spacing, bullet,
 * tab-list, default-run or extension child and stores it in a dedicated field. Children are
 * matched by local name only, with no namespace check. Fields for elements that never appear stay
 * null, and a repeated element replaces the handler stored before.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class TextParagraphProperties extends ElementHandler
{

	/**
	 * Numeric attributes that are absent keep the Java default of 0, so callers cannot tell an
	 * absent attribute from an explicit "0".
	 */
	public int marginLeft;
	public int marginRight;
	public int level;
	public int indent;
	public String alignment;
	public int defaultTabSize;
	public boolean rtl;
	public boolean eaLineBreak;
	public String fontAlignment;
	public boolean latinLineBreak;
	public boolean hangingPunctuation;
	public TextSpacing lineSpacing;
	public TextSpacing spaceBefore;
	public TextSpacing spaceAfter;
	/**
	 * Bullet colour, size and font each have a follow-text field and one or more explicit fields.
	 * Setting one never clears another, so several can be non-null if several elements occur.
	 */
	public TextBulletColorFollowText bulletColorText;
	public ColorChoiceElement bulletColor;
	public TextBulletSizeFollowText bulletSizeText;
	public TextBulletSizePercent bulletSizePercent;
	public TextBulletSizePoint bulletSizePoints;
	public BulletFontText bulletFontText;
	public BulletFont bulletFont;
	public BulletNone bulletNone;
	public BulletAutoNumber bulletAutoNumber;
	public BulletChar bulletChar;
	public BulletBlip bulletBlip;
	public TextTabStopList tabList;
	public DefaultRunProperties defaultRunProperties;
	public ExtensionList extensionList;

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException
	{
		String s;
		// Attributes are looked up by qualified name, so a prefixed name such as "a:marL" would
		// not match. Integer.parseInt throws NumberFormatException on text that is not an integer,
		// such as marL="12.5", or on a value beyond the int range.
		if ((s = attributes.getValue("marL")) != null)
			this.marginLeft = Integer.parseInt(s);
		if ((s = attributes.getValue("marR")) != null)
			this.marginRight = Integer.parseInt(s);
		if ((s = attributes.getValue("lvl")) != null)
			this.level = Integer.parseInt(s);
		if ((s = attributes.getValue("indent")) != null)
			this.indent = Integer.parseInt(s);
		if ((s = attributes.getValue("algn")) != null)
			this.alignment = new String(s);
		if ((s = attributes.getValue("defTabSz")) != null)
			this.defaultTabSize = Integer.parseInt(s);
		// Booleans accept "1" or "true" in any case. Everything else, including "0", yields false,
		// which is also the default.
		if ((s = attributes.getValue("rtl")) != null)
			this.rtl = Boolean.parseBoolean(s) || "1".equals(s);
		if ((s = attributes.getValue("eaLnBrk")) != null)
			this.eaLineBreak = Boolean.parseBoolean(s) || "1".equals(s);
		if ((s = attributes.getValue("fontAlgn")) != null)
			this.fontAlignment = new String(s);
		if ((s = attributes.getValue("latinLnBrk")) != null)
			this.latinLineBreak = Boolean.parseBoolean(s) || "1".equals(s);
		if ((s = attributes.getValue("hangingPunct")) != null)
			this.hangingPunctuation = Boolean.parseBoolean(s) || "1".equals(s);
	}

	@Override
	public final ElementHandler createChild(String localName)
	{
		if ("lnSpc".equals(localName))
		{
			// Line spacing, space before and space after all use the same TextSpacing handler
			// type; only the field chosen differs.
			this.lineSpacing = new TextSpacing();
			return this.lineSpacing;
		}
		else if ("spcBef".equals(localName))
		{
			this.spaceBefore = new TextSpacing();
			return this.spaceBefore;
		}
		else if ("spcAft".equals(localName))
		{
			this.spaceAfter = new TextSpacing();
			return this.spaceAfter;
		}
		else if ("buClrTx".equals(localName))
		{
			this.bulletColorText = new com.lanrobex.shapes.TextBulletColorFollowText();
			return this.bulletColorText;
		}
		else if ("buClr".equals(localName))
		{
			this.bulletColor = new ColorChoiceElement();
			return this.bulletColor;
		}
		else if ("buSzTx".equals(localName))
		{
			this.bulletSizeText = new com.lanrobex.shapes.TextBulletSizeFollowText();
			return this.bulletSizeText;
		}
		else if ("buSzPct".equals(localName))
		{
			this.bulletSizePercent = new com.lanrobex.shapes.TextBulletSizePercent();
			return this.bulletSizePercent;
		}
		else if ("buSzPts".equals(localName))
		{
			this.bulletSizePoints = new com.lanrobex.shapes.TextBulletSizePoint();
			return this.bulletSizePoints;
		}
		else if ("buFontTx".equals(localName))
		{
			this.bulletFontText = new BulletFontText();
			return this.bulletFontText;
		}
		else if ("buFont".equals(localName))
		{
			this.bulletFont = new BulletFont();
			return this.bulletFont;
		}
		else if ("buNone".equals(localName))
		{
			this.bulletNone = new BulletNone();
			return this.bulletNone;
		}
		else if ("buAutoNum".equals(localName))
		{
			this.bulletAutoNumber = new BulletAutoNumber();
			return this.bulletAutoNumber;
		}
		else if ("buChar".equals(localName))
		{
			this.bulletChar = new BulletChar();
			return this.bulletChar;
		}
		else if ("buBlip".equals(localName))
		{
			this.bulletBlip = new BulletBlip();
			return this.bulletBlip;
		}
		else if ("tabLst".equals(localName))
		{
			this.tabList = new TextTabStopList();
			return this.tabList;
		}
		else if ("defRPr".equals(localName))
		{
			this.defaultRunProperties = new DefaultRunProperties();
			return this.defaultRunProperties;
		}
		else if ("extLst".equals(localName))
		{
			this.extensionList = new ExtensionList();
			return this.extensionList;
		}
		else
		{
			// An unrecognised child such as "buColor" throws a RuntimeException carrying its local
			// name.
			throw new RuntimeException("Element 'CT_TextParagraphProperties' sholdn't have child element '" + localName + "'!");
		}
	}
}
