/*
 * Merges a text run's own ShapeProperties with entries from one of three ObjectTable style lists,
 * picked by a level number, into a PropertyRegistry under fixed integer keys. resolveProperties
 * first pulls the entry at the requested position, and for two of the lists also the first entry,
 * out of the selected table. For each property it then tries local, the positioned entry and the
 * first entry in that order, taking the first whose hasFlag bit is set. Colors pass through
 * resolveColor, which reads the color scheme from the constructor, and index values are looked up
 * in the paragraph style map from the constructor.
 */
package com.lanrobex.shapes;

import java.util.Map;

/**
 * Resolves text run properties from local properties and the style lists that apply to them.
 */
public final class PptTextStyleResolver {

    /**
     * Looked up with the short values read from leftMargin, topMargin, rightMargin and
     * bottomMargin; an absent key gives an ElementHolder wrapping null. Must be non-null when
     * resolveProperties runs, because it is read unconditionally.
     */
    private Map<Integer, ParagraphProperties> paragraphStyles;

    /**
     * Color scheme used by resolveColor for ids 0 to 7; when it is null, every color other than -1
     * is taken directly from its stored value.
     */
    private ColorSchemeAtom theme;

    /**
     * Neither argument is checked here, and theme may be null.
     */
    public PptTextStyleResolver(final Map<Integer, ParagraphProperties> paragraphStyles, final ColorSchemeAtom theme) {
        this.paragraphStyles = paragraphStyles;
        this.theme = theme;
    }

    /**
     * Resolves the properties at a position into a single PropertyRegistry.
     * <p/>
     * A value set in the local properties wins. Otherwise it is taken from the style list that the level
     * selects, at the given position and, for most properties, from the first entry of that list.
     *
     * @param position      The zero-based position in the style lists.
     * @param levelStyle    Selects which style list is consulted.
     * @param local         The local ShapeProperties.
     * @param presentation2 The style list used for levels 0 and 6.
     * @param position2     The style list used for levels 1, 5, 7 and 8.
     * @param outline2      The style list used for level 4.
     * @return The resolved properties.
     */

