/*
 * Abstract source of strings, drawables and bitmaps. The static getString and getDrawable forward
 * to whichever provider ResourceProviders.current returns at call time, so swapping that provider
 * changes every later lookup.
 */
package com.lanrobex.shapes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public abstract class ResourceProvider {

    public static String getString(Context context, int resourceId) {
        return ResourceProviders.current.get().lookupString(resourceId);
    }

    public static Drawable getDrawable(Context context, int resourceId) {
        return ResourceProviders.current.get().loadDrawable(context, resourceId);
    }

    public abstract String lookupString(int resourceId);

    public abstract Drawable loadDrawable(Context context, int resourceId);

    public abstract Bitmap loadBitmap(Context context);
}
