/*
 * Turns a shape's inline style string into one WrapStyle, using an optional layout element with a
 * wrap type and side, an optional anchor and a page-border flag. createWrapStyle first returns
 * null for a missing style or a page border. When no wrap type is set, it picks the wrap kind from
 * the anchor or the z-index in the style; otherwise the layout element's wrap type decides. The
 * floating kinds share the same horizontal and vertical position logic, which reads from a
 * StyleParser and converts through ValueConverter.
 */
package com.lanrobex.shapes;

public final class BorderBuilder implements WrapStyleFactory {
    /**
     * Raw style string handed to StyleParser; when it is null no wrap style is produced at all.
     */
    String styleType;
    /**
     * Supplies wrapType and wrapSide; when it or its wrapType is null, the choice falls back to
     * the anchor and then the z-index.
     */
    LayoutElement borderSpec;
    /**
     * Only its presence is tested: any non-null anchor makes an element without a wrap type
     * inline.
     */
    ShapeAnchor colorSpec;
    /**
     * When true, createWrapStyle returns null even though a style string is present.
     */
    boolean isPageBorder;

    /**
     * Only stores the arguments; nothing is parsed until createWrapStyle runs, and each call
     * parses the style string again.
     */
    public BorderBuilder(String str, LayoutElement layoutElement, ShapeAnchor shapeAnchor, boolean isSpace) {
        this.styleType = str;
        this.borderSpec = layoutElement;
        this.colorSpec = shapeAnchor;
        this.isPageBorder = isSpace;
    }

