/*
 * Converts a table style definition into a DocumentProperties map keyed by numeric property ids.
 * buildShape stores the style id, name and optional background, then one ShapeProperties3 per
 * table part present. buildTextOptions fills each part's bold, italic, font presence, text color,
 * borders and cell fill, and buildComplexProperty turns each border into a line value. A fill or
 * line given directly is wrapped in a constant resolver. A theme reference becomes a resolver that
 * looks the style up by index in a FontScheme and offers the reference's own color as fallback.
 */
package com.lanrobex.shapes;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.annotation.CheckForNull;

public final class ShapeOptionsBuilder {
    public ShapeOptionsBuilder() {

    }

    /**
     * Each table part has its own id from 2405 to 2417, and a null part leaves its id unset.
     */
    public final DocumentProperties buildShape(TableStyleDefinition style) {
        // Both braces become spaces and trim removes them from the ends, so a braced id parses as
        // a plain UUID. A malformed id makes UUID.fromString throw IllegalArgumentException.
        DocumentProperties properties;
        // the style id is a braced UUID string
        (properties = new DocumentProperties())
                .setProperty(2401, new UuidHolder(UUID.fromString(style.id.replace('{', ' ')
                        .replace('}', ' ').trim())));
        properties.setProperty(2402, new TextValue(style.name));
        // With neither fill nor fillReference, no 2403 property is set; when both are present,
        // fill wins.
        if (style.background != null) {
            FillConverter converter;
            if (style.background.fill != null) {
                properties.setProperty(2403, Indirection.of(ConstantResolver.of((converter = new FillConverter())
                        .convertFill((style.background.fill)))));
            } else if (style.background.fillReference != null) {
                // The index is cast to int, and both values are held in finals so the anonymous
                // resolver can capture them.
                final int index = (int) style.background.fillReference.index;
                final LineStyleRef reference = style.background.fillReference;
                properties.setProperty(2403, Indirection.of(new ConstantResolver() {
                    @Override
                    @CheckForNull
                    public ColorChoice getFallback() {
                        return ColorConverter.convert(reference);
                    }

                    @Override
                    public Property2 resolve(FontScheme scheme) {
                        return scheme.getScriptFont(index);
                    }
                }));
            }
        }

        if (style.wholeTable != null) {
            properties.setProperty(2405, ElementHolder.of(buildTextOptions(style.wholeTable)));
        }

        if (style.firstRowBand != null) {
            properties.setProperty(2406, ElementHolder.of(buildTextOptions(style.firstRowBand)));
        }

        if (style.secondRowBand != null) {
            properties.setProperty(2407, ElementHolder.of(buildTextOptions(style.secondRowBand)));
        }
        if (style.firstColumnBand != null) {
            properties.setProperty(2408, ElementHolder.of(buildTextOptions(style.firstColumnBand)));
        }
        if (style.secondColumnBand != null) {
            properties.setProperty(2409, ElementHolder.of(buildTextOptions(style.secondColumnBand)));
        }
        if (style.lastColumn != null) {
            properties.setProperty(2410, ElementHolder.of(buildTextOptions(style.lastColumn)));
        }

        if (style.firstColumn != null) {
            properties.setProperty(2411, ElementHolder.of(buildTextOptions(style.firstColumn)));
        }
        if (style.lastRow != null) {
            properties.setProperty(2412, ElementHolder.of(buildTextOptions(style.lastRow)));
        }
        if (style.southEastCell != null) {
            properties.setProperty(2413, ElementHolder.of(buildTextOptions(style.southEastCell)));
        }
        if (style.southWestCell != null) {
            properties.setProperty(2414, ElementHolder.of(buildTextOptions(style.southWestCell)));
        }
        if (style.firstRow != null) {
            properties.setProperty(2415, ElementHolder.of(buildTextOptions(style.firstRow)));
        }
        if (style.northEastCell != null) {
            properties.setProperty(2416, ElementHolder.of(buildTextOptions(style.northEastCell)));
        }
        if (style.northWestCell != null) {
            properties.setProperty(2417, ElementHolder.of(buildTextOptions(style.northWestCell)));
        }
        return properties;
    }

