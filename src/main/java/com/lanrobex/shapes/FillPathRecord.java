/*
 * Writes nothing when serialized; when drawn it clips to an empty path with the target's fill
 * type, sets an identity matrix, turns on anti-aliasing, appends an empty path and resets the
 * target.
 */
package com.lanrobex.shapes;

import android.graphics.Matrix;
import android.graphics.Path;

import java.io.IOException;

public final class FillPathRecord extends SerializableElement
{
	public FillPathRecord()
	{
		super(59);
	}

	@Override
	public final void write(DataReader buffer, int version) throws IOException
	{
	}

	@Override
	public final void draw(RenderTarget target)
	{
		Path path = new Path();
		path.setFillType(target.getFillType());
		target.clipPath(path);
		target.setMatrix(new Matrix());
		target.setAntiAlias(true);
		target.appendPath(new Path());
		target.reset();
	}
}
