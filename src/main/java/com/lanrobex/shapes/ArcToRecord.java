/*
 * Reads an arc record's bounding rectangle and two points, then draws it as an arc path over that
 * rectangle, with the start and sweep angles taken from computeAngles.
 */
package com.lanrobex.shapes;

import android.graphics.Path;
import android.graphics.RectF;

import java.io.IOException;

public final class ArcToRecord extends ArcBaseRecord
{
    public ArcToRecord()
    {
        super(0x37, null, null, null);
    }

    @Override
    public final void draw(RenderTarget renderTarget)
    {
        float[] arrayFloat = computeAngles(renderTarget);
        Path localPath = new Path();
        localPath.arcTo(bounds, arrayFloat[0], arrayFloat[1]);
        renderTarget.fillPathOnly(localPath);
    }

    @Override
    public final void write(DataReader paramDataReader, int paramInt)
            throws IOException {
        // The stream must hold the rectangle first and then the two points, since they are read in
        // that order.
        setGeometry(new RectF(paramDataReader.readRect()), paramDataReader.readPoint(), paramDataReader.readPoint());
    }
}
