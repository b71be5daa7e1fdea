/*
 * Reads an escape record made of a function code and a byte payload, and on draw acts only on the
 * begin-path, end-path and clip-to-path functions; other functions do nothing.
 */
package com.lanrobex.shapes;

import android.graphics.Path;

import java.io.IOException;

public final class EscapePathRecord extends SerializableElement {

    public EscapePathRecord() {
        super(1574);
    }

    private EscapeFunction action;
    private int dataLength;
    private byte[] data;

    @Override
    public final void draw(RenderTarget target) {
        switch (action) {
            case BEGIN_PATH:
                target.setAntiAlias(true);
                // Gives the target an empty Path through clipPath, with anti-aliasing turned on.
                target.clipPath(new Path());
                break;
            case END_PATH:
                target.setAntiAlias(false);
                // The current path is filled only when the target holds both a clip path and a
                // current path.
                if (target.getClipPath() != null && target.getPath() != null)
                    target.fillPath(target.getPath());
                break;
            case CLIP_TO_PATH:
                target.reset();
                if (target.getClipPath() != null) {
                    if (target.getPath() != null)
                        target.fillPath(target.getPath());
                    // Applies the stored clip path to the canvas after filling any current path;
                    // when the target reports it is not visible, the stored clip path is then set
                    // to null.
                    target.getCanvas().clipPath(target.getClipPath());
                    if (!target.isVisible())
                        target.clipPath(null);
                }
                break;
        }
    }

    @Override
    public final void write(DataReader reader, int recordDataSize) throws IOException {
        action = EscapeFunction.fromValue(reader.readUnsignedInt());
        dataLength = reader.readWord();
        // The payload is read so the reader moves past the whole record; draw does not use it.
        data = reader.readByteSequence(dataLength);
    }

    @Override
    public final String toString() {
        return super.toString() + " " + action.name();
    }
}
