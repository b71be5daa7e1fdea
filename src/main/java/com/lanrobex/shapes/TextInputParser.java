/*
 * Container handler: startElement hands each known child to a parser that calls back with this
 * object as listener. The three accept methods append the results to one TextInputNode, and
 * onClose passes that node up. default2 and format both arrive through accept(StringValueNode),
 * and maxLength arrives through accept(DecimalNumberNode).
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Builds a TextInputNode node named textInput from its type, default2, maxLength and format
 * children, and delivers it when the element closes.
 */
public final class TextInputParser extends WordElementHandler implements ValueElement.ValueListener, 
																	   TypeParser.Listener, 
																	   StringValParser.Listener 
{
	private Listener listener;
	/**
	 * Built once in the constructor and filled by every callback, so one parser instance yields
	 * one node.
	 */
	private TextInputNode formatProperties;
	
	public TextInputParser(Listener listener) {
		super("textInput");
		this.listener = listener;
		formatProperties = new TextInputNode();
		formatProperties.setName("textInput");
	}

	@Override
	public void onClose(XmlParserBase xml) throws XmlParseException {
		super.onClose(xml);
		listener.accept(formatProperties);
	}

	@Override
	public void onStart(String localName, Attributes attrs, XmlParserBase xml) throws XmlParseException {
		super.onStart(localName, attrs, xml);
	}

	@Override
	public void startElement(XmlParserBase xml, String name, Attributes attrs) throws SAXException {
		String localName = resolveName(name, xml);
		if("type".equals(localName)){
			// TypeParser reports at the type start tag, so the type node is added at once.
			handleStart(new TypeParser(this), xml, name, attrs);
		}else if("default2".equals(localName)){
			// default2 and format share StringValParser, and only the name passed in distinguishes
			// them.
			handleStart(new StringValParser(this, "default2"), xml, name, attrs);
		}else if("maxLength".equals(localName)){
			handleStart(new ValueElement(this, "maxLength"), xml, name, attrs);
		}else if("format".equals(localName)){
			handleStart(new StringValParser(this, "format"), xml, name, attrs);
		}else{
			// Other children are skipped along with their content.
			xml.skipElement();
		}
	}

	public interface Listener {
		public void accept(TextInputNode v);
	}

	@Override
	public void accept(TextInputTypeNode v) {
		formatProperties.addChild(v);
	}

	@Override
	public void accept(StringValueNode v) {
		formatProperties.addChild(v);
	}

	@Override
	public void accept(DecimalNumberNode v) {
		formatProperties.addChild(v);
	}
	
}
