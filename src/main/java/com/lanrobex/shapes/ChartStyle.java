/*
 * Maps a numbered table style, 1 to 48, to colors for each part of a grid: bounds, axes, origin,
 * cells, rows, columns and points. Every color is a scheme color, optionally with a darken or
 * lighten modifier whose fraction is scaled by 100000. Per-cell colors come from the inner
 * Palette, which either hands off to one of ShadeColor's variations or derives a row/column
 * darkening over an accent picked from styleIndex.
 */
package com.lanrobex.shapes;

import com.lanrobex.shapes.ColorSource.StyleKey;

import javax.annotation.Nonnull;

public final class ChartStyle implements GridGeometry {

	private TextColor textColor;
	private Palette palette;
	private Placeholder placeholder;
	private Spare spare;

	int styleIndex;

	public ChartStyle(int styleIndex) {
		Preconditions.checkArgument(styleIndex > 0 && styleIndex <= 48);
		this.styleIndex = styleIndex;
		textColor = new TextColor();
		placeholder = new Placeholder();
		spare = new Spare();
		palette = new Palette();
	}

	@Override
	@Nonnull
	public final PropertyReference getBounds() {
		// Styles up to 32 use Background1, 33–34 use Dark1 darkened by 20000, 35–40 use Accent1
		// through Accent6 in order, and 41–48 use Dark1 darkened by 95000.
		ColorChoice color;
		if (styleIndex <= 32) {
			color = ColorChoice.fromScheme(StyleKey.Background1);
		} else if (styleIndex <= 34) {
			color = ColorChoice.fromScheme(StyleKey.Dark1, ColorUtil.of(new Darken((int) (100000.0 * 0.2F))));
		} else if (styleIndex == 35) {
			color = ColorChoice.fromScheme(StyleKey.Accent1);
		} else if (styleIndex == 36) {
			color = ColorChoice.fromScheme(StyleKey.Accent2);
		} else if (styleIndex == 37) {
			color = ColorChoice.fromScheme(StyleKey.Accent3);
		} else if (styleIndex == 38) {
			color = ColorChoice.fromScheme(StyleKey.Accent4);
		} else if (styleIndex == 39) {
			color = ColorChoice.fromScheme(StyleKey.Accent5);
		} else if (styleIndex == 40) {
			color = ColorChoice.fromScheme(StyleKey.Accent6);
		} else {
			color = ColorChoice.fromScheme(StyleKey.Dark1, ColorUtil.of(new Darken((int) (100000.0 * 0.95F))));
		}
		return PropertyReference.of(1, color);
	}

	@Override
	@Nonnull
	public final FillSpec getXAxis() {
		return FillSpec.fromIndex(1, textColor.fill());
	}

	@Override
	@Nonnull
	public final FillSpec getYAxis() {
		return FillSpec.fromIndex(1, textColor.fill());
	}

	@Override
	@Nonnull
	public final FillSpec getOrigin() {
		// Styles up to 40 darken Text1 by 50000; 41–48 darken it by 90000.
		float darken = 0.9f;
		if (styleIndex <= 40) {
			darken = 0.5f;
		}
		return FillSpec.fromIndex(1,
				ColorChoice.fromScheme(StyleKey.Text1, ColorUtil.of(new Darken((int) (100000.0 * darken)))));
	}

	@Override
	@Nonnull
	public final FillSpec getCell(int row, int column) {
		// color stays null for styles outside 9–16 and 33–40, and those same two ranges are the
		// only ones given index 1 instead of 0.
		ColorChoice color = null;
		if (styleIndex >= 9 && styleIndex <= 16) {
			color = ColorChoice.fromScheme(StyleKey.Light1);
		} else if (styleIndex == 33) {
			color = ColorChoice.fromScheme(StyleKey.Dark1, ColorUtil.of(new Lighten((int) (100000.0 * 0.5F))));
		} else if (styleIndex == 34) {
			color = palette.shades.shade(3, row, column);
		} else if (styleIndex >= 35 && styleIndex <= 40) {
			// styleIndex 35..40 maps to getSolidColor 0..5, which is Accent1..Accent6, lightened
			// by 50000.
			color = ColorChoice.fromScheme(getSolidColor(styleIndex - 35),
					ColorUtil.of(new Lighten((int) (100000.0 * 0.5F))));
		}
		return FillSpec.fromIndex(
				(styleIndex > 8 && styleIndex <= 16) ? 1 : (styleIndex > 32 && styleIndex <= 40) ? 1 : 0, color);
	}

	@Override
	@Nonnull
	public final PropertyReference getRow(int row, int column) {
		ColorChoice color = palette.pick(row, column);
		return PropertyReference.of((styleIndex <= 16) ? 1 : (styleIndex > 32 && styleIndex <= 40)
				? 1 : 3, color);
	}

	@Override
	@Nonnull
	public final PropertyReference getColumn(int row, int column) {
		ColorChoice color = palette.pick(row, column);
		return PropertyReference.of(
				(styleIndex == 18 || styleIndex == 26 || styleIndex == 42) ? 3 : 1,
				color);
	}

