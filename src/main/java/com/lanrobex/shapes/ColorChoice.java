/*
 * Describes a color that becomes an ARGB int only when resolve is given a ColorSource: the
 * abstract baseColor supplies the starting value, and the optional filter list is then applied in
 * order. The static factories build four kinds: fixed RGB, scheme lookup, system color and preset.
 * For the RGB kind, percentage, hex, ARGB and HSL input is converted to an Android color int up
 * front. isEqualTo compares only the kind and its base value, never the filters.
 */
package com.lanrobex.shapes;

import android.graphics.Color;

import javax.annotation.Nullable;

public abstract class ColorChoice implements Property2 {

    /**
     * Each channel is divided by 1000000 with integer division, so any remainder is dropped before
     * Color.rgb packs the result.
     */
    public static ColorChoice fromPercent(int r, int g, int b) {
        return new RgbColor(RgbColor.ColorModel.RgbColorModelPercentage, Color.rgb(r / 1000000, g / 1000000, b / 1000000));
    }

    public static ColorChoice fromPercent(int r, int g, int b, ColorUtil<? extends ColorModifier> adj) {
        return new RgbColor(Color.rgb(r / 1000000, g / 1000000, b / 1000000), adj);
    }

    /**
     * The channels come from bits 16–23, 8–15 and 0–7 of rgb; Color.rgb sets alpha to full, so any
     * top byte in rgb is ignored.
     */
    public static ColorChoice fromHex(int rgb) {
        return new RgbColor(RgbColor.ColorModel.RgbColorModelHex, Color.rgb((rgb >> 16) & 0xff, (rgb >> 8) & 0xff, rgb & 0xff));
    }

    /**
     * Unlike fromHex, this keeps the top byte as alpha, so fromArgb(0) yields a fully transparent
     * black.
     */
    public static ColorChoice fromArgb(int argb) {
        return new RgbColor(RgbColor.ColorModel.RgbColorModelHex, Color.argb((argb >> 24) & 0xff, (argb >> 16) & 0xff, (argb >> 8) & 0xff, argb & 0xff));
    }

    public static ColorChoice fromHex(int rgb, @Nullable ColorUtil<? extends ColorModifier> adj) {
        return new RgbColor(Color.rgb((rgb >> 16) & 0xff, (rgb >> 8) & 0xff, rgb & 0xff), adj);
    }

    @Deprecated
    public static ColorChoice withAlpha(final int alpha, final int argb) {
        final ColorChoice mC = fromArgb(argb);
        // Scales alpha from 0–255 to 0–100000 before handing it to AlphaSetFilter, e.g. 255 gives
        // 100000 and 128 gives 50196. The filter list set here replaces the empty one left by
        // fromArgb.
        ColorUtil<ColorModifier> t = ColorUtil.of((ColorModifier) new AlphaSetFilter((int) (alpha * 1000 * 100 / 255d)));
        mC.filters = t;
        return mC;
    }

    public static ColorChoice fromHsl(int hue, int saturation, int luminance) {
        // With no saturation every channel equals the luminance scaled to 0–255, which is a grey.
        // For example, luminance 50000 gives 50 / 100f = 0.5 and then 127.
        if (saturation == 0) {
            final int v = (int) ((luminance / 1000 / 100f) * 255);
            return new RgbColor(RgbColor.ColorModel.HslColor, Color.rgb(v, v, v));
        }
        // HSL-to-RGB conversion: q and p are the upper and lower bounds of the channel range, and
        // the three channels sample the hue shifted by +1/3, 0 and −1/3 of a turn.
        float h = hue / 60000 / 360f, l = luminance / 1000 / 100f, s = saturation / 1000 / 100f, q = l < 0.5 ? l * (1 + s) : l + s - l * s, p = 2 * l - q, t_r = h + 0.33333334f, t_g = h, t_b = h - 0.33333334f;
        // Each shifted hue is wrapped back into 0–1 so that the piecewise ranges below apply.
        if (t_r < 0) t_r += 1f;
        if (t_g < 0) t_g += 1f;
        if (t_b < 0) t_b += 1f;
        if (t_r > 1) t_r -= 1f;
        if (t_g > 1) t_g -= 1f;
        if (t_b > 1) t_b -= 1f;
        float r, g, b;
        // Each channel rises linearly from p to q over the first sixth, stays at q up to a half,
        // falls back to p by two thirds and stays at p after that. Example with l 0.5 and s 1 (q
        // 1, p 0) at hue 0: t_r is 1/3 so r is 1, t_g is 0 so g is 0, and t_b wraps to 2/3 so b is
        // 0, which gives red.
        if (t_r < 0.16666667f) r = p + (q - p) * 6 * t_r;
        else if (0.16666667f <= t_r && t_r < 0.5f) r = q;
        else if (0.5f <= t_r && t_r < 0.6666667f) r = p + (q - p) * 6 * (0.6666667f - t_r);
        else r = p;
        if (t_g < 0.16666667f) g = p + (q - p) * 6 * t_g;
        else if (0.16666667f <= t_g && t_g < 0.5f) g = q;
        else if (0.5f <= t_g && t_g < 0.6666667f) g = p + (q - p) * 6 * (0.6666667f - t_g);
        else g = p;
        if (t_b < 0.16666667f) b = p + (q - p) * 6 * t_b;
        else if (0.16666667f <= t_b && t_b < 0.5f) b = q;
        else if (0.5f <= t_b && t_b < 0.6666667f) b = p + (q - p) * 6 * (0.6666667f - t_b);
        else b = p;
        return new RgbColor(RgbColor.ColorModel.HslColor, Color.rgb((int) (r * 255), (int) (g * 255), (int) (b * 255)));
    }

