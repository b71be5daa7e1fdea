/*
 * Declares conversions between document units (EMUs, centipoints) and pixels under an adjustable
 * display scale. It also gives access to a text measurer and to typefaces looked up by name or by
 * font face.
 */
package com.lanrobex.shapes;

import com.lanrobex.shapes.FontProvider.FontFace;

import android.graphics.Typeface;

import proguard.annotation.Keep;

public interface ScalableUnitConverter {

    @Keep
    void setScale(float scale);

    float getScaledDensityDpi();

    float getBaseYdpi();

    float emuToPixels(int emu);

    float emuToPixels(long emu);

    float emuToBasePixels(int emu);

    int pixelsToEmu(float pixels);

    float centiPointsToPixels(int cp);

    @Deprecated
    float legacyEmuToPixels(int emu);

    TextMeasurer getTextMeasurer();

    Typeface getTypeface(String face);

    Typeface getTypeface(FontFace fontFace);

}
