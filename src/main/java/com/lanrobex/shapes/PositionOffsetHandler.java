package com.lanrobex.shapes;

import java.nio.CharBuffer;

public final class PositionOffsetHandler extends WordElementHandler {

	public interface PositionOffsetListener {
		void accept(PositionOffset node);
	}
	
	private PositionOffsetListener listener;
	private PositionOffset offset;
	private final StringBuilder text = new StringBuilder();

	public PositionOffsetHandler(PositionOffsetListener listener) {
		super(-1001, "posOffset");

		this.listener = listener;
		this.offset = new PositionOffset();
		this.offset.setName("posOffset");
	}
	
	/**
	 * The offset comes from element text, so delivery waits for the element to close.
	 */
	@Override
	public final void onClose(XmlParserBase inner) throws XmlParseException {
		super.onClose(inner);
		String value = this.text.toString().trim();
		this.text.setLength(0);
		if (value.length() > 0) {
			this.offset.value = Integer.valueOf(value);
		}
		this.listener.accept(this.offset);
	}

	@Override
	public final void onCharacters(char[] ch, int start, int length) throws XmlParseException {
		
		// Text may arrive in several chunks; it is collected here and parsed when the element
		// closes. A value outside int range throws NumberFormatException.
		CharBuffer buffer = CharBuffer.wrap(ch, start, length);
		this.text.append(buffer);
	}
}
