/*
 * Resolves a theme font from the type string and falls back to a color converted from the stored
 * line style reference.
 */
package com.lanrobex.shapes;

import java.util.Locale;

import javax.annotation.CheckForNull;

final class ThemeFontResolver extends ConstantResolver {
    /**
     * The internal name for this theme font.
     */
    private final String type;

    /**
     * The source reference used for the fallback.
     */
    private final LineStyleRef source;

    ThemeFontResolver(String type, LineStyleRef source) {
        this.type = type;
        this.source = source;
    }

    @Override
    @CheckForNull
    public final ColorChoice getFallback() {
        return ColorConverter.convert(this.source);
    }

    @Override
    public final Property2 resolve(FontScheme scheme) {
        ParagraphProperties font = null;

        // Only "minor" and "major" select a font, both for the default locale and East Asian
        // script; any other type wraps null in the returned holder.
        if ("minor".equals(type)) {
            font = scheme.getMinorFont(Locale.getDefault(), ScriptType.EAST_ASIAN);
        }
        else if ("major".equals(type)) {
            font = scheme.getMajorFont(Locale.getDefault(), ScriptType.EAST_ASIAN);
        }

        return new ElementHolder<>(font);
    }
}
