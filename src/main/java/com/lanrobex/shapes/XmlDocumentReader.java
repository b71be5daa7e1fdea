package com.lanrobex.shapes;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Base SAX handler. Subclasses supply canParse and the element callbacks. This class keeps a stack
 * of open element names, collects text on request and records the last error.
 */
public class XmlDocumentReader implements XmlTextReader.ParseProgressListener, ContentHandler
{
	protected ArrayList<ElementName> elementStack = new ArrayList<ElementName>();
	/**
	 * Returns the innermost open element, or null when none is open.
	 */
	protected final ElementName currentElement() {
		int index;
		ElementName e;

		index = elementStack.size() - 1;
		if (index >= 0) {
			e = elementStack.get(index);
		} else {
			e = null;
		}
		return e;
	}
	
	/*
	 * Interns element names during a parse.
	 */
	protected StringPool names;
	
	/*
	 * Textual context during a parse.
	 */
	protected boolean collectingText = false;
	protected String   text = null;
	
	/*
	 * Set once the end of the document has been reached.
	 */
	protected boolean  finished = false;
	
	/*
	 * Parse error, if any.
	 */
	public ParseError  error = ParseError.ErrNone;
	
	/*
	 * The SAX parser in use.
	 */
	protected SAXParser saxParser = null;

	/*
	 * The actual XML "walker".
	 */
	protected XMLReader xmlReader = null;
	
	/*
	 * These are the steps a subclass implements.
	 * The element callbacks return false to mark the parse as failed.
	 */
	protected boolean canParse() {
		return false;
	}
	protected boolean onStartElement(String namespace, String localname, Attributes attrs) {
	/*
	 * @param namespace The namespace URI, if any.
	 * @param localname The local name, or the qualified name if there is none.
	 * @see org.xml.sax.Attributes
	 */
		return true;
	}
	protected boolean onEndElement(String namespace, String localname) {
	/*
	 * @param namespace The namespace URI, if any.
	 * @param localname The local name, or the qualified name if there is none.
	 */
		return true;
	}
	
	/*
	 * Empty the text buffer.
	 */
	protected void clearText() {
		text = null;
	}
	
	/*
	 * Progress management.
	 */
	protected WeakReference<ProgressCounter> target = null;
	protected int baseProgress = 0;
	protected int progress = 0;
	
	/**
	 * Rebases progress on the target's current position, keeping what was gained so far. Example:
	 * progress 300 over base 100 with the target at 5000 gives base 5000 and progress 5200.
	 */
	public final void setTarget(ProgressCounter pr) {
		target = new WeakReference<ProgressCounter>(pr);
		if (null != target) {
			int lastProgress;
			lastProgress = progress - baseProgress;
			baseProgress = target.get().getPosition();

			adjustProgress(lastProgress);
		}
	}
	/**
	 * Progress is base plus p, capped at 10000.
	 */
	public final void adjustProgress(int p) {
		if (p <= 0) {
			progress = baseProgress;
		}
		progress = p + baseProgress;
		if (progress > 10000) {
			progress = 10000;
		}
	}
	@Override
	public final int getBaseProgress() { return baseProgress; }
	@Override
	public final int getProgress() { return progress; }

	@Override
	public final int getPosition() {
		if (null != target) {
			return target.get().getPosition();
		}
		return 0;
	}

	@Override
	public final void setPosition(int pos) {
		if (null != target) {
			target.get().setPosition(pos);
		}
	}
	
	/*
	 * The parse function.
	 * @param i The input to read. MUST exist during parse!
	 * @return true on success. False on error.
	 */
	protected XmlTextReader input = null;
	
	/**
	 * Resets the per-parse state on each call and returns false without parsing when canParse says
	 * no. Returns true only when parsing completes and no callback recorded an error.
	 */
	public boolean parse(XmlTextReader i) {

		text = null;
		collectingText = false;
		finished = false;
		error = ParseError.ErrNone;
		input = i;
		
		if (canParse()) {
			/* Go creating a parser, then ! */
			names = new StringPool();
			names.reset();
			SAXParserFactory spf = SAXParserFactory.newInstance();
			// the handlers read local names and namespaced attributes (r:id)
			spf.setNamespaceAware(true);
			try {
				saxParser = spf.newSAXParser();
			} catch (ParserConfigurationException pce) {
				pce.printStackTrace();
				return false;
			} catch (SAXException se) {
				se.printStackTrace();
				return false;
			}
			try {
				xmlReader = saxParser.getXMLReader();
			} catch (SAXException se) {
				se.printStackTrace();
				return false;
			}
			try {
				// Turns off loading of external entities, so the document cannot pull in outside
				// content.
				xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
				xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (SAXException se) {
				/* The reader does not support these features; keep its defaults */
			}
			xmlReader.setContentHandler(this);
			// The input reports reading progress to this reader while the parse runs.
			input.setListener(this);
			InputSource iSource = new InputSource(input);
			try {
				xmlReader.parse(iSource);
			} catch (IOException e) {
				e.printStackTrace();
				input.finish();
				input.setListener(null);
				return false;
			} catch (SAXException e) {
				e.printStackTrace();
				input.finish();
				input.setListener(null);
				return false;
			}
			input.finish();
			input.setListener(null);

			if (ParseError.ErrNone == error) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void setDocumentLocator(Locator arg0) {
	}

	@Override
	public void startDocument() throws SAXException {
		// Empty.
	}

	@Override
	public void endDocument() throws SAXException {
		finished = true;
	}

	@Override
	public void startPrefixMapping(String prefix, String uri)
			throws SAXException {
	}

	@Override
	public void endPrefixMapping(String prefix) throws SAXException {
	}

	@Override
	public void startElement(String namespaceURI, String localName,
			String qname, Attributes attributes) throws SAXException {
		String elementName = (null != localName ? localName : qname);
		
		if (null != elementName) {
			// The name is pushed before onStartElement, so currentElement inside the callback
			// already returns this element.
			ElementName eName = names.intern(elementName);
			elementStack.add(eName);
		}

		// A false return only records the error; the parse carries on.
		if (!onStartElement(namespaceURI, elementName, attributes)) {
			error = ParseError.EBadTag;
		}
	}

	@Override
	public void endElement(String namespaceURI, String localName, String qname)
			throws SAXException {

		String elementName = localName != null ? localName : qname;
		ElementName eName = currentElement();
		// onEndElement runs before the pop, so currentElement still returns the closing element. A
		// name that does not match the top of the stack leaves the stack as is and records
		// EBadXml.
		if (null != eName && eName.matches(elementName)) {
			/* Element-end says "ok" */
			if (!onEndElement(namespaceURI, elementName)) {
				error = ParseError.EBadTag;
			}
			int last = elementStack.size() - 1;
			if (last >= 0) {
				elementStack.remove(last);
			}
		} else {
			error = ParseError.EBadXml;
		}
	}

	@Override
	public void characters(char[] ch, int start, int offset) throws SAXException {
		/* Collect characters for later use */
		String chars;

		// Text is kept only while collectingText is set. SAX may deliver one text run over several
		// calls, so pieces are appended until clearText.
		if (collectingText) {
			chars = new String(ch, start, offset);
			if (null != text) {
				text = text.concat(chars);
			} else {
				text = new String(chars);
			}
		}
	}

	@Override
	public void ignorableWhitespace(char[] ch, int start, int length)
			throws SAXException {
	}

	@Override
	public void processingInstruction(String target, String data) throws SAXException {
	}

	@Override
	public void skippedEntity(String called) throws SAXException {
	}
}
