package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Specifies the collection of ruby properties that determine the appearance and
 * other presentational properties of each ruby text region within the ruby
 * object.
 * 
 * <p>
 * Complex Type Definition:
 * </p>
 * 
 * <p>
 * <code>
 * &lt;xsd:complexType name="CT_RubyPr"&gt;
 * &lt;xsd:sequence&gt;
 * &lt;xsd:element name="rubyAlign" type="CT_RubyAlign" minOccurs="0" maxOccurs="1"&gt;&lt;/xsd:element&gt;
 * &lt;xsd:element name="hps" type="CT_HpsMeasure" minOccurs="0" maxOccurs="1"&gt;&lt;/xsd:element&gt;
 * &lt;xsd:element name="hpsRaise" type="CT_HpsMeasure" minOccurs="0" maxOccurs="1"&gt;&lt;/xsd:element&gt;
 * &lt;xsd:element name="hpsBaseText" type="CT_HpsMeasure" minOccurs="0" maxOccurs="1"&gt;&lt;/xsd:element&gt;
 * &lt;xsd:element name="lid" type="CT_Lang" minOccurs="0" maxOccurs="1"&gt;&lt;/xsd:element&gt;
 * &lt;xsd:element name="dirty" type="CT_OnOff" minOccurs="0" maxOccurs="1"&gt;&lt;/xsd:element&gt;
 * &lt;/xsd:sequence&gt;
 * &lt;/xsd:complexType&gt;
 * </code>
 * </p>
 */
public final class RubyPr extends ElementHandler {

	/**
	 * Specifies the alignment of the ruby text.
	 */
	public RubyAlign rubyAlign;
	/**
	 * Specifies the font size of the ruby text within the ruby region.
	 */
	public HpsMeasure fontSize;
	/**
	 * Specifies the distance between the base text and the ruby text above or
	 * below it.
	 */
	public HpsMeasure raisedFontSize;
	/**
	 * Specifies the font size of the base text.
	 */
	public HpsMeasure baseFontSize;
	/**
	 * Specifies the language identifier used to find appropriate line breaking
	 * rules.
	 */
	public Lang language;
	/**
	 * Specifies whether the ruby text and the base text have been modified
	 * after they were added to the ruby object.
	 */
	public OnOff dirty;

	/**
	 * CT_RubyPr carries no attributes.
	 */
	@Override
	public final void readAttributes(Attributes atts) throws SAXException {
	}

	/**
	 * Each child is optional and single-valued. A repeated element replaces the handler stored
	 * earlier, so the last occurrence wins. Fields for children that never appear stay null. The
	 * sequence order the schema requires is not enforced.
	 */
	@Override
	public final ElementHandler createChild(String uri) {
		if ("rubyAlign".equals(uri)) {
			rubyAlign = new RubyAlign();
			return rubyAlign;
		}
		if ("hps".equals(uri)) {
			fontSize = new HpsMeasure();
			return fontSize;
		}
		if ("hpsRaise".equals(uri)) {
			raisedFontSize = new HpsMeasure();
			return raisedFontSize;
		}
		if ("hpsBaseText".equals(uri)) {
			baseFontSize = new HpsMeasure();
			return baseFontSize;
		}
		if ("lid".equals(uri)) {
			language = new Lang();
			return language;
		}
		if ("dirty".equals(uri)) {
			dirty = new OnOff();
			return dirty;
		}
		// Any child outside the six listed names throws instead of being skipped.
		throw new RuntimeException(
				"Element 'CT_RubyPr' sholdn't have child element '" + uri
						+ "'!");
	}

}
