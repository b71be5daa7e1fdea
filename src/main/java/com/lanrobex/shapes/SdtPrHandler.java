/*
 * Builds an SdtPropertiesNode from an sdtPr element. startElement maps each known child name to a
 * handler, and several handlers are shared between names and told which name they parse. Each
 * handler calls back through one of the listener interfaces this class implements, and every
 * callback appends its result to props. onClose hands the finished node to the listener, and
 * unknown children are skipped.
 */
package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses an sdtPr element and collects its child properties.
 */
public final class SdtPrHandler extends WordElementHandler
implements DataBindingElement.DataBindingListener,
ValueElement.ValueListener,
SimpleElementParser.Listener,
LockHandler.Listener,
DocPartPlaceholderHandler.DocPartPlaceholderListener,
OnOffParser.ValueListener,
DropDownListHandler.DropDownListListener,
TextHandler.TextListener,
DocPartParser.DocPartListener,
RunPropertiesParser.RunPropertiesListener,
ComboBoxParser.ComboBoxListener,
DateParser.DateListener,
StringValParser.Listener,
ValueHandler.ValueCallback {

	/**
	 * Never cleared, so the node grows with each callback until onClose hands it on.
	 */
	private SdtPropertiesNode props;

	private SdtPrListener listener;

	public SdtPrHandler(final SdtPrListener listener) {
		super("sdtPr");
		this.listener = listener;
		props = new SdtPropertiesNode();
		props.setName("sdtPr");
	}

	public interface SdtPrListener {
		void onSdtPr(SdtPropertiesNode results);
	}

	@Override
	public void onClose(XmlParserBase context) throws XmlParseException {
		super.onClose(context);
		// Delivered once the sdtPr element ends, after every child callback has run.
		listener.onSdtPr(props);
	}

	@Override
	public void onStart(String qName, Attributes atts, XmlParserBase context)
	throws XmlParseException {
		// sdtPr carries no attributes that are read here.
		super.onStart(qName, atts, context);
	}

	@Override
	public void startElement(XmlParserBase context, String qName, Attributes atts) throws SAXException {
		// Names are tested in a fixed chain, and each branch returns after starting its child, so
		// exactly one handler, or none, runs per child element.
		String localName = resolveName(qName, context);
		// rPr is parsed by the same RunPropertiesParser used by SdtEndPrHandler, reporting through
		// deliverRunProperties.
		if ("rPr".equals(localName)) {
			final RunPropertiesParser child;
			child = new RunPropertiesParser(this);
			handleStart(child, context, qName, atts);
			return;
		}
		// alias and tag share StringValParser. The element name passed in is the only difference
		// between the two parsers.
		if ("alias".equals(localName)) {
			final StringValParser child;
			child = new StringValParser(this, "alias");
			handleStart(child, context, qName, atts);
			return;
		}
		if ("tag".equals(localName)) {
			final StringValParser child;
			child = new StringValParser(this, "tag");
			handleStart(child, context, qName, atts);
			return;
		}
		// id and label share ValueElement, while tabIndex below uses ValueHandler instead.
		if ("id".equals(localName)) {
			final ValueElement child;
			child = new ValueElement(this, "id");
			handleStart(child, context, qName, atts);
			return;
		}
		// lock and placeholder each have a dedicated handler that takes only this listener.
		if ("lock".equals(localName)) {
			final LockHandler child;
			child = new LockHandler(this);
			handleStart(child, context, qName, atts);
			return;
		}
		if ("placeholder".equals(localName)) {
			final DocPartPlaceholderHandler child;
			child = new DocPartPlaceholderHandler(this);
			handleStart(child, context, qName, atts);
			return;
		}
		// temporary and showingPlcHdr share OnOffParser and are told apart only by the name passed
		// in.
		if ("temporary".equals(localName)) {
			final OnOffParser child;
			child = new OnOffParser(this, "temporary");
			handleStart(child, context, qName, atts);
			return;
		}
		if ("showingPlcHdr".equals(localName)) {
			final OnOffParser child;
			child = new OnOffParser(this, "showingPlcHdr");
			handleStart(child, context, qName, atts);
			return;
		}
		if ("dataBinding".equals(localName)) {
			final DataBindingElement child;
			child = new DataBindingElement(this);
			handleStart(child, context, qName, atts);
			return;
		}
		if ("label".equals(localName)) {
			final ValueElement child;
			child = new ValueElement(this, "label");
			handleStart(child, context, qName, atts);
			return;
		}
		if ("tabIndex".equals(localName)) {
			final ValueHandler child;
			child = new ValueHandler(this, "tabIndex");
			handleStart(child, context, qName, atts);
			return;
		}
		// equation, picture, richText, citation, group and bibliography all go to
		// SimpleElementParser with their own name, so results for all six come back through
		// SimpleElementParser.Listener.
		if ("equation".equals(localName)) {
			final SimpleElementParser child;
			child = new SimpleElementParser(this, "equation");
			handleStart(child, context, qName, atts);
			return;
		}
		// comboBox and date each use a parser dedicated to that element.
		if ("comboBox".equals(localName)) {
			final ComboBoxParser child;
			child = new ComboBoxParser(this);
			handleStart(child, context, qName, atts);
			return;
		}
		if ("date".equals(localName)) {
			final DateParser child;
			child = new DateParser(this);
			handleStart(child, context, qName, atts);
			return;
		}
		// docPartObj and docPartList share DocPartParser in the same way.
		if ("docPartObj".equals(localName)) {
			final DocPartParser child;
			child = new DocPartParser(this, "docPartObj");
			handleStart(child, context, qName, atts);
			return;
		}
		if ("docPartList".equals(localName)) {
			final DocPartParser child;
			child = new DocPartParser(this, "docPartList");
			handleStart(child, context, qName, atts);
			return;
		}
		// A dropDownList is parsed by DropDownListHandler, which gathers its listItem children
		// before calling onDropDownList.
		if ("dropDownList".equals(localName)) {
			final DropDownListHandler child;
			child = new DropDownListHandler(this);
			handleStart(child, context, qName, atts);
			return;
		}
		if ("picture".equals(localName)) {
			final SimpleElementParser child;
			child = new SimpleElementParser(this, "picture");
			handleStart(child, context, qName, atts);
			return;
		}
		if ("richText".equals(localName)) {
			final SimpleElementParser child;
			child = new SimpleElementParser(this, "richText");
			handleStart(child, context, qName, atts);
			return;
		}
		// text is read by TextHandler, which reports from its own onStart through onText.
		if ("text".equals(localName)) {
			final TextHandler child;
			child = new TextHandler(this);
			handleStart(child, context, qName, atts);
			return;
		}
		if ("citation".equals(localName)) {
			final SimpleElementParser child;
			child = new SimpleElementParser(this, "citation");
			handleStart(child, context, qName, atts);
			return;
		}
		if ("group".equals(localName)) {
			final SimpleElementParser child;
			child = new SimpleElementParser(this, "group");
			handleStart(child, context, qName, atts);
			return;
		}
		if ("bibliography".equals(localName)) {
			final SimpleElementParser child;
			child = new SimpleElementParser(this, "bibliography");
			handleStart(child, context, qName, atts);
			return;
		}
		// Any name not listed above is skipped.
		context.skipElement();
	}

	@Override
	public void deliverRunProperties(RunPropertiesNode result) {
		// The callbacks below do nothing but append, so which child produced a result is known
		// only from the result's type.
		props.addChild(result);
	}

	@Override
	public void accept(StringValueNode result) {
		props.addChild(result);
	}

	@Override
	public void accept(DecimalNumberNode result) {
		props.addChild(result);
	}

	@Override
	public void accept(SdtLockNode result) {
		props.addChild(result);
	}

	@Override
	public void accept(DocPartPlaceholderNode result) {
		props.addChild(result);
	}

	@Override
	public void accept(BidiVisualValue result) {
		props.addChild(result);
	}

	@Override
	public void accept(DataBindingNode result) {
		props.addChild(result);
	}

	@Override
	public void accept(TabIndexNode result) {
		props.addChild(result);
	}

	@Override
	public void accept(SdtEntries result) {
		props.addChild(result);
	}

	@Override
	public void accept(SdtComboBoxNode result) {
		props.addChild(result);
	}

	@Override
	public void accept(SdtDateNode result) {
		props.addChild(result);
	}

	@Override
	public void accept(DocPartProperties result) {
		props.addChild(result);
	}

	@Override
	public void onDropDownList(SdtDropDownListNode result) {
		// onDropDownList and onText take the same path as the accept overloads.
		props.addChild(result);
	}

	@Override
	public void onText(SdtTextNode result) {
		props.addChild(result);
	}

}
