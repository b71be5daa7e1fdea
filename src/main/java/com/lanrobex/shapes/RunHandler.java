/*
 * Turns one run's children into output on the document sink. Text, tabs and the no-break hyphen
 * build up as pending text. Markers, symbols, reference elements and drawings are each written as
 * their own segment with a property set. Pending text is flushed, with the run properties and any
 * before/after marks, before each such segment and again when the run closes. A forward entry
 * suspends markers until the next text or symbol, which then carries the deferred property.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.nio.CharBuffer;
import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Handle a <code>w:r</code> element
 */
public final class RunHandler extends WordElementHandler
		implements RunPropsHandler.Listener, ParseListener, SymParser.Listener, TabElement.TabConsumer {

	/**
	 * Each toggle callback below writes its own marker segment unless a forward entry has
	 * suspended output.
	 */
	static final class ContinuationSeparatorHandler extends
			OwnerCallback<RunHandler> implements
			ToggleElement.ToggleCallback {

		public ContinuationSeparatorHandler(final RunHandler arg0) {
			super(arg0);
		}

		@Override
		public void accept() throws XmlParseException {
			if (!ownerRef.get().suspended) {
				ownerRef.get().writeMarker("\ue009");
			}
		}
	}

	static final class NoBreakHyphenHandler extends
			OwnerCallback<RunHandler> implements
			ToggleElement.ToggleCallback {

		public NoBreakHyphenHandler(final RunHandler arg0) {
			super(arg0);
		}

		@Override
		public void accept() throws XmlParseException {
			if (!ownerRef.get().suspended) {
				// Written as plain text and counted in textLength, so it joins the surrounding
				// pending text instead of forming its own segment.
				ownerRef.get().writer.writeText("\u2011");
				ownerRef.get().textLength += 1;
			}
		}
	}

	static final class SeparatorHandler extends OwnerCallback<RunHandler>
			implements
			ToggleElement.ToggleCallback {

		public SeparatorHandler(final RunHandler arg0) {
			super(arg0);
		}

		@Override
		public void accept() throws XmlParseException {
			if (!ownerRef.get().suspended) {
				ownerRef.get().writeMarker("\ue008");
			}
		}
	}

	static final class SoftHyphenHandler extends
			OwnerCallback<RunHandler> implements
			ToggleElement.ToggleCallback {

		public SoftHyphenHandler(final RunHandler arg0) {
			super(arg0);
		}

		@Override
		public void accept() throws XmlParseException {
			if (!ownerRef.get().suspended) {
				ownerRef.get().writeMarker("\ue00b");
			}
		}
	}

	/**
	 * Maps a child's local name to its handler; built once in the first onStart and reused for
	 * every later run of this instance.
	 */
	protected HashMap<String, OoxmlTagHandler> handlers;

	protected ElementSink writer;
	protected DocxImportContext context;

	public RunHandler(final DocxImportContext context) {
		super("r");

		// Without a context the handler is left unconfigured
		if (context != null) {
			this.context = context;
			this.rPrHandler = new RunPropsHandler(this, context);
			this.chars = new char[20];
		}
	}

	/**
	 * Closes the segment of accumulated text and does nothing when textLength is 0, so two calls
	 * in a row emit only one segment. The mark keys are set on the shared pendingProps itself, not
	 * on a copy, so they stay on it for later copies until onRunProperties or onClose replaces it.
	 */
	private void flushPending() {
		// Only a run with pending text is flushed
		if (textLength > 0) {

			if (hasBeforeMark) {
				if (pendingProps == null) {
					pendingProps = new RunProperties();
				}
				pendingProps.set(131, BooleanProperty.TRUE);
				pendingProps.set(1810, new StringValue(beforeMarkA));
				pendingProps.set(1812, new StringValue(beforeMarkB));
			}
			if (hasAfterMark) {
				if (pendingProps == null) {
					pendingProps = new RunProperties();
				}
				pendingProps.set(132, BooleanProperty.TRUE);
				pendingProps.set(1811, new StringValue(afterMarkA));
				pendingProps.set(1813, new StringValue(afterMarkB));
			}

			if (pendingProps != null) {
				writer.writeSectionProps(pendingProps);
			}

			writer.endParagraph();
			textLength = 0;
		}
	}

	@Override
	public void onShortProp(final String uri, final Short value) {
		// Stored values are read back through getNamedValues when a VML part is converted in
		// onPart.
		context.setNamedValue(uri, value);
	}

	protected char[] chars;

	@Override
	public void onPart(final ColorNode element) {
		if (suspended) {
			return;
		}
		// Pending text is closed first so the drawing segment starts after it.
		flushPending();

		final ContentWriter drawingWriter = new VmlShapeConverter(element, context.getNamedValues(), context);
		ShapeBase drawing = null;
		try {
			drawing = drawingWriter.convert();
		} catch (final IOException ignored) {
		}
		// Null after an IOException, in which case the part writes nothing.
		if (drawing != null) {
			// Built fresh, not from pendingProps, so run formatting is not attached; key 139 holds
			// the index that context.addItem assigned to the drawing.
			final RunProperties pendingProps = new RunProperties();
			pendingProps.set(139, IntValue.of(context.addItem(drawing)));
			writer.writeText("\ue008");
			writer.writeSectionProps(pendingProps);
			writer.endParagraph();
		}

	}

	@Override
	public void onPartEnd(final ColorNode element) {
		// Only inline and anchored drawings are converted here; any other part is ignored.
		if (!(InlineDrawing.class.isInstance(element) || AnchorNode.class.isInstance(element))) {
			return;
		}
		if (suspended) {
			return;
		}
		flushPending();

		final ContentWriter drawingWriter = new DrawingConverter(element, context);
		ShapeBase drawing = null;
		try {
			drawing = drawingWriter.convert();
		} catch (final IOException ignored) {
		}
		if (drawing != null) {
			final RunProperties pendingProps = new RunProperties();
			pendingProps.set(139, IntValue.of(context.addItem(drawing)));
			writer.writeText("\ue001");
			writer.writeSectionProps(pendingProps);
			writer.endParagraph();
		}
	}

	/**
	 * An index of -1 means the name was not found, and nothing is written. For example, onFlag
	 * with forward true and a bookmark id of 5 sets pendingCode to 5 and pendingAttr to 124. The
	 * next onText call then writes its text followed by a property set with key 124 = 5.
	 */
	private void writeEntry(final int index, final int prop, final String ch, final boolean forward) {
		if (!suspended && index != -1) {
			flushPending();

			if (!forward) {
				// Write the marker with its property at once
				RunProperties properties;
				if (this.pendingProps != null) {
					properties = (RunProperties) this.pendingProps.copy();
				} else {
					properties = new RunProperties();
				}
				writer.writeText(ch);
				properties.set(prop, IntValue.of(index));
				writer.writeSectionProps(properties);
				writer.endParagraph();
			} else {
				// Suspend writing until we have some content to read
				suspended = true;
				pendingCode = index;
				pendingAttr = prop;
			}
		}
	}

	/**
	 * While true, markers, tabs, drawings and further entries are dropped; only onText and
	 * onIntProp clear it.
	 */
	protected boolean suspended;
	protected int pendingCode;
	protected int pendingAttr;

	protected RunPropsHandler rPrHandler;
	protected boolean hasRun;
	/**
	 * Characters written since the last segment closed; flushPending acts only when this is above
	 * 0.
	 */
	protected int textLength;

	public void onRunProperties(final RunProperties props) {
		// Kept by reference; the writers copy it before adding their own keys, except
		// flushPending, which changes it directly.
		this.pendingProps = props;
	}

	public void onClose(final XmlParserBase g) throws XmlParseException {
		super.onClose(g);
		flushPending();
		// Cleared so the next run starts without properties; suspended is not reset, so a deferred
		// entry carries into the next run handled by this instance.
		pendingProps = null;
	}

	public void onStart(final String uri, final Attributes atts,
			final XmlParserBase g) throws XmlParseException {
		super.onStart(uri, atts, g);
		hasRun = false;
		textLength = 0;

		if (handlers == null) {
			this.handlers = new HashMap<>();
			handlers.put("br",
					new BreakElement(this));
			handlers.put("t",
					new RunTextElement(this));
			handlers.put("delText",
					new DeletedTextElement(this));
			handlers.put("noBreakHyphen", new ToggleElement("noBreakHyphen",
					new NoBreakHyphenHandler(this)));
			handlers.put("softHyphen", new ToggleElement("softHyphen",
					new SoftHyphenHandler(this)));
			handlers.put("separator", new ToggleElement("separator",
					new SeparatorHandler(this)));
			handlers.put("continuationSeparator", new ToggleElement(
					"continuationSeparator", new ContinuationSeparatorHandler(
							this)));
			handlers.put("footnoteReference",
					new FootnoteReferenceElement(this));
			handlers.put("endnoteReference",
					new EndnoteReferenceElement(this));
			handlers.put("commentReference",
					new CommentReferenceElement(this));
			handlers.put("footnoteRef",
					new FootnoteRefElement(this));
			handlers.put("endnoteRef",
					new EndnoteRefElement(this));
			handlers.put("annotationRef",
					new AnnotationRefElement(this));
			handlers.put("sym",
					new SymParser(this));
			handlers.put("tab",
					new TabElement(this));
			handlers.put("object",
					new ObjectElement(this, context));
			handlers.put("pict",
					new PictParser(this, context, false));
			handlers.put("fldChar",
					new FieldCharElement(context));
			handlers.put("instrText",
					new InstrTextElement(context));
			handlers.put("drawing",
					new DrawingElement(this));
			handlers.put("AlternateContent", new AlternateContentElement(this,
					context));
		}
		this.writer = context.getDocumentInfo();
	}

	@Override
	public void onName(final String styleName) {
		flushPending();
		// This text goes through the context rather than writer, and only for a name the context
		// has no attribute for.
		if (!context.hasAttribute(styleName)) {
			context.setLanguage(styleName);
			context.writeText(styleName);
		}
	}

	public void startElement(final XmlParserBase g, final String localName,
			final Attributes attributes) throws SAXException {
		if (resolveName(localName, g).compareTo("rPr") == 0) {
			handleStart(rPrHandler, g, localName, attributes);
		} else {
			hasRun = true;
			// Looked up first by the resolved name, then by the local name stripped against
			// namespace id -10; an unmatched child is skipped with its content but still sets
			// hasRun.
			String caller = resolveName(localName, g);
			OoxmlTagHandler handler = handlers.get(caller);
			if (handler != null) {
				handleStart(handler, g, localName, attributes);
				return;
			} else {
				// Retry the lookup with another namespace
				caller = stripPrefix(localName, g
						.findNamespaceById(-10));
				handler = handlers.get(caller);
				if (handler != null) {
					handleStart(handler, g, localName, attributes);
					return;
				}
			}
			g.skipElement();
		}
	}

	@Override
	public void beginBlock() throws XmlParseException {
		if (!suspended) {
			writeMarker("\ue00a");
		}
	}

	@Override
	public void endBlock() throws XmlParseException {
		if (!suspended) {
			writeMarker("\ue001");
		}
	}

	@Override
	public void onFlag(final String name, final boolean forward) {
		// writeEntry either writes the bookmark id now or defers it, under key 124.
		writeEntry(context.getBookmarkId(name), 124, "\ue003", forward);
	}

	@Override
	public void beginRun() {
		if (!suspended) {
			writeMarker("\ue007");
		}
	}

	@Override
	public void onFlagValue(final String name, final boolean forward) {
		// Same as onFlag, but the color index goes under key 125.
		writeEntry(context.getColorIndex(name), 125, "\ue004",
				forward);
	}

	@Override
	public void endRun() {
		if (!suspended) {
			writeMarker("\ue006");
		}
	}

	@Override
	public void beginTable() throws XmlParseException {
		if (!suspended) {
			writeMarker("\ue000");
		}
	}

	/**
	 * Every marker is its own segment flagged with key 126. The copy is taken before flushPending,
	 * so mark keys that the flush adds to pendingProps are missing from this marker unless an
	 * earlier flush already added them.
	 */
	protected void writeMarker(final String content) {
		RunProperties pendingProps;
		if (this.pendingProps != null) {
			pendingProps = (RunProperties) this.pendingProps.copy();
		} else {
			pendingProps = new RunProperties();
		}
		pendingProps.set(126, BooleanProperty.TRUE);

		flushPending();
		writer.writeSectionProps(pendingProps);
		writer.writeText(content);
		writer.endParagraph();
	}

	/**
	 * Write one character, styled by the given name when there is one
	 */
	@Override
	public void onIntProp(final String uri, final int arg1) {
		// A null name writes the character as ordinary pending text; for example, arg1 0x41
		// appends A to the current segment.
		if (uri == null) {
			chars[0] = (char) (arg1 & 0xFFFF);
			onText(chars, 0, 1);
			return;
		}

		// The style index goes under both keys 100 and 103.
		final int nameIndex = context.getStyleId(uri);
		RunProperties properties;
		if (this.pendingProps != null) {
			properties = (RunProperties) this.pendingProps.copy();
		} else {
			properties = new RunProperties();
		}

		properties.set(100, IntValue.of(nameIndex));
		properties.set(103, IntValue.of(nameIndex));

		// Pending text is closed first so this character gets a segment of its own with its style.
		flushPending();
		// Final handling of suspended entry
		if (suspended) {
			suspended = false;
			properties.set(pendingAttr, IntValue.of(pendingCode));
		}
		writer.writeSectionProps(properties);
		// Only the low 16 bits are kept, so 0x1F604 becomes 0xF604.
		chars[0] = (char) (arg1 & 0xFFFF);
		final CharBuffer buf = CharBuffer.wrap(chars, 0, 1);
		writer.writeText(buf);
		writer.endParagraph();
	}

	@Override
	public void endTable() {
		if (!suspended) {
			// A tab counts as pending text, so it is flushed together with its neighbours.
			writer.writeText("\t");
			textLength += 1;
		}
	}

	@Override
	public void endDocument() throws XmlParseException {
		if (!suspended) {
			writeMarker("\ue002");
		}
	}

	@Override
	public void onText(final char[] characters, final int start, final int len) {
		textLength += len;
		// The text is always written, even while suspended; the suspension only decides whether
		// the segment is closed right here.
		final CharBuffer data = CharBuffer.wrap(characters, start, len);
		writer.writeText(data);

		// Final handling of suspended entry
		if (suspended) {
			suspended = false;
			{
				RunProperties properties;
				properties = new RunProperties();
				if (this.pendingProps != null) {
					properties = (RunProperties) this.pendingProps.copy();
				}
				properties.set(pendingAttr, IntValue.of(pendingCode));
				writer.writeSectionProps(properties);
				writer.endParagraph();
				// Reset so flushPending does not close this text a second time.
				textLength = 0;
			}
		}
	}

	boolean hasBeforeMark = false;
	String beforeMarkA = "";
	String beforeMarkB = "";

	/**
	 * The strings are replaced only when the flag is true, so clearing the flag keeps the old
	 * strings.
	 */
	public final void setBeforeMarks(final boolean hasBeforeMark, final String a,
			final String b) {
		this.hasBeforeMark = hasBeforeMark;
		if (hasBeforeMark) {
			beforeMarkA = a;
			beforeMarkB = b;
		}
	}

	boolean hasAfterMark = false;
	String afterMarkA = "";
	String afterMarkB = "";

	public final void setAfterMarks(final boolean hasAfterMark, final String a, final String b) {
		// Unlike setBeforeMarks, the strings are replaced even when the flag is false.
		this.hasAfterMark = hasAfterMark;
		this.afterMarkA = a;
		this.afterMarkB = b;
	}

	protected RunProperties pendingProps;

	/**
	 * A w:sym is one character, written like onIntProp: the font names its style and the hex
	 * char attribute gives the code. Without a char there is nothing to write.
	 */
	@Override
	public void accept(final SymbolChar sym) {
		if (sym.symbolChar != null) {
			// For example, F0A7 gives 61607; a value that is not hex throws NumberFormatException
			// out of this method.
			onIntProp(sym.font, Integer.parseInt(sym.symbolChar, 16));
		}
	}

	/**
	 * A w:tab inside a run is one tab character, written by endTable.
	 */
	@Override
	public void accept(final TabProps tab) {
		endTable();
	}
}
