package com.lanrobex.shapes;

import java.util.Stack;
import java.util.function.Supplier;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Builds the ElementHandler tree of one XML part. The stack holds the open elements, innermost on
 * top, and root the document element. A subclass either names its root element and how to make
 * it, or reads the elements itself by overriding onStartElement.
 */
public abstract class BaseSaxHandler extends DefaultHandler {

	protected Stack<ElementHandler> stack = new Stack<ElementHandler>();

	protected ElementHandler root;

	/**
	 * The local name the document element must have; null accepts any.
	 */
	private final String rootName;

	private final Supplier<? extends ElementHandler> rootFactory;

	protected BaseSaxHandler() {
		this(null, null);
	}

	protected BaseSaxHandler(String rootName, Supplier<? extends ElementHandler> rootFactory) {
		this.rootName = rootName;
		this.rootFactory = rootFactory;
	}

	@Override
	public final void startElement(String uri, String localName, String qName, Attributes attributes)
			throws SAXException {
		onStartElement(uri, localName, qName, attributes);
	}

	/**
	 * The first element becomes the root, once, and only under the root name. Each later element
	 * gets its handler from the open parent, reads its attributes and is pushed.
	 */
	public void onStartElement(String uri, String localName, String qName, Attributes attributes)
			throws SAXException {
		String name = elementName(localName, qName);
		if ("".equals(name)) {
			return;
		}
		if (stack.isEmpty()) {
			if (root != null || (rootName != null && !rootName.equals(name))) {
				throw new RuntimeException("Unexpected root element '" + name + "'");
			}
			root = rootFactory.get();
			root.readAttributes(attributes);
			stack.push(root);
			return;
		}
		ElementHandler child = stack.peek().createChild(uri, name);
		child.readAttributes(attributes);
		stack.push(child);
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		if (!"".equals(elementName(localName, qName))) {
			stack.pop();
		}
	}

	/**
	 * Text goes to the open element only when it is a CharacterHandler.
	 */
	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		if (!stack.isEmpty() && stack.peek() instanceof CharacterHandler) {
			((CharacterHandler) stack.peek()).setText(new String(ch, start, length));
		}
	}

	/**
	 * The local name, or the qualified name after its prefix when the parser is not namespace
	 * aware: "p:sld" gives "sld".
	 */
	protected static String elementName(String localName, String qName) {
		if (localName != null && !"".equals(localName)) {
			return localName;
		} else if (qName != null) {
			return qName.substring(qName.indexOf(':') + 1);
		}
		return "";
	}
}
