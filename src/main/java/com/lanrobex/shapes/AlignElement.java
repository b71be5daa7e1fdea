/*
 * Gathers an align element's text into a VerticalAlignElement and hands it to the listener when
 * the element closes.
 */
package com.lanrobex.shapes;

import java.nio.CharBuffer;

public final class AlignElement extends WordElementHandler {
    public interface AlignListener {
        void accept(VerticalAlignElement value);
    }

    private VerticalAlignElement model;
    private AlignListener listener;

    public AlignElement(AlignListener listener) {
        super(-1001, "align");
        this.listener = listener;
        this.model = new VerticalAlignElement();
        this.model.setName("align");
    }

    @Override
    public void onClose(XmlParserBase reader) throws XmlParseException {
        super.onClose(reader);
        listener.accept(model);
    }

    @Override
    public void onCharacters(final char[] ac, final int i, final int j) throws XmlParseException {
        // wrap's third argument is a length, so the buffer covers ac[i] through ac[i+j-1].
        CharBuffer buffer = CharBuffer.wrap(ac, i, j);
        // The parser may split text across several calls, so each chunk is appended: "to" and then
        // "p" give "top".
        model.value = model.value == null ? buffer.toString() : model.value + buffer;
    }

}
