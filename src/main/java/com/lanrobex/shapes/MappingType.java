/*
 * Parses a mapping: optional id, type and mappingRef attributes, plus children for bindings, a
 * table, an affine transform, MathML content or nested mappings. bind and mapping children
 * accumulate in lists in document order, while table, affine and math each keep only the last
 * handler seen. Nesting can go to any depth.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class MappingType extends ElementHandler {
	
	public String id;
	public String type;
	public String mappingRef;
	public List<BindType> bindings = new ArrayList<BindType>();
	public TableType table;
	public AffineType affine;
	public GenericElement math;
	public List<MappingType> mappings = new ArrayList<MappingType>();

	{
		{
			// The default is set at construction, before readAttributes runs, so an element
			// without a type attribute reports "unknown" rather than null.
			type = "unknown";
		}
	}	

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {
		{
			// id comes from the XML namespace (xml:id), while type and mappingRef are unqualified.
			String value = attrs.getValue("http://www.w3.org/XML/1998/namespace", "id");
			if (value != null) {
				id = new String(value);
			}
		}
		{
			String value = attrs.getValue("", "type");
			if (value != null) {
				type = new String(value);
			}
		}
		{
			String value = attrs.getValue("", "mappingRef");
			if (value != null) {
				mappingRef = new String(value);
			}
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public final ElementHandler createChild(String uri, String name) {
		if (("bind").equals(name) && namespaceMatches("http://www.w3.org/2003/InkML", uri)) {
			{
			final BindType binding;
			bindings.add(binding = new BindType());
			return binding;
			}
		}
		if (("table").equals(name) && namespaceMatches("http://www.w3.org/2003/InkML", uri)) {
			return table = new TableType();
		}
		if (("affine").equals(name) && namespaceMatches("http://www.w3.org/2003/InkML", uri)) {
			return affine = new AffineType();
		}
		// math is the one child matched in the MathML namespace instead of InkML; its content goes
		// into a GenericElement.
		if (("math").equals(name) && namespaceMatches("http://www.w3.org/1998/Math/MathML", uri)) {
			return math = new GenericElement();
		}
		if (("mapping").equals(name) && namespaceMatches("http://www.w3.org/2003/InkML", uri)) {
			{
			final MappingType mapping;
			// The new mapping is listed before it is returned, so its own children end up inside
			// it, not here.
			mappings.add(mapping = new MappingType());
			return mapping;
			}
		}
		throw new RuntimeException("Element 'MappingType' sholdn't have child element '" + name + "'!");
	}

	@Override
	public final ElementHandler createChild(String name) {
		return this.createChild(null, name);
	}
}
