/*
 * Converts between RGB and HSL triples, with hue in degrees and saturation and lightness on a
 * 0..255 scale, and picks one colour out of the several colour-model fields that style references,
 * gradient stops, colour elements and table text styles carry. hslToRgb relies on hueChannel to
 * place each channel by its hue position, while every convert overload forwards its fields to
 * choose.
 */
package com.lanrobex.shapes;

public final class ColorConverter {

    public static HslValue rgbToHsl(RgbValue rgb) {
        if (rgb == null) {
            return null;
        }
        double hue = 0.0, saturation = 0.0, lightness = 0.0;
        // Lightness is the mean of the largest and smallest channel; when all channels are equal
        // the colour is grey and hue and saturation stay 0.
        double min = Math.min(rgb.red, Math.min(rgb.blue, rgb.green));
        double max = Math.max(rgb.red, Math.max(rgb.blue, rgb.green));
        double delta = max - min;

        lightness = (max + min)/2.0;

        if (delta == 0.0) {
            hue = 0.0;
            saturation = 0.0;
        } else {
            // The channel spread is divided by max+min for dark colours and by 512-max-min for
            // light ones, then scaled by 256; pure red (255,0,0) gives lightness 127.5 and
            // saturation 256, which is clamped to 255 below.
            if (lightness < 128) {
                saturation = (256.0 * delta/(max + min));
            } else {
                saturation = (256.0 * delta/(2 * 256.0 - max - min));
            }

            // dr, dg and db measure how far each channel lies below the maximum; the branch for
            // the largest channel combines two of them into a hue. For (255,0,0), dg and db are
            // both 240, so hue is 0.
            double dr = (((360.0 * (max - rgb.red)/6.0) + (360.0 * delta/2.0))/delta);
            double dg = (((360.0 * (max - rgb.green)/6.0) + (360.0 * delta/2.0))/delta);
            double db = (((360.0 * (max - rgb.blue)/6.0) + (360.0 * delta/2.0))/delta);

            if (rgb.red == max) {
                hue = db - dg;
            } else if (rgb.green == max) {
                hue = (1.0 * 120.0) + dr - db;
            } else if (rgb.blue == max) {
                hue = (2.0 * 120.0) + dg - dr;
            }

            // These two checks keep hue within [0,360).
            if (hue < 0.0) {
                hue += 360;
            }
            if (hue >= 360.0) {
                hue -= 360.0;
            }

            if (lightness >= 256.0) {
                lightness = 255.0;
            }
            if (saturation >= 256.0) {
                saturation = 255.0;
            }
        }

        return new HslValue(hue, saturation, lightness);
    }

    public static RgbValue hslToRgb(HslValue hsl) {
        if (hsl == null) {
            return null;
        }

        double r = 0.0, g = 0.0, b = 0.0;
        double h = hsl.hue, s = hsl.saturation, l = hsl.lightness;

        if (s == 0) {
           r = l;
           g = l;
           b = l;
        } else {

            double p = 0.0;
            double q = 0.0;

            // p is the upper channel level and q = 2l - p the lower one; p above 254 is forced to
            // 255.
            p = (l < 128) ? l * (256 + s)/256 : l + s - (l * s)/256;

            if (p > 255) {
                p = Math.round(p);
            }
            if (p > 254) {
                p = 255;
            }
            q = 2 * l - p;

            // Red is read 120 degrees ahead of the hue and blue 120 behind. For h 0, s 255, l 128,
            // p becomes 255 and q 1, giving red 255, green 1 and blue 1.
            r = hueChannel(q,p,h + 60 * 2);
            g = hueChannel(q,p,h);
            b = hueChannel(q,p,h - 60 * 2);
        }

        // Channels are clamped to 0..255 before rounding to int.
        if (r < 0) {
            r = 0.0;
        }
        if (g < 0) {
            g = 0.0;
        }
        if (b < 0) {
            b = 0.0;
        }
        if (r > 255) {
            r = 255;
        }
        if (g > 255) {
            g = 255;
        }
        if (b > 255) {
            b = 255;
        }

        return new RgbValue((int)Math.round(r), (int)Math.round(g), (int)Math.round(b));
    }

    /**
     * rm is the low level and rc the high one. After one wrap into [0,360), the channel climbs
     * from rm to rc over 0..60 degrees, holds rc until 180, falls back to rm by 240 and stays at
     * rm beyond that.
     */
    private static double hueChannel(double rm, double rc, double h) {
        double val = 0;

        if (h < 0) {
            h += 360.0;
        }
        if (h >= 360) {
            h -= 360.0;
        }

        if (h < 60) {
            val = rm + ((rc - rm) * h)/60;
        } else if (h < 60 * 3) {
            val = rc;
        } else if (h < 60 * 4) {
            val = rm + ((rc - rm) * (60 * 4 - h))/60;
        } else {
            val = rm;
        }

        return val;
    }

    /**
     * The colour a style reference gives its placeholder colour; null when it names none.
     */
    public static ColorChoice convert(LineStyleRef ref) {
        return choose(ref.scrgbColor, ref.srgbColor, ref.hslColor, ref.sysColor, ref.schemeColor, ref.prstColor);
    }

    /**
     * The colour of a gradient stop; null when it names none.
     */
    public static ColorChoice convert(GradientStop stop) {
        return choose(stop.scrgbColor, stop.srgbColor, stop.hslColor, stop.sysColor, stop.schemeColor,
                stop.prstColor);
    }

    /**
     * The colour of a colour element (a scheme slot, a bullet colour); null when it names none.
     */
    public static ColorChoice convert(ColorChoiceElement color) {
        return choose(color.scrgbColor, color.srgbColor, color.hslColor, color.sysColor, color.schemeColor,
                color.prstColor);
    }

    /**
     * The text colour of a table style part; null when it names none.
     */
    public static ColorChoice convert(TableTextStyle style) {
        return choose(style.scrgbColor, style.srgbColor, style.hslColor, style.sysColor, style.schemeColor,
                style.prstColor);
    }

    /**
     * The first colour model present wins, in the order scrgb, srgb, hsl, sys, scheme, preset.
     * A system colour is taken as the colour it last had (lastClr); a colour that cannot be read
     * gives null.
     */
    private static ColorChoice choose(ScrgbColor scrgb, SrgbColor srgb, HslColor hsl, SysColor sys,
            SchemeColor scheme, PrstColor preset) {
        if (scrgb != null) {
            return ColorChoice.fromPercent(scrgb.red, scrgb.green, scrgb.blue);
        } else if (srgb != null && srgb.value != null) {
            return ColorChoice.fromHex(Integer.parseInt(srgb.value, 16));
        } else if (hsl != null) {
            return ColorChoice.fromHsl(hsl.hue, hsl.saturation, hsl.luminance);
        } else if (sys != null && sys.hexValue != null) {
            return ColorChoice.fromHex(Integer.parseInt(new String(sys.hexValue), 16));
        } else if (scheme != null && scheme.value != null) {
            // A slot or preset name the parser does not recognise yields null here instead of
            // falling through to later models.
            ColorSource.StyleKey key = DrawingAttributeParser.parseThemeColorSlot(scheme.value);
            return key == null ? null : ColorChoice.fromScheme(key);
        } else if (preset != null && preset.value != null) {
            NamedColor named = DrawingAttributeParser.parseNamedColor(preset.value);
            return named == null ? null : ColorChoice.fromPreset(named);
        }
        return null;
    }
}
