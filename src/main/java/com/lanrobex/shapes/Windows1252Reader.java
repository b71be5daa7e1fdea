/*
 * Reads characters from one loaded page of a stream, either as two-byte units or as single
 * Windows-1252 bytes mapped to Unicode, and can also write two-byte characters into the page.
 * position is an absolute stream offset, while data is indexed from pageOffset. available caps how
 * far past pageOffset reading may go and is set by setLimit or seekTo. A caller reads with
 * readChar and moves on with advance, then checks atEnd or atBlockStart to stop or load the next
 * page.
 */
package com.lanrobex.shapes;

import java.io.IOException;

import junit.framework.Assert;

public final class Windows1252Reader extends Page { 
	private static final char[] cp1252Map;
	
	private int position;
	private int stride;
	private int available;
	
	public Windows1252Reader() 
	{
		this(0, false);
	}
	
	public Windows1252Reader(int offset, boolean unicode)
	{
		super(offset);
		position = pageOffset;
		stride = unicode ? 2 : 1;
	}
	
	static
	{
        // Windows 1252 extended characters
        // Codes 0x81, 0x8D, 0x8F, 0x90, and 0x9D are unused so they are replaced with the original Unicode values for them.
		cp1252Map = new char[32];
        cp1252Map[ 0] = '\u20AC'; /* 80 */
        cp1252Map[ 1] = '\u0081'; /* 81 - Unused */
        cp1252Map[ 2] = '\u201A'; /* 82 */
        cp1252Map[ 3] = '\u0192'; /* 83 */
        cp1252Map[ 4] = '\u201E'; /* 84 */
        cp1252Map[ 5] = '\u2026'; /* 85 */
        cp1252Map[ 6] = '\u2020'; /* 86 */
        cp1252Map[ 7] = '\u2021'; /* 87 */
        cp1252Map[ 8] = '\u02C6'; /* 88 */
        cp1252Map[ 9] = '\u2030'; /* 89 */
        cp1252Map[10] = '\u0160'; /* 8A */
        cp1252Map[11] = '\u2039'; /* 8B */
        cp1252Map[12] = '\u0152'; /* 8C */
        cp1252Map[13] = '\u008D'; /* 8D - Unused */
        cp1252Map[14] = '\u017D'; /* 8E */
        cp1252Map[15] = '\u008F'; /* 8F - Unused */
        cp1252Map[16] = '\u0090'; /* 90 - Unused */
        cp1252Map[17] = '\u2018'; /* 91 */
        cp1252Map[18] = '\u2019'; /* 92 */
        cp1252Map[19] = '\u201C'; /* 93 */
        cp1252Map[20] = '\u201D'; /* 94 */
        cp1252Map[21] = '\u2022'; /* 95 */
        cp1252Map[22] = '\u2013'; /* 96 */
        cp1252Map[23] = '\u2014'; /* 97 */
        cp1252Map[24] = '\u02DC'; /* 98 */
        cp1252Map[25] = '\u2122'; /* 99 */
        cp1252Map[26] = '\u0161'; /* 9A */
        cp1252Map[27] = '\u203A'; /* 9B */
        cp1252Map[28] = '\u0153'; /* 9C */
        cp1252Map[29] = '\u009D'; /* 9D - Unused */
        cp1252Map[30] = '\u017E'; /* 9E */
        cp1252Map[31] = '\u0178'; /* 9F */
	}
	
	/**
	 * Forgets the loaded data and restarts at pos with nothing readable; pageIndex counts 512-byte
	 * blocks, so pos 1536 gives 3.
	 */
	public final void resetTo(int pos)
	{
		super.clear();
		position = pos;
		available = 0;
		pageOffset = pos;
		pageIndex = pageOffset / 512;
	}
	
	public final void reloadBuffer(ChainStreamReader stream, int pos, boolean unicode) throws IOException
	{
		super.load(stream, pos);
		stride = unicode ? 2 : 1;
		position = pageOffset;
	}
	
	public final void loadBuffer(ChainStreamReader stream, int pos) throws IOException
	{
		super.load(stream, pos);
		position = pageOffset;
	}
	
	public final void setLimit(int length)
	{
		// Counts in characters, so with two-byte units a length of 10 allows 20 bytes, never more
		// than the loaded data.
		available = Math.min(dataLength, length * stride);
	}
	
	public final void seekTo(int pos, int length)
	{
		Preconditions.checkArgument(pos - pageOffset <= dataLength);
		// Unlike setLimit, the limit runs from the page start through pos plus length characters:
		// pos 1034 on a page at 1024 with 5 two-byte characters allows 20 bytes.
		available = Math.min(dataLength, (pos - pageOffset) + length * stride);
		position = pos;
	}
	
	public final char readChar(){
		Assert.assertTrue(position < pageOffset + available);
		char ch;
		
		if(stride == 2){
			ch = (char) ByteUtil.readShortAt(data, position - pageOffset);
		} else {
			byte b = data[position - pageOffset];
            // As a signed byte, (byte)0xA0 is -96, so this branch takes 0x00 to 0x7F and 0xA0 to
            // 0xFF, widened without sign; only 0x80 to 0x9F (-128 to -97) reach the table, where b
            // + 0x80 falls in 0 to 31, so 0x85 (-123) reads entry 5.
            if (b >= (byte)0xA0){
				ch = (char)(0x00ff & b);
			} else{
                //Use a table for the 0x80 - 0x9F range
                ch = cp1252Map[b + 0x80];
			}
		}
		
		return ch;
	}
	
	public final int advance()
	{
		position += stride;
		return position;
	}
	
	public final int getPosition()
	{
		return position;
	}
	
	public final boolean atBlockStart()
	{
		// True only exactly one 512-byte block past the page start.
		if(position == pageOffset + 512)
			return true;
		return false;
	}
	
	public final boolean atEnd()
	{
		if(position == pageOffset + available)
			return true;
		return false;
	}
	
	public final void writeChar(char c)
	{
		Preconditions.checkPositionIndex(position, pageOffset + 512, "index");
		
		int start = position - pageOffset;
		// Always writes two bytes, low byte first, whatever the stride, and grows dataLength to
		// match.
		data[start] = (byte) (c & 0xFF);
		data[start + 1] = (byte) ((c & 0xFF00) >> 0x08);
		position += 2;
		dataLength += 2;
	}
}
