/*
 * Serves a fill pattern's bytes as an "image/dib" stream for an ImageSource2 consumer. openStream
 * takes the bytes from a static, weakly keyed cache shared by all instances, or asks the pattern
 * for them when none are cached.
 */
package com.lanrobex.shapes;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.WeakHashMap;

public class DibImageSource implements ImageSource2
{
	private FillPattern source;
	private static WeakHashMap<FillPattern, byte[]> cache = new WeakHashMap<FillPattern, byte[]>();

	public DibImageSource(FillPattern source)
	{
		this.source = source;
	}

	@Override
	public final String getMimeType()
	{
		return "image/dib";
	}

	@Override
	public final InputStream openStream() throws IOException
	{
		byte[] data = cache.get(source);
		if (data == null)
		{
			data = source.toPatternBytes();
		}

		return new ByteArrayInputStream(data);
	}
}
