/*
 * Collects the children of a ddList element into one DropDownList and passes it up when the
 * element ends. result and default2 arrive as DecimalNumberNode and listEntry as StringValueNode.
 * Both kinds go into the same child list, so their relative order follows the document.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Builds a DropDownList named ddList. result and default2 share ValueElement, and only the name
 * passed in tells them apart. listEntry may repeat, and each entry is appended in document order.
 */
public final class DropDownListParser
	extends WordElementHandler 
implements ValueElement.ValueListener, StringValParser.Listener  {

	private Listener listener;
	/**
	 * The single node built by this parser instance. It is created in the constructor, so every
	 * callback adds to the same object.
	 */
	private DropDownList simpleField;
	
	public DropDownListParser(Listener listener) {
    	super("ddList");
    	this.listener = listener;
    	simpleField = new DropDownList();
    	simpleField.setName("ddList");
    }

	@Override
	public void onClose(XmlParserBase xml) throws XmlParseException {
		super.onClose(xml);
		listener.accept(simpleField);
	}

	@Override
	public void onStart(String localName, Attributes attrs, XmlParserBase xml) throws XmlParseException {
		super.onStart(localName, attrs, xml);
	}

	@Override
	public void startElement(XmlParserBase xml, String name, Attributes attrs) throws SAXException {
		String localName = resolveName(name, xml);
		if("result".equals(localName)){
			handleStart(new ValueElement(this, "result"), xml, name, attrs);
		}else if("default2".equals(localName)){
			handleStart(new ValueElement(this, "default2"), xml, name, attrs);
		}else if("listEntry".equals(localName)){
			handleStart(new StringValParser(this, "listEntry"), xml, name, attrs);
		}else{
			// Any other child, together with its subtree, is skipped and contributes nothing.
			xml.skipElement();
		}
	}

	public interface Listener {
		public void accept(DropDownList v);
	}

	@Override
	public void accept(DecimalNumberNode v) {
		simpleField.addChild(v);
	}

	@Override
	public void accept(StringValueNode v) {
		simpleField.addChild(v);
	}
	
}
