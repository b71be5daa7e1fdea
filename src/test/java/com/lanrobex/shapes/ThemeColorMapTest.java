package com.lanrobex.shapes;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThemeColorMapTest {

    private static ThemeColorMap mapOver(final ThemeColorSet theme) {
        return new ThemeColorMap(new ColorSource.Provider() {
            @Override
            public ColorSource getColorMap() {
                return theme;
            }
        });
    }

    @Test
    public void schemeColourResolvesThroughTheMapToTheTheme() {
        ThemeColorSet theme = new ThemeColorSet();
        theme.accent1 = ColorChoice.fromArgb(0xff112233);
        theme.light1 = ColorChoice.fromArgb(0xffffffff);
        ThemeColorMap map = mapOver(theme);
        assertEquals(0xff112233, ColorChoice.fromScheme(ColorSource.StyleKey.Accent1).resolve(map));
        // a slide's colour map can send a key to another slot of the theme
        map.accent1 = ColorSource.StyleKey.Light1;
        assertEquals(0xffffffff, ColorChoice.fromScheme(ColorSource.StyleKey.Accent1).resolve(map));
    }

    @Test
    public void unsetSlotIsTransparent() {
        assertEquals(0, ColorChoice.fromScheme(ColorSource.StyleKey.Accent6).resolve(mapOver(new ThemeColorSet())));
    }

    /** A Word run colour's themeShade darkens and its themeTint lightens the theme colour's luminance. */
    @Test
    public void wordThemeShadeAndTintChangeTheThemeColoursLuminance() {
        Theme theme = new Theme();
        theme.putColor("accent1", new ArgbColor(0x4472c4));
        assertEquals(0xff2f5595, theme.getTintedColor("accent1", 0xbf, 0).toArgb());
        assertEquals(0xff8eabdc, theme.getTintedColor("accent1", 255, 0x99).toArgb());
    }
}
