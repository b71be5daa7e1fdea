/*
 * Reads a path record from a DataReader in a fixed order: an ignored int, a segment count, then
 * that many PathSegments parsed from the same reader. apply draws nothing.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class PathData
	implements MetafileObject
{

	public PathData(DataReader reader)
		throws IOException
	{
		// leading value is read and ignored
		reader.readInt();
		int count = reader.readInt();
		// A negative count throws IOException before any segment is read; zero leaves an empty
		// array.
		if(count < 0)
			throw new IOException("Invalid segment count: " + count);
		List<PathSegment> segs = new ArrayList<PathSegment>();
		int j = 0;
		while(j < count) 
		{
			segs.add(new PathSegment(reader));
			j++;
		}
		_segCount = count;
		_segs = segs.toArray(new PathSegment[segs.size()]);
	}

	@Override
	public void apply(RenderTarget target)
	{
	}

	private int _segCount;
	private PathSegment _segs[];
}
