/*
 * Converts document units (EMUs and centipoints) to screen pixels and back, using display metrics
 * read once when the object is built. The base DPI values stay fixed, and setScale recomputes
 * scaled copies from them. Every conversion except emuToBasePixels uses the scaled copies.
 * Subclasses supply the typeface lookup by name and the text measurer.
 */
package com.lanrobex.shapes;

import com.lanrobex.shapes.FontProvider.FontFace;

import android.content.Context;
import android.graphics.Typeface;
import android.util.DisplayMetrics;

import javax.annotation.Nonnull;

/**
 * Unit converter based on the device display metrics.
 */
public abstract class DisplayUnitConverter implements ScalableUnitConverter {

    /**
     * Regular (non scaled) density DPI.
     */
    private final float baseDensityDpi;
    /**
     * Physical pixels per inch along x and y, as reported by DisplayMetrics.
     */
    private final float baseXdpi;
    private final float baseYdpi;

    /**
     * Density DPI multiplied by the current scale.
     */
    private float scaledDensityDpi;
    private float scaledXdpi;
    private float scaledYdpi;
    private float scale;
    private boolean useXdpi;
    
    /**
     * DisplayUnitConverter assuming no scale is applied.
     */
    public DisplayUnitConverter(@Nonnull final Context dc) {
        this.scale = 1f;

        DisplayMetrics dm = dc.getResources().getDisplayMetrics();
        baseDensityDpi = dm.densityDpi;
        scaledDensityDpi = baseDensityDpi;
        baseXdpi = dm.xdpi;
        scaledXdpi = baseXdpi;
        baseYdpi = dm.ydpi;
        scaledYdpi = baseYdpi;
    }

    /**
     * Sets the scale applied to the base DPI values.
     *
     * 0.5f = 0.5x
     * 1.0f = 1x
     * 2.0f = 2x
     *
     */
    @Override
    public void setScale(float scale) {
        // Scaled values are recomputed from the base values, so calling setScale(2f) twice still
        // gives 2x, not 4x.
        this.scale = scale;
        this.scaledDensityDpi = baseDensityDpi * scale;
        this.scaledXdpi = baseXdpi * scale;
        this.scaledYdpi = baseYdpi * scale;
    }

    @Override
    public final float getScaledDensityDpi() {
    	return scaledDensityDpi;
    }
    
    @Override
    public final float getBaseYdpi() {
    	return baseYdpi;
    }

    @Override
    public final float emuToPixels(int emu) {
        // 914400 EMUs make one inch. At a scaled density of 320, 914400 EMUs give 320 pixels and
        // 457200 give 160.
        return emu * scaledDensityDpi / 914400f;
    }

    @Override
    public final float emuToPixels(long emu) {
        return emu * scaledDensityDpi / 914400f;
    }

    @Override
    public final float emuToBasePixels(int emu) {
        return emu * baseDensityDpi / 914400f;
    }

    @Override
    public final float centiPointsToPixels(int cp) {
        // There are 7200 centipoints per inch. For example, 1200 cp at 160 dpi gives 1200 * 160 /
        // 7200 = 26.67 pixels.
        if (useXdpi) {
            return cp * scaledXdpi / 7200f;
        }
        else{
            return cp * scaledDensityDpi / 7200f;
        }
    }

    @Override
    public final int pixelsToEmu(float pixels) {
        // This is the inverse of emuToPixels. The int cast truncates any fractional EMU toward
        // zero.
        return (int) (pixels * 914400f / scaledDensityDpi);
    }

    @Override
    @Deprecated
    public final float legacyEmuToPixels(int emu) {
        return emu * scaledDensityDpi / 914400f;
    }

    @Override
    public final Typeface getTypeface(FontFace fontFace) {
        return getTypeface(fontFace.getFaceName());
    }
}
