package com.lanrobex.shapes;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.Stack;

import javax.annotation.Nullable;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Extends a SAX parser with OOXML features like namespace support.
 */
public abstract class XmlParserBase extends DefaultHandler {

	/**
	 * Override this method to provide your top-level element implementation.
	 * 
	 * @return The top-level element.
	 */
	public abstract OoxmlTagHandler createRootElement();

	// Pushes the namespace declarations found in the attributes (if checkNS is set) before the element is handled.
	private void pushNamespaces(Attributes attributes, boolean checkNS) {
		// Stays null unless this element declares a namespace, so an element without declarations
		// never pushes a scope of its own.
		NamedItemList curScope = null;

		if (checkNS) {
			// See if we have any new namespace definitions.
			int count = attributes.getLength();
			for (int i = 0; i < count; ++i) {
				String name;

				name = attributes.getQName(i);

				if (name.startsWith("xmlns")) {
					String prefix = null;
					
					// Only "xmlns" itself (the default namespace) or "xmlns:" followed by a prefix
					// counts. An attribute such as "xmlnsfoo" leaves prefix null and is ignored.
					if (name.length() == 5) {
						// This is "xmlns=...", so it applies to the default namespace.
						prefix = "";
					} else if (name.length() > 5 && name.charAt(5) == ':') {
						// This is "xmlns:prefix=...", so it defines a named namespace.
						prefix = name.substring(6);
					}
					// else... not a namespace.

					// Is it a namespace?
					if (prefix != null) {
						if (curScope == null) {
							curScope = new NamedItemList();
						}
						ElementInfo ns = new ElementInfo();
						ns.uri = attributes.getValue(i);
						ns.prefix = prefix;
						// The stored prefix keeps its trailing colon ("xmlns:a" gives "a:") so it
						// compares directly with the tag prefix cut in findNamespaceByPrefix. The
						// default namespace keeps "".
						if (ns.prefix.length() != 0) {
							ns.prefix += ':';
						}

						curScope.add(ns);
						assignNamespaceId(ns);
					}
				}
			}
		}

		// lastNamespace is cleared because the new scope may shadow the cached entry's prefix or
		// id.
		if (curScope != null) {
			// Definitions found. Push them onto the namespace stack.
			namespaceScopes.push(curScope);
			lastNamespace = null;
		} else {
			// No definitions found. Just keep track of how many times we need to pop any existing ones.
			if (namespaceScopes.isEmpty()) {
				// No existing definitions. Add a blank one to make sure we pop before any existing definitions.
				curScope = new NamedItemList();									
				namespaceScopes.push(curScope);
				lastNamespace = null;
			} else {
				// Increment the 'pop when' count. Do NOT clear lastNamespace.
				curScope = namespaceScopes.peek();
				// An element without declarations bumps the top scope's depth instead of pushing.
				// popNamespaces undoes exactly one of these per end tag, so every start/end pair
				// stays balanced.
				++curScope.count;
			}
		}
	}

	/**
	 * Gives ns a predefined id when its URI appears in namespaceMap. Otherwise it gets a fresh id
	 * from namespaceCounter; the first generated id is 2.
	 */
	private void assignNamespaceId(ElementInfo ns) {
		ParserNamespace[] list = namespaceMap;
		// The map must end with an entry whose uri is null. The scan stops only there or on a
		// match.
		for (int i = 0; list[i].uri != null; ++i) {
			ParserNamespace entry = list[i];
			if (ns.uri.compareTo(entry.uri) == 0) {
				ns.id = entry.id;
				return;
			}
		}

		// No predefined namespace id found, so just generate our own.
		++namespaceCounter;
		ns.id = namespaceCounter;
	}

