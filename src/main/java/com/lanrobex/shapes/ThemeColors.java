/*
 * Holds fill, secondary, text and alt-text colors plus six accents, starting from fixed defaults.
 * loadScheme overwrites these in place from a ThemeColorParser, choosing named keys and
 * ColorUtils.shade factors by a variation from 1 to 48; accentAt then cycles through the six
 * accents, nudging each channel for repeat rounds.
 */
package com.lanrobex.shapes;

public final class ThemeColors {
	public int fillColor = 0xffffffff;
	public int secondaryColor = 0xffe7e7e7;
	public int textColor = 0xff000000;
	public int altTextColor = 0xff000000;
	protected int accentColors[] = {
		0xff4f81bd,
		0xffc0504d,
		0xff9bbb59,
		0xff71588f,
		0xff4198af,
		0xffdb843d,
	};
	
	/**
	 * Example: index 7 gives slot 1 and round 1, so 0xffc0504d becomes 0xffc1514e; a negative
	 * index is treated as 0.
	 */
	public final int accentAt(int index) {
		int a, k, i;
		
		if (index < 0) {
			index = 0;
		}
		i = index % accentColors.length;
		k = index / accentColors.length;
		a = accentColors[i];
		if (k != 0) {
			/* Shift each channel by k and make the result opaque */
			a = 0xff00 | (((accentColors[i] & 0xff0000) >> 16) + k & 0xff);
			a <<= 8;
			a |= ((accentColors[i] & 0x00ff00) >> 8) + k & 0xff;
			a <<= 8;
			a |= (accentColors[i] & 0x0000ff) + k & 0xff;
		}
		return a;
	}

