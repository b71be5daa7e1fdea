/*
 * Works as a container in a parser tree: startElement picks a child parser for each recognized
 * child and passes itself as that parser's listener. The typed accept callbacks add what comes
 * back to one EndnoteProperties node. The node is passed up only in onClose, so the listener gets
 * it after all children have been added.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Builds a EndnoteProperties node named endnotePr from its pos, numFmt, numStart and numRestart children.
 * The element reads no attributes of its own beyond what the base class reads.
 */
public final class EndnotePrParser
	extends WordElementHandler
	implements  ValueElement.ValueListener, 
				NotePositionParser.PositionListener, 
				NumFmtHandler.NumFmtListener, 
				NumRestartHandler.Listener
{
	private Listener listener; 
	private EndnoteProperties endnotePr;
	
	public EndnotePrParser(Listener listener){
		super("endnotePr");
		this.listener = listener;
		endnotePr = new EndnoteProperties();
		this.endnotePr.setName("endnotePr");
	}

	@Override
	public void onClose(XmlParserBase xml) throws XmlParseException {
		super.onClose(xml);
		// The node is delivered after super.onClose, so the base class finishes its closing work
		// before the parent receives the node.
		listener.accept(endnotePr);
	}
	
	@Override
	public void onStart(String localName, Attributes attrs,
			XmlParserBase xml) throws XmlParseException {
		super.onStart(localName, attrs, xml);
	}

	@Override
	public void startElement(XmlParserBase xml, String name, Attributes attrs)
			throws SAXException {
		String localName = resolveName(name, xml);
		if("pos".equals(localName)){
			handleStart(new NotePositionParser(this), xml, name, attrs);
		}else if("numFmt".equals(localName)){
			handleStart(new NumFmtHandler(this), xml, name, attrs);
		}else if("numStart".equals(localName)){
			handleStart(new ValueElement(this, "numStart"), xml, name, attrs);
		}else if("numRestart".equals(localName)){
			handleStart(new NumRestartHandler(this), xml, name, attrs);
		}else{
			// Unrecognized children are skipped whole, so they add nothing to endnotePr.
			xml.skipElement();
		}
	}

	public interface Listener{
		public void accept(EndnoteProperties drawing);
	}

	
	@Override
	public void accept(NotePosition v) {
		endnotePr.addChild(v);
	}

	@Override
	public void accept(NumFmtNode v) {
		endnotePr.addChild(v);
	}

	@Override
	public void accept(DecimalNumberNode v) {
		// In this handler only the numStart child is parsed with ValueElement, so its value
		// arrives here.
		endnotePr.addChild(v);
	}

	@Override
	public void accept(NumRestartNode v) {
		endnotePr.addChild(v);
	}
}