    /**
     * Returns null for a null style, for a page border, or for a wrap type that is not exactly
     * none, square, tight, through or topAndBottom; every other path returns a newly built wrap
     * object. Wrap types are compared case-sensitively with equals, so "Square" ends in null.
     */
    @Override
    public final WrapStyle createWrapStyle() {
        if (this.styleType == null) {
            return null;
        }
        // One parser serves every lookup below; a getter returning null is taken as an absent key,
        // and that is what selects each default.
        StyleParser styleParser = new StyleParser(this.styleType);
        if (this.isPageBorder) {
            return null;
        }
        // Without a wrap type, the anchor is checked before the z-index, so an anchored shape is
        // inline even when its style carries a z-index.
        if (this.borderSpec == null || this.borderSpec.wrapType == null) {
            // With no anchor, only a leading minus sign on the z-index text is tested: "-5" gives
            // a behind-text wrap, while "5" or "0" gives an in-front wrap; a style with no z-index
            // falls through to inline.
            if (this.colorSpec != null) {
                return new WrapStyle.InlineWrap();
            } else if (styleParser.getZIndex() != null) {
                // a negative z-index places the shape behind the text
                if (styleParser.getZIndex().startsWith("-")) {
                    // The behind-text wrap carries only a horizontal and a vertical position; no
                    // wrap side or wrap distances are set on it.
                    WrapStyle.LineInTextBelowWrap.LineInTextBelowBuilder behindBuilder = new WrapStyle.LineInTextBelowWrap.LineInTextBelowBuilder();
                    HorizontalPositionProperty.Builder horizontalBuilder = new HorizontalPositionProperty.Builder();
                    // Alignment defaults to Absolute and is replaced only when the style names a
                    // horizontal position, which ValueConverter maps to the enum.
                    HorizontalAlignment2 horizontalAlignment = HorizontalAlignment2.Absolute;
                    if (styleParser.getHorizontalPosition() != null) {
                        horizontalAlignment = ValueConverter.parseHorizontalAlign(styleParser.getHorizontalPosition());
                    }
                    horizontalBuilder.align = EnumProperty.of(horizontalAlignment);
                    // The horizontal reference defaults to Column when the style gives no relative
                    // position.
                    HorizontalRelativeTo horizontalRelativeTo = HorizontalRelativeTo.Column;
                    if (styleParser.getHorizontalPositionRelative() != null) {
                        horizontalRelativeTo = ValueConverter.parseHorizontalRelative(styleParser.getHorizontalPositionRelative());
                    }
                    horizontalBuilder.relativeFrom = EnumProperty.of(horizontalRelativeTo);
                    // The offset text is converted to EMU by parseLengthToEmu and wrapped with
                    // WidthValue.of(2, ...); with no offset in the style, posOffset keeps the
                    // builder's own initial value.
                    if (styleParser.getHorizontalOffset() != null) {
                        horizontalBuilder.posOffset = WidthValue.of(2, ValueConverter.parseLengthToEmu(styleParser.getHorizontalOffset()));
                    }
                    // The horizontal property is built and stored before the vertical builder is
                    // created, so the wrap builder holds finished properties when build is called.
                    behindBuilder.positionH = horizontalBuilder.build();
                    // The vertical side mirrors the horizontal one, except that its reference
                    // defaults to Paragraph instead of Column.
                    VerticalPositionProperty.Builder verticalBuilder = new VerticalPositionProperty.Builder();
                    VerticalAlignType verticalAlignType = VerticalAlignType.Absolute;
                    if (styleParser.getVerticalPosition() != null) {
                        verticalAlignType = ValueConverter.parseVerticalAlign(styleParser.getVerticalPosition());
                    }
                    verticalBuilder.align = EnumProperty.of(verticalAlignType);
                    VerticalRelativeTo verticalRelativeTo = VerticalRelativeTo.Paragraph;
                    if (styleParser.getVerticalPositionRelative() != null) {
                        verticalRelativeTo = ValueConverter.parseVerticalRelative(styleParser.getVerticalPositionRelative());
                    }
                    verticalBuilder.relativeFrom = EnumProperty.of(verticalRelativeTo);
                    if (styleParser.getVerticalOffset() != null) {
                        verticalBuilder.posOffset = WidthValue.of(2, ValueConverter.parseLengthToEmu(styleParser.getVerticalOffset()));
                    }
                    behindBuilder.positionV = verticalBuilder.build();
                    // Returned without reading borderSpec, which on this path is null or has no
                    // wrap type.
                    return behindBuilder.build();
                } else {
                    // The in-front wrap goes through exactly the same position steps as the
                    // behind-text branch. Each branch repeats this code, so a change to a position
                    // default has to be made in every branch.
                    WrapStyle.FloatOverTextWrap.FloatOverTextBuilder inFrontBuilder = new WrapStyle.FloatOverTextWrap.FloatOverTextBuilder();
                    HorizontalPositionProperty.Builder horizontalBuilder = new HorizontalPositionProperty.Builder();
                    HorizontalAlignment2 horizontalAlignment = HorizontalAlignment2.Absolute;
                    if (styleParser.getHorizontalPosition() != null) {
                        horizontalAlignment = ValueConverter.parseHorizontalAlign(styleParser.getHorizontalPosition());
                    }
                    // Same Absolute default for the horizontal alignment as in the behind-text
                    // branch.
                    horizontalBuilder.align = EnumProperty.of(horizontalAlignment);
                    HorizontalRelativeTo horizontalRelativeTo = HorizontalRelativeTo.Column;
                    if (styleParser.getHorizontalPositionRelative() != null) {
                        horizontalRelativeTo = ValueConverter.parseHorizontalRelative(styleParser.getHorizontalPositionRelative());
                    }
                    horizontalBuilder.relativeFrom = EnumProperty.of(horizontalRelativeTo);
                    // Offsets are only set when present, so an in-front shape with no offsets
                    // keeps the builder's initial posOffset.
                    if (styleParser.getHorizontalOffset() != null) {
                        horizontalBuilder.posOffset = WidthValue.of(2, ValueConverter.parseLengthToEmu(styleParser.getHorizontalOffset()));
                    }
                    inFrontBuilder.positionH = horizontalBuilder.build();
                    VerticalPositionProperty.Builder verticalBuilder = new VerticalPositionProperty.Builder();
                    VerticalAlignType verticalAlignType = VerticalAlignType.Absolute;
                    if (styleParser.getVerticalPosition() != null) {
                        verticalAlignType = ValueConverter.parseVerticalAlign(styleParser.getVerticalPosition());
                    }
                    verticalBuilder.align = EnumProperty.of(verticalAlignType);
                    // Paragraph is the vertical reference unless the style names another, as in
                    // every branch.
                    VerticalRelativeTo verticalRelativeTo = VerticalRelativeTo.Paragraph;
                    if (styleParser.getVerticalPositionRelative() != null) {
                        verticalRelativeTo = ValueConverter.parseVerticalRelative(styleParser.getVerticalPositionRelative());
                    }
                    verticalBuilder.relativeFrom = EnumProperty.of(verticalRelativeTo);
                    if (styleParser.getVerticalOffset() != null) {
                        verticalBuilder.posOffset = WidthValue.of(2, ValueConverter.parseLengthToEmu(styleParser.getVerticalOffset()));
                    }
                    inFrontBuilder.positionV = verticalBuilder.build();
                    // Returned without reading borderSpec, like the behind-text result.
                    return inFrontBuilder.build();
                }
            } else {
                // A style with neither an anchor nor a z-index is treated as inline.
                return new WrapStyle.InlineWrap();
            }
        } else if (this.borderSpec.wrapType.equals("none")) {
            // An explicit "none" wrap type yields inline whatever the style, anchor or z-index
            // say.
            return new WrapStyle.InlineWrap();
        } else {
            // The remaining wrap types use the same position defaults but copy different
            // distances: square takes all four, tight and through only left and right, and
            // topAndBottom only top and bottom.
            if (this.borderSpec.wrapType.equals("square")) {
                WrapStyle.SquareWrap.SquareBuilder squareBuilder = new WrapStyle.SquareWrap.SquareBuilder();
                // The side defaults to Both and is replaced only when the layout element names
                // one, mapped by parseBorderDisplay.
                WrapSide wrapSide = WrapSide.Both;
                if (this.borderSpec.wrapSide != null) {
                    wrapSide = ValueConverter.parseBorderDisplay(this.borderSpec.wrapSide);
                }
                squareBuilder.textWrappingSide = EnumProperty.of(wrapSide);
                // Each wrap distance is copied only when the style has it, and is converted to EMU
                // and wrapped exactly like the position offsets.
                if (styleParser.getWrapDistanceTop() != null) {
                    squareBuilder.wrapDistanceTop = WidthValue.of(2, ValueConverter.parseLengthToEmu(styleParser.getWrapDistanceTop()));
                }
                if (styleParser.getWrapDistanceBottom() != null) {
                    squareBuilder.wrapDistanceBottom = WidthValue.of(2, ValueConverter.parseLengthToEmu(styleParser.getWrapDistanceBottom()));
                }
                if (styleParser.getWrapDistanceLeft() != null) {
                    squareBuilder.wrapDistanceLeft = WidthValue.of(2, ValueConverter.parseLengthToEmu(styleParser.getWrapDistanceLeft()));
                }
                if (styleParser.getWrapDistanceRight() != null) {
                    squareBuilder.wrapDistanceRight = WidthValue.of(2, ValueConverter.parseLengthToEmu(styleParser.getWrapDistanceRight()));
                }
                // Square wrap positions use the defaults Absolute with Column horizontally and
                // Absolute with Paragraph vertically, the same as the z-index branches.
                HorizontalPositionProperty.Builder horizontalBuilder = new HorizontalPositionProperty.Builder();
                HorizontalAlignment2 horizontalAlignment = HorizontalAlignment2.Absolute;
                if (styleParser.getHorizontalPosition() != null) {
                    horizontalAlignment = ValueConverter.parseHorizontalAlign(styleParser.getHorizontalPosition());
                }
                horizontalBuilder.align = EnumProperty.of(horizontalAlignment);
                HorizontalRelativeTo horizontalRelativeTo = HorizontalRelativeTo.Column;
                if (styleParser.getHorizontalPositionRelative() != null) {
                    horizontalRelativeTo = ValueConverter.parseHorizontalRelative(styleParser.getHorizontalPositionRelative());
                }
                horizontalBuilder.relativeFrom = EnumProperty.of(horizontalRelativeTo);
                if (styleParser.getHorizontalOffset() != null) {
                    horizontalBuilder.posOffset = WidthValue.of(2, ValueConverter.parseLengthToEmu(styleParser.getHorizontalOffset()));
                }
                // The position is stored after the distances; each field of the square builder is
                // set independently, so this order only follows the code's layout.
                squareBuilder.positionH = horizontalBuilder.build();
                VerticalPositionProperty.Builder verticalBuilder = new VerticalPositionProperty.Builder();
                VerticalAlignType verticalAlignType = VerticalAlignType.Absolute;
                if (styleParser.getVerticalPosition() != null) {
                    verticalAlignType = ValueConverter.parseVerticalAlign(styleParser.getVerticalPosition());
                }
                verticalBuilder.align = EnumProperty.of(verticalAlignType);
                VerticalRelativeTo verticalRelativeTo = VerticalRelativeTo.Paragraph;
                if (styleParser.getVerticalPositionRelative() != null) {
                    verticalRelativeTo = ValueConverter.parseVerticalRelative(styleParser.getVerticalPositionRelative());
                }
                verticalBuilder.relativeFrom = EnumProperty.of(verticalRelativeTo);
                if (styleParser.getVerticalOffset() != null) {
                    verticalBuilder.posOffset = WidthValue.of(2, ValueConverter.parseLengthToEmu(styleParser.getVerticalOffset()));
                }
                squareBuilder.positionV = verticalBuilder.build();
                // The square wrap is the only kind that carries both a side and all four
                // distances.
                return squareBuilder.build();
            } else if (this.borderSpec.wrapType.equals("tight")) {
                // Tight wrap reads only the left and right distances, so top and bottom distances
                // in the style have no effect on it.
                WrapStyle.TightWrap.TightBuilder tightBuilder = new WrapStyle.TightWrap.TightBuilder();
                WrapSide wrapSide = WrapSide.Both;
                if (this.borderSpec.wrapSide != null) {
                    wrapSide = ValueConverter.parseBorderDisplay(this.borderSpec.wrapSide);
                }
                // The side is copied for tight wrap as it is for square, with the same default of
                // Both.
                tightBuilder.textWrappingSide = EnumProperty.of(wrapSide);
                if (styleParser.getWrapDistanceLeft() != null) {
                    tightBuilder.wrapDistanceLeft = WidthValue.of(2, ValueConverter.parseLengthToEmu(styleParser.getWrapDistanceLeft()));
                }
                if (styleParser.getWrapDistanceRight() != null) {
                    tightBuilder.wrapDistanceRight = WidthValue.of(2, ValueConverter.parseLengthToEmu(styleParser.getWrapDistanceRight()));
                }
                HorizontalPositionProperty.Builder horizontalBuilder = new HorizontalPositionProperty.Builder();
                HorizontalAlignment2 horizontalAlignment = HorizontalAlignment2.Absolute;
                if (styleParser.getHorizontalPosition() != null) {
                    horizontalAlignment = ValueConverter.parseHorizontalAlign(styleParser.getHorizontalPosition());
                }
                horizontalBuilder.align = EnumProperty.of(horizontalAlignment);
                HorizontalRelativeTo horizontalRelativeTo = HorizontalRelativeTo.Column;
                if (styleParser.getHorizontalPositionRelative() != null) {
                    horizontalRelativeTo = ValueConverter.parseHorizontalRelative(styleParser.getHorizontalPositionRelative());
                }
                horizontalBuilder.relativeFrom = EnumProperty.of(horizontalRelativeTo);
                if (styleParser.getHorizontalOffset() != null) {
                    horizontalBuilder.posOffset = WidthValue.of(2, ValueConverter.parseLengthToEmu(styleParser.getHorizontalOffset()));
                }
                // The position block here is a copy of the one used by square and the floating
                // kinds.
                tightBuilder.positionH = horizontalBuilder.build();
                VerticalPositionProperty.Builder verticalBuilder = new VerticalPositionProperty.Builder();
                VerticalAlignType verticalAlignType = VerticalAlignType.Absolute;
                if (styleParser.getVerticalPosition() != null) {
                    verticalAlignType = ValueConverter.parseVerticalAlign(styleParser.getVerticalPosition());
                }
                verticalBuilder.align = EnumProperty.of(verticalAlignType);
                VerticalRelativeTo verticalRelativeTo = VerticalRelativeTo.Paragraph;
                if (styleParser.getVerticalPositionRelative() != null) {
                    verticalRelativeTo = ValueConverter.parseVerticalRelative(styleParser.getVerticalPositionRelative());
                }
                verticalBuilder.relativeFrom = EnumProperty.of(verticalRelativeTo);
                if (styleParser.getVerticalOffset() != null) {
                    verticalBuilder.posOffset = WidthValue.of(2, ValueConverter.parseLengthToEmu(styleParser.getVerticalOffset()));
                }
                tightBuilder.positionV = verticalBuilder.build();
                return tightBuilder.build();
            } else if (this.borderSpec.wrapType.equals("through")) {
                // Through wrap is built exactly like tight: a side, the left and right distances,
                // then the position.
                WrapStyle.ThroughWrap.ThroughBuilder throughBuilder = new WrapStyle.ThroughWrap.ThroughBuilder();
                WrapSide wrapSide = WrapSide.Both;
                if (this.borderSpec.wrapSide != null) {
                    wrapSide = ValueConverter.parseBorderDisplay(this.borderSpec.wrapSide);
                }
                throughBuilder.textWrappingSide = EnumProperty.of(wrapSide);
                // As with tight, only the horizontal distances are read; top and bottom values in
                // the style are ignored.
                if (styleParser.getWrapDistanceLeft() != null) {
                    throughBuilder.wrapDistanceLeft = WidthValue.of(2, ValueConverter.parseLengthToEmu(styleParser.getWrapDistanceLeft()));
                }
                if (styleParser.getWrapDistanceRight() != null) {
                    throughBuilder.wrapDistanceRight = WidthValue.of(2, ValueConverter.parseLengthToEmu(styleParser.getWrapDistanceRight()));
                }
                HorizontalPositionProperty.Builder horizontalBuilder = new HorizontalPositionProperty.Builder();
                HorizontalAlignment2 horizontalAlignment = HorizontalAlignment2.Absolute;
                if (styleParser.getHorizontalPosition() != null) {
                    horizontalAlignment = ValueConverter.parseHorizontalAlign(styleParser.getHorizontalPosition());
                }
                horizontalBuilder.align = EnumProperty.of(horizontalAlignment);
                HorizontalRelativeTo horizontalRelativeTo = HorizontalRelativeTo.Column;
                if (styleParser.getHorizontalPositionRelative() != null) {
                    horizontalRelativeTo = ValueConverter.parseHorizontalRelative(styleParser.getHorizontalPositionRelative());
                }
                horizontalBuilder.relativeFrom = EnumProperty.of(horizontalRelativeTo);
                if (styleParser.getHorizontalOffset() != null) {
                    horizontalBuilder.posOffset = WidthValue.of(2, ValueConverter.parseLengthToEmu(styleParser.getHorizontalOffset()));
                }
                // The horizontal position is finished before the vertical one, as in every other
                // branch.
                throughBuilder.positionH = horizontalBuilder.build();
                VerticalPositionProperty.Builder verticalBuilder = new VerticalPositionProperty.Builder();
                VerticalAlignType verticalAlignType = VerticalAlignType.Absolute;
                if (styleParser.getVerticalPosition() != null) {
                    verticalAlignType = ValueConverter.parseVerticalAlign(styleParser.getVerticalPosition());
                }
                verticalBuilder.align = EnumProperty.of(verticalAlignType);
                VerticalRelativeTo verticalRelativeTo = VerticalRelativeTo.Paragraph;
                if (styleParser.getVerticalPositionRelative() != null) {
                    verticalRelativeTo = ValueConverter.parseVerticalRelative(styleParser.getVerticalPositionRelative());
                }
                verticalBuilder.relativeFrom = EnumProperty.of(verticalRelativeTo);
                if (styleParser.getVerticalOffset() != null) {
                    verticalBuilder.posOffset = WidthValue.of(2, ValueConverter.parseLengthToEmu(styleParser.getVerticalOffset()));
                }
                throughBuilder.positionV = verticalBuilder.build();
                return throughBuilder.build();
            } else if (this.borderSpec.wrapType.equals("topAndBottom")) {
                // Top-and-bottom wrap has no side setting, so borderSpec.wrapSide is not read
                // here; only the vertical distances and the position are taken.
                WrapStyle.TopAndBottomWrap.TopAndBottomBuilder topAndBottomBuilder = new WrapStyle.TopAndBottomWrap.TopAndBottomBuilder();
                // Only top and bottom distances are copied; any left or right distance in the
                // style is ignored for this wrap kind.
                if (styleParser.getWrapDistanceTop() != null) {
                    topAndBottomBuilder.wrapDistanceTop = WidthValue.of(2, ValueConverter.parseLengthToEmu(styleParser.getWrapDistanceTop()));
                }
                if (styleParser.getWrapDistanceBottom() != null) {
                    topAndBottomBuilder.wrapDistanceBottom = WidthValue.of(2, ValueConverter.parseLengthToEmu(styleParser.getWrapDistanceBottom()));
                }
                HorizontalPositionProperty.Builder horizontalBuilder = new HorizontalPositionProperty.Builder();
                HorizontalAlignment2 horizontalAlignment = HorizontalAlignment2.Absolute;
                if (styleParser.getHorizontalPosition() != null) {
                    horizontalAlignment = ValueConverter.parseHorizontalAlign(styleParser.getHorizontalPosition());
                }
                horizontalBuilder.align = EnumProperty.of(horizontalAlignment);
                HorizontalRelativeTo horizontalRelativeTo = HorizontalRelativeTo.Column;
                if (styleParser.getHorizontalPositionRelative() != null) {
                    horizontalRelativeTo = ValueConverter.parseHorizontalRelative(styleParser.getHorizontalPositionRelative());
                }
                horizontalBuilder.relativeFrom = EnumProperty.of(horizontalRelativeTo);
                if (styleParser.getHorizontalOffset() != null) {
                    horizontalBuilder.posOffset = WidthValue.of(2, ValueConverter.parseLengthToEmu(styleParser.getHorizontalOffset()));
                }
                // The same horizontal defaults, Absolute and Column, apply here.
                topAndBottomBuilder.positionH = horizontalBuilder.build();
                VerticalPositionProperty.Builder verticalBuilder = new VerticalPositionProperty.Builder();
                VerticalAlignType verticalAlignType = VerticalAlignType.Absolute;
                if (styleParser.getVerticalPosition() != null) {
                    verticalAlignType = ValueConverter.parseVerticalAlign(styleParser.getVerticalPosition());
                }
                verticalBuilder.align = EnumProperty.of(verticalAlignType);
                VerticalRelativeTo verticalRelativeTo = VerticalRelativeTo.Paragraph;
                if (styleParser.getVerticalPositionRelative() != null) {
                    verticalRelativeTo = ValueConverter.parseVerticalRelative(styleParser.getVerticalPositionRelative());
                }
                verticalBuilder.relativeFrom = EnumProperty.of(verticalRelativeTo);
                if (styleParser.getVerticalOffset() != null) {
                    verticalBuilder.posOffset = WidthValue.of(2, ValueConverter.parseLengthToEmu(styleParser.getVerticalOffset()));
                }
                topAndBottomBuilder.positionV = verticalBuilder.build();
                // Last recognised wrap type; every other value drops through to the final return.
                return topAndBottomBuilder.build();
            }
        }
        // Reached only when wrapType holds an unrecognised value such as "wrapNone", so the caller
        // gets null, the same result as for a page border.
        return null;
    }
}
