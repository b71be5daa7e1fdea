/*
 * Reports the font attributes of an rFonts element to a FontsListener, one script at a time.
 * onStart reads four script pairs in the order ascii, hAnsi, eastAsia, cs. Each pair makes at most
 * one listener call: the theme setter when the theme attribute is present, else the plain setter
 * when the font attribute is present, else nothing.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;

public final class FontsParser extends WordElementHandler {

	/**
	 * Each setter is called at most once per rFonts element and only with a non-null value,
	 * because every call sits behind a null check.
	 */
	public static interface FontsListener {

		void setAscii(String ascii);
		void setAsciiTheme(String asciiTheme);
		void setCs(String cs);
		void setCsTheme(String cstheme);
		void setEastAsia(String eastAsia);
		void setEastAsiaTheme(String eastAsiaTheme);
		void setHAnsi(String hAnsi);
		void setHAnsiTheme(String hAnsiTheme);
	}


	protected FontsListener listener;

	/**
	 * Leaves listener unset, so it must be assigned before onStart handles an element that carries
	 * any font attribute.
	 */
	FontsParser()
    {
        super("rFonts");
    }

    public FontsParser(FontsListener listener)
    {
		super("rFonts");

		this.listener = listener;
	}

	@Override
    public final void onStart(
            String name,
			Attributes attributes,
			XmlParserBase context)
    throws XmlParseException
	{
		super.onStart(name, attributes, context);

		// A theme font takes precedence over the explicit font of the same script.
		String attrVal;
		String attrTheme;
		// The plain value is read before the theme check even though it is dropped when the theme
		// exists; for example ascii="Arial" together with asciiTheme present yields only
		// setAsciiTheme.
		attrVal = getAttribute(attributes, "ascii", context);
		if ((attrTheme = getAttribute(attributes, "asciiTheme", context)) != null)
        {
            listener.setAsciiTheme(attrTheme);
        }
		else if (attrVal != null)
        {
            listener.setAscii(attrVal);
        }
		attrVal = getAttribute(attributes, "hAnsi", context);
		if ((attrTheme = getAttribute(attributes, "hAnsiTheme", context)) != null)
        {
            listener.setHAnsiTheme(attrTheme);
        }
		else if (attrVal != null)
        {
            listener.setHAnsi(attrVal);
        }
		attrVal = getAttribute(attributes, "eastAsia", context);
		if ((attrTheme = getAttribute(attributes, "eastAsiaTheme", context)) != null)
        {
            listener.setEastAsiaTheme(attrTheme);
        }
		else if (attrVal != null)
        {
            listener.setEastAsia(attrVal);
        }
		attrVal = getAttribute(attributes, "cs", context);
		// The complex-script theme attribute is looked up as cstheme, all lower case, unlike the
		// other three theme names.
		if ((attrTheme = getAttribute(attributes, "cstheme", context)) != null)
        {
            listener.setCsTheme(attrTheme);
        }
		else if (attrVal != null)
        {
            listener.setCs(attrVal);
        }
	}

}
