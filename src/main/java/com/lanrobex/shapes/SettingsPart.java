/*
 * Reads the settings part for the import context. onStart and endElement set the context as the
 * parser's listener and forward the element's start and end to it, and on close a Comment spanning
 * the element's byte range is recorded with the context. No child is descended into: each is
 * skipped after startElement looks at it, and only clrSchemeMapping has an effect, turning its
 * attributes into theme color aliases on the context's Theme. Both hooks dereference documentRef,
 * so a context must be given.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class SettingsPart extends NamedElementHandler {

	protected WeakReference<DocxImportContext> documentRef;
	/**
	 * Maps the scheme names allowed as clrSchemeMapping attribute values to theme slot names, for
	 * example "light1" to "lt1"; values missing from this map are dropped.
	 */
	protected HashMap<String, String> themeColorMap;

	public SettingsPart(DocxImportContext document) {
		super(-1, "settings");
		if (document != null) {
			documentRef = new WeakReference<DocxImportContext>(document);
		}
		themeColorMap = new HashMap<String, String>();
		themeColorMap.put("light1", "lt1");
		themeColorMap.put("dark1", "dk1");
		themeColorMap.put("light2", "lt2");
		themeColorMap.put("dark2", "dk2");
		themeColorMap.put("accent1", "accent1");
		themeColorMap.put("accent2", "accent2");
		themeColorMap.put("accent3", "accent3");
		themeColorMap.put("accent4", "accent4");
		themeColorMap.put("accent5", "accent5");
		themeColorMap.put("accent6", "accent6");
		themeColorMap.put("hyperlink", "hlink");
		themeColorMap.put("followedHyperlink", "folHlink");
	}

	@Override
	public final void onStart(String qn, Attributes atts, XmlParserBase parser) throws XmlParseException {
		super.onStart(qn, atts, parser);
		try {
			// The parser reports to the import context until endElement clears the listener.
			final ParserListener listener = documentRef.get();
			parser.setListener(listener);
			listener.onStartElement(qn, atts);
		} catch (IOException e) {
			throw new XmlParseException(e);
		}
	}

	@Override
	public final void endElement(XmlParserBase parser, String qn) throws SAXException {
		super.endElement(parser, qn);
		final ParserListener listener = documentRef.get();
		try {
			parser.clearListener();
			listener.onEnd(qn);
			/* Register the byte range of the element with the document */
			try {
				// The value from readByte is taken as the end and the current position as the
				// start, so position 100 and end 160 give a Comment of length 60.
				final int end = listener.readByte();
				final int ofs = (int) listener.getPosition();
				Comment cm = new Comment(TypeOffsets.kindOffset4, ofs, end - ofs);

				final DocxImportContext dc = documentRef.get();
				dc.addComment(cm);
			} catch (IOException e) {
				throw new XmlParseException(e);
			}
		} catch (IOException e) {
			throw new XmlParseException(e);
		}
	}

	@Override
	public final void startElement(XmlParserBase parser, String qn, Attributes atts) throws SAXException {
		String local = resolveName(qn, parser);
		// Without a Theme from getImageStore, clrSchemeMapping has no effect but is still skipped.
		final Theme theme = this.documentRef.get().getImageStore();
		if (theme != null) {
			if (local.compareTo("clrSchemeMapping") == 0) {
				HashMap<String, String> aliases = new HashMap<String, String>();
				String aliasKey;
				String schemeName;
				// An attribute is mapped only when it is present and known to themeColorMap:
				// bg1="light1" stores bg1 to lt1, while an unknown value leaves bg1 out.
				if ((schemeName = getAttribute(atts, "bg1", parser)) != null && ((aliasKey = themeColorMap.get(schemeName)) != null)) {
					aliases.put("bg1", aliasKey);
				}
				if ((schemeName = getAttribute(atts, "t1", parser)) != null && ((aliasKey = themeColorMap.get(schemeName)) != null)) {
					aliases.put("t1", aliasKey);
				}
				if ((schemeName = getAttribute(atts, "bg2", parser)) != null && ((aliasKey = themeColorMap.get(schemeName)) != null)) {
					aliases.put("bg2", aliasKey);
				}
				if ((schemeName = getAttribute(atts, "t2", parser)) != null && ((aliasKey = themeColorMap.get(schemeName)) != null)) {
					aliases.put("t2", aliasKey);
				}
				if ((schemeName = getAttribute(atts, "accent1", parser)) != null && ((aliasKey = themeColorMap.get(schemeName)) != null)) {
					aliases.put("accent1", aliasKey);
				}
				if ((schemeName = getAttribute(atts, "accent2", parser)) != null && ((aliasKey = themeColorMap.get(schemeName)) != null)) {
					aliases.put("accent2", aliasKey);
				}
				if ((schemeName = getAttribute(atts, "accent3", parser)) != null && ((aliasKey = themeColorMap.get(schemeName)) != null)) {
					aliases.put("accent3", aliasKey);
				}
				if ((schemeName = getAttribute(atts, "accent4", parser)) != null && ((aliasKey = themeColorMap.get(schemeName)) != null)) {
					aliases.put("accent4", aliasKey);
				}
				if ((schemeName = getAttribute(atts, "accent5", parser)) != null && ((aliasKey = themeColorMap.get(schemeName)) != null)) {
					aliases.put("accent5", aliasKey);
				}
				if ((schemeName = getAttribute(atts, "accent6", parser)) != null && ((aliasKey = themeColorMap.get(schemeName)) != null)) {
					aliases.put("accent6", aliasKey);
				}
				if ((schemeName = getAttribute(atts, "hyperlink", parser)) != null && ((aliasKey = themeColorMap.get(schemeName)) != null)) {
					aliases.put("hyperlink", aliasKey);
				}
				if ((schemeName = getAttribute(atts, "followedHyperlink", parser)) != null && ((aliasKey = themeColorMap.get(schemeName)) != null)) {
					aliases.put("followedHyperlink", aliasKey);
				}
				// These four aliases are added whatever the attributes say, and their keys differ
				// from the attribute names above, so none overwrites another.
				aliases.put("background1", "lt1");
				aliases.put("background2", "lt2");
				aliases.put("text1", "dk1");
				aliases.put("text2", "dk2");

				theme.setSchemeAliases(aliases);
			}
		}
		// Runs for every child, so no nested content, including that of clrSchemeMapping, is
		// parsed further.
		parser.skipElement();
	}
}
