/*
 * Holds a span as a start and a length; getEnd and toString derive the end as start+length, so
 * start 3 with length 4 gives 7.
 */
package com.lanrobex.shapes;

public final class TextRange
{
    public int start;
    public int length;

	public final int getEnd()
	{
        return start+length;
    }

    @Override
    public final String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("[start=");
        sb.append(start);
        sb.append("]&&[end=");
        sb.append(start+length);
        sb.append("] ");
        return sb.toString();
    }
}