	/**
	 * Returns the namespace with this id, or null when no scope holds it. A hit is cached in
	 * lastNamespace.
	 */
	public final ElementInfo findNamespaceById(int id) {
		// Check the last namespace to come up, in case we're using the same one multiple times.
		if (lastNamespace != null && lastNamespace.id == id) {
			return lastNamespace;
		}

		// Check the whole stack.
		for (NamedItemList scope : namespaceScopes) {
			ElementInfo ns = scope.findById(id);
			if (ns != null) {
				lastNamespace = ns;
				return ns;
			}
		}

		return null;
	}

	/**
	 * The last colon splits prefix from local name: "a:sz" gives prefix "a:". Returns null when no
	 * scope defines the prefix.
	 */
	public final ElementInfo findNamespaceByPrefix(String tag) {
		// Grab the prefix from the tag.
		// Note that 'prefix' will have a colon on the end (so we don't have to normalize the empty namespace later).
		int pos = tag.lastIndexOf(':');
		if (pos == -1) {
			return findDefaultNamespace();
		}
		String prefix = tag.substring(0, pos + 1);

		// Check the last namespace to come up, in case we're using the same one multiple times.
		if (lastNamespace != null && lastNamespace.prefix.compareTo(prefix) == 0) {
			return lastNamespace;
		}

		for (NamedItemList scope : namespaceScopes) {
			for (ElementInfo i : scope.items) {
				if (i.prefix.compareTo(prefix) == 0) {
					lastNamespace = i;
					return i;
				}
			}
		}

		return null;
	}

	@Nullable
	public final ElementInfo findDefaultNamespace() {
		// Returns the first scope's default namespace in bottom-to-top order, or null if none was
		// declared.
		for (NamedItemList scope : namespaceScopes) {
			if (scope.defaultItem != null) {
				return scope.defaultItem;
			}
		}

		return null;
	}

	/**
	 * @return The top-level namespace info
	 */
	public abstract ElementInfo newRootNamespace();

	/**
	 * Pushes an element onto the elements stack.
	 * 
	 * Pushing an element will cause all client-issued SAX callbacks until the next matching popElement() to be forwarded to that element.
	 * 
	 * @param elem The element to push.
	 */
	public final void pushElement(OoxmlTagHandler elem) {
		elementStack.push(elem);
	}

	/**
	 * Pops an element from the top of the element stack.
	 * 
	 * @return The popped element.
	 */
	public final OoxmlTagHandler popElement() {
		return elementStack.pop();
	}

	/**
	 * @return The element at the top of the element stack (or null if there isn't one).
	 */
	public final OoxmlTagHandler currentElement() {
		return elementStack.isEmpty() ? null : elementStack.peek();
	}

	/*
	 * Callbacks.
	 */

	/**
	 * Parses the part implemented by this handler, reporting progress to the given listener.
	 * 
	 * Nothing is done if the stream is null.
	 */
	public final void parse(InputStream is, ProgressListener listener) throws Exception {
		// With a null stream nothing happens, and neither progressCallback nor xmlReader is set.
		if (is != null) {
			progressCallback = listener;
			xmlReader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
			// Namespace processing is off and prefixes are on. Qualified names arrive raw, and
			// xmlns attributes stay in Attributes, where pushNamespaces reads them.
			xmlReader.setFeature("http://xml.org/sax/features/namespaces", false);
			xmlReader.setFeature("http://xml.org/sax/features/namespace-prefixes", true);
			// Do not resolve external entities.
			xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			xmlReader.setContentHandler(this);
			// CountingInputStream reports bytes read to progressCallback.
			xmlReader.parse(new InputSource(new CountingInputStream(is)));
		}
	}

