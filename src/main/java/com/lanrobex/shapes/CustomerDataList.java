/*
 * Collects custData children into customerData in document order and keeps a single tags child in
 * tags, where a repeat replaces the earlier one. No attributes are read, and other child names
 * throw a RuntimeException.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class CustomerDataList extends ElementHandler {
	public List<CustomerData> customerData;

	/**
	 * Null until a tags child is seen.
	 */
	public TagsData tags;


	public CustomerDataList() {
		super();
		this.customerData = new ArrayList<CustomerData>();
	}

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public final ElementHandler createChild(String elementName) {
		if(CustomerData.tag.equals(elementName)) {
			CustomerData child = new CustomerData();
			this.customerData.add(child);
			return child;
		}

		if("tags".equals(elementName)) {
			TagsData child = new TagsData();
			this.tags = child;
			return child;
		}

		throw new RuntimeException("Element 'CT_CustomerDataList' sholdn't have child element '" + elementName + "'!");
	}
}
