/*
 * Builds a FormField named checkBox from its size, sizeAuto, default2 and checked children. Each
 * child parser is created with this handler as its listener, so its node comes back through one of
 * the accept methods and is added in document order. The finished FormField goes to the listener
 * only when the element closes.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class CheckBoxParser extends WordElementHandler implements ValParser.ValListener, OnOffParser.ValueListener {

	private Listener listener;
	private FormField formField;
	
	public CheckBoxParser(Listener listener) {
		super("checkBox");
		this.listener = listener;
		formField = new FormField();
		formField.setName("checkBox");
	}

	@Override
	public void onClose(XmlParserBase xml) throws XmlParseException {
		super.onClose(xml);
		// The field is reported at close, after every child has already added its node, so the
		// parent sees it complete.
		listener.accept(formField);
		
	}

	@Override
	public void onStart(String localName, Attributes attrs, XmlParserBase xml) throws XmlParseException {
		super.onStart(localName, attrs, xml);
	}

	@Override
	public void startElement(XmlParserBase xml, String name, Attributes attrs) throws SAXException {
		String localName = resolveName(name, xml);
		if("size".equals(localName)){
			handleStart(new ValParser(this, "size"), xml, name, attrs);
		}else if("sizeAuto".equals(localName)){
			// the boolean children are pushed with the resolved local name
			handleStart(new OnOffParser(this, "sizeAuto"), xml, localName, attrs);
		}else if("default2".equals(localName)){
			handleStart(new OnOffParser(this, "default2"), xml, localName, attrs);
		}else if("checked".equals(localName)){
			handleStart(new OnOffParser(this, "checked"), xml, localName, attrs);
		}else{
			xml.skipElement();
		}
		
	}

	public interface Listener {
		public void accept(FormField v);
	}

	@Override
	public void accept(HpsMeasureNode v) {
		formField.addChild(v);
	}

	@Override
	public void accept(BidiVisualValue v) {
		formField.addChild(v);
	}
	
}
