/*
 * Converts between packed RGB and an HSL form where hue, lightness and saturation each run 0–255,
 * and builds its two public operations on that round trip. shade moves only the lightness; lighten
 * boosts green and saturation, then tones down whichever channel dominates. Everything but the
 * shade factor is integer math, so each step rounds.
 */
package com.lanrobex.shapes;

public final class ColorUtils {

	/*
	 * Converts 8-bit hue, lightness and saturation to an opaque RGB color.
	 */
    private static int hslToRgb(int h, int l, int s) {
        int r, g, b;
        
        if (0 != s) {
            int var_1, var_2;
            if (l > 127) {
                // Upper blend bound: l + s - l*s/255 above the midpoint, otherwise l*(255+s)/255,
                // each rounded by adding 127 before dividing.
                var_2 = l + s - (l * s + 127) / 255;
            } else {
                var_2 = ((s + 255) * l + 127) / 255;
            }
            // The lower bound mirrors the upper one around l; channels are sampled 85 (a third of
            // 255) apart in hue.
            var_1 = l * 2 - var_2;
            r = hueToRgb(var_1, var_2, h + 85);
            g = hueToRgb(var_1, var_2, h);
            b = hueToRgb(var_1, var_2, h - 85);
        } else {
            r = g = b = l;
        }
        return 0xff000000 | (r << 16 | g << 8 | b);
    }

    /*
     * One channel of the HSL to RGB conversion; the hue wraps at 255.
     */
    private static int hueToRgb(int var_1, int var_2, int h) {
        if (h < 0) {
            h += 255;
        }
        if (h > 255) {
            h -= 255;
        }
        // Hue sectors are 42 wide: rising ramp below 42, flat at var_2 up to 126, falling ramp up
        // to 169, then flat at var_1.
        if (h < 42) {
            return ((var_2 - var_1) * h + 21) / 42 + var_1;
        }
        if (h < 127) {
            return var_2;
        }
        if (h < 170) {
            return ((var_2 - var_1) * (170 - h) + 21) / 42 + var_1;
        }
        return var_1;
    }
    
    /*
     * Returns hue, lightness and saturation packed as 0xHHLLSS.
     */
    private static int rgbToHsl(int color) {
        int r = (color & 0x00ff0000) >> 16;
        int g = (color & 0x0000ff00) >> 8;
        int b = color & 0x000000ff;
        int h, s, l, max, min, h1, h2, h3;
        
        max = max(max(r, g), b);
        min = min(min(r, g), b);
        l = (max + min) / 2;
        
        if (max == min) {
            h = s = 0;
        } else {
            if (l > 127) {
                s = (((max - min) * 0xff) + ((0x1fe - max - min) / 2)) / (0x1fe - max - min);
            } else {
                s = (((max - min) * 0xff) + l) / (max + min);
            }
            // Example, pure red 0xff0000: max 255, min 0, l 127, s 255, h1 0, h2 and h3 42, so h =
            // 42 - 42 = 0; pure green gives 85 + 42 - 42 = 85.
            h1 = (((max - r) * 42) + (max - min) / 2) / (max - min);
            h2 = (((max - g) * 42) + (max - min) / 2) / (max - min);
            h3 = (((max - b) * 42) + (max - min) / 2) / (max - min);
            if (r == max) {
                h = h3 - h2;
            } else if (g == max) {
                h = 0x55*1 + h1 - h3;
            } else {
                h = 0x55*2 + h2 - h1;
            }
            if (h < 0) {
                h += 255;
            }
            if (h > 255) {
                h -= 255;
            }
        }
        return (h << 16) | (l << 8) | s;
    }
    
    /**
     * Lightens a color.
     * 
     * @param color a color (RGB) value
     * @return a lightened color (RGB)
     */
	public static int lighten(int color) {
		int r, g, b;
		
		/* R */
		r = (color & 0x00ff0000) >> 16;
		/* G */
		g = (color & 0x0000ff00) >> 8;
		/* B */
		b = (color & 0x000000ff);

		if (b <= g && g <= r) {
			/* Green between blue and red: raise it by 30% */
			g = g * 130 / 100;
		}
		
		
		if (g > 0xff)
			g = 0xff;
		color = 0xff000000 | (b | (r << 16 | g << 8));
		
		int hsl = rgbToHsl(color);
		int s, h, l;
		int t, u, v;
		h = (hsl & 0x00ff0000) >> 16;
		l = (hsl & 0x0000ff00) >> 8;
		s = (hsl & 0x000000ff);
		if (s + 1 > 180) {
			/* Saturated enough: leave the color as it is */
			return color;
		}
		// Saturation becomes (s+1)*80 capped at 255, so s 0, 1 and 2 give 80, 160 and 240, and any
		// s from 3 up gives 255.
		v = s + 1;
		v *= 80;
		if (v > 255)
			v = 255;
		int new_color2 = hslToRgb(h, l, v);
		t = (new_color2 & 0x00ff0000) >> 16;
		u = (new_color2 & 0x0000ff00) >> 8;
		v = (new_color2 & 0x000000ff);
		hsl = rgbToHsl(new_color2);
		h = (hsl & 0x00ff0000) >> 16;
		l = (hsl & 0x0000ff00) >> 8;
		s = (hsl & 0x000000ff);
		
		// A channel dominates when it is at least 1.5 times each other one in integer math; if no
		// branch applies, the saturation-boosted color is returned unchanged.
		if (u >= t * 150 / 100 && u >= v * 150 / 100) {
			/* Green dominant */
			h = h * 89 / 100;
			l = l * 96 / 100;
			new_color2 = hslToRgb(h, l * 90 / 100, s * 40 / 100);
		} else if (t >= u * 150 / 100 && t >= v * 150 / 100) {
			/* Red dominant */
			h = h * 118 / 100;
			if (h > 255)
				h = 255;
			s = s * 60 / 100;
			l = l * 167 / 100;
			if (l > 230)
				l = 230;
			new_color2 = hslToRgb(h, l * 90 / 100, s);
		} else if (v >= u * 150 / 100 && v >= t * 150 / 100) {
			/* Blue dominant */
			h = h * 92 / 100;
			s = s * 42 / 100;
			new_color2 = hslToRgb(h, l * 90 / 100, s);
		}
		
		return new_color2;
	}

	private final static int max(final int a, final int b) {
		return a > b ? a : b;
	}
	
	private final static int min(final int a, final int b) {
		return a < b ? a : b;
	}

	/**
	 * Moves the lightness of a color toward white (positive amount)
	 * or toward black (negative amount).
	 */
	public static int shade(double shade, int color) {
		int h, s, l;
		
		// A zero shade returns the input with its alpha byte kept; any other shade goes through
		// hslToRgb and comes back opaque.
		if (0 != shade) {
			int hsl = rgbToHsl(color);
			h = (hsl & 0x00ff0000) >> 16;
			l = (hsl & 0x0000ff00) >> 8;
			s = (hsl & 0x000000ff);
			if (shade >= 0) {
				shade = 1.0 - shade;
				// Blends lightness toward 255: l 100 with shade 0.3 gives 70 + 76.5, truncated to
				// 146.
				l = (int) (l * shade + (255.0 - 255.0 * shade));
			} else {
				shade = 1.0 + shade;
				// Scales lightness toward 0: l 100 with shade -0.5 gives 50.
				l = (int) (l * shade);
			}
			if (l > 255)
				l = 255;
			if (l < 0)
				l = 0;
			int color2 = hslToRgb(h, l, s);
			return color2;
		} else {
			return color;
		}
	}

}
