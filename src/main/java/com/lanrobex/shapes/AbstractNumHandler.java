/*
 * Parses one abstract numbering definition. On start it reads abstractNumId, creates a fresh
 * PropertyIds map and hands that map with the id to the import context. Its child handlers then
 * fill the same field. Child callbacks store the multi-level type under 801, the resolved style
 * link and numbering-style link ids under 802 and 803, and each nested lvl's paragraph properties
 * under that level's key. The import context is held only through a weak reference, which the
 * children reach via their owner.
 */
package com.lanrobex.shapes;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

/**
 * Handle abstract list styles.
 * 
 *
 */
public final class AbstractNumHandler extends RuleBasedElementHandler implements LevelHandler.LevelListener {
	public AbstractNumHandler(DocxImportContext writer) {
		super("abstractNum");
		
		if (writer != null)
			numberingRef = new WeakReference<DocxImportContext>(writer);
		
		// There are seven recognised children. The nsid, tmpl and name rules are given no handler,
		// so only the other four produce properties.
		ChildRule[] rules = new ChildRule[7];
		rules[0] = new NamedChildRule("nsid", null);		
		rules[1] = new NamedChildRule("multiLevelType", new StringValElement("multiLevelType", new MultiLevelTypeHandler(this)));
		rules[2] = new NamedChildRule("tmpl", null);
		rules[3] = new NamedChildRule("name", null);
		rules[4] = new NamedChildRule("styleLink", new StringValElement("styleLink", new StyleLinkHandler(this)));
		rules[5] = new NamedChildRule("numStyleLink", new StringValElement("numStyleLink", new NumStyleLinkHandler(this)));
		// The nested level handler reports back through onLevel and shares the same import
		// context.
		rules[6] = new NamedChildRule("lvl", new LevelHandler(this, numberingRef.get()));

		children = rules;
	}

	@Override
	public final void onStart(String localName, Attributes attributes, XmlParserBase context) throws XmlParseException {
		super.onStart(localName, attributes, context);
		
		// A new map is made for each abstractNum, so levels from an earlier definition never carry
		// over into this one. It is created even when the id turns out to be missing.
		levels = new PropertyIds();

		/* a missing id is skipped, a corrupted one is an error */
		String abstractId = getAttribute(attributes, "abstractNumId", context);
		if (abstractId == null)
			return;
		
		/* convert to integer */
		Integer id;
		try {
			id = new Integer(abstractId);
		} catch (NumberFormatException e) {
			// The NumberFormatException is dropped; a XmlParseException without a cause is thrown.
			throw new XmlParseException();
		}

		// The map is registered before any child is parsed. The child callbacks then write into
		// the levels field after this call.
		numberingRef.get().applyRunStyle(levels, id.intValue());
	}
	
	@Override
	public final void onLevel(DefaultParagraphProps properties, int level) {
		/* note: a maximum of 9 levels is possible, to not crash when number of levels is
		 * larger we return immediately */
		if (level >= 9)
			return;
		
		// The level index picks the key from PropertyIds.levelIds; for example, level 2 uses
		// levelIds[2], with the properties wrapped in a PropertyRef.
		levels.put(PropertyIds.levelIds[level], new PropertyRef(properties));
	}
	
	static final class MultiLevelTypeHandler extends OwnedCallback<AbstractNumHandler> implements StringValElement.TextCallback {
		public MultiLevelTypeHandler(AbstractNumHandler owner) {
			super(owner);
		}
		
		@Override
		public final void accept(StringAttribute mlt) throws XmlParseException {
			String s = mlt.getValue();
			int list = -1;
			// Matching is exact and case-sensitive, so a value such as "SingleLevel" leaves list
			// at -1 and raises the exception below.
			if(s.compareTo("singleLevel")==0) list = 0;
			else if(s.compareTo("multilevel")==0) list = 1;
			else if(s.compareTo("hybridMultilevel")==0) list = 2;
			// An unknown value raises XmlParseException.
			if(list==-1) throw new XmlParseException();
			ownerRef.get().levels.put(801, IntValue.of(list));
		}
	}
	
	static final class StyleLinkHandler extends OwnedCallback<AbstractNumHandler> implements StringValElement.TextCallback {
		public StyleLinkHandler(AbstractNumHandler owner) {
			super(owner);
		}
		
		@Override
		public final void accept(StringAttribute sl) throws XmlParseException {
			int id = ownerRef.get().numberingRef.get().getListId(sl.getValue());
			// A result of -1 is treated as no match and stores nothing under 802; the numStyleLink
			// handler below follows the same rule for 803.
			if (id != -1)
				ownerRef.get().levels.put(802, IntValue.of(id));
		}
	}
	
	static final class NumStyleLinkHandler extends OwnedCallback<AbstractNumHandler> implements StringValElement.TextCallback {
		public NumStyleLinkHandler(AbstractNumHandler owner) {
			super(owner);
		}
		
		@Override
		public final void accept(StringAttribute nsl) throws XmlParseException {
			int id = ownerRef.get().numberingRef.get().getListId(nsl.getValue());
			if (id != -1)
				ownerRef.get().levels.put(803, IntValue.of(id));
		}
	}
	
	protected WeakReference<DocxImportContext> numberingRef;
	protected PropertyIds levels;
}