    public final PropertyRegistry resolveProperties(final int position,
                                                    final int levelStyle,
                                                    final ShapeProperties local,
                                                    final ObjectTable presentation2,
                                                    final ObjectTable position2,
                                                    final ObjectTable outline2) {
        // Set only for levels 0 and 6: the entry at index position of presentation2, or null when
        // the table is null or position lies outside 0 to getCount()-1. This list has no
        // first-entry fallback.
        ShapeProperties presentation = null;
        if (6 == levelStyle || levelStyle == 0) {
            ChildStyle per;
            if (presentation2 != null) {
                ChildStyle[] ta = presentation2.getEntries();
                // Scanning instead of indexing directly means an out-of-range position leaves the
                // result null rather than throwing; it still assumes getEntries() holds at least
                // getCount() non-null entries.
                for (int i = 0; i != presentation2.getCount(); i++) {
                    if (position == i) {
                        per = ta[i];
                        presentation = per.textOptions;
                        break;
                    }
                }
            }
        }
        // This local shadows the field theme for the rest of the method, while resolveColor still
        // reads the field. It holds the entry at position in position2, and default5 holds the
        // first entry of position2.
        ShapeProperties theme = null;
        ShapeProperties default5 = null;
        if (5 == levelStyle
                || 7 == levelStyle
                || 8 == levelStyle
                || 1 == levelStyle) {
            // A null position2 leaves both theme and default5 null, so the lookups below fall back
            // to local or the default.
            if (position2 != null) {
                ChildStyle per;
                ChildStyle[] ta = position2.getEntries();
                for (int i = 0; i != position2.getCount(); i++) {
                    // Tested before the position check so the first entry is captured even when
                    // position is 0, in which case default5 and theme refer to the same entry;
                    // with position 3 and a count of 5, default5 is entry 0 and theme is entry 3.
                    if (i == 0) {
                        per = ta[i];
                        default5 = per.textOptions;
                    }
                    if (position == i) {
                        per = ta[i];
                        theme = per.textOptions;
                        break;
                    }
                }
            }
        }
        ShapeProperties styleM5 = null;
        ShapeProperties default6 = null;
        // Same scheme as position2 but for level 4 with outline2: styleM5 is the positioned entry
        // and default6 the first entry.
        if (4 == levelStyle) {
            if (outline2 != null) {
                ChildStyle per;
                ChildStyle[] ta = outline2.getEntries();
                for (int i = 0; i != outline2.getCount(); i++) {
                    if (i == 0) {
                        per = ta[i];
                        default6 = per.textOptions;
                    }
                    if (position == i) {
                        per = ta[i];
                        styleM5 = per.textOptions;
                        break;
                    }
                }
            }
        }
        final PropertyRegistry properties = new PropertyRegistry();
        // local is dereferenced by every lookup below, so it must be non-null.
        ShapeProperties resp = local;
        boolean v1 = false;
        // The local value wins; otherwise the entry at the position, then the first entry of the selected list.
        if (local.hasFlag(128)) {
            resp = local;
            // hasFlag decides whether a candidate defines the property at all and hasExtraFlag
            // supplies its boolean value, so a candidate that defines it as false still ends the
            // search.
            v1 = local.hasExtraFlag(128);
        } else if (6 == levelStyle || levelStyle == 0) {
            if (presentation != null && (resp = presentation).hasFlag(128)) {
                v1 = presentation.hasExtraFlag(128);
            }
        } else if (5 == levelStyle || 7 == levelStyle || 8 == levelStyle || 1 == levelStyle) {
            // The positioned entry is tried first, and only when it is null or lacks the bit is
            // the first entry tried, so a position of 0 tests the same entry twice.
            if (theme != null && (resp = theme).hasFlag(128)) {
                v1 = theme.hasExtraFlag(128);
            } else if (default5 != null && (resp = default5).hasFlag(128)) {
                v1 = default5.hasExtraFlag(128);
            }
        } else if (4 == levelStyle) {
            if (styleM5 != null && (resp = styleM5).hasFlag(128)) {
                v1 = styleM5.hasExtraFlag(128);
            } else if (default6 != null && (resp = default6).hasFlag(128)) {
                v1 = default6.hasExtraFlag(128);
            }
        }
        // False when no candidate has bit 128 set; otherwise the hasExtraFlag result of the first
        // candidate that has it.
        properties.put(101, BooleanValue.of(v1));
        // Only the entry at the position is consulted here, not the first entry.
        short cognomeU8 = 18;
        resp = local;
        if (local.hasFlag(131072)) {
            resp = local;
            // A local lineWidth is taken even when it is 0, which the check below then turns into
            // 18.
            cognomeU8 = local.lineWidth;
        } else if (6 == levelStyle || levelStyle == 0) {
            if (presentation != null && (resp = presentation).hasFlag(131072)) {
                cognomeU8 = presentation.lineWidth;
            }
        } else if (5 == levelStyle || 7 == levelStyle || 8 == levelStyle || 1 == levelStyle) {
            if (theme != null && (resp = theme).hasFlag(131072)) {
                cognomeU8 = theme.lineWidth;
            }
        } else if (4 == levelStyle && styleM5 != null && (resp = styleM5).hasFlag(131072)) {
            cognomeU8 = styleM5.lineWidth;
        }
        // A value of 0 falls back to the default of 18.
        if (cognomeU8 == 0) {
            cognomeU8 = 18;
        }
        // Stored scaled by 100 with the constant 3 passed to IntProperty.of: the default 18
        // becomes 1800 and a lineWidth of 12 becomes 1200; a negative lineWidth is not filtered
        // and stays negative.
        properties.put(104,
                IntProperty.of(3, cognomeU8 * 100));
        boolean paletteU2 = false;
        resp = local;
        if (local.hasFlag(1)) {
            resp = local;
            paletteU2 = local.hasExtraFlag(1);
        } else if (6 == levelStyle || levelStyle == 0) {
            if (presentation != null && (resp = presentation).hasFlag(1)) {
                paletteU2 = presentation.hasExtraFlag(1);
            }
        } else if (5 == levelStyle || 7 == levelStyle || 8 == levelStyle || 1 == levelStyle) {
            if (theme != null && (resp = theme).hasFlag(1)) {
                paletteU2 = theme.hasExtraFlag(1);
            } else if (default5 != null && (resp = default5).hasFlag(1)) {
                paletteU2 = default5.hasExtraFlag(1);
            }
        } else if (4 == levelStyle) {
            if (styleM5 != null && (resp = styleM5).hasFlag(1)) {
                paletteU2 = styleM5.hasExtraFlag(1);
            } else if (default6 != null && (resp = default6).hasFlag(1)) {
                paletteU2 = default6.hasExtraFlag(1);
            }
        }
        // Same flag-then-extra-flag pattern as key 101, using bit 1 with the first-entry fallbacks
        // for levels 1, 4, 5, 7 and 8.
        properties.put(105, BooleanValue.of(paletteU2));
        boolean emulatedMasterU2 = false;
        resp = local;
        if (local.hasFlag(2)) {
            resp = local;
            emulatedMasterU2 = local.hasExtraFlag(2);
        } else if (6 == levelStyle || levelStyle == 0) {
            if (presentation != null && (resp = presentation).hasFlag(2)) {
                emulatedMasterU2 = presentation.hasExtraFlag(2);
            }
        } else if (5 == levelStyle || 7 == levelStyle || 8 == levelStyle || 1 == levelStyle) {
            if (theme != null && (resp = theme).hasFlag(2)) {
                emulatedMasterU2 = theme.hasExtraFlag(2);
            } else if (default5 != null && (resp = default5).hasFlag(2)) {
                emulatedMasterU2 = default5.hasExtraFlag(2);
            }
        } else if (4 == levelStyle) {
            if (styleM5 != null && (resp = styleM5).hasFlag(2)) {
                emulatedMasterU2 = styleM5.hasExtraFlag(2);
            } else if (default6 != null && (resp = default6).hasFlag(2)) {
                emulatedMasterU2 = default6.hasExtraFlag(2);
            }
        }
        // Like the other boolean keys, this one is false when no candidate defines bit 2.
        properties.put(106, BooleanValue.of(emulatedMasterU2));
        // Starting at black means a run with no color set on any candidate gets a black SolidFill.
        ColorChoice aabb = ColorChoice.BLACK;
        resp = local;
        if (local.hasFlag(262144)) {
            resp = local;
            final ColorInfo indU16 = local.colorValue;
            // colorValue is read only after its candidate's bit is set, so a candidate without the
            // bit never needs a non-null colorValue.
            final ColorEntry invDstU8 = resolveColor(indU16.color);
            aabb = ColorChoice.fromArgb(invDstU8.value);
        } else if (6 == levelStyle || levelStyle == 0) {
            if (presentation != null && (resp = presentation).hasFlag(262144)) {
                final ColorInfo indU17 = presentation.colorValue;
                final ColorEntry invDstU9 = resolveColor(indU17.color);
                aabb = ColorChoice.fromArgb(invDstU9.value);
            }
        } else if (5 == levelStyle || 7 == levelStyle || 8 == levelStyle || 1 == levelStyle) {
            if (theme != null && (resp = theme).hasFlag(262144)) {
                final ColorInfo indU18 = theme.colorValue;
                final ColorEntry invDstU10 = resolveColor(indU18.color);
                aabb = ColorChoice.fromArgb(invDstU10.value);
            } else if (default5 != null && (resp = default5).hasFlag(262144)) {
                final ColorInfo indU19 = default5.colorValue;
                final ColorEntry invDstU11 = resolveColor(indU19.color);
                aabb = ColorChoice.fromArgb(invDstU11.value);
            }
        } else if (4 == levelStyle) {
            if (styleM5 != null && (resp = styleM5).hasFlag(262144)) {
                final ColorInfo indU20 = styleM5.colorValue;
                final ColorEntry invDstU12 = resolveColor(indU20.color);
                aabb = ColorChoice.fromArgb(invDstU12.value);
            } else if (default6 != null && (resp = default6).hasFlag(262144)) {
                final ColorInfo indU21 = default6.colorValue;
                final ColorEntry invDstU13 = resolveColor(indU21.color);
                aabb = ColorChoice.fromArgb(invDstU13.value);
            }
        }
        // The color passed here comes from resolveColor, which fixes alpha at 255.
        properties.put(107,
                new ComplexValue.SolidFill(aabb));
        boolean lineDashStyleU3 = false;
        resp = local;
        if (local.hasFlag(4)) {
            resp = local;
            lineDashStyleU3 = local.hasExtraFlag(4);
        } else if (6 == levelStyle || levelStyle == 0) {
            if (presentation != null && (resp = presentation).hasFlag(4)) {
                lineDashStyleU3 = presentation.hasExtraFlag(4);
            }
        } else if (5 == levelStyle || 7 == levelStyle || 8 == levelStyle || 1 == levelStyle) {
            if (theme != null && (resp = theme).hasFlag(4)) {
                lineDashStyleU3 = theme.hasExtraFlag(4);
            } else if (default5 != null && (resp = default5).hasFlag(4)) {
                lineDashStyleU3 = default5.hasExtraFlag(4);
            }
        } else if (4 == levelStyle) {
            if (styleM5 != null && (resp = styleM5).hasFlag(4)) {
                lineDashStyleU3 = styleM5.hasExtraFlag(4);
            } else if (default6 != null && (resp = default6).hasFlag(4)) {
                lineDashStyleU3 = default6.hasExtraFlag(4);
            }
        }
        // Bit 4 resolved to true maps to Decoration.SINGLE; false or undefined maps to
        // Decoration.NONE.
        properties.put(110,
                EnumValue.of(lineDashStyleU3 ? Decoration.SINGLE : Decoration.NONE));
        // Repeats the color lookup of key 107 with the same bit 262144 and the same candidates, so
        // key 112 receives the same color, and aabb keeps the key 107 result if no branch assigns
        // it.
        resp = local;
        if (local.hasFlag(262144)) {
            resp = local;
            final ColorInfo indU22 = local.colorValue;
            final ColorEntry invDstU14 = resolveColor(indU22.color);
            aabb = ColorChoice.fromArgb(invDstU14.value);
        } else if (6 == levelStyle || levelStyle == 0) {
            if (presentation != null && (resp = presentation).hasFlag(262144)) {
                final ColorInfo indU23 = presentation.colorValue;
                final ColorEntry invDstU15 = resolveColor(indU23.color);
                aabb = ColorChoice.fromArgb(invDstU15.value);
            }
        } else if (5 == levelStyle || 7 == levelStyle || 8 == levelStyle || 1 == levelStyle) {
            if (theme != null && (resp = theme).hasFlag(262144)) {
                final ColorInfo indU24 = theme.colorValue;
                final ColorEntry invDstU16 = resolveColor(indU24.color);
                aabb = ColorChoice.fromArgb(invDstU16.value);
            } else if (default5 != null && (resp = default5).hasFlag(262144)) {
                final ColorInfo indU25 = default5.colorValue;
                final ColorEntry invDstU17 = resolveColor(indU25.color);
                aabb = ColorChoice.fromArgb(invDstU17.value);
            }
        } else if (4 == levelStyle) {
            if (styleM5 != null && (resp = styleM5).hasFlag(262144)) {
                final ColorInfo indU26 = styleM5.colorValue;
                final ColorEntry invDstU18 = resolveColor(indU26.color);
                aabb = ColorChoice.fromArgb(invDstU18.value);
            } else if (default6 != null && (resp = default6).hasFlag(262144)) {
                final ColorInfo indU27 = default6.colorValue;
                final ColorEntry invDstU19 = resolveColor(indU27.color);
                aabb = ColorChoice.fromArgb(invDstU19.value);
            }
        }
        properties.put(112,
                new ComplexValue.SolidFill(aabb));
        // Key 113 is fixed to StrikeType.None whatever the inputs are.
        properties.put(113,
                EnumValue.of(StrikeType.None));
        // Stays 0 when no candidate sets bit 524288.
        short elapsedTimeU4 = 0;
        resp = local;
        if (local.hasFlag(524288)) {
            resp = local;
            elapsedTimeU4 = local.extraValue;
        } else if (6 == levelStyle || levelStyle == 0) {
            if (presentation != null && (resp = presentation).hasFlag(524288)) {
                elapsedTimeU4 = presentation.extraValue;
            }
        } else if (5 == levelStyle || 7 == levelStyle || 8 == levelStyle || 1 == levelStyle) {
            if (theme != null && (resp = theme).hasFlag(524288)) {
                elapsedTimeU4 = theme.extraValue;
            } else if (default5 != null && (resp = default5).hasFlag(524288)) {
                elapsedTimeU4 = default5.extraValue;
            }
        } else if (4 == levelStyle) {
            if (styleM5 != null && (resp = styleM5).hasFlag(524288)) {
                elapsedTimeU4 = styleM5.extraValue;
            } else if (default6 != null && (resp = default6).hasFlag(524288)) {
                elapsedTimeU4 = default6.extraValue;
            }
        }
        // Scaled by 1000 with the constant 1 passed to IntProperty.of; an extraValue of 5 gives
        // 5000, and the default 0 stays 0.
        properties.put(119,
                IntProperty.of(1, elapsedTimeU4 * 1000));
        // Obtain the paragraph styles from given indexes.
        short uswrapf = 0;
        // Unlike the earlier lookups, the chosen value is a key into paragraphStyles rather than a
        // property value, and the default 0 still looks up key 0.
        resp = local;
        if (local.hasFlag(65536)) {
            resp = local;
            uswrapf = local.leftMargin;
        } else if (6 == levelStyle || levelStyle == 0) {
            if (presentation != null && (resp = presentation).hasFlag(65536)) {
                uswrapf = presentation.leftMargin;
            }
        } else if (5 == levelStyle || 7 == levelStyle || 8 == levelStyle || 1 == levelStyle) {
            if (theme != null && (resp = theme).hasFlag(65536)) {
                uswrapf = theme.leftMargin;
            } else if (default5 != null && (resp = default5).hasFlag(65536)) {
                uswrapf = default5.leftMargin;
            }
        } else if (4 == levelStyle) {
            if (styleM5 != null && (resp = styleM5).hasFlag(65536)) {
                uswrapf = styleM5.leftMargin;
            } else if (default6 != null && (resp = default6).hasFlag(65536)) {
                uswrapf = default6.leftMargin;
            }
        }
        // The short is boxed to Integer for the lookup, so a map keyed by Integer matches: a
        // leftMargin of 7 reads paragraphStyles.get(7), and a missing key wraps null.
        properties.put(126, new ElementHolder(paragraphStyles.get(new Integer(uswrapf))));
        short uswrapg = 0;
        resp = local;
        if (local.hasFlag(2097152)) {
            resp = local;
            uswrapg = local.topMargin;
        } else if (6 == levelStyle || levelStyle == 0) {
            if (presentation != null && (resp = presentation).hasFlag(2097152)) {
                uswrapg = presentation.topMargin;
            }
        } else if (5 == levelStyle || 7 == levelStyle || 8 == levelStyle || 1 == levelStyle) {
            if (theme != null && (resp = theme).hasFlag(2097152)) {
                uswrapg = theme.topMargin;
            } else if (default5 != null && (resp = default5).hasFlag(2097152)) {
                uswrapg = default5.topMargin;
            }
        } else if (4 == levelStyle) {
            if (styleM5 != null && (resp = styleM5).hasFlag(2097152)) {
                uswrapg = styleM5.topMargin;
            } else if (default6 != null && (resp = default6).hasFlag(2097152)) {
                uswrapg = default6.topMargin;
            }
        }
        // Same lookup for topMargin under bit 2097152, stored as key 127.
        properties.put(127, new ElementHolder(paragraphStyles.get(new Integer(uswrapg))));
        short uswrapi = 0;
        resp = local;
        if (local.hasFlag(4194304)) {
            resp = local;
            uswrapi = local.rightMargin;
        } else if (6 == levelStyle || levelStyle == 0) {
            if (presentation != null && (resp = presentation).hasFlag(4194304)) {
                uswrapi = presentation.rightMargin;
            }
        } else if (5 == levelStyle || 7 == levelStyle || 8 == levelStyle || 1 == levelStyle) {
            if (theme != null && (resp = theme).hasFlag(4194304)) {
                uswrapi = theme.rightMargin;
            } else if (default5 != null && (resp = default5).hasFlag(4194304)) {
                uswrapi = default5.rightMargin;
            }
        } else if (4 == levelStyle) {
            if (styleM5 != null && (resp = styleM5).hasFlag(4194304)) {
                uswrapi = styleM5.rightMargin;
            } else if (default6 != null && (resp = default6).hasFlag(4194304)) {
                uswrapi = default6.rightMargin;
            }
        }
        properties.put(128, new ElementHolder(paragraphStyles.get(new Integer(uswrapi))));
        // Keys 128 and 129 follow the same pattern for rightMargin and bottomMargin; each lookup
        // is independent, so the four keys may resolve from different candidates.
        short uswrapj = 0;
        resp = local;
        if (local.hasFlag(8388608)) {
            resp = local;
            uswrapj = local.bottomMargin;
        } else if (6 == levelStyle || levelStyle == 0) {
            if (presentation != null && (resp = presentation).hasFlag(8388608)) {
                uswrapj = presentation.bottomMargin;
            }
        } else if (5 == levelStyle || 7 == levelStyle || 8 == levelStyle || 1 == levelStyle) {
            if (theme != null && (resp = theme).hasFlag(8388608)) {
                uswrapj = theme.bottomMargin;
            } else if (default5 != null && (resp = default5).hasFlag(8388608)) {
                uswrapj = default5.bottomMargin;
            }
        } else if (4 == levelStyle) {
            if (styleM5 != null && (resp = styleM5).hasFlag(8388608)) {
                uswrapj = styleM5.bottomMargin;
            } else if (default6 != null && (resp = default6).hasFlag(8388608)) {
                uswrapj = default6.bottomMargin;
            }
        }
        properties.put(129, new ElementHolder(paragraphStyles.get(new Integer(uswrapj))));
        // Keys 130 and 131 are always filled with empty holders, so every call returns the same 15
        // keys.
        properties.put(130, new ElementHolder(null));
        properties.put(131, new ElementHolder(null));
        // A new registry is built on each call and nothing is cached between calls.
        return properties;
    }

