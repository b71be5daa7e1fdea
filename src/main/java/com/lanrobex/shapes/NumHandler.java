package com.lanrobex.shapes;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Handler for definitions of lists that are then used.
 * 
 *
 */
public final class NumHandler extends WordElementHandler implements LevelOverrideHandler.OverrideListener, DecimalNumberElement.BooleanCallback {
	/**
	 * writer must not be null, because numberingRef is dereferenced in this constructor.
	 */
	public NumHandler(DocxImportContext writer) {
		super("num");
		
		if (writer != null)
			numberingRef = new WeakReference<DocxImportContext>(writer);
		
		abstractNumIdHandler = new DecimalNumberElement("abstractNumId", this);
		lvlOverrideHandler = new LevelOverrideHandler(this, numberingRef.get());
	}

	@Override
	public final void onStart(String localName, Attributes attributes, XmlParserBase context) throws XmlParseException {
		super.onStart(localName, attributes, context);
		
		// startElement rejects every child while closed is set.
		closed = false;
		
		// A new map is made for each num. It is handed to the writer here, before abstractNumId
		// and the overrides fill it.
		levels = new PropertyIds();
		
		/* if attribute is missing or corrupted we cannot return a valid id, thus the style cannot be used anyway */
		String numId = getAttribute(attributes, "numId", context);
		if (numId == null)
			throw new XmlParseException();
		
		/* convert to integer */
		Integer id;
		try {
			id = new Integer(numId);
		} catch (NumberFormatException e) {
			throw new XmlParseException();
		}

		numberingRef.get().setRunProperty(levels, id.intValue());
	}
	
	@Override
	public final void onLevelOverride(PropertyRef properties, int level) throws XmlParseException {
		// Guards the levelIds table; LevelOverrideHandler already limits ilvl to 0 to 8.
		if (level >= 9)
			return;
		
		levels.put(PropertyIds.levelIds[level], properties);
	}

	/**
	 * should be called with the id of the abstract style used as a template
	 * for the current one.
	 */
	@Override
	public final void accept(IntAttribute id) throws XmlParseException {
		// The abstractNumId value is translated through lookupStyleId before it is stored under
		// 800.
		int i = numberingRef.get().lookupStyleId(id.getValue().intValue());
		levels.put(800, IntValue.of(i));
	}
	
	@Override
	public final void startElement(XmlParserBase context, String s, Attributes attributes)
			throws SAXException {
		// Names are compared together with the namespace prefix; for example, prefix "w:" matches
		// "w:abstractNumId".
		ElementInfo info = context.findNamespaceById(-1);
		String prefix = info.prefix;
		
		if (closed) {
			/* if the element was closed, we should really not receive any new elements */
			throw new XmlParseException();
		} else if (s.compareTo(prefix + "abstractNumId") == 0) {
			handleStart(abstractNumIdHandler, context, s, attributes);
		} else if (s.compareTo(prefix + "lvlOverride") == 0) {
			handleStart(lvlOverrideHandler, context, s, attributes);
		} else {
			throw new XmlParseException();
		}
	}
	
	protected boolean closed;
	protected WeakReference<DocxImportContext> numberingRef;
	protected DecimalNumberElement abstractNumIdHandler;
	protected LevelOverrideHandler lvlOverrideHandler;
	protected PropertyIds levels;
}
