package com.lanrobex.shapes;

/**
 * Queried by text position and property type. The implementations throw IllegalArgumentException
 * for types they do not hold.
 */
public interface ElementPropertySource {

    public int getSpanCount(int pos, PropertyType2 type);

    public int getSpanLength(int pos, PropertyType2 type);

    public StyleBase getProperties(int pos, PropertyType2 type);

    /**
     * Returns the text of the given range.
     */
    public CharSequence getText(int fromSpan, int length);

}