    /**
     * Text settings are read only when textStyle exists and cell settings only when cellStyle
     * exists, and each missing item leaves its id unset.
     */
    private ShapeProperties3 buildTextOptions(TablePartStyle part) {
        ShapeProperties3 properties = new ShapeProperties3();
        if (part.textStyle != null) {
            if (part.textStyle.bold != null) {
                // bold and italic accept only "on", "off" and "def", through parseOnOff.
                properties.setProperty(2501, BooleanValue.of(parseOnOff(part.textStyle.bold)));
            }
            if (part.textStyle.italic != null) {
                properties.setProperty(2502, BooleanValue.of((parseOnOff(part.textStyle.italic))));
            }
            // Only the presence of a font or a font reference is recorded, as Property2.PRESENT
            // under 2503.
            if (part.textStyle.font != null) {
                properties.setProperty(2503, Property2.PRESENT);
            } else if (part.textStyle.fontReference != null) {
                properties.setProperty(2503, Property2.PRESENT);
            }
            // The color id is set only when ColorConverter gives a non-null color for the text
            // style.
            if (ColorConverter.convert(part.textStyle) != null) {
                properties.setProperty(2504, ColorConverter.convert((part.textStyle)));
            }
        }

        if (part.cellStyle != null) {
            if (part.cellStyle.borders != null) {
                // Every border present must carry a line or a line reference, or
                // buildComplexProperty throws.
                if (part.cellStyle.borders.left != null) {
                    properties.setProperty(2505, buildComplexProperty(part.cellStyle.borders.left));
                }
                if (part.cellStyle.borders.right != null) {
                    properties.setProperty(2507, buildComplexProperty(part.cellStyle.borders.right));
                }

                if (part.cellStyle.borders.top != null) {
                    properties.setProperty(2506, buildComplexProperty(part.cellStyle.borders.top));
                }
                if (part.cellStyle.borders.bottom != null) {
                    properties.setProperty(2508, buildComplexProperty(part.cellStyle.borders.bottom));
                }
                if (part.cellStyle.borders.insideHorizontal != null) {
                    properties.setProperty(2509, buildComplexProperty(part.cellStyle.borders.insideHorizontal));
                }
                if (part.cellStyle.borders.insideVertical != null) {
                    properties.setProperty(2510, buildComplexProperty(part.cellStyle.borders.insideVertical));
                }
                if (part.cellStyle.borders.topLeftToBottomRight != null) {
                    properties.setProperty(2511, buildComplexProperty(part.cellStyle.borders.topLeftToBottomRight));
                }
                if (part.cellStyle.borders.topRightToBottomLeft != null) {
                    properties.setProperty(2512, buildComplexProperty(part.cellStyle.borders.topRightToBottomLeft));
                }
            }

            // As with the table background, a direct fill wins over a fill reference.
            if (part.cellStyle.fill != null) {
                properties.setProperty(2513, Indirection.of((ConstantResolver.of(
                        new FillConverter().convertFill(part.cellStyle.fill)))));
            } else if (part.cellStyle.fillReference != null) {
                final int index = (int) part.cellStyle.fillReference.index;
                final LineStyleRef reference = part.cellStyle.fillReference;
                properties.setProperty(2513, Indirection.of((new ConstantResolver() {

                    @Override
                    @CheckForNull
                    public ColorChoice getFallback() {
                        return ColorConverter.convert(reference);
                    }

                    @Override
                    public Property2 resolve(FontScheme scheme) {
                        return scheme.getScriptFont(index);
                    }
                })));
            }
        }

        return properties;
    }


    /**
     * A direct line is converted now and wrapped in a constant resolver. A lineRef is resolved
     * later through getSupplementalFont(index), wrapped in ElementHolder.
     */
    private Indirection buildComplexProperty(ThemeableLineStyle lineStyle) {
        Border2 border;
        if (lineStyle.line != null) {
            return Indirection.of((ConstantResolver.of(ElementHolder.of(
                    (border = LineConverter.buildLine((lineStyle.line))))))
            );
        } else if (lineStyle.lineRef != null) {
            final int index = (int) lineStyle.lineRef.index;
            final LineStyleRef reference = lineStyle.lineRef;
            return Indirection.of(new ConstantResolver() {

                @CheckForNull
                @Override
                public ColorChoice getFallback() {
                    return ColorConverter.convert(reference);
                }

                @Override
                public Property2 resolve(FontScheme scheme) {
                    return ElementHolder.of(scheme.getSupplementalFont(index));
                }
            });
        } else {
            // Reached when the border has neither a line nor a lineRef.
            throw new RuntimeException();
        }
    }

    public List<DocumentProperties> shapes = new ArrayList<>();

    // "def" counts as off
    private static boolean parseOnOff(String value) {
        // Any other string throws, for example "true" or "1", and so does null, since none of the
        // equals checks matches it.
        if ("def".equals(value)) {
            return false;
        } else if ("off".equals(value)) {
            return false;
        } else if ("on".equals(value)) {
            return true;
        } else {
            throw new RuntimeException("Illgal type:" + value);
        }
    }
}