	public final void loadScheme(int variation, ThemeColorParser reader) {
		// Out-of-range variations or a null reader leave every color as it was.
		if (variation <= 0 || variation > 48 || reader == null) {
			return;
		}
		
		// Variations 41–48 take fill from dk1, all others from lt1; OR-ing 0xff000000 forces full
		// alpha.
		if (variation >= 41) {
			fillColor = reader.indexOfColor("dk1");
			fillColor |= 0xff000000;
		} else {
			fillColor = reader.indexOfColor("lt1");
			fillColor |= 0xff000000;
		}
		
		// Secondary color: 1–32 use lt1, 33–34 dk1 at shade 0.88, 35–40 accent1 to accent6
		// (variation minus 34) at 0.93, and 41–48 dk1 at 0.3.
		if (variation >= 33) {
			if (variation >= 35) {
				if (variation >= 35 && variation < 41) {
					secondaryColor = reader.indexOfColor("accent" + String.valueOf(variation - 34));
					secondaryColor = ColorUtils.shade(0.93, secondaryColor);	/* 93% */
					secondaryColor |= 0xff000000;
				} else {
					secondaryColor = reader.indexOfColor("dk1");
					secondaryColor |= 0xff000000;
					secondaryColor = ColorUtils.shade(0.3, secondaryColor);
				}
			} else {
				secondaryColor = reader.indexOfColor("dk1");
				secondaryColor |= 0xff000000;
				secondaryColor = ColorUtils.shade(0.88, secondaryColor);	/* 88% */
			}
		} else {
			secondaryColor = reader.indexOfColor("lt1");
			secondaryColor |= 0xff000000;
		}
		
		// Text is tx1 darkened by 30% for 41–48 and by 50% otherwise; e.g. a lightness of 100
		// becomes 70 or 50.
		if (variation >= 41) {
			textColor = reader.indexOfColor("tx1");
			textColor |= 0xff000000;
			textColor = ColorUtils.shade(-0.3, textColor);					/* -30% */
		} else {
			textColor = reader.indexOfColor("tx1");
			textColor |= 0xff000000;
			textColor = ColorUtils.shade(-0.5, textColor);					/* -50% */
		}
		
		if (variation >= 41) {
			altTextColor = reader.indexOfColor("tx1");
			altTextColor |= 0xff000000;
		} else {
			altTextColor = reader.indexOfColor("dk1");
			altTextColor |= 0xff000000;
		}
		
		int base;
		// The accent set follows variation % 8: remainder 1 grades dk1 from 0.93 down to 0.30, 2
		// copies the six theme accents, and 3 to 7 then 0 each grade one accent, accent1 through
		// accent6. Example: variation 11 gives 3, so all six slots derive from accent1; 16 gives 0
		// and uses accent6.
		switch (variation % 8) {
		case 1:
			base = 0xff000000 | reader.indexOfColor("dk1");
			accentColors[0] = ColorUtils.shade(0.93, base);   /* 93% */
			accentColors[1] = ColorUtils.shade(0.78, base);   /* 78% */
			accentColors[2] = ColorUtils.shade(0.55, base);   /* 55% */
			accentColors[3] = ColorUtils.shade(0.88, base);   /* 88% */
			accentColors[4] = ColorUtils.shade(0.70, base);   /* 70% */
			accentColors[5] = ColorUtils.shade(0.30, base);   /* 30% */

			break;
		case 2:
			accentColors[0] = 0xff000000 | reader.indexOfColor("accent1");
			accentColors[1] = 0xff000000 | reader.indexOfColor("accent2");
			accentColors[2] = 0xff000000 | reader.indexOfColor("accent3");
			accentColors[3] = 0xff000000 | reader.indexOfColor("accent4");
			accentColors[4] = 0xff000000 | reader.indexOfColor("accent5");
			accentColors[5] = 0xff000000 | reader.indexOfColor("accent6");
			break;
		case 3:
			base = 0xff000000 | reader.indexOfColor("accent1");
			// Slot 0 is darkened by 30% and slots 1–5 lightened progressively from 5% to 88%, so
			// the graded accent cases run from darkest to lightest.
			accentColors[0] = ColorUtils.shade(-0.3, base);  /* -30% */
			accentColors[1] = ColorUtils.shade(0.05, base);
			accentColors[2] = ColorUtils.shade(0.30, base);
			accentColors[3] = ColorUtils.shade(0.55, base);  /* 55% */
			accentColors[4] = ColorUtils.shade(0.73, base);  /* 73% */
			accentColors[5] = ColorUtils.shade(0.88, base);   /* 88% */
			break;
		case 4:
			base = 0xff000000 | reader.indexOfColor("accent2");
			accentColors[0] = ColorUtils.shade(-0.3, base);  /* -30% */
			accentColors[1] = ColorUtils.shade(0.05, base);
			accentColors[2] = ColorUtils.shade(0.30, base);
			accentColors[3] = ColorUtils.shade(0.55, base);  /* 55% */
			accentColors[4] = ColorUtils.shade(0.73, base);  /* 73% */
			accentColors[5] = ColorUtils.shade(0.88, base);   /* 88% */
			break;
		case 5:
			base = 0xff000000 | reader.indexOfColor("accent3");
			accentColors[0] = ColorUtils.shade(-0.3, base);
			accentColors[1] = ColorUtils.shade(0.05, base);
			accentColors[2] = ColorUtils.shade(0.30, base);
			accentColors[3] = ColorUtils.shade(0.55, base);
			accentColors[4] = ColorUtils.shade(0.73, base);
			accentColors[5] = ColorUtils.shade(0.88, base);
			break;
		case 6:
			base = 0xff000000 | reader.indexOfColor("accent4");
			accentColors[0] = ColorUtils.shade(-0.3, base);
			accentColors[1] = ColorUtils.shade(0.05, base);
			accentColors[2] = ColorUtils.shade(0.30, base);
			accentColors[3] = ColorUtils.shade(0.55, base);
			accentColors[4] = ColorUtils.shade(0.73, base);
			accentColors[5] = ColorUtils.shade(0.88, base);
			break;
		case 7:
			base = 0xff000000 | reader.indexOfColor("accent5");
			accentColors[0] = ColorUtils.shade(-0.3, base);
			accentColors[1] = ColorUtils.shade(0.05, base);
			accentColors[2] = ColorUtils.shade(0.30, base);
			accentColors[3] = ColorUtils.shade(0.55, base);
			accentColors[4] = ColorUtils.shade(0.73, base);
			accentColors[5] = ColorUtils.shade(0.88, base);
			break;
		case 0:
			base = 0xff000000 | reader.indexOfColor("accent6");
			accentColors[0] = ColorUtils.shade(-0.3, base);
			accentColors[1] = ColorUtils.shade(0.05, base);
			accentColors[2] = ColorUtils.shade(0.30, base);
			accentColors[3] = ColorUtils.shade(0.55, base);
			accentColors[4] = ColorUtils.shade(0.73, base);
			accentColors[5] = ColorUtils.shade(0.88, base);
			break;
		}
	}
}
