/*
 * Copies a named entry of the input byte by byte into memory instead of parsing it as XML. parse
 * opens the entry through canParse, reads until read returns -1, and keeps the bytes for getData.
 */
package com.lanrobex.shapes;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class RawPartReader extends XmlDocumentReader
{
	private String path = null;
	private byte[] data;

	public RawPartReader(String path)
	{
		if (path != null)
		{
			this.path = new String(path);
		}
	}

	@Override
	protected final boolean canParse()
	{
		boolean parse = false;
		if (input != null && path != null)
		{
			parse = input.openEntry(path);
		}
		return(parse);
	}

	@Override
	public final boolean parse(XmlTextReader input)
	{
		this.input = input;

		boolean canParse = canParse();
		if (canParse)
		{
			try
			{
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				int c;
				while((c = this.input.read()) != -1)
				{
					baos.write(c);
				}
				data = baos.toByteArray();
				baos.close();
				return true;
			}
			catch(IOException e)
			{
				e.printStackTrace();
			}
		}

		// True is returned whether or not the entry opened and the read succeeded. getData then
		// returns whatever data held before, which is null if nothing was ever read.
		return true;
	}

	public final byte[] getData()
	{
		return data;
	}
}