    /**
     * Turns a stored color into an opaque ColorEntry; -1, an undefined color, gives black.
     */
    private ColorEntry resolveColor(final int src) {
        // Checked before the shift, since -1 >> 24 is also -1; the result is opaque black.
        if (src == -1) {
            return new ColorEntry(0, 0, 0, 255);
        }
        // An arithmetic shift gives the top byte as a signed value, so a source with its highest
        // bit set yields a negative id and always takes the direct branch.
        final int id = src >> 24;
        ColorEntry writable = null;
        // A value with only the top byte set refers to a color scheme entry.
        if (src % 16777216 == 0 && id >= 0 && id <= 7 && theme != null) {
            // 16777216 is 2 to the 24th, so the remainder is 0 only when the low 24 bits are 0:
            // 0x03000000 reads scheme color 3, 0x03000001 is used as a color itself, a source of 0
            // reads scheme color 0, and with a null theme every source goes to the else branch.
            writable = new ColorEntry(theme.getColorAt(id), true);
        } else {
            writable = new ColorEntry(src, true);
        }
        // Rebuild the color fully opaque.
        final ColorEntry plain = new ColorEntry(writable.getRed(), writable.getGreen(), writable.getBlue(), 255);
        // Only the red, green and blue of writable are kept, so any alpha in the source or scheme
        // color is dropped.
        return plain;
    }

}
