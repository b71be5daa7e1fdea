/*
 * Reads a logical font record field by field and, when applied, builds an Android TextPaint from
 * it once and caches it. Each apply also pushes the character set, and orientation and escapement
 * scaled down by ten, to the render target. Text size depends on the mapping mode returned by
 * getStroke and on getAlpha at the time the paint is first built.
 */
package com.lanrobex.shapes;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

import java.io.IOException;

public final class FontObject implements MetafileObject {

    // LOGFONT
    private int height;
    private int width;
    private int escapement;
    private int orientation;
    private int weight;
    private boolean italic;
    private boolean underline;
    private boolean strikeOut;
    private int charSet;
    private int outPrecision;
    private int clipPrecision;
    private int quality;
    private int pitchAndFamily;
    private String faceName; // 32 bytes contains trailing nulls

    public FontObject(DataReader reader) throws IOException {
        this.height = reader.readSignedShort();
        this.width = reader.readUnsignedShort();
        this.escapement = reader.readUnsignedShort();
        this.orientation = reader.readUnsignedShort();
        this.weight = reader.readUnsignedShort();
        // Each flag is one byte, and any non-zero value counts as set.
        this.italic = reader.readByte() != 0;
        this.underline = reader.readByte() != 0;
        this.strikeOut = reader.readByte() != 0;
        // & 0xFF turns the signed byte into the range 0..255.
        this.charSet = reader.readByte() & 0xFF;

        this.outPrecision = reader.readByte() & 0xFF;
        this.clipPrecision = reader.readByte() & 0xFF;
        this.quality = reader.readByte() & 0xFF;
        this.pitchAndFamily = reader.readByte() & 0xFF;

        // The face name field is 32 bytes; readFaceName keeps only the bytes before the first
        // zero.
        this.faceName = readFaceName(reader, 32);
    }

    private TextPaint paint = null;

    @Override
    public final void apply(RenderTarget target) {

        ((EmfRenderer) target).charSet = charSet;
        // Values are divided by 10, e.g. 900 becomes 90.0.
        target.setScale(orientation / 10.0f);
        target.setStrokeWidth(escapement / 10.0f);

        // The paint is built on the first apply only, so later calls reuse the text size fixed
        // then, even if the target's mapping mode changes.
        if (paint == null) {
            paint = new TextPaint();
            if (italic)
                paint.setTextSkewX(-0.25f);

            if (underline)
                paint.setFlags(Paint.UNDERLINE_TEXT_FLAG);
            // setFlags replaces all flags, so the underline flag is repeated here to keep it when
            // both underline and strike-out are set.
            if (strikeOut)
                paint.setFlags((underline ? Paint.UNDERLINE_TEXT_FLAG : 0) | Paint.STRIKE_THRU_TEXT_FLAG);

            // Weights above 450 give bold, e.g. 700 is bold and 400 normal.
            int style = (weight > 450) ? Typeface.BOLD : Typeface.NORMAL;
            paint.setTypeface(Typeface.create(faceName, style));
            target.getAlpha();
            float textS = Math.abs(height);

            if (target.getStroke() == MapMode.MM_ANISOTROPIC) {
                textS = Math.abs(height);
            } else if (target.getStroke() == MapMode.MM_TEXT) {
                if (target.getAlpha() != 0) {
                    // Integer arithmetic scales height by 72/96 and negates it, e.g. height -16
                    // gives 1152 / 96 = 12.
                    textS = -72 * height / 96;
                } else
                    textS = Math.abs(height);
            }
            paint.setTextSize(textS);

        }
        target.setTextPaint(paint);


    }

    /**
     * Collects bytes until a zero byte or size bytes, and builds the string from the bytes before
     * it using the platform default charset.
     */
    private static String readFaceName(DataReader reader, int size) throws IOException {
        byte buf[] = new byte[size];
        int position = size;
        for (int i = 0; i < size; i++) {
            byte c = reader.readByte();
            if (0 == c) {
                position = i;
                break;
            } else {
                buf[i] = c;
            }
        }
        return (new String(buf, 0, position));
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("FontObj "
                + "\n height " + height
                + "\n width " + width
                + "\n escapement " + escapement
                + "\n orientation " + orientation
                + "\n weight " + weight
                + "\n italic " + italic
                + "\n underline " + underline
                + "\n strikeout " + strikeOut
                + "\n charSet " + charSet
                + "\n outPrecision " + outPrecision
                + "\n clipPrecision " + clipPrecision
                + "\n quality " + quality
                + "\n pitchAndFamily " + pitchAndFamily
                + "\n faceFamily " + faceName);

        return builder.toString();
    }
}
