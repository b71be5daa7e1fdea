package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Represents a complex type that specifies a combo box content control.
 * 
 * <p>
 * Complex Type Definition:
 * </p>
 * 
 * <p>
 * <code>
 * &lt;xsd:complexType name="CT_SdtComboBox"&gt;
 * &lt;xsd:sequence&gt;
 * &lt;xsd:element name="listItem" type="CT_SdtListItem" minOccurs="0" maxOccurs="unbounded"&gt;&lt;/xsd:element&gt;
 * &lt;/xsd:sequence&gt;
 * &lt;xsd:attribute name="lastValue" type="s:ST_String" use="optional"&gt;&lt;/xsd:attribute&gt;
 * &lt;/xsd:complexType&gt;
 * </code>
 * </p>
 */
public final class SdtComboBox extends ElementHandler {

	/**
	 * Specifies the currently selected value.
	 */
	public String lastValue;
	/**
	 * Specifies the list items that shall be displayed when the corresponding
	 * content control contents are clicked.
	 */
	public List<SdtListItem> listItems;

	/**
	 * listItems starts empty, so a combo box without items exposes an empty list rather than null.
	 */
	public SdtComboBox() {
		this.listItems = new ArrayList<SdtListItem>();
	}

	/**
	 * lastValue is optional and is read from the main namespace only. When it is absent the field
	 * stays null.
	 */
	@Override
	public final void readAttributes(Attributes atts) throws SAXException {
		String id = atts.getValue(
				"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
				"lastValue");
		if (id != null) {
			this.lastValue = new String(id);
		}
	}

	/**
	 * listItem may repeat without limit, and items are kept in document order. Any other child
	 * throws.
	 */
	@Override
	public final ElementHandler createChild(String uri) {
		if ("listItem".equals(uri)) {
			SdtListItem sdtListItem = new SdtListItem();
			listItems.add(sdtListItem);
			return sdtListItem;
		}
		throw new RuntimeException(
				"Element 'CT_SdtComboBox' sholdn't have child element '" + uri
						+ "'!");
	}
}
