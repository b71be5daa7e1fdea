/*
 * Copies a presentation theme's font and format schemes into a FontScheme.Builder. writeFonts is
 * static and puts the major and minor typefaces under script keys. writeElements walks the fill,
 * line, effect and background fill style lists in that order and appends one converted value per
 * recognised entry. Picture fills need the package part, sheet key and image map given to the
 * four-argument constructor, because they read parser, sheetKey.path and styleMap. The
 * one-argument constructor leaves those three fields null.
 */
package com.lanrobex.shapes;

import com.lanrobex.office.PptxImporter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class ChartBuilder {
    /**
     * Used only to turn a picture fill's embed id into its relationship target.
     */
    private PackagePart parser;
    private ResourceKey sheetKey;
    /**
     * Maps a key made of the sheet path and a relationship target to the image key stored on a
     * picture fill.
     */
    private Map<ResourceKey, CompositeKey> styleMap;

    public DocumentContext2 context;

    /**
     * The map is stored as given, not copied, so later changes the caller makes to it are seen
     * here.
     */
    public ChartBuilder(DocumentContext2 context, PackagePart parser, ResourceKey sheetKey,
                        HashMap<ResourceKey, CompositeKey> styleMap) {
        this.context = context;
        this.parser = parser;
        this.sheetKey = sheetKey;
        this.styleMap = styleMap;
    }

    public ChartBuilder(DocumentContext2 context) {
        this.context = context;
    }

    /**
     * Each collection first puts three fixed entries, "latin", "ea" and "cs", from its latin,
     * eastAsian and complexScript typefaces, then one entry per supplemental font keyed by that
     * font's own script. majorFont, minorFont and their three typeface holders must be non-null.
     */
    public static void writeFonts(FontScheme.Builder builder, FontSchemeElement fontScheme) {
        FontCollection majorFont = fontScheme.majorFont;
        FontCollection minorFont = fontScheme.minorFont;
        builder.putMajorFont("latin", majorFont.latin.typeface);
        builder.putMajorFont("ea", majorFont.eastAsian.typeface);
        builder.putMajorFont("cs", majorFont.complexScript.typeface);

        builder.putMinorFont("latin", minorFont.latin.typeface);
        builder.putMinorFont("ea", minorFont.eastAsian.typeface);
        builder.putMinorFont("cs", minorFont.complexScript.typeface);
        Iterator iterator;
        // Items are cast to ThemeFont, so any other element type throws ClassCastException.
        if (!majorFont.supplementalFonts.isEmpty()) {
            iterator = majorFont.supplementalFonts.iterator();

            while (iterator.hasNext()) {
                ThemeFont font = (ThemeFont) iterator.next();
                builder.putMajorFont(font.script, font.typeface);
            }
        }

        if (!minorFont.supplementalFonts.isEmpty()) {
            iterator = minorFont.supplementalFonts.iterator();

            while (iterator.hasNext()) {
                ThemeFont font = (ThemeFont) iterator.next();
                builder.putMinorFont(font.script, font.typeface);
            }

        }
    }

    /**
     * The four passes run in a fixed order, and each pass appends to its own builder list in
     * source order.
     */
    public final void writeElements(FontScheme.Builder builder, FormatScheme formatScheme) {
        BackgroundFillStyleList fillStyles = formatScheme.fillStyles;
        // Fill types not matched below add nothing, which moves every later fill one position
        // earlier in the builder.
        for (ElementHandler element : fillStyles.fills) {
            if (element instanceof NoFill) {
                builder.addScriptFont(ComplexValue.NoValue.getInstance());
            } else if (element instanceof ColorChoiceElement) {
                ColorChoice color = ColorConverter.convert((ColorChoiceElement) element);
                builder.addScriptFont(new ComplexValue.SolidFill(color));
            } else if (element instanceof GradientFill) {
                // A gradient with neither a linear nor a path shade stays null, and that null is
                // still appended so the slot is kept.
                ComplexValue.GradientBase gradient = null;
                GradientFill gradientFill;
                // When both linear and path are set, linear wins and convertScaledGradient is
                // used.
                if ((gradientFill = (GradientFill) element).linear != null) {
                    gradient = FillConverter.convertScaledGradient(gradientFill);
                } else if (gradientFill.path != null) {
                    gradient = FillConverter.convertGradient(gradientFill);
                }

                builder.addScriptFont(gradient);
            } else if (element instanceof BlipFill) {
                // picture fill: the image is found through the part's relationships
                String target = null;
                BlipFill blipFill;
                // Without a blip, target stays null and the lookup key below is built with a null
                // target.
                if ((blipFill = (BlipFill) element).blip != null) {
                    target = PptxImporter.findRelationshipTarget(parser, blipFill.blip.embedId);
                }

                // styleMap.get gives a null image when no entry exists for this path and target.
                ResourceKey key = new ResourceKey(sheetKey.path, target);
                CompositeKey image = styleMap.get(key);
                RelativeInsets sourceRect = null;
                RelativeInsets fillRect = null;
                // sourceRect is passed on in both the tile form and the stretch form of the
                // picture.
                if (blipFill.sourceRect != null) {
                    int left = blipFill.sourceRect.left;
                    int top = blipFill.sourceRect.top;
                    int right = blipFill.sourceRect.right;
                    int bottom = blipFill.sourceRect.bottom;
                    sourceRect = new RelativeInsets(left, top, right, bottom);
                }

                ComplexValue.BorderValue picture = null;
                // Tile takes precedence over stretch, and with neither set picture stays null and
                // a null is appended.
                if (blipFill.tile != null) {
                    Alignment3 alignment = DrawingAttributeParser.parseRectangleAlignment(blipFill.tile.alignment);
                    TileAxis flip = DrawingAttributeParser.parseTileFlip(blipFill.tile.flip);
                    PercentValue scaleX = PercentValue.of(blipFill.tile.scaleX);
                    PercentValue scaleY = PercentValue.of(blipFill.tile.scaleY);
                    IntProperty offsetX = IntProperty.of(2, (int) blipFill.tile.offsetX);
                    IntProperty offsetY = IntProperty.of(2, (int) blipFill.tile.offsetY);
                    TileSpec tile = new TileSpec(EnumValue.of(alignment),
                            EnumValue.of(flip), scaleX, scaleY, offsetX, offsetY);
                    picture = new ComplexValue.BorderValue(image, sourceRect, tile);
                } else if (blipFill.stretch != null) {
                    // A stretch without a fillRect passes a null fillRect to BorderValue.
                    if (blipFill.stretch.fillRect != null) {
                        int left = blipFill.stretch.fillRect.left;
                        int top = blipFill.stretch.fillRect.top;
                        int right = blipFill.stretch.fillRect.right;
                        int bottom = blipFill.stretch.fillRect.bottom;
                        fillRect = new RelativeInsets(left, top, right, bottom);
                    }

                    picture = new ComplexValue.BorderValue(image, sourceRect, fillRect);
                }

                builder.addScriptFont(picture);
            } else if (element instanceof PatternFill) {
                // Pct5 is the pattern used when the fill names no preset.
                FillPattern pattern = FillPattern.Pct5;
                PatternFill patternFill;
                if ((patternFill = (PatternFill) element).preset != null) {
                    pattern = DrawingAttributeParser.parsePatternFillType(patternFill.preset);
                }

                ColorChoice foreground = ColorConverter.convert(patternFill.foreground);
                ColorChoice background = ColorConverter.convert(patternFill.background);
                // ShadowValue takes the background before the foreground, the reverse of the order
                // they are converted above.
                builder.addScriptFont(new ComplexValue.ShadowValue(pattern, background, foreground));
            } else if (element instanceof GroupFill) {
                // A group fill becomes the shared MarkerValue instance, just as a no-fill becomes
                // the shared NoValue.
                builder.addScriptFont(ComplexValue.MarkerValue.getInstance());
            }
        }

        LineStyleList lineStyles = formatScheme.lineStyles;
        // Each line style is converted by LineConverter.buildLine and appended to
        // supplementalFonts in source order.
        for (OutlineProperties lineStyle : lineStyles.items) {
            Border2 line = LineConverter.buildLine(lineStyle);
            builder.supplementalFonts.add(line);
        }

        EffectStyleList effectStyles = formatScheme.effectStyles;
        // The entries are not read. One fresh EffectStyle is appended per entry, so otherFonts
        // gets as many items as the scheme has effect styles.
        for (Object effect : effectStyles.items) {
            EffectStyle effectStyle = new EffectStyle();
            builder.otherFonts.add(effectStyle);
        }

        BackgroundFillStyleList backgroundFillStyles = formatScheme.backgroundFillStyles;
        // Same per-type conversion as the fill pass above, with the same defaults and null slots,
        // but each result goes to addExtendedScriptFont. A change to one pass usually belongs in
        // both.
        for (ElementHandler element : backgroundFillStyles.fills) {
            if (element instanceof NoFill) {
                builder.addExtendedScriptFont(ComplexValue.NoValue.getInstance());
            } else if (element instanceof ColorChoiceElement) {
                ColorChoice color = ColorConverter.convert((ColorChoiceElement) element);
                builder.addExtendedScriptFont(new ComplexValue.SolidFill(color));
            } else if (element instanceof GradientFill) {
                ComplexValue.GradientBase gradient = null;
                GradientFill gradientFill;
                if ((gradientFill = (GradientFill) element).linear != null) {
                    gradient = FillConverter.convertScaledGradient(gradientFill);
                } else if (gradientFill.path != null) {
                    gradient = FillConverter.convertGradient(gradientFill);
                }

                builder.addExtendedScriptFont(gradient);
            } else if (element instanceof BlipFill) {
                // picture fill: the image is found through the part's relationships
                String target = null;
                BlipFill blipFill;
                if ((blipFill = (BlipFill) element).blip != null) {
                    target = PptxImporter.findRelationshipTarget(parser, blipFill.blip.embedId);
                }

                ResourceKey key = new ResourceKey(sheetKey.path, target);
                CompositeKey image = styleMap.get(key);
                RelativeInsets sourceRect = null;
                RelativeInsets fillRect = null;
                if (blipFill.sourceRect != null) {
                    int left = blipFill.sourceRect.left;
                    int top = blipFill.sourceRect.top;
                    int right = blipFill.sourceRect.right;
                    int bottom = blipFill.sourceRect.bottom;
                    sourceRect = new RelativeInsets(left, top, right, bottom);
                }

                ComplexValue.BorderValue picture = null;
                if (blipFill.tile != null) {
                    Alignment3 alignment = DrawingAttributeParser.parseRectangleAlignment(blipFill.tile.alignment);
                    TileAxis flip = DrawingAttributeParser.parseTileFlip(blipFill.tile.flip);
                    PercentValue scaleX = PercentValue.of(blipFill.tile.scaleX);
                    PercentValue scaleY = PercentValue.of(blipFill.tile.scaleY);
                    IntProperty offsetX = IntProperty.of(2, (int) blipFill.tile.offsetX);
                    IntProperty offsetY = IntProperty.of(2, (int) blipFill.tile.offsetY);
                    TileSpec tile = new TileSpec(EnumValue.of(alignment),
                            EnumValue.of(flip), scaleX, scaleY, offsetX, offsetY);
                    picture = new ComplexValue.BorderValue(image, sourceRect, tile);
                } else if (blipFill.stretch != null) {
                    if (blipFill.stretch.fillRect != null) {
                        int left = blipFill.stretch.fillRect.left;
                        int top = blipFill.stretch.fillRect.top;
                        int right = blipFill.stretch.fillRect.right;
                        int bottom = blipFill.stretch.fillRect.bottom;
                        fillRect = new RelativeInsets(left, top, right, bottom);
                    }

                    picture = new ComplexValue.BorderValue(image, sourceRect, fillRect);
                }

                builder.addExtendedScriptFont(picture);
            } else if (element instanceof PatternFill) {
                FillPattern pattern = FillPattern.Pct5;
                PatternFill patternFill;
                if ((patternFill = (PatternFill) element).preset != null) {
                    pattern = DrawingAttributeParser.parsePatternFillType(patternFill.preset);
                }

                ColorChoice foreground = ColorConverter.convert(patternFill.foreground);
                ColorChoice background = ColorConverter.convert(patternFill.background);
                builder.addExtendedScriptFont(new ComplexValue.ShadowValue(pattern, background, foreground));
            } else if (element instanceof GroupFill) {
                builder.addExtendedScriptFont(ComplexValue.MarkerValue.getInstance());
            }
        }
    }
}