	@Override
	@Nonnull
	public final FillSpec getPoint(int row, int column) {
		ColorChoice color = palette.pick(row, column);
		if (styleIndex <= 8 || styleIndex > 24 && styleIndex <= 32) {
		}
		return FillSpec.fromIndex(1, color);
	}

	final class ShadeColor {
		/**
		 * row%6 picks one of six fixed tones or accents, while row/6 and column/6 feed the same
		 * darkening formula as Palette.pick. For row 7, column 0 the ratio is 2/2, giving 0.7 and
		 * a Darken of about 30000.
		 */
		public final ColorChoice shade(int variation, int row, int column) {
			// 决定阴影明暗程度
			int shadeIndex1 = row % 6;
			int ramp = row / 6;
			int base = column / 6;

			float darken = (float) (ramp + 1) / (base + 2);
			darken *= 1.4f;
			darken -= .7f;
			// A negative value becomes a Lighten of 1 plus it, and a non-negative one a Darken of
			// 1 minus it, so the strength stays within 30000..100000 whenever the ratio is at most
			// 1.
			ColorModifier filter = darken < 0 ? new Lighten((int) (100000.0 * (1f + darken)))
					: new Darken((int) (100000.0 * (1f - darken)));

			// Variations 1 and 4 darken Dark1 by a per-tone table, 2 tints accents with the filter
			// alone, and 3 lightens them by 50000 first; any other value throws.
			switch (variation) {
			case 1:
				float darken2;
				switch (shadeIndex1) {
				case 0:
					darken2 = .885f;
					break;
				case 1:
					darken2 = .55f;
					break;
				case 2:
					darken2 = .78f;
					break;
				case 3:
					darken2 = .925f;
					break;
				case 4:
					darken2 = .7f;
					break;
				case 5:
					darken2 = .3f;
					break;
				default:
					darken2 = 1;
					break;
				}
				return ColorChoice.fromScheme(StyleKey.Dark1,
						ColorUtil.of(new Darken((int) (100000.0 * darken2)), filter));
			case 2:
				return ColorChoice.fromScheme(getSolidColor(shadeIndex1), ColorUtil.of(filter));
			case 3:
				return ColorChoice.fromScheme(getSolidColor(shadeIndex1), ColorUtil.of(new Lighten(50000), filter));
			case 4:
				float darken3;
				switch (shadeIndex1) {
				case 0:
					darken3 = .05f;
					break;
				case 1:
					darken3 = .55f;
					break;
				case 2:
					darken3 = .78f;
					break;
				case 3:
					darken3 = .15f;
					break;
				case 4:
					darken3 = .7f;
					break;
				case 5:
					darken3 = .3f;
					break;
				default:
					darken3 = 1;
					break;
				}
				return ColorChoice.fromScheme(StyleKey.Dark1,
						ColorUtil.of(new Darken((int) (100000.0 * darken3)), filter));
			default:
				throw new IllegalStateException();
			}

		}
	}

	final class Placeholder {

	}

	final class TextColor {
		public final ColorChoice fill() {
			if (styleIndex <= 32) {
				return ColorChoice.fromScheme(StyleKey.Text1);
			} else {
				return ColorChoice.fromScheme(StyleKey.Dark1);
			}
		}
	}

	final class Spare {

	}

	final class Palette {

		ShadeColor shades = new ShadeColor();

		public final ColorChoice pick(int row, int column) {
			// 普通调色板
			switch (styleIndex) {
			case 1:
			case 9:
			case 17:
			case 25:
			case 33:
				return shades.shade(1, row, column);
			case 2:
			case 10:
			case 18:
			case 26:
			case 34:
			case 42:
				return shades.shade(2, row, column);
			case 41:
				return shades.shade(4, row, column);
			default:
				break;
			}
			// For row 0, column 0 the ratio is 1/2, which scales to 0.7 and leaves darken at 0, a
			// Darken of 100000. Row 0, column 4 gives 1/6 and a Lighten of about 53333.
			float darken = (float) (row + 1) / (column + 2);
			darken *= 1.4f;
			darken -= .7f;
			ColorModifier filter = darken < 0 ? new Lighten((int) (100000.0 * (1f + darken)))
					: new Darken((int) (100000.0 * (1f - darken)));
			// Style 3 gives Accent1 and style 8 gives Accent6. The styles whose (styleIndex-1)%8
			// is 0 or 1 all return from the switch above, so the index lands in 0..5.
			return ColorChoice.fromScheme(getSolidColor((styleIndex - 1) % 8 - 2), ColorUtil.of(filter));
		}

	}

	/**
	 * Maps 0..5 to Accent1..Accent6 and throws IllegalStateException for any other index.
	 */
	private static StyleKey getSolidColor(int index) {
		switch (index) {
		case 0:
			return StyleKey.Accent1;
		case 1:
			return StyleKey.Accent2;
		case 2:
			return StyleKey.Accent3;
		case 3:
			return StyleKey.Accent4;
		case 4:
			return StyleKey.Accent5;
		case 5:
			return StyleKey.Accent6;
		default:
			throw new IllegalStateException();
		}
	}

}