	/**
	 * Progress and listener are notified first. Namespaces are pushed before the handler runs, so
	 * an element's own declarations apply to its name.
	 */
	@Override
	public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {
		if (progressCallback != null) {
			progressCallback.onElement();
		}
		if (listener != null) {
			try {
				listener.onStartElement(name, attributes);
			} catch (IOException ex) {
				// SAX callbacks may only throw SAXException, so listener IOExceptions are wrapped.
				throw new SAXException(ex);
			}
		}

		if (elementStack.isEmpty()) {
			// The root always scans for declarations and must match createRootElement's tag, or
			// XmlParseException is thrown.
			pushNamespaces(attributes, true);

			OoxmlTagHandler elem = createRootElement();
			// First element encountered.
			// Make sure it's the one we want.
			if (elem.matchesTag(name, this)) {
				elem.onStart(name, attributes, this);
				pushElement(elem);
				return;
			} else {
				throw new XmlParseException();
			}
		} else {
			// Delegate everything to the top element.
			OoxmlTagHandler elem = elementStack.peek();

			// A scope or depth step is recorded even when the handler is disabled, keeping the
			// count equal to the pops in endElement.
			pushNamespaces(attributes, elem.isEnabled());
			elem.startElement(this, name, attributes);
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		if (listener != null) {
			try {
				listener.onCharacters(ch, start, length);
			} catch (IOException ex) {
				throw new SAXException(ex);
			}
		}

		// Delegate everything to the top element.
		OoxmlTagHandler elem = elementStack.peek();
		elem.onCharacters(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String name) throws SAXException {
		// Delegate everything to the top element.
		OoxmlTagHandler elem = elementStack.peek();
		// The handler closes before its scope is popped, so it still sees its own declarations.
		// The listener hears the end last.
		elem.endElement(this, name);
		popNamespaces();
		if (listener != null) {
			try {
				listener.onEnd(name);
			} catch (IOException ex) {
				throw new SAXException(ex);
			}
		}
	}

	private void popNamespaces() {
		NamedItemList curScope = namespaceScopes.peek();
		// Depth 0 means the scope was pushed by the element now ending.
		if (curScope.count == 0) {
			namespaceScopes.pop();
		} else {
			--curScope.count;
		}
	}

	/*
	 * Variables.
	 */

	private static final ParserNamespace[] defaultMappings = {new ParserNamespace(null, 0)};
	private ProgressListener progressCallback;
	
	/**
	 * Starts at 1 and is incremented before use, so generated ids begin at 2.
	 */
	private int namespaceCounter = 1;

	/**
	 * The object that owns this parser.
	 */
	protected WeakReference<Object> owner;

	private Stack<NamedItemList> namespaceScopes = new Stack<NamedItemList>();
	protected ElementInfo lastNamespace;

	protected ParserNamespace[] namespaceMap = defaultMappings;

	protected XMLReader xmlReader;

	protected Stack<ContentHandler> handlerStack = new Stack<ContentHandler>();

	protected Stack<OoxmlTagHandler> elementStack;

	protected int mapCount = 0;

	/*
	 * Constructors.
	 */

	public XmlParserBase(Object pkg) {
		this();
		owner = new WeakReference<Object>(pkg);
	}

	public XmlParserBase() {
		elementStack = new Stack<OoxmlTagHandler>();
	}

	public final void setNamespaceMap(ParserNamespace[] newmap) {
		namespaceMap = newmap;
	}

	/**
	 * The replacement handler consumes the current element and everything inside it. Its
	 * startElement has already pushed a scope, which the skip handler pops when it finishes.
	 */
	public final void skipElement() {
		xmlReader.setContentHandler(new SkipElementHandler());
	}

	final class CountingInputStream extends InputStream {
		public CountingInputStream(final InputStream in) {
			super();

			this.in = in;
		}

		@Override
		public final int available() throws IOException {
			return in.available();
		}

		@Override
		public final void close() throws IOException {
			in.close();
		}

		@Override
		public final void mark(int readlimit) {
			// markPosition is only recorded when the wrapped stream supports mark.
			in.mark(readlimit);

			if (in.markSupported()) {
				markPosition = position;
			}
		}

		@Override
		public final boolean markSupported() {
			return in.markSupported();
		}

		private void reportProgress() {
			if (progressCallback != null) {
				progressCallback.onProgress(position, totalSize);
			}
		}

		@Override
		public final int read() throws IOException {
			int data = in.read();

			// End of stream (-1) adds nothing, but progress is still reported.
			if (data != -1) {
				position++;
			}

			reportProgress();

			return data;
		}

		@Override
		public final int read(byte[] data) throws IOException {
			return read(data, 0, data.length);
		}

		@Override
		public final int read(byte[] data, int offset, int length) throws IOException {
			int data_read;

			data_read = in.read(data, offset, length);

			if (data_read != -1) {
				position += (long) data_read;
			}

			reportProgress();

			return data_read;
		}

		@Override
		public final synchronized void reset() throws IOException {
			in.reset();

			position = markPosition;
		}

		@Override
		public final long skip(long length) throws IOException {
			long data_skipped;

			data_skipped = in.skip(length);

			// Skipped bytes count toward position but trigger no progress report.
			position += data_skipped;

			return data_skipped;
		}

		private InputStream in;
		private long markPosition;
		private long position;
	}

	/**
	 * Passed to onProgress as the total; stays 0 unless set.
	 */
	protected long totalSize;

	public final class SkipElementHandler extends DefaultHandler {
		/**
		 * Starts at 1 for the element being skipped. When it returns to 0, that element's end tag
		 * has been consumed.
		 */
		protected int depth = 1;

		protected SkipElementHandler() {
		}

		@Override
		public final void characters(char[] ch, int offset, int length) throws SAXException {
			if (listener != null) {
				try {
					listener.onCharacters(ch, offset, length);
				} catch (IOException ex) {
					throw new SAXException(ex);
				}
			}
		}

		/**
		 * The third SAX argument is the qualified name, which is what reaches the listener, as in
		 * XmlParserBase.endElement.
		 */
		@Override
		public final void endElement(String uri, String name, String localName) throws SAXException {
			if (listener != null) {
				try {
					listener.onEnd(localName);
				} catch (IOException ex) {
					throw new SAXException(ex);
				}
			}
			--depth;

			if (depth == 0) {
				// Control returns to XmlParserBase without calling the top handler's endElement for
				// the skipped element.
				xmlReader.setContentHandler(XmlParserBase.this);

				popNamespaces();
			}
		}

		@Override
		public final void startElement(String uri, String name, String localName, Attributes attributes) throws SAXException {
			if (listener != null) {
				try {
					listener.onStartElement(localName, attributes);
				} catch (IOException ex) {
					throw new SAXException(ex);
				}
			}
			++depth;
			if (progressCallback != null) {
				progressCallback.onElement();
			}
		}
	}

	public final void setListener(ParserListener listener) throws IOException {
		// A null listener is ignored and the previous one stays installed; clearListener removes
		// it.
		if (listener != null) {
			this.listener = listener;
			this.listener.onStart();
		}
	}

	public final void clearListener() {
		this.listener = null;
	}

	protected ParserListener listener;

	/**
	 * Uses the same xmlns rules as pushNamespaces, but prefixes carry no colon and no ids are
	 * assigned. The list is empty when nothing is declared.
	 */
	public static LinkedList<XmlNamespace> getNamespaceDeclarations(Attributes attr) {
		LinkedList<XmlNamespace> nss = new LinkedList<XmlNamespace>();
		// See if we have any new namespace definitions.
		int count = attr.getLength();
		for (int i = 0; i < count; ++i) {
			String name;
			String prefix;

			name = attr.getQName(i);

			if (name.startsWith("xmlns")) {
				if (name.length() == 5) {
					// This is "xmlns=...", so it applies to the default namespace.
					prefix = "";
				} else if (name.length() > 5 && name.charAt(5) == ':') {
					// This is "xmlns:prefix=...", so it defines a named namespace.
					prefix = name.substring(6);
				} else {
					// not a namespace.
					continue;
				}

				nss.add(new XmlNamespace(prefix, attr.getValue(i)));
			}
		}
		return nss;
	}
}
