/*
 * Declares the operations for reading and writing one part of a document. These are opening it,
 * indexed access to offsets, lengths, names, values and text, position and range control, and
 * writing through an XmlWriter. Methods taking an ImageSource2 return Android Rect bounds or text.
 */
package com.lanrobex.shapes;

import android.graphics.Rect;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

/**
 * open is the only member that declares XmlParseException; measureBounds, readText, readBytes and
 * both writePart overloads declare IOException instead.
 */
public interface PartStream {
    void open() throws XmlParseException;

    DocumentContext getContext();
    PartSource getSource();

    boolean isComplete();

    /**
     * setRange takes long bounds, while setSize, setPosition and the index getters take int.
     */
    void setRange(long first, long last);

    void setSize(int position, int size);

    int getOffset(int index);

    int getLengthAt(int index);

    String getNameAt(int index);

    String getValueAt(int index);

    String getTextAt(int index);

    XmlNamespace getCurrent();

    int getCount();

    Rect measureBounds(ImageSource2 source) throws IOException;

    void setPosition(int pos, int lastGood);

    String readText(ImageSource2 source) throws IOException;

    void writePart(XmlWriter writer) throws IOException;

    LinkedList<XmlNamespace> getItems();

    void writePart(XmlWriter writer, UnknownData data) throws IOException;

    public byte[] readBytes(int length) throws IOException;

    List<String> getNames();

    void addName(String string);
}