    /**
     * Same conversion as the three-argument fromHsl, but the result carries adj as its filters.
     */
    public static ColorChoice fromHsl(int hue, int saturation, int luminance, ColorUtil<? extends ColorModifier> adj) {
        if (saturation == 0) {
            final int v = (int) ((luminance / 1000 / 100f) * 255);
            return new RgbColor(Color.rgb(v, v, v), adj);
        }
        float h = hue / 60000 / 360f, l = luminance / 1000 / 100f, s = saturation / 1000 / 100f, q = l < 0.5 ? l * (1 + s) : l + s - l * s, p = 2 * l - q, t_r = h + 0.33333334f, t_g = h, t_b = h - 0.33333334f;
        if (t_r < 0) t_r += 1f;
        if (t_g < 0) t_g += 1f;
        if (t_b < 0) t_b += 1f;
        if (t_r > 1) t_r -= 1f;
        if (t_g > 1) t_g -= 1f;
        if (t_b > 1) t_b -= 1f;
        float r, g, b;
        if (t_r < 0.16666667f) r = p + (q - p) * 6 * t_r;
        else if (0.16666667f <= t_r && t_r < 0.5f) r = q;
        else if (0.5f <= t_r && t_r < 0.6666667f) r = p + (q - p) * 6 * (0.6666667f - t_r);
        else r = p;
        if (t_g < 0.16666667f) g = p + (q - p) * 6 * t_g;
        else if (0.16666667f <= t_g && t_g < 0.5f) g = q;
        else if (0.5f <= t_g && t_g < 0.6666667f) g = p + (q - p) * 6 * (0.6666667f - t_g);
        else g = p;
        if (t_b < 0.16666667f) b = p + (q - p) * 6 * t_b;
        else if (0.16666667f <= t_b && t_b < 0.5f) b = q;
        else if (0.5f <= t_b && t_b < 0.6666667f) b = p + (q - p) * 6 * (0.6666667f - t_b);
        else b = p;
        return new RgbColor(Color.rgb((int) (r * 255), (int) (g * 255), (int) (b * 255)), adj);
    }

    public static ColorChoice fromSystem(DocumentHandler.SystemColorType color) {
        return new SystemColor(color, (Integer) null);
    }

    public static ColorChoice fromSystem(DocumentHandler.SystemColorType color, ColorUtil<? extends ColorModifier> adj) {
        return new SystemColor(color, adj);
    }

    public static ColorChoice fromScheme(ColorSource.StyleKey color) {
        return new SchemeColor(color);
    }

    public static ColorChoice fromScheme(ColorSource.StyleKey color, ColorUtil<? extends ColorModifier> adj) {
        return new SchemeColor(color, adj);
    }

    public static ColorChoice fromPreset(NamedColor color) {
        return new PresetColor(color);
    }

    public static ColorChoice fromPreset(NamedColor color, ColorUtil<? extends ColorModifier> adj) {
        return new PresetColor(color, adj);
    }

    public static final ColorChoice TRANSPARENT = ColorChoice.fromArgb(0);
    public static final ColorChoice BLACK = ColorChoice.fromArgb(0xff000000);
    public static final ColorChoice RED = ColorChoice.fromArgb(0xffff0000);
    public static final ColorChoice WHITE = ColorChoice.fromArgb(0xffffffff);

