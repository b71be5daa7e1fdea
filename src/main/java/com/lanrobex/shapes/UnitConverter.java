/*
 * Converts between screen pixels and document units (twips, half-points, EMU) through scales and a
 * zoom kept in static fields, so every caller shares one setting. setZoomAndDensity replaces the
 * 96-pixel-per-inch defaults. The zoomed conversions divide each scale by the zoom, while
 * halfPointsToPixels, pixelsToHalfPoints and pixelsToEmus ignore the zoom. Results are rounded
 * with Math.round.
 */
package com.lanrobex.shapes;

import android.graphics.Rect;
import android.util.DisplayMetrics;

public final class UnitConverter
{
    /**
     * The scales are units per pixel, computed from 1440 twips, 144 half-points and 914400 EMU per
     * inch over density × 160 pixels per inch. The defaults equal the formulas at 96 pixels per
     * inch: 1440 / 96 = 15, 914400 / 96 = 9525, 144 / 96 = 1.5.
     */
    private static float twipScale = 15;
    private static float halfPointScale = 1.5f;
    private static float emuScale = 9525;
    private static float zoom = 1.0f;

    public static void setZoomAndDensity(float zoom, DisplayMetrics dm)
    {
        UnitConverter.zoom = zoom;
        float ydpi = dm.ydpi;
        float density = dm.density;
        // At density 2, a pixel spans 144/320 = 0.45 half-points and 1440/320 = 4.5 twips.
        halfPointScale = 144f/(density*160);
        twipScale = 1440f/(density*160);
        emuScale = 914400f/(density*160);
    }

    public static float getZoom()
    {
        return zoom;
    }

    private static int twipsToZoomedPixels(int twips)
    {
        // Zoom shrinks the units per pixel: 1440 twips at scale 15 and zoom 2 give 1440/7.5 = 192
        // pixels.
        return Math.round(twips / (twipScale / zoom));
    }

    public static int halfPointsToPixels(int halfPoints)
    {
        return Math.round(halfPoints/halfPointScale );
    }

    public static int halfPointsToPixelsZoomed(int halfPoints)
    {
        return Math.round(halfPoints / (halfPointScale / zoom));
    }

    public static int emusToPixelsZoomed(int emus)
    {
        return Math.round(emus / (emuScale / zoom));
    }

    public static int pixelsToHalfPoints(int pixels)
    {
        return Math.round(pixels * halfPointScale);
    }

    public static int pixelsToEmus(int pixels)
    {
        return Math.round(pixels * emuScale);
    }

    public static int pixelsToEmusZoomed(int pixels)
    {
        return Math.round(pixels * (emuScale / zoom));
    }

    /**
     * Divides by 240, so 480 gives 2.0.
     */
    public static float unitsToInches(int eights)
    {
        return eights / (8f * 30f);
    }

    /**
     * This method and the horizontal, vertical, left and length variants all give the same zoomed
     * result.
     */
    public static int twipsToPixels(int twips)
    {
        return twipsToZoomedPixels(twips);
    }

    public static int pixelsToTwips(int pixels)
    {
        return Math.round(pixels * (twipScale / zoom));
    }

    public static int horizontalTwipsToPixels(int twips)
    {
        return twipsToZoomedPixels(twips);
    }

    public static int verticalTwipsToPixels(int twips)
    {
        return twipsToZoomedPixels(twips);
    }

    public static int leftTwipsToPixels(int twips)
    {
        return twipsToZoomedPixels(twips);
    }

    /**
     * Each edge is rounded on its own, so the pixel width can differ by one from converting the
     * width directly.
     */
    public static void convertRect(Rect rIn, Rect rOut)
    {
        rOut.set(twipsToZoomedPixels(rIn.left),
                twipsToZoomedPixels(rIn.top),
                twipsToZoomedPixels(rIn.right),
                twipsToZoomedPixels(rIn.bottom));
    }

    public static int lengthTwipsToPixels(int twips)
    {
        return twipsToZoomedPixels(twips);
    }

    public static long measureToPixels(WidthValue width)
    {
        long len = width.getValue();
        switch (width.getType())
        {
            // Type 2 reads the value as twips, and type 3 reads it as EMU.
            case 2:
                len = Math.round(len / (twipScale / zoom));
                break;
            case 3:
                len = Math.round(len / (emuScale / zoom));
                break;
            // Type 4 holds half-points times 100000: 2400000 at scale 1.5 and zoom 1 gives
            // 1600000, then 16 pixels; the final division truncates.
            case 4:
                len = Math.round(len / (halfPointScale / zoom));
                //adjust the fixed point
                len /= 100000;
                break;
            // Type 5 and unknown types return the value unchanged.
            case 5:
            default:
                break;
        }
        return len;
    }
    
    /**
     * This multiplies where measureToPixels divides, for the same types. Type 4 also gains the
     * factor 100000 that measureToPixels takes off.
     */
    public static long convertLength(int measureType, double measureVal)
    {
        switch (measureType)
        {
            case 2:
                measureVal = Math.round(measureVal * (twipScale / zoom));
                break;
            case 3:
                measureVal = Math.round(measureVal * (emuScale / zoom));
                break;
            case 4:
                measureVal = Math.round(measureVal * 100000.0 * (halfPointScale / zoom));
                break;
            case 5:
            default:
                break;
        }
        // Only type 5 and unknown types reach here unrounded, so the cast truncates their fraction
        // toward zero.
        return (long)measureVal;
    }
}
