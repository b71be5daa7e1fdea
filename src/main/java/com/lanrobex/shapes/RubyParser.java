package com.lanrobex.shapes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses a ruby element into a RubyNode, reported when the element closes. The rt and rubyBase
 * children become RubyContentNode nodes named after them, holding their runs; rubyPr and other
 * children are skipped.
 */
public final class RubyParser extends WordElementHandler {

	public interface RubyListener {
		void accept(RubyNode ruby);
	}

	private final RubyListener listener;
	private final RubyNode ruby;

	public RubyParser(RubyListener listener) {
		super("ruby");
		this.listener = listener;
		ruby = new RubyNode();
		ruby.setName("ruby");
	}

	@Override
	public void startElement(XmlParserBase context, String name, Attributes attributes) throws SAXException {
		String localName = resolveName(name, context);
		if ("rt".equals(localName) || "rubyBase".equals(localName)) {
			RubyContentNode content = new RubyContentNode();
			content.setName(localName);
			ruby.addChild(content);
			handleStart(new RubyContentParser(localName, content), context, name, attributes);
		} else {
			context.skipElement();
		}
	}

	@Override
	public void onClose(XmlParserBase context) throws XmlParseException {
		super.onClose(context);
		listener.accept(ruby);
	}

	/**
	 * Adds the runs of an rt or rubyBase element to its content node.
	 */
	private static final class RubyContentParser extends WordElementHandler {
		private final RubyContentNode content;

		RubyContentParser(String name, RubyContentNode content) {
			super(name);
			this.content = content;
		}

		@Override
		public void startElement(XmlParserBase context, String name, Attributes attributes) throws SAXException {
			if ("r".equals(resolveName(name, context))) {
				handleStart(new RunParser(run -> content.addChild(run)), context, name, attributes);
			} else {
				context.skipElement();
			}
		}
	}
}
