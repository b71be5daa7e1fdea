/*
 * Gathers everything inside an ffData element into one FormFieldDataNode. startElement maps each
 * recognized child name to a parser, with this handler as its listener. Leaf parsers report at
 * their start tag and container parsers at their close, so every child node is added in document
 * order before onClose passes the finished node on. Unrecognized children are skipped.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Builds a FormFieldDataNode node named ffData. It also listens to the nested checkBox, ddList and
 * textInput parsers, so their finished nodes become children here.
 */
public final class FormFieldDataParser extends WordElementHandler implements ValueElement.ValueListener, 
																	 CheckBoxParser.Listener,
																	 DropDownListParser.Listener, 
																	 HelpTextParser.Listener, 
																	 NameParser.Listener, 
																	 StatusTextParser.Listener, 
																	 TextInputParser.Listener, 
																	 MacroNameHandler.MacroNameListener, 
																	 OnOffParser.ValueListener,
																	 ValueHandler.ValueCallback
{

	private Listener listener;
	/**
	 * Shared by all the accept callbacks. There is one instance per parser, created in the
	 * constructor.
	 */
	private FormFieldDataNode ffData;
	
	public FormFieldDataParser(Listener listener) {
		super("ffData");
		this.listener = listener;
		ffData = new FormFieldDataNode();
		ffData.setName("ffData");
	}

	@Override
	public void onClose(XmlParserBase xml) throws XmlParseException {
		super.onClose(xml);
		// Called at the end tag, by which point any nested container has closed and added its
		// node.
		listener.accept(ffData);
	}

	@Override
	public void onStart(String localName, Attributes attrs, XmlParserBase xml) throws XmlParseException {
		super.onStart(localName, attrs, xml);
	}

	@Override
	public void startElement(XmlParserBase xml, String name, Attributes attrs) throws SAXException {
		String localName = resolveName(name, xml);
		if("name".equals(localName)){
			handleStart(new NameParser(this), xml, name, attrs);
		}else if("label".equals(localName)){
			// label is parsed by ValueElement, so its result arrives as a DecimalNumberNode.
			handleStart(new ValueElement(this, "label"), xml, name, attrs);
		}else if("tabIndex".equals(localName)){
			handleStart(new ValueHandler(this, "tabIndex"), xml, name, attrs);
		}else if("enabled".equals(localName)){
			// enabled and calcOnExit share OnOffParser, and the name passed in is the only thing
			// telling them apart.
			handleStart(new OnOffParser(this, "enabled"), xml, name, attrs);
		}else if("calcOnExit".equals(localName)){
			handleStart(new OnOffParser(this, "calcOnExit"), xml, name, attrs);
		}else if("entryMacro".equals(localName)){
			// entryMacro and exitMacro share MacroNameHandler and are told apart only by the name
			// passed to the handler.
			handleStart(new MacroNameHandler(this, "entryMacro"), xml, name, attrs);
		}else if("exitMacro".equals(localName)){
			handleStart(new MacroNameHandler(this, "exitMacro"), xml, name, attrs);
		}else if("helpText".equals(localName)){
			handleStart(new HelpTextParser(this), xml, name, attrs);
		}else if("statusText".equals(localName)){
			handleStart(new StatusTextParser(this), xml, name, attrs);
		}else if("checkBox".equals(localName)){
			// checkBox, ddList and textInput are containers. Their nodes arrive through
			// accept(FormField), accept(DropDownList) and accept(TextInputNode) when they
			// close.
			handleStart(new CheckBoxParser(this), xml, name, attrs);
		}else if("ddList".equals(localName)){
			handleStart(new DropDownListParser(this), xml, name, attrs);
		}else if("textInput".equals(localName)){
			handleStart(new TextInputParser(this), xml, name, attrs);
		}else{
			// Anything else is skipped together with its subtree.
			xml.skipElement();
		}
		
	}

	public interface Listener {
		public void accept(FormFieldDataNode v);
	}

	@Override
	public void accept(FormFieldNameNode v) {
		// Every accept overload does the same thing: it appends to ffData, so the child list keeps
		// arrival order whatever the node's type.
		ffData.addChild(v);
	}

	@Override
	public void accept(DecimalNumberNode v) {
		ffData.addChild(v);
	}

	@Override
	public void accept(TabIndexNode v) {
		ffData.addChild(v);
	}

	@Override
	public void accept(BidiVisualValue v) {
		ffData.addChild(v);
	}

	@Override
	public void accept(MacroNameNode v) {
		ffData.addChild(v);
	}

	@Override
	public void accept(HelpTextNode v) {
		ffData.addChild(v);
	}

	@Override
	public void accept(StatusTextNode v) {
		ffData.addChild(v);
	}

	@Override
	public void accept(FormField v) {
		ffData.addChild(v);
	}

	@Override
	public void accept(DropDownList v) {
		ffData.addChild(v);
	}

	@Override
	public void accept(TextInputNode v) {
		ffData.addChild(v);
	}

	
}
