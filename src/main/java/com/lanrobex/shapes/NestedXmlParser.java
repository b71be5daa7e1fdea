/*
 * Lets nested element readers take over start and end events for a while through two handler
 * stacks. pushStartHandler and pushEndHandler save the current handler and install a new one.
 * startElement always goes to the current start handler. endElement goes to the current end
 * handler only while a saved one is on the stack, and otherwise to the base class. Both nested end
 * handlers check the closing tag name and then pop the saved end handler. EndElementPopHandler
 * also pops the start handler, which undoes one push of each.
 */
package com.lanrobex.shapes;

import java.lang.ref.WeakReference;
import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class NestedXmlParser extends WordElementHandler {
	protected Stack<StartHandler> startHandlerStack;
	protected StartHandler startHandler;
	protected Stack<EndHandler> endHandlerStack;
	protected EndHandler endHandler;

	public NestedXmlParser(String name) {
		super(name);
		startHandlerStack = new Stack<StartHandler>();
		endHandlerStack = new Stack<EndHandler>();
	}

	/**
	 * The first push saves null, since startHandler starts unset, and startElement needs a pushed
	 * start handler before any child arrives.
	 */
	public final void pushStartHandler(StartHandler h) {
		startHandlerStack.push(startHandler);
		startHandler = h;
	}

	public final void pushEndHandler(EndHandler h) {
		endHandlerStack.push(endHandler);
		endHandler = h;

	}

	@Override
	public void startElement(XmlParserBase parser, String qName,
			Attributes atts) throws SAXException {
		startHandler.startElement(parser, qName, atts);
	}

	@Override
	public final void endElement(XmlParserBase parser, String qName) throws SAXException {
		if (endHandlerStack.empty()) {
			super.endElement(parser, qName);
		} else {
			endHandler.endElement(parser, qName);
		}
	}

	/**
	 * Closes one element pushed with pushEndHandler. The tag must match, or XmlParseException is
	 * thrown; then the previous end handler comes back.
	 */
	public static final class EndElementHandler implements EndHandler {
		protected String tagName;
		/**
		 * Held weakly, so the handler alone does not keep its parser reachable.
		 */
		WeakReference<NestedXmlParser> owner;
		public EndElementHandler(NestedXmlParser parent, String tag) {
			owner = new WeakReference<NestedXmlParser>(Preconditions.checkNotNull(parent));
			tagName = tag;
		}

		@Override
		public void endElement(XmlParserBase parser, String qName)
				throws SAXException {
			NestedXmlParser parent = owner.get();
			String localName = parent.resolveName(qName, parser);
			// compareTo returns 0 only for identical strings, so the match is exact and
			// case-sensitive.
			if (tagName.compareTo(localName) != 0) {
				throw new XmlParseException();
			}
			// Restores only the end handler; a start handler pushed alongside it stays in place.
			parent.endHandler = parent.endHandlerStack.pop();
		}
	}

	public static final class EndElementPopHandler implements EndHandler {
		protected String tagName;
		WeakReference<NestedXmlParser> owner;
		public EndElementPopHandler(NestedXmlParser parent, String tag) {
			owner = new WeakReference<NestedXmlParser>(Preconditions.checkNotNull(parent));
			tagName = tag;
		}

		@Override
		public void endElement(XmlParserBase parser, String qName)
				throws SAXException {
			NestedXmlParser parent = owner.get();
			String localName = parent.resolveName(qName, parser);
			if (tagName.compareTo(localName) != 0)
				throw new XmlParseException();
			parent.endHandler = parent.endHandlerStack.pop();
			// Pops both stacks, restoring the pair of handlers that were in place before a
			// pushEndHandler and pushStartHandler pair.
			parent.startHandler = parent.startHandlerStack.pop();
		}
	}
}
