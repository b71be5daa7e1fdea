package com.lanrobex.shapes;

import java.nio.CharBuffer;

/**
 * Collects the text of an align element into a HorizontalAlignment keyed "align" and passes it to the
 * listener on close.
 */
public final class Align extends WordElementHandler
{
	public interface AlignListener
	{
		public void accept(HorizontalAlignment value);
	}

	private HorizontalAlignment property;
	private AlignListener listener;

	public Align(AlignListener listener)
	{
		super(-1001, "align");
		this.listener = listener;
		// The same HorizontalAlignment instance is passed on every close.
		this.property = new HorizontalAlignment();
		this.property.setName("align");
	}

	@Override
	public final void onClose(XmlParserBase inParser) throws XmlParseException
	{
		super.onClose(inParser);
		this.listener.accept(property);
	}

	@Override
	public final void onCharacters(char[] chars, int start, int length)
			throws XmlParseException
	{
		CharBuffer buffer = CharBuffer.wrap(chars, start, length);
		// Text may arrive in several calls; each one is appended.
		property.value = property.value == null ? buffer.toString() : property.value + buffer;
	}
}
