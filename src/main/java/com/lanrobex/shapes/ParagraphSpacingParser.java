/*
 * Reads the attributes of one spacing element into a ParagraphSpacingNode and hands the filled
 * node to its Listener at the end of onStart. Unlike the container parsers, it delivers only after
 * the attributes are copied, and it does not override startElement.
 */
package com.lanrobex.shapes;

import java.math.BigInteger;

import org.xml.sax.Attributes;

public final class ParagraphSpacingParser extends WordElementHandler {
	private Listener listener;
	private ParagraphSpacingNode spacing;

	public static interface Listener {
		public void accept(ParagraphSpacingNode model);
	}

	public ParagraphSpacingParser(Listener listener) {
		super("spacing");
		this.listener = listener;
		spacing = new ParagraphSpacingNode();
		spacing.setName("spacing");
	}
	
	@Override
	public void onStart(String name, Attributes attrs,
			XmlParserBase context) throws XmlParseException {
		super.onStart(name, attrs, context);

		String prefix;
		{
			ElementInfo info = context.findNamespaceById(-1);
			prefix = info.prefix;
		}

		String before = attrs.getValue(prefix + "before");
		if( before != null )
			spacing.before = before;
		String beforeLines = attrs.getValue(prefix + "beforeLines");
		// beforeLines and afterLines are the only attributes that are converted. The text is
		// parsed as a long and wrapped in a BigInteger, so "100" becomes 100, while a non-numeric
		// or out-of-range value makes Long.parseLong throw NumberFormatException out of onStart.
		if( beforeLines != null )
			spacing.beforeLines = BigInteger.valueOf(Long.parseLong(beforeLines));
		String beforeAutospacing = attrs.getValue(prefix + "beforeAutospacing");
		if( beforeAutospacing != null )
			spacing.beforeAutospacing = beforeAutospacing;
		String after = attrs.getValue(prefix + "after");
		if( after != null )
			spacing.after = after;
		String afterLines = attrs.getValue(prefix + "afterLines");
		if( afterLines != null )
			spacing.afterLines = BigInteger.valueOf(Long.parseLong(afterLines));
		String afterAutospacing = attrs.getValue(prefix + "afterAutospacing");
		if( afterAutospacing != null )
			spacing.afterAutospacing = afterAutospacing;
		String line = attrs.getValue(prefix + "line");
		if( line != null )
			spacing.line = line;
		String lineRule = attrs.getValue(prefix + "lineRule");
		if( lineRule != null )
			spacing.lineRule = lineRule;
		// Delivery comes last, so the listener receives the node with every present attribute
		// already set.
		listener.accept(spacing);
	}
}