    private ColorUtil<? extends ColorModifier> filters;

    /**
     * Filters run in list order, each taking the previous one's output, so reordering them can
     * change the result. With no filters the base color is returned as is.
     */
    public final int resolve(ColorSource source) {
        int c = this.baseColor(source);
        if (this.filters != null) {
            for (int x = 0; x < this.filters.size(); x++) {
                ColorModifier f = this.filters.get(x);
                c = f.filter(c);
            }
            return c;
        }
        return c;
    }

    protected abstract int baseColor(ColorSource color);

    public ColorChoice() {
    }

    public ColorChoice(ColorUtil<? extends ColorModifier> filters) {
        this.filters = filters;
    }

    public static class SchemeColor extends ColorChoice {

        private ColorSource.StyleKey scheme;

        SchemeColor(ColorSource.StyleKey color) {
            this(color, (ColorUtil) null);
        }

        SchemeColor(ColorSource.StyleKey color, ColorUtil<? extends ColorModifier> adj) {
            super(adj);
            this.scheme = color;
        }

        /**
         * The scheme entry is itself resolved against the same source, so its own filters apply
         * first and this color's filters apply afterwards, in resolve.
         */
        @Override
        protected final int baseColor(ColorSource source) {
            return source.getColor(this.scheme).resolve(source);
        }

        /**
         * Compares the scheme key by reference and ignores filters, so two scheme colors that
         * differ only in modifiers count as equal.
         */
        @Override
        public final boolean isEqualTo(Property2 other) {
            if (SchemeColor.class.isInstance(other)) {
                return ((SchemeColor) other).scheme == this.scheme;
            }
            return false;
        }

        @Override
        public String toString() {
            return "Color(" + scheme + ")";
        }
    }

    public static class RgbColor extends ColorChoice {

        public enum ColorModel {

            RgbColorModelPercentage, HslColor, RgbColorModelHex

        }

        /**
         * Only the color int is kept; the model argument is not stored and no filters are set.
         */
        RgbColor(ColorModel model, int color) {
            this(color, (ColorUtil) null);
        }

        RgbColor(int color, ColorUtil<? extends ColorModifier> adj) {
            super(adj);
            this.color = color;
        }

        private int color;

        @Override
        protected final int baseColor(ColorSource source) {
            return this.color;
        }

        @Override
        public final boolean isEqualTo(Property2 other) {
            if (null != other && RgbColor.class.isInstance(other)) {
                return this.color == ((RgbColor) other).color;
            }
            return false;
        }

        /**
         * Prints the packed int in hex with alpha included, e.g. opaque red shows as ( 0xffff0000
         * ).
         */
        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder();
            sb.append("( 0x");
            sb.append(Integer.toHexString(this.color));
            sb.append(" )");
            return sb.toString();
        }
    }

    public static class SystemColor extends ColorChoice {

        private DocumentHandler.SystemColorType color;

        private Integer fallback;

        SystemColor(DocumentHandler.SystemColorType color, Integer fallback) {
            this(color, (ColorUtil) null);
        }

        SystemColor(DocumentHandler.SystemColorType color, ColorUtil<? extends ColorModifier> adj) {
            super(adj);
            this.color = color;
        }

        @Override
        public final boolean isEqualTo(Property2 other) {
            if (other != null && SystemColor.class.isInstance(other)) {
                SystemColor that = (SystemColor) other;
                return this.color == that.color;
            }
            return false;
        }

        @Override
        public String toString() {
            return "SysColor(" + color + ")";
        }

        /**
         * Uses fallback when it is present; otherwise it resolves TRANSPARENT, which has no
         * filters and so yields 0.
         */
        @Override
        protected final int baseColor(ColorSource source) {
            if (fallback != null) {
                return fallback;
            } else {
                return ColorChoice.TRANSPARENT.resolve(source);
            }
        }
    }

    public static class PresetColor extends ColorChoice {

        private NamedColor preset;

        PresetColor(NamedColor preset) {
            this(preset, (ColorUtil) null);
        }

        PresetColor(NamedColor preset, ColorUtil<? extends ColorModifier> adj) {
            super(adj);
            this.preset = preset;
        }

        @Override
        public final boolean isEqualTo(Property2 other) {
            if (PresetColor.class.isInstance(other)) {
                return ((PresetColor) other).preset == this.preset;
            }
            return false;
        }

        /**
         * Takes the preset's own color value; the source is not consulted.
         */
        @Override
        protected final int baseColor(ColorSource source) {
            return this.preset.getColor();
        }
    }
}
