package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Builds a FieldCharNode node named fldChar from its fldCharType, fldLock and dirty attributes and its
 * fldData, ffData and numberingChange children. The listener receives it when the element closes.
 */
public final class FieldCharParser extends WordElementHandler implements FormFieldDataParser.Listener,
																	  XmlSpaceParser.XmlSpaceListener,
																	  NumberingChangeParser.NumberingChangeListener
{

	private Listener listener;
	private FieldCharNode fieldChar; 
	
	public FieldCharParser(Listener listener) {
		super("fldChar");
		this.listener = listener;
		fieldChar = new FieldCharNode();
		fieldChar.setName("fldChar");
	}

	@Override
	public void onClose(XmlParserBase xml) throws XmlParseException {
		super.onClose(xml);
		// This is delivered after the ffData parser has handed over its FormFieldDataNode from its
		// own close.
		listener.accept(fieldChar);
	}

	@Override
	public void onStart(String localName, Attributes attrs, XmlParserBase xml) throws XmlParseException {
		super.onStart(localName, attrs, xml);
		// Each attribute name gets the prefix of namespace id -1. Every attribute is optional and
		// kept as a raw string.
		String prefix = xml.findNamespaceById(-1).prefix;
		String val;
		if ((val = attrs.getValue(prefix + "fldCharType")) != null) {
			fieldChar.fldCharType = val;
		}
		if ((val = attrs.getValue(prefix + "fldLock")) != null) {
			fieldChar.fldLock = val;
		}
		if ((val = attrs.getValue(prefix + "dirty")) != null) {
			fieldChar.dirty = val;
		}
		
	}

	@Override
	public void startElement(XmlParserBase xml, String name, Attributes attrs) throws SAXException {
		String localName = resolveName(name, xml);
		if("fldData".equals(localName)){
			handleStart(new XmlSpaceParser(this, "fldData"), xml, name, attrs);
		}else if("ffData".equals(localName)){
			handleStart(new FormFieldDataParser(this), xml, name, attrs);
		}else if("numberingChange".equals(localName)){
			handleStart(new NumberingChangeParser(this), xml, name, attrs);
		}else{
			// Unknown children are skipped with their subtree.
			xml.skipElement();
		}
	}

	public interface Listener {
		public void accept(FieldCharNode v);
	}

	/**
	 * All callbacks append to the same fldChar node in arrival order.
	 */
	@Override
	public void accept(XmlSpaceValue v) {
		fieldChar.addChild(v);
	}

	@Override
	public void accept(FormFieldDataNode v) {
		fieldChar.addChild(v);
	}

	@Override
	public void accept(NumberingChange v) {
		fieldChar.addChild(v);
	}
	
}
