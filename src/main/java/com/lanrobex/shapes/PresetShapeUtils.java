/*
 * Static conversion helpers for a shape model: they merge a texture with another fill, map line
 * dash and compound settings to a LineStyle2, translate angles and internal units in both
 * directions, fill random UUID bytes, and append color and position stops to a
 * GradientFillBuilder. Most of the code is a pair of preset-keyed conversions.
 * computePresetAdjustments scales 21600-based adjustment values into named adj entries, often
 * weighting them by the shape's aspect ratio; reversePresetAdjustments undoes the same formulas
 * and turns values that round to the preset default back into null. Image helpers map a MIME type
 * to a type byte, test for, add or strip a 14-byte BMP file header, count stream bytes and copy an
 * image source into a BlipFactory. Two lazily built, statically cached tables turn enum ordinals
 * into fixed small numbers, and toLineStyle switches on one of them.
 */
package com.lanrobex.shapes;

import com.lanrobex.shapes.Fill.BlipFill;
import com.lanrobex.shapes.Fill.GradientFill.GradientFillBuilder;
import com.lanrobex.shapes.Fill.GroupFill;
import com.lanrobex.shapes.Fill.PathGradientFill;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Declared abstract and holding only static members, so it acts as a namespace and cannot be
 * instantiated directly.
 */
public abstract class PresetShapeUtils {

    /**
     * Returns a GroupFill with the texture first and the drawing fill second when both are
     * present, the single non-null argument when only one is, and null when both are null.
     * Example: combine(null, f) returns f itself, not a wrapper around it.
     */
    public static Fill combine(BlipFill texture, Fill drawingFill) {
        if (texture != null) {
            if (drawingFill != null) {
                return new GroupFill(texture, drawingFill);
            } else {
                return texture;
            }
        }

        if (drawingFill != null) {
            return drawingFill;
        } else {
            return null;
        }
    }

    /**
     * Thirteen constants, each naming one restriction that can be placed on a shape; declaration
     * order fixes each constant's ordinal.
     */
    public enum ShapeLock {
        noAdjustHandles, noChangeArrowheads, noChangeAspect, noChangeShapeType, noEditPoints, noGroup, noUnGroup, noMove, noRotation, noSelection, noCrop, noTextEdit, noResize
    }

    /**
     * The dash pattern wins over the compound type: any listed dash other than DOT returns its
     * style at once, and only DOT or a dash matching none of the listed constants reaches the
     * compound-type switch. Several patterns collapse to the same style, so the mapping cannot be
     * inverted exactly; DASH_4_3 and DASH_8_3 both give Dashed.
     */
    public static LineStyle2 toLineStyle(LineProperty line) {
        // Copied only when present, so dash stays null for a line without one, and every isEqualTo
        // call below then receives that null.
        LineDashProperty dash = null;
        if (line.getDash() != null) {
            dash = line.getDash();
        }
        // type stays null when the line has no compound type; the switch at the end reads
        // type.ordinal(), so any line that reaches it must carry one.
        CompoundLineType type = null;
        if (line.getCompoundType() != null) {
            // getValue() is cast to CompoundLineType; a value of any other class raises
            // ClassCastException here.
            type = (CompoundLineType) line.getCompoundType().getValue();
        }

        // The empty statement makes DOT skip every remaining dash test, so a DOT line is styled by
        // its compound type instead of by a dash style.
        if (LineDashProperty.DOT.isEqualTo(dash)) {
            ;
        } else if (LineDashProperty.DASH_3_1.isEqualTo(dash)) {
            // In this first group each listed pattern gets its own style; DOT_1_1 and DASH_1_3
            // further down both end as Dotted.
            return LineStyle2.DashSmallGap;
        } else if (LineDashProperty.DOT_1_1.isEqualTo(dash)) {
            return LineStyle2.Dotted;
        } else if (LineDashProperty.DASH_3_1_1_1.isEqualTo(dash)) {
            return LineStyle2.DotDash;
        } else if (LineDashProperty.DASH_3_1_1_1_1_1.isEqualTo(dash)) {
            return LineStyle2.DotDotDash;
        }

        else if (LineDashProperty.DASH_1_3.isEqualTo(dash)) {
            // Second group: DASH_1_3 joins DOT_1_1 as Dotted, and the two plain dash lengths below
            // both give Dashed.
            return LineStyle2.Dotted;
        } else if (LineDashProperty.DASH_4_3.isEqualTo(dash)) {
            return LineStyle2.Dashed;
        } else if (LineDashProperty.DASH_8_3.isEqualTo(dash)) {
            return LineStyle2.Dashed;
        }

        else if (LineDashProperty.DASH_4_3_1_3.isEqualTo(dash)) {
            // Third group: both single-dot patterns give DotDash and the double-dot one gives
            // DotDotDash, the same styles DASH_3_1_1_1 and DASH_3_1_1_1_1_1 receive above.
            return LineStyle2.DotDash;
        } else if (LineDashProperty.DASH_8_3_1_3.isEqualTo(dash)) {
            return LineStyle2.DotDash;
        } else if (LineDashProperty.DASH_8_3_1_3_1_3.isEqualTo(dash)) {
            return LineStyle2.DotDotDash;
        }

        // compoundLineOrdinalMap turns the enum ordinal into the fixed numbers 1 to 5 used as case
        // labels; any CompoundLineType constant the table does not assign keeps slot value 0 and
        // lands in default, giving LineStyle2.None. Example: THIN_THICK_LINES maps to 4 and so to
        // ThinThickSmallGap.
        switch (compoundLineOrdinalMap()[type.ordinal()]) {
        case 1: // SINGLE_LINE:
            return LineStyle2.Single;
        case 2: // DOUBLE_LINES:
            return LineStyle2.Double;
        case 3: // THICK_THIN_LINES:
            return LineStyle2.ThickThinSmallGap;
        case 4: // THIN_THICK_LINES:
            return LineStyle2.ThinThickSmallGap;
        case 5: // THIN_THICK_THIN_LINES:
            return LineStyle2.ThinThickThinSmallGap;
        default:
            return LineStyle2.None;
        }
    }

    /**
     * Five exact inputs are special-cased and the rest are transformed by range. Traces: 30 gives
     * 90 - 30 = 60; 180 gives 360 - 180 + 90 = 270; 90 gives 0; -90 and any other negative input
     * come back unchanged because no branch matches them. toDrawingAngle reverses the mapping, so
     * toDrawingAngle(60) yields 30 again.
     */
    public static int toOfficeAngle(int angle) {
        int oldAngle = angle;
        // The special cases precede the range tests; 45 and 315 would otherwise get 45 and 135
        // from the formulas instead of -135 and -45.
        if (angle == 90) {
            oldAngle = 0;
        } else if (angle == 0) {
            oldAngle = -90;
        } else if (angle == 45) {
            oldAngle = -135;
        } else if (angle == 315) {
            oldAngle = -45;
        } else if (angle == -90) {
            ;
        } else if (angle > 0 && angle < 90) {
            oldAngle = 90 - angle;
        } else if (angle > 90) {
            // Values above 90 are mirrored and shifted, e.g. 91 gives 359 and 270 gives 180;
            // nothing normalizes here, so inputs above 450 give negative results, e.g. 500 gives
            // -50.
            oldAngle = 360 - angle + 90;
        }
        return oldAngle;
    }

    /**
     * Reverses toOfficeAngle: the four special values map back first, non-negative inputs use 360
     * - angle + 90, other negatives use 360 - (180 + angle) + 90, and the sum is folded by
     * normalizeAngle. Examples: 60 gives 390 and then 30; 270 gives 180; -30 gives 300; -90 gives
     * 0.
     */
    protected static int toDrawingAngle(int angle) {
        int drawingAngle = ((angle == 0) ? 90 : ((angle == -90) ? 0
                : ((angle == -135) ? 45 : ((angle == -45) ? 315
                        : (angle >= 0 ? (360 - angle + 90) : (360 - (180 + angle) + 90))))));
        // The intermediate sum can exceed 360, e.g. an input of 1 gives 449, so folding happens
        // before the cast back to int, which then yields 89.
        return (int) normalizeAngle(drawingAngle);
    }

    /**
     * Negative angles become 360 minus their magnitude modulo 360, values of 360 or more are
     * reduced modulo 360, and values from 0 up to but excluding 360 pass through. Examples: -30
     * gives 330, -390 gives 330, 450 gives 90. An exact negative multiple of 360, such as -360,
     * yields 360 because the remainder is 0.
     */
    protected static double normalizeAngle(double angle) {
        if (angle < 0) {
            double relPart = (-angle) % 360.0;
            angle = 360 - relPart;
        } else if (angle >= 360) {
            angle = angle % 360;
        }

        return angle;
    }

    /**
     * A linear scale plus offset; fromInternalUnits applies the exact inverse, so
     * fromInternalUnits(toInternalUnits(x)) returns x up to floating-point rounding. An input of 0
     * yields 0.50146484375, not 0.
     */
    public static double toInternalUnits(double val) {
        return val * 1.5258033275604248 + 0.50146484375;
    }

    /**
     * Subtracts the offset before dividing, undoing the two steps of toInternalUnits in reverse
     * order.
     */
    public static double fromInternalUnits(double val) {
        return (val - 0.50146484375) / 1.5258033275604248;
    }

    /**
     * Overwrites indices 0 to 15 of the caller's array with bytes from a new java.util.Random and
     * then forces the version and variant bits; the array needs at least 16 elements or an
     * ArrayIndexOutOfBoundsException is thrown, and any elements past index 15 are left untouched.
     */
    public static void fillRandomUuid(byte[] uuid) {
        Random rand = new Random();

        for (int i = 0; i < 16; ++i) {
            // nextInt(256) gives 0 to 255; the byte cast keeps the bit pattern, turning 128 to 255
            // into -128 to -1.
            uuid[i] = (byte) rand.nextInt(256);
        }

        // version 4 and variant bits
        uuid[6] = (byte) ((uuid[6] & 0x0F) | 0x40);
        // Keeps the low six bits and sets the top two to binary 10, e.g. 0xFF becomes 0x3F | 0x80
        // = 0xBF; the line above likewise turns 0xAB into 0x4B.
        uuid[8] = (byte) ((uuid[8] & 0x3F) | 0x80);
    }

    /**
     * Appends two colors and then two positions in the same order, so c1 goes with position 0 and
     * c2 with 100000, the end of the position scale every stop helper here uses.
     */
    public static void addTwoStopGradient(Color3 c1, Color3 c2,
            GradientFillBuilder gradient) {
        gradient.addColor(c1);
        gradient.addColor(c2);
        gradient.addPosition(0);
        gradient.addPosition(100000);
    }

    /**
     * Same positions as addTwoStopGradient with the colors swapped, so c2 starts the ramp and c1
     * ends it.
     */
    public static void addTwoStopGradientReversed(Color3 c1, Color3 c2,
            GradientFillBuilder gradient) {
        gradient.addColor(c2);
        gradient.addColor(c1);
        gradient.addPosition(0);
        gradient.addPosition(100000);
    }

    /**
     * A symmetric three-stop ramp: c1 at 0 and at 100000 with c2 at the midpoint 50000; colors and
     * positions are appended as two runs of three each.
     */
    public static void addThreeStopGradient(Color3 c1, Color3 c2,
            GradientFillBuilder gradient) {
        gradient.addColor(c1);
        gradient.addColor(c2);
        gradient.addColor(c1);
        gradient.addPosition(0);
        gradient.addPosition(50000);
        gradient.addPosition(100000);
    }

    /**
     * Mirror of addThreeStopGradient: c2 at both ends and c1 at 50000.
     */
    public static void addThreeStopGradientReversed(Color3 c1, Color3 c2,
            GradientFillBuilder gradient) {
        gradient.addColor(c2);
        gradient.addColor(c1);
        gradient.addColor(c2);
        gradient.addPosition(0);
        gradient.addPosition(50000);
        gradient.addPosition(100000);
    }

    /**
     * Appends every stop as a position, then one color per entry in colors with an opacity taken
     * from the stop at the same index, so colors must not be longer than stops. Opacity falls
     * linearly from a90 at stop 0 to a0 at stop 100000: with a0 = 20000, a90 = 80000 and a stop of
     * 25000, alpha is 80000 - 60000 × 0.25 = 65000.
     */
    public static void addStopsAscending(List<Integer> colors, double a0,
            double a90, List<Float> stops, GradientFillBuilder gradient) {
        for (int i = 0; i < stops.size(); ++i) {
            gradient.addPosition(stops.get(i));
        }

        for (int i = 0; i < colors.size(); ++i) {
            // Dividing by 100000.0 keeps the ratio fractional; the Float stop is widened when it
            // meets the double difference, so the whole expression is computed in double.
            double a45 = a90 - ((a90 - a0) * stops.get(i) / 100000.0);

            // Rounded to the nearest integer before building the OpacityEffect, e.g. 65000.4 gives
            // 65000 and 64999.5 gives 65000.
            int alpha = (int) Math.round(a45);

            // Each integer in colors is turned into a Color3 by fromHexWith, carrying a
            // one-element effect list that holds its opacity.
            gradient.addColor(Color3.fromHexWith(colors.get(i),
                    ImmutableList.of(new OpacityEffect(alpha))));
        }
    }

    /**
     * Positions are flipped to 100000 - stop while opacities still come from the unflipped stop,
     * so a color at stop 25000 is placed at 75000 with the alpha addStopsAscending would give it
     * at 25000. Example: stops 0 and 100000 become positions 100000 and 0.
     */
    public static void addStopsInverted(List<Integer> colors, double a0,
            double a90, List<Float> stops, GradientFillBuilder gradient) {
        for (int i = 0; i < stops.size(); ++i) {
            gradient.addPosition(100000 - stops.get(i));
        }

        for (int i = 0; i < colors.size(); ++i) {
            // The divisor here is the int 100000, but the numerator is already a double, so the
            // result equals the 100000.0 form used by the other helpers.
            double a45 = a90 - (a90 - a0) * stops.get(i) / 100000;

            int alpha = (int) Math.round(a45);

            gradient.addColor(Color3.fromHexWith(colors.get(i),
                    ImmutableList.of(new OpacityEffect(alpha))));
        }
    }

    /**
     * Writes the stop list twice, compressed into each half: first-pass positions are stop / 2,
     * from 0 to 50000, and second-pass positions are 100000 - stop / 2, from 100000 down to 50000.
     * Each pass appends its positions and then its colors, and both passes give color i the same
     * opacity. Example: stops 0 and 100000 produce positions 0, 50000, 100000, 50000.
     */
    public static void addStopsMirrored(List<Integer> colors, double a0,
            double a90, List<Float> stops, GradientFillBuilder gradient) {
        for (int i = 0; i < stops.size(); ++i) {
            // Float division, so an odd stop such as 1 gives 0.5 rather than 0.
            gradient.addPosition(stops.get(i) / 2);
        }

        for (int i = 0; i < colors.size(); ++i) {
            double a45 = a90 - ((a90 - a0) * stops.get(i) / 100000.0);

            int alpha = (int) Math.round(a45);

            gradient.addColor(Color3.fromHexWith(colors.get(i),
                    ImmutableList.of(new OpacityEffect(alpha))));
        }

        // The second half runs from the outer edge inward, so the color at stop 0 lands at 100000
        // and the pattern reflects about 50000.
        for (int i = 0; i < stops.size(); ++i) {
            gradient.addPosition(100000 - stops.get(i) / 2);
        }

        for (int i = 0; i < colors.size(); ++i) {
            double a45 = a90 - ((a90 - a0) * stops.get(i) / 100000.0);

            int alpha = (int) Math.round(a45);

            gradient.addColor(Color3.fromHexWith(colors.get(i),
                    ImmutableList.of(new OpacityEffect(alpha))));
        }
    }

    /**
     * Like addStopsMirrored but each stop is flipped first: the first pass places stop s at
     * (100000 - s) / 2 and the second at 100000 - (100000 - s) / 2. Example: stops 0 and 100000
     * give 50000 and 0 on the first pass and 50000 and 100000 on the second, so stop 0 meets at
     * the center and stop 100000 sits at both edges.
     */
    public static void addStopsMirroredInverted(List<Integer> colors, double a0,
            double a90, List<Float> stops, GradientFillBuilder gradient) {
        for (int i = 0; i < stops.size(); ++i) {
            gradient.addPosition((100000 - stops.get(i)) / 2);
        }

        for (int i = 0; i < colors.size(); ++i) {
            // Opacities use the unflipped stop, as in addStopsInverted, so each color keeps the
            // same alpha in whichever half it lands.
            double a45 = a90 - ((a90 - a0) * stops.get(i) / 100000);
            int alpha = (int) Math.round(a45);

            gradient.addColor(Color3.fromHexWith(colors.get(i),
                    ImmutableList.of(new OpacityEffect(alpha))));
        }

        for (int i = 0; i < stops.size(); ++i) {
            // As s goes from 0 to 100000, this pass spans 50000 to 100000, the half the first pass
            // leaves empty.
            gradient.addPosition(100000 - (100000 - stops.get(i)) / 2);
        }

        for (int i = 0; i < colors.size(); ++i) {
            double a45 = a90 - ((a90 - a0) * stops.get(i) / 100000);
            int alpha = (int) Math.round(a45);

            gradient.addColor(Color3.fromHexWith(colors.get(i),
                    ImmutableList.of(new OpacityEffect(alpha))));
        }
    }

    /**
     * Returns true only when two adjacent sides sit at 0 and the opposite two at 100000: left and
     * top 0 with right and bottom 100000, right and top 0 with left and bottom 100000, bottom and
     * left 0 with top and right 100000, or bottom and right 0 with top and left 100000. Every
     * other combination returns false.
     */
    public static boolean isFullBounds(PathGradientFill f) {
        if (f.getLeftOffset().getValue() == 0 && f.getTopOffset().getValue() == 0
                && f.getRightOffset().getValue() == 100000
                && f.getBottomOffset().getValue() == 100000) {
            return true;
        } else if (f.getRightOffset().getValue() == 0 && f.getTopOffset().getValue() == 0
                && f.getLeftOffset().getValue() == 100000
                && f.getBottomOffset().getValue() == 100000) {
            return true;
        } else if (f.getBottomOffset().getValue() == 0 && f.getLeftOffset().getValue() == 0
                && f.getTopOffset().getValue() == 100000
                && f.getRightOffset().getValue() == 100000) {
            return true;
        } else if (f.getBottomOffset().getValue() == 0 && f.getRightOffset().getValue() == 0
                && f.getTopOffset().getValue() == 100000
                && f.getLeftOffset().getValue() == 100000) {
            return true;
        } else if (f.getLeftOffset().getValue() == 50000
                && f.getTopOffset().getValue() == 50000
                && f.getRightOffset().getValue() == 50000
                && f.getBottomOffset().getValue() == 50000) {
            // All four offsets at 50000 are tested separately but return false, the same result as
            // the final else.
            return false;
        } else {
            return false;
        }
    }

    // Converts 21600-based shape adjustment values into the preset's adj entries.
    public static Map<String, Double> computePresetAdjustments(String preset,
            List<Double> svalues, WidthValue width, WidthValue height) {
        // svalues needs at least eight entries, because indices 0 to 7 are read before any preset
        // is checked; a shorter list throws IndexOutOfBoundsException. Entries may be null: each
        // preset branch substitutes its own default for a null, while the fallback branch leaves
        // nulls out of the result.
        final Double value0 = svalues.get(0);
        final Double value1 = svalues.get(1);
        final Double value2 = svalues.get(2);
        final Double value3 = svalues.get(3);
        final Double value4 = svalues.get(4);
        final Double value5 = svalues.get(5);
        final Double value6 = svalues.get(6);
        final Double value7 = svalues.get(7);

        // Holds only the keys the chosen branch writes; an unrecognized preset with all values
        // null yields an empty map.
        final Map<String, Double> result = new HashMap<String, Double>();

        // Width and height go through the same conversion, and the formulas below use only ratios
        // such as cx / m, cy / m and cx / cy, so the absolute size cancels out. The weight is 1 on
        // the shorter side and the aspect ratio on the longer one: cx = 200, cy = 100 give m =
        // 100, cx / m = 2 and cy / m = 1. A zero size makes m zero, and the weighted entries
        // become Infinity or NaN.
        double cx = width.convertTo(2);
        double cy = height.convertTo(2);
        double m = Math.min(cx, cy);

        // Scratch values reused across branches; only what reaches result.put matters.
        double adj1 = 0;
        double adj2 = 0;
        double adj3 = 0;
        double adj4 = 0;

        // The curved arrows share one scheme: adj2 comes from the distance of value0 to 21600,
        // adj1 from twice the span between value1 and value0 minus adj2, and adj3 from value2. On
        // a square shape the defaults give adj2 = 8640 × 100000 / 21600 = 40000, adj1 = 12960 ×
        // 100000 / 21600 - 40000 = 20000 and adj3 = 7200 × 100000 / 21600 ≈ 33333.33.
        if ("CurvedRightArrow".equals(preset)) {
            double value0OrDefault = value0 == null ? 12960f : value0;
            double value1OrDefault = value1 == null ? 19440f : value1;
            double value2OrDefault = value2 == null ? 14400f : value2;
            // adj2 is computed first because the adj1 formula subtracts it.
            adj2 = (21600f - value0OrDefault) * 100000f * cy / (21600f * m);
            adj1 = (2 * value1OrDefault - 2 * value0OrDefault) * 100000f * cy
                    / 21600f / m - adj2;
            adj3 = (21600f - value2OrDefault) * 100000f * cx / 21600f / m;
            result.put("adj1", adj1);
            result.put("adj2", adj2);
            result.put("adj3", adj3);
        } else if ("CurvedLeftArrow".equals(preset)) {
            // The left variant measures adj3 from value2 itself rather than from 21600 - value2,
            // so its 7200 default also gives about 33333.33.
            double value0OrDefault = value0 == null ? 12960f : value0;
            double value1OrDefault = value1 == null ? 19440f : value1;
            double value2OrDefault = value2 == null ? 7200f : value2;
            adj2 = (21600f - value0OrDefault) * 100000f * cy / (21600f * m);
            adj1 = (2 * value1OrDefault - 2 * value0OrDefault) * 100000f * cy
                    / 21600f / m - adj2;
            adj3 = value2OrDefault * 100000f * cx / 21600f / m;
            result.put("adj1", adj1);
            result.put("adj2", adj2);
            result.put("adj3", adj3);
        } else if ("CurvedUpArrow".equals(preset)) {
            // The up and down variants swap cx and cy relative to right and left, so the first two
            // entries are weighted by the width and adj3 by the height.
            double value0OrDefault = value0 == null ? 12960f : value0;
            double value1OrDefault = value1 == null ? 19440f : value1;
            double value2OrDefault = value2 == null ? 7200f : value2;
            adj2 = (21600f - value0OrDefault) * 100000f * cx / (21600f * m);
            adj1 = (2 * value1OrDefault - 2 * value0OrDefault) * 100000f * cx
                    / 21600f / m - adj2;
            adj3 = value2OrDefault * 100000f * cy / 21600f / m;
            result.put("adj1", adj1);
            result.put("adj2", adj2);
            result.put("adj3", adj3);
        } else if ("CurvedDownArrow".equals(preset)) {
            // Down pairs CurvedRightArrow's 21600 - value2 form for adj3 with CurvedUpArrow's
            // width weighting for adj1 and adj2.
            double value0OrDefault = value0 == null ? 12960f : value0;
            double value1OrDefault = value1 == null ? 19440f : value1;
            double value2OrDefault = value2 == null ? 14400f : value2;
            adj2 = (21600f - value0OrDefault) * 100000f * cx / (21600f * m);
            adj1 = (2 * value1OrDefault - 2 * value0OrDefault) * 100000f * cx
                    / 21600f / m - adj2;
            adj3 = (21600f - value2OrDefault) * 100000f * cy / 21600f / m;
            result.put("adj1", adj1);
            result.put("adj2", adj2);
            result.put("adj3", adj3);
        } else if ("EllipseRibbon2".equals(preset)
                || "EllipseRibbon".equals(preset)) {
            // The ellipse ribbons use fixed linear formulas in the raw values for some entries
            // instead of the plain 100000 / 21600 ratio, and none of their entries is
            // aspect-weighted. With the defaults, EllipseRibbon2 gives adj1 ≈ 99999.37 - 74998.82
            // ≈ 25000.55, adj2 = 100000 - 100000 × 5400 / 10800 = 50000 and adj3 ≈ 12499.62 + 1.37
            // ≈ 12500.99.
            if ("EllipseRibbon2".equals(preset)) {
                double value0OrDefault = value0 == null ? 5400f : value0;
                double value1OrDefault = value1 == null ? 16200f : value1;
                double value2OrDefault = value2 == null ? 2700f : value2;
                adj1 = -4.6295570364562915 * value1OrDefault + 99999.37044296354;
                adj2 = 100000f - (100000f * value0OrDefault / 10800f);
                adj3 = 4.6294884653961885 * value2OrDefault + 1.3701103309940663;
                result.put("adj1", adj1);
                result.put("adj2", adj2);
                result.put("adj3", adj3);
            } else if ("EllipseRibbon".equals(preset)) {
                // Here adj1 is the plain ratio, 5400 × 100000 / 21600 = 25000, while adj3 keeps a
                // linear formula: 18900 gives about 100002.87 - 87503.55 ≈ 12499.32.
                double value0OrDefault = value0 == null ? 5400f : value0;
                double value1OrDefault = value1 == null ? 5400f : value1;
                double value2OrDefault = value2 == null ? 18900f : value2;
                adj1 = value1OrDefault * 100000.0 / 21600.0;
                adj2 = 100000f - (100000f * value0OrDefault / 10800f);
                adj3 = -4.629817444219067 * value2OrDefault + 100002.8742393509;
                result.put("adj1", adj1);
                result.put("adj2", adj2);
                result.put("adj3", adj3);
            }
        } else if ("Ribbon2".equals(preset) || "Ribbon".equals(preset)) {
            // Start at 0 and are overwritten by exactly one of the two branches below, since the
            // outer condition admits only these two presets.
            double value0OrDefault = 0;
            double value1OrDefault = 0;
            if ("Ribbon2".equals(preset)) {
                value0OrDefault = value0 == null ? 5400.0 : value0;
                value1OrDefault = value1 == null ? 18900.0 : value1;
            } else if ("Ribbon".equals(preset)) {
                value0OrDefault = value0 == null ? 5400.0 : value0;
                value1OrDefault = value1 == null ? 2700.0 : value1;
            }

            // Ribbon and Ribbon2 take adj1 from opposite ends of value1: Ribbon uses value1 ×
            // 100000 / 21600, so 2700 gives 12500, and Ribbon2 uses 100000 minus that, so 18900
            // gives 12500.
            if ("Ribbon".equals(preset)) {
                adj1 = value1OrDefault * 100000.0 / 21600.0;
            } else {
                adj1 = 100000.0 - value1OrDefault * 100000.0 / 21600.0;
            }
            // value0 = 5400 gives 50000, and value0 = 10800 gives exactly 0, which the checks
            // below then replace.
            adj2 = 100000.0 - 100000.0 * value0OrDefault / 10800.0;

            // zero is stored as a tiny value
            if (adj1 == 0.0) {
                adj1 = 1e-8;
            }
            // Only an exact 0.0 is replaced; reversePresetAdjustments compares against the same
            // 1e-8 to turn it back into 0 before inverting.
            if (adj2 == 0.0) {
                adj2 = 1e-8;
            }
            result.put("adj1", adj1);
            result.put("adj2", adj2);
        } else if ("Wave".equals(preset) || "DoubleWave".equals(preset)) {
            // Both waves share their formulas and differ only in the value0 default. adj2 is
            // centered on zero: the 10800 default gives 10800 × 100000 / 21600 - 50000 = 0, and
            // value1 = 21600 gives 50000. Wave's 2809 default gives adj1 ≈ 13004.63.
            double adj1Default = 0f;
            double adj2Default = 0f;
            if ("Wave".equals(preset)) {
                adj1Default = value0 == null ? 2809f : value0;
                adj2Default = value1 == null ? 10800f : value1;
                adj1 = adj1Default * 100000f / 21600f;
                adj2 = adj2Default * 100000f / 21600f - 50000f;

                result.put("adj1", adj1);
                result.put("adj2", adj2);
            } else if ("DoubleWave".equals(preset)) {
                adj1Default = value0 == null ? 1404f : value0;
                adj2Default = value1 == null ? 10800f : value1;
                adj1 = adj1Default * 100000f / 21600f;
                adj2 = adj2Default * 100000f / 21600f - 50000f;

                result.put("adj1", adj1);
                result.put("adj2", adj2);
            }
        } else if ("BorderCallout1".equals(preset)
                || "AccentCallout1".equals(preset)
                || "Callout1".equals(preset)
                || "AccentBorderCallout1".equals(preset)) {
            // The four single-segment callouts map value0 to adj4 and value3 to adj1, reversing
            // the order, each by the plain 100000 / 21600 ratio with no aspect weighting. Only
            // Callout1 has a positive value0 default: 8280 gives about 38333.33, while the others
            // default to -8280 and so to about -38333.33.
            double value0OrDefault;
            if ("Callout1".equals(preset)) {
                value0OrDefault = value0 == null ? 8280.0 : value0;
            } else {
                value0OrDefault = value0 == null ? -8280.0 : value0;
            }
            // Shared defaults: 24300 gives 112500, -1800 about -8333.33 and 4050 gives 18750;
            // entries can exceed 100000 or go negative, and nothing clamps them.
            double value1OrDefault = value1 == null ? 24300.0 : value1;
            double value2OrDefault = value2 == null ? -1800.0 : value2;
            double value3OrDefault = value3 == null ? 4050.0 : value3;

            result.put("adj4", value0OrDefault * 100000.0 / 21600.0);
            result.put("adj3", value1OrDefault * 100000.0 / 21600.0);
            result.put("adj2", value2OrDefault * 100000.0 / 21600.0);
            result.put("adj1", value3OrDefault * 100000.0 / 21600.0);
        } else if ("BorderCallout2".equals(preset)
                || "AccentCallout2".equals(preset)
                || "Callout2".equals(preset)
                || "AccentBorderCallout2".equals(preset)) {
            // The two-segment callouts reverse six entries the same way, value0 to adj6 down to
            // value5 to adj1; the -10800 default, for example, gives adj6 = -50000.
            double value0OrDefault = value0 == null ? -10800.0 : value0;
            double value1OrDefault = value1 == null ? 24300.0 : value1;
            double value2OrDefault = value2 == null ? -3600.0 : value2;
            double value3OrDefault = value3 == null ? 4050.0 : value3;
            double value4OrDefault = value4 == null ? -1800.0 : value4;
            double value5OrDefault = value5 == null ? 4050.0 : value5;

            result.put("adj6", value0OrDefault * 100000.0 / 21600.0);
            result.put("adj5", value1OrDefault * 100000.0 / 21600.0);
            result.put("adj4", value2OrDefault * 100000.0 / 21600.0);
            result.put("adj3", value3OrDefault * 100000.0 / 21600.0);
            result.put("adj2", value4OrDefault * 100000.0 / 21600.0);
            result.put("adj1", value5OrDefault * 100000.0 / 21600.0);
        } else if ("BorderCallout3".equals(preset)
                || "AccentCallout3".equals(preset)
                || "Callout3".equals(preset)
                || "AccentBorderCallout3".equals(preset)) {
            // The three-segment callouts store their defaults already scaled, each equal to a raw
            // default times 100000 / 21600: 108333.33 comes from 23400, 112962.96 from 24400,
            // 116666.67 from 25200, 100000 from 21600 and 18750 from 4050, the raw values
            // reversePresetAdjustments checks against. Alternate lines divide before or after
            // multiplying, which can change only the last bits of the double.
            double adj8Value = value0 != null ? value0 / 21600.0 * 100000.0 : 108333.33333333333;
            double adj7Value = value1 != null ? value1 * 100000.0 / 21600.0 : 112962.96296296295;
            double adj6Value = value2 != null ? value2 / 21600.0 * 100000.0 : 116666.66666666667;
            double adj5Value = value3 != null ? value3 * 100000.0 / 21600.0 : 100000.0;
            double adj4Value = value4 != null ? value4 / 21600.0 * 100000.0 : 116666.66666666667;
            double adj3Value = value5 != null ? value5 * 100000.0 / 21600.0 : 18750.0;
            double adj2Value = value6 != null ? value6 / 21600.0 * 100000.0 : 108333.33333333333;
            double adj1Value = value7 != null ? value7 * 100000.0 / 21600.0 : 18750.0;

            // Written from adj8 down to adj1, again the reverse of the value order; in a HashMap
            // the order of puts does not affect the result.
            result.put("adj8", adj8Value);
            result.put("adj7", adj7Value);
            result.put("adj6", adj6Value);
            result.put("adj5", adj5Value);
            result.put("adj4", adj4Value);
            result.put("adj3", adj3Value);
            result.put("adj2", adj2Value);
            result.put("adj1", adj1Value);
        } else if ("LeftArrow".equals(preset)) {
            // In the block arrows adj1 = 100000 - 2 × value1 × 100000 / 21600, so the 5400 default
            // gives 50000 and value1 = 10800 gives 0.
            double adj2Default = 0f;
            double adj1Default = 0f;
            // value0 feeds adj2 and value1 feeds adj1, the reverse of their index order.
            adj2Default = value0 == null ? 5400f : value0;
            adj1Default = value1 == null ? 5400f : value1;

            adj1 = 100000f - (2 * adj1Default * 100000f / 21600f);
            // adj2 is multiplied by cx / cy only when the shape is at least as wide as it is tall;
            // otherwise it is the plain ratio. With the 5400 default, cx = 200 and cy = 100 give
            // 5400 × 100000 × 200 / (21600 × 100) = 50000, while a tall shape gives 25000.
            // Together the two arms equal a weight of cx / m.
            adj2 = cx >= cy ? (cx * 100000f * adj2Default / (21600f * cy))
                    : (100000f * adj2Default / 21600f);

            result.put("adj1", adj1);
            result.put("adj2", adj2);
        } else if ("RightArrow".equals(preset)) {
            double adj2Default = 0f;
            double adj1Default = 0f;
            adj2Default = value0 == null ? 16200f : value0;
            adj1Default = value1 == null ? 5400f : value1;

            // RightArrow measures value0 from the far end, 1 - value0 / 21600, so its 16200
            // default gives 25000 before aspect weighting, the same as LeftArrow's 5400.
            adj1 = 100000f - (2 * adj1Default * 100000f / 21600f);
            adj2 = cx >= cy ? ((1 - (adj2Default / 21600f)) * 100000f * cx / cy)
                    : ((1 - (adj2Default / 21600f)) * 100000f);

            result.put("adj1", adj1);
            result.put("adj2", adj2);
        } else if ("UpArrow".equals(preset)) {
            double adj2Default = 0f;
            double adj1Default = 0f;
            adj2Default = value0 == null ? 5400f : value0;
            adj1Default = value1 == null ? 5400f : value1;

            adj1 = 100000f - (2 * adj1Default * 100000f / 21600f);
            // UpArrow weights by cy / m directly rather than through a width test; with cx = 100
            // and cy = 300 the default gives 25000 × 3 = 75000.
            adj2 = (cy * 100000f * adj2Default / (21600f * m));

            result.put("adj1", adj1);
            result.put("adj2", adj2);
        } else if ("DownArrow".equals(preset)) {
            double adj2Default = 0f;
            double adj1Default = 0f;
            adj2Default = value0 == null ? 16200f : value0;
            adj1Default = value1 == null ? 5400f : value1;

            adj1 = 100000f - (2 * adj1Default * 100000f / 21600f);
            // DownArrow combines the 1 - value0 / 21600 form with the same cy / m weight, so 16200
            // gives 25000 on a square.
            adj2 = (cy * 100000f * (1 - (adj2Default / 21600f)) / m);

            result.put("adj1", adj1);
            result.put("adj2", adj2);
        } else if ("LeftRightArrow".equals(preset)) {
            double adj2Default = 0f;
            double adj1Default = 0f;
            adj2Default = value0 == null ? 4320f : value0;
            adj1Default = value1 == null ? 5400f : value1;

            // LeftRightArrow measures adj1 against 10800: (1 - 5400 / 10800) × 100000 = 50000, the
            // same as the single-headed arrows' 2 × value1 form. adj2 is 4320 × 100000 / 21600 =
            // 20000 times cx / m.
            adj1 = (1 - (adj1Default / 10800f)) * 100000f;
            adj2 = (cx * 100000f * adj2Default / 21600f / m);

            result.put("adj1", adj1);
            result.put("adj2", adj2);
        } else if ("UpDownArrow".equals(preset)) {
            double adj2Default = 0f;
            double adj1Default = 0f;
            // UpDownArrow reads value0 into adj1 and value1 into adj2, the opposite pairing from
            // LeftRightArrow, and weights adj2 by cy / m.
            adj1Default = value0 == null ? 5400f : value0;
            adj2Default = value1 == null ? 4320f : value1;

            adj1 = (1 - adj1Default / 10800f) * 100000f;
            adj2 = cy * 100000f * adj2Default / (21600f * m);

            result.put("adj1", adj1);
            result.put("adj2", adj2);
        } else if ("StripedRightArrow".equals(preset)
                || "NotchedRightArrow".equals(preset)) {
            // The striped and notched right arrows reuse RightArrow's formulas, and both names
            // write the same two entries.
            double adj2Default = value0 == null ? 16200f : value0;
            double adj1Default = value1 == null ? 5400f : value1;

            adj1 = (100000f - 2 * adj1Default * 100000f / 21600f);

            // The weight here is cx / m rather than RightArrow's width test; the two agree, since
            // cx / m is 1 when cx < cy and cx / cy otherwise.
            adj2 = (1 - adj2Default / 21600.0f) * 100000f * cx / m;

            if ("StripedRightArrow".equals(preset)) {
                result.put("adj1", adj1);
                result.put("adj2", adj2);
            } else if ("NotchedRightArrow".equals(preset)) {
                result.put("adj1", adj1);
                result.put("adj2", adj2);
            }
        } else if ("HomePlate".equals(preset) || "Chevron".equals(preset)) {
            // HomePlate and Chevron produce a single key named adj rather than adj1: (1 - 16200 /
            // 21600) × 100000 × cx / m = 25000 on a square.
            double adj1Default = value0 == null ? 16200f : value0;

            adj1 = (1 - adj1Default / 21600.0f) * 100000f * cx / m;

            if ("HomePlate".equals(preset)) {
                result.put("adj", adj1);
            } else if ("Chevron".equals(preset)) {
                result.put("adj", adj1);
            }
        } else if ("RightArrowCallout".equals(preset)
                || "LeftArrowCallout".equals(preset)
                || "UpArrowCallout".equals(preset)
                || "DownArrowCallout".equals(preset)) {

            // The arrow callouts take four values whose defaults depend on direction: right and
            // down default to 14400, 5400, 18000 and 8100, left and up to 7200, 5400, 3600 and
            // 8100. value0 becomes adj4, value1 adj2, value2 adj3 and value3 adj1.
            double adj1Default = 0f;
            double adj2Default = 0f;
            double adj3Default = 0f;
            double adj4Default = 0f;

            if ("RightArrowCallout".equals(preset)
                    || "DownArrowCallout".equals(preset)) {
                adj1Default = value0 == null ? 14400f : value0;
                adj2Default = value1 == null ? 5400f : value1;
                adj3Default = value2 == null ? 18000f : value2;
                adj4Default = value3 == null ? 8100f : value3;
            } else if ("LeftArrowCallout".equals(preset)
                    || "UpArrowCallout".equals(preset)) {
                adj1Default = value0 == null ? 7200f : value0;
                adj2Default = value1 == null ? 5400f : value1;
                adj3Default = value2 == null ? 3600f : value2;
                adj4Default = value3 == null ? 8100f : value3;
            }

            if ("RightArrowCallout".equals(preset)
                    || "DownArrowCallout".equals(preset)) {
                // adj4 is the plain ratio for right and down and its complement for left and up,
                // so both default sets give about 66666.67: 14400 × 100000 / 21600 and 100000 -
                // 7200 × 100000 / 21600.
                adj4 = (adj1Default * 100000.0f / 21600.0f);
            } else if ("LeftArrowCallout".equals(preset)
                    || "UpArrowCallout".equals(preset)) {
                adj4 = (100000.0f - adj1Default * 100000.0f / 21600.0f);
            }

            if ("RightArrowCallout".equals(preset)
                    || "LeftArrowCallout".equals(preset)) {
                // adj1 is measured against 10800: the 8100 default gives 100000 - 75000 = 25000,
                // weighted by cy / m for the horizontal pair and cx / m for the vertical pair.
                adj1 = (100000.0f - adj4Default * 100000.0f / 10800.0f) * cy / m;
            } else if ("UpArrowCallout".equals(preset)
                    || "DownArrowCallout".equals(preset)) {
                adj1 = (100000.0f - adj4Default * 100000.0f / 10800.0f) * cx / m;
            }

            if ("RightArrowCallout".equals(preset)
                    || "LeftArrowCallout".equals(preset)) {
                // adj2 uses the 50000 half scale: 5400 gives 50000 - 25000 = 25000 before the same
                // direction-dependent weight.
                adj2 = (50000.0f - adj2Default * 50000.0f / 10800.0f) * cy / m;
            } else if ("UpArrowCallout".equals(preset)
                    || "DownArrowCallout".equals(preset)) {
                adj2 = (50000.0f - adj2Default * 50000.0f / 10800.0f) * cx / m;
            }

            // adj3 takes the complement for right and down and the plain ratio for left and up,
            // weighted by cx / m horizontally and cy / m vertically; 18000 and 3600 both give
            // about 16666.67 on a square.
            if ("RightArrowCallout".equals(preset)) {
                adj3 = (100000.0f - adj3Default * 100000.0f / 21600.0f) * cx
                        / m;
            } else if ("LeftArrowCallout".equals(preset)) {
                adj3 = adj3Default * cx * 100000.0f / m / 21600.0f;
            } else if ("DownArrowCallout".equals(preset)) {
                adj3 = (100000.0f - adj3Default * 100000.0f / 21600.0f) * cy
                        / m;
            } else if ("UpArrowCallout".equals(preset)) {
                adj3 = adj3Default * cy * 100000.0f / m / 21600.0f;
            }
            // All four branches write the same four entries, so every arrow-callout name ends with
            // adj1 to adj4 present.
            if ("RightArrowCallout".equals(preset)) {
                result.put("adj1", adj1);
                result.put("adj2", adj2);
                result.put("adj3", adj3);
                result.put("adj4", adj4);
            } else if ("LeftArrowCallout".equals(preset)) {
                result.put("adj1", adj1);
                result.put("adj2", adj2);
                result.put("adj3", adj3);
                result.put("adj4", adj4);
            } else if ("DownArrowCallout".equals(preset)) {
                result.put("adj1", adj1);
                result.put("adj2", adj2);
                result.put("adj3", adj3);
                result.put("adj4", adj4);
            } else if ("UpArrowCallout".equals(preset)) {
                result.put("adj1", adj1);
                result.put("adj2", adj2);
                result.put("adj3", adj3);
                result.put("adj4", adj4);
            }
        } else if ("LeftRightArrowCallout".equals(preset)) {
            // The double-headed horizontal callout uses one default set and measures value0,
            // value1 and value3 against 10800: adj4 = 50000, adj1 = 25000 × cy / m, adj3 = 2700 ×
            // 100000 / 21600 = 12500 × cx / m and adj2 = 25000 × cy / m.
            double adj1Default = value0 == null ? 5400f : value0;
            double adj2Default = value1 == null ? 5400f : value1;
            double adj3Default = value2 == null ? 2700f : value2;
            double adj4Default = value3 == null ? 8100f : value3;

            adj4 = (1.0 - adj1Default / 10800.0) * 100000.0;
            adj1 = (1.0 - adj4Default / 10800.0) * 100000.0 * cy / m;
            adj3 = adj3Default * cx * 100000.0 / m / 21600.0;
            adj2 = (1.0 - adj2Default / 10800.0) * cy * 50000.0 / m;

            result.put("adj1", adj1);
            result.put("adj2", adj2);
            result.put("adj3", adj3);
            result.put("adj4", adj4);
        } else if ("UpDownArrowCallout".equals(preset)) {
            // Same as LeftRightArrowCallout with cx and cy exchanged in every weight.
            double adj1Default = value0 == null ? 5400f : value0;
            double adj2Default = value1 == null ? 5400f : value1;
            double adj3Default = value2 == null ? 2700f : value2;
            double adj4Default = value3 == null ? 8100f : value3;

            adj4 = (1.0 - adj1Default / 10800.0) * 100000.0;
            adj1 = (1.0 - adj4Default / 10800.0) * 100000.0 * cx / m;
            adj3 = adj3Default * cy * 100000.0 / m / 21600.0;
            adj2 = (1.0 - adj2Default / 10800.0) * cx * 50000.0 / m;

            result.put("adj1", adj1);
            result.put("adj2", adj2);
            result.put("adj3", adj3);
            result.put("adj4", adj4);
        } else if ("Bevel".equals(preset)) {
            // Bevel and many single-value presets below use the fixed linear formula
            // -0.6526036288560135 + 4.629738899542706 × value instead of the plain ratio, with no
            // aspect weighting; 2700 gives about 12499.64.
            double adj1Default = value0 == null ? 2700f : value0;
            adj1 = -0.6526036288560135 + 4.629738899542706 * adj1Default;

            result.put("adj", adj1);

        } else if ("BracePair".equals(preset)) {
            // The brace-pair, bracket-pair, brace and scroll presets share a second linear
            // formula, 0.29879415217146743 + 4.629601963504428 × value; BracePair's 1800 default
            // gives about 8333.58.
            double adj1Default = value0 == null ? 1800f : value0;
            adj1 = 0.29879415217146743 + 4.629601963504428 * adj1Default;

            result.put("adj", adj1);

        } else if ("BracketPair".equals(preset)) {
            // Same formula as BracePair with a 3600 default, giving about 16666.87.
            double adj1Default = value0 == null ? 3600f : value0;
            adj1 = 0.29879415217146743 + 4.629601963504428 * adj1Default;

            result.put("adj", adj1);
        } else if ("LeftBrace".equals(preset)) {
            // LeftBrace applies the formula to both values; value1's 10800 default gives about
            // 49999.90.
            double adj1Default = value0 == null ? 1800f : value0;
            double adj2Default = value1 == null ? 10800f : value1;

            adj1 = 0.29879415217146743 + 4.629601963504428 * adj1Default;
            adj2 = 0.29879415217146743 + 4.629601963504428 * adj2Default;

            result.put("adj1", adj1);
            result.put("adj2", adj2);
        } else if ("RightBrace".equals(preset)) {
            // Same defaults and formulas as LeftBrace.
            double adj1Default = value0 == null ? 1800f : value0;
            double adj2Default = value1 == null ? 10800f : value1;

            adj1 = 0.29879415217146743 + 4.629601963504428 * adj1Default;
            adj2 = 0.29879415217146743 + 4.629601963504428 * adj2Default;

            result.put("adj1", adj1);
            result.put("adj2", adj2);
        } else if ("FoldedCorner".equals(preset)) {
            // FoldedCorner measures from 21600: the 18900 default gives 2700 × 100000 / 21600 =
            // 12500.
            double adj1Default = value0 == null ? 18900f : value0;
            adj1 = (21600f - adj1Default) * 100000f / 21600f;

            result.put("adj", adj1);
        } else if ("Can".equals(preset)) {
            double adj1Default = value0 == null ? 5400f : value0;
            // Weighted by cy / m: 5400 gives 25000 on a square and 50000 when the shape is twice
            // as tall as it is wide.
            adj1 = adj1Default * cy * 100000.0 / 21600.0 / m;
            // An exact zero becomes 1e-8 as in the ribbon branch, but the reverse Can branch
            // inverts 1e-8 like any other value, giving about 2.16e-9 on a square.
            if (adj1 == 0f) {
                adj1 = 1e-8;
            }
            result.put("adj", adj1);

        } else if ("LeftBracket".equals(preset)
                || "RightBracket".equals(preset)) {
            // The left and right brackets use a steeper linear formula; the 1800 default gives
            // 11.365243004418263 × 1800 + 0.439 ≈ 20457.88.
            double adj1Default = value0 == null ? 1800f : value0;
            adj1 = 11.365243004418263 * adj1Default + 0.43888070691900793;
            result.put("adj", adj1);
        }

        else if ("Cube".equals(preset)) {
            // Cube and Donut reuse Bevel's formula; 5400 gives about 24999.94.
            double adj1Default = value0 == null ? 5400f : value0;
            adj1 = -0.6526036288560135 + 4.629738899542706 * adj1Default;
            result.put("adj", adj1);
        } else if ("Donut".equals(preset)) {
            double adj1Default = value0 == null ? 5400f : value0;
            adj1 = -0.6526036288560135 + 4.629738899542706 * adj1Default;
            result.put("adj", adj1);
        }

        else if ("Hexagon".equals(preset)) {
            // Hexagon and Parallelogram use the plain ratio weighted by cx / m: 5400 on a 300 ×
            // 100 shape gives 25000 × 3 = 75000.
            double adj1Default = value0 == null ? 5400f : value0;
            adj1 = adj1Default * cx * 100000.0f / 21600.0f / m;
            result.put("adj", adj1);
        } else if ("Parallelogram".equals(preset)) {
            double adj1Default = value0 == null ? 5400f : value0;
            adj1 = adj1Default * cx * 100000.0f / 21600.0f / m;
            result.put("adj", adj1);
        }

        else if ("Moon".equals(preset)) {
            // Moon reuses Bevel's formula with a 10800 default, giving about 50000.53.
            double adj1Default = value0 == null ? 10800f : value0;
            adj1 = -0.6526036288560135 + 4.629738899542706 * adj1Default;
            result.put("adj", adj1);
        }

        else if ("NoSmoking".equals(preset)) {
            // NoSmoking has its own linear formula; 2700 gives about 15860.70.
            double adj1Default = value0 == null ? 2700f : value0;
            adj1 = 2.5155203895337763 + 5.873402312842361 * adj1Default;

            result.put("adj", adj1);
        }

        else if ("Octagon".equals(preset)) {
            // Octagon reuses Bevel's formula with a 6326 default, giving about 29287.08.
            double adj1Default = value0 == null ? 6326f : value0;
            adj1 = -0.6526036288560135 + 4.629738899542706 * adj1Default;

            result.put("adj", adj1);
        } else if ("Plaque".equals(preset)) {
            // Plaque reuses Bevel's formula; 3600 gives about 16666.41.
            double adj1Default = value0 == null ? 3600f : value0;
            adj1 = -0.6526036288560135 + 4.629738899542706 * adj1Default;
            result.put("adj", adj1);
        }

        else if ("Plus".equals(preset)) {
            // Plus reuses Bevel's formula; 5400 gives about 24999.94.
            double adj1Default = value0 == null ? 5400f : value0;
            adj1 = -0.6526036288560135 + 4.629738899542706 * adj1Default;
            result.put("adj", adj1);
        } else if ("RoundRect".equals(preset)) {
            // The linear formula applies only to a supplied value; when value0 is null the entry
            // is overwritten with 16667 directly, whereas the formula would turn 16667 into about
            // 77161.47.
            double adj1Default = value0 == null ? 16667f : value0;
            adj1 = -0.4282150147446373 + 4.629621229303697 * adj1Default;
            if (value0 == null) {
                adj1 = 16667.0;
            }
            result.put("adj", adj1);
        }

        else if ("SmileyFace".equals(preset)) {
            // SmileyFace maps value0 linearly about 16515: (17520 - 16515) × 9306 / 2010 = 1005 ×
            // 9306 / 2010 = 4653. Values below 16515 give negative entries.
            double adj1Default = value0 == null ? 17520f : value0;
            adj1 = (adj1Default - 16515.0f) * 9306.0f / 2010.0f;
            result.put("adj", adj1);
        } else if ("Star4".equals(preset)) {
            // The stars share 50000 - 4.62962962962963 × value, that factor being 100000 / 21600;
            // Star4's 8100 gives 50000 - 37500 = 12500.
            double adj1Default = value0 == null ? 8100f : value0;
            adj1 = (-4.62962962962963 * adj1Default + 50000.0);

            result.put("adj", adj1);
        } else if ("Star8".equals(preset)) {
            // Star8's 2538 gives 50000 - 11750 = 38250.
            double adj1Default = value0 == null ? 2538f : value0;
            adj1 = (-4.62962962962963 * adj1Default + 50000.0);
            result.put("adj", adj1);
        } else if ("Star16".equals(preset)
                || "Star24".equals(preset) || "Star32".equals(preset)) {
            // The 16-, 24- and 32-point stars share the 2700 default, which gives 37500.
            double adj1Default = value0 == null ? 2700f : value0;
            adj1 = (-4.62962962962963 * adj1Default + 50000.0);
            result.put("adj", adj1);
        } else if ("Sun".equals(preset)) {
            // Sun reuses Bevel's formula; 5400 gives about 24999.94.
            double adj1Default = value0 == null ? 5400f : value0;
            adj1 = -0.6526036288560135 + 4.629738899542706 * adj1Default;
            result.put("adj", adj1);
        }

        else if ("Triangle".equals(preset)) {
            // Triangle's 10800 default gives about 50000.53 through the same formula.
            double adj1Default = value0 == null ? 10800f : value0;
            adj1 = -0.6526036288560135 + 4.629738899542706 * adj1Default;
            result.put("adj", adj1);
        } else if ("VerticalScroll".equals(preset)) {
            // Both scrolls reuse the brace formula; 2700 gives about 12500.22.
            double adj1Default = value0 == null ? 2700f : value0;
            adj1 = 0.29879415217146743 + 4.629601963504428 * adj1Default;
            result.put("adj", adj1);
        } else if ("HorizontalScroll".equals(preset)) {
            double adj1Default = value0 == null ? 2700f : value0;
            adj1 = 0.29879415217146743 + 4.629601963504428 * adj1Default;
            result.put("adj", adj1);

        }

        else if ("BentConnector3".equals(preset)) {
            // The elbow and curved connectors write adj1, not adj, although they carry a single
            // value; the 10800 default gives about 50000.53.
            double adj1Default = value0 == null ? 10800f : value0;
            adj1 = (-0.6526036288560135 + 4.629738899542706 * adj1Default);
            result.put("adj1", adj1);

        } else if ("CurvedConnector3".equals(preset)) {
            double adj1Default = value0 == null ? 10800f : value0;
            adj1 = (-0.6526036288560135 + 4.629738899542706 * adj1Default);
            result.put("adj1", adj1);

        } else if ("WedgeRectCallout".equals(preset)
                || "WedgeRoundRectCallout".equals(preset)
                || "WedgeEllipseCallout".equals(preset)
                || "CloudCallout".equals(preset)) {
            // The wedge and cloud callouts offset the linear formula by about -50000, which
            // centers the entries on zero: 1350 gives about -43750.36 and 25920 about 70001.31.
            double adj1Default = value0 == null ? 1350f : value0;
            double adj2Default = value1 == null ? 25920f : value1;

            adj1 = -50000.44812105088 + 4.629697372796808 * adj1Default;
            adj2 = -50000.44812105088 + 4.629697372796808 * adj2Default;

            result.put("adj1", adj1);
            result.put("adj2", adj2);

        } else if ("Trapezoid".equals(preset)) {
            // Trapezoid uses the plain ratio without aspect weighting, so 5400 gives 25000.
            double adj1Default = value0 == null ? 5400f : value0;
            adj1 = adj1Default * 100000.0 / 21600.0;
            result.put("adj", adj1);
        } else {
            // Unrecognized presets keep every non-null value unscaled under adj1 to adj8 by
            // position; reversePresetAdjustments copies them back the same way.
            if (value0 != null) {
                result.put("adj1", value0);
            }
            if (value1 != null) {
                result.put("adj2", value1);
            }
            if (value2 != null) {
                result.put("adj3", value2);
            }
            if (value3 != null) {
                result.put("adj4", value3);
            }
            if (value4 != null) {
                result.put("adj5", value4);
            }
            if (value5 != null) {
                result.put("adj6", value5);
            }
            if (value6 != null) {
                result.put("adj7", value6);
            }
            if (value7 != null) {
                result.put("adj8", value7);
            }
        }
        return result;
    }

    // Converts the preset's adj entries back into 21600-based values; values
    // equal to the shape's default become null.
    public static Map<String, Double> reversePresetAdjustments(String preset,
            Map<String, Double> adjustments, WidthValue width, WidthValue height) {
        // Every branch puts its keys even when the value is null, so callers see a present key
        // with a null value rather than an absent key. Output keys are positional: adjN holds the
        // 21600-based value for svalues index N - 1, the order computePresetAdjustments reads.
        // Most branches unbox their inputs directly, so an entry they need that is missing raises
        // NullPointerException; only the one- and two-segment callouts, the four block arrows,
        // LeftRightArrow, HomePlate and Chevron test for null first.
        final Map<String, Double> result = new HashMap<String, Double>();

        final Double adj = adjustments.get("adj");
        Double adj1 = adjustments.get("adj1");
        Double adj2 = adjustments.get("adj2");
        final Double adj3 = adjustments.get("adj3");
        final Double adj4 = adjustments.get("adj4");
        final Double adj5 = adjustments.get("adj5");
        final Double adj6 = adjustments.get("adj6");
        final Double adj7 = adjustments.get("adj7");
        final Double adj8 = adjustments.get("adj8");

        // Same width and height conversion as computePresetAdjustments, so the aspect weights
        // cancel only when the shape size is the same for both calls; 0.216 below is 21600 /
        // 100000 and 0.108 is half of it.
        double cx = width.convertTo(2);
        double cy = height.convertTo(2);
        double m = Math.min(cx, cy);

        // Inverts the curved-arrow formulas: on a square with adj1 = 20000, adj2 = 40000 and adj3
        // ≈ 33333.33, value0 = 21600 - 0.216 × 40000 = 12960, value1 = 12960 + 0.108 × 60000 =
        // 19440 and value2 = 21600 - 7200 = 14400, all defaults, so every entry becomes null.
        if ("CurvedRightArrow".equals(preset)) {
            // value1 is rebuilt on top of value0, undoing the forward step that subtracted adj2
            // from adj1.
            Double svalues0OrDefault = 21600.0 - 0.216 * m / cy * adj2;
            Double svalues1OrDefault = svalues0OrDefault + 0.108 * m / cy * (adj1 + adj2);
            Double svalues2OrDefault = 21600.0 - 0.216 * m / cx * adj3;
            // The default test rounds to the nearest integer, so any value within 0.5 of the
            // default, such as 12959.6, also becomes null.
            svalues0OrDefault = (int) Math.round(svalues0OrDefault) == 12960 ? null
                    : svalues0OrDefault;
            svalues1OrDefault = (int) Math.round(svalues1OrDefault) == 19440 ? null
                    : svalues1OrDefault;
            svalues2OrDefault = (int) Math.round(svalues2OrDefault) == 14400 ? null
                    : svalues2OrDefault;
            result.put("adj1", svalues0OrDefault);
            result.put("adj2", svalues1OrDefault);
            result.put("adj3", svalues2OrDefault);

        } else if ("CurvedLeftArrow".equals(preset)) {
            // The left and up variants invert adj3 without the 21600 complement, matching their
            // forward branches.
            Double svalues0OrDefault = 21600.0 - 0.216 * m / cy * adj2;
            Double svalues1OrDefault = svalues0OrDefault + 0.108 * m / cy * (adj1 + adj2);
            Double svalues2OrDefault = 0.216 * m / cx * adj3;
            svalues0OrDefault = (int) Math.round(svalues0OrDefault) == 12960 ? null
                    : svalues0OrDefault;
            svalues1OrDefault = (int) Math.round(svalues1OrDefault) == 19440 ? null
                    : svalues1OrDefault;
            svalues2OrDefault = (int) Math.round(svalues2OrDefault) == 7200 ? null
                    : svalues2OrDefault;
            result.put("adj1", svalues0OrDefault);
            result.put("adj2", svalues1OrDefault);
            result.put("adj3", svalues2OrDefault);
        } else if ("CurvedUpArrow".equals(preset)) {
            Double svalues0OrDefault = 21600.0 - 0.216 * m / cx * adj2;
            Double svalues1OrDefault = svalues0OrDefault + 0.108 * m / cx * (adj1 + adj2);
            Double svalues2OrDefault = 0.216 * m / cy * adj3;
            svalues0OrDefault = (int) Math.round(svalues0OrDefault) == 12960 ? null
                    : svalues0OrDefault;
            svalues1OrDefault = (int) Math.round(svalues1OrDefault) == 19440 ? null
                    : svalues1OrDefault;
            svalues2OrDefault = (int) Math.round(svalues2OrDefault) == 7200 ? null
                    : svalues2OrDefault;
            result.put("adj1", svalues0OrDefault);
            result.put("adj2", svalues1OrDefault);
            result.put("adj3", svalues2OrDefault);
        } else if ("CurvedDownArrow".equals(preset)) {
            Double svalues0OrDefault = 21600.0 - 0.216 * m / cx * adj2;
            Double svalues1OrDefault = svalues0OrDefault + 0.108 * m / cx * (adj1 + adj2);
            Double svalues2OrDefault = 21600.0 - 0.216 * m / cy * adj3;
            svalues0OrDefault = (int) Math.round(svalues0OrDefault) == 12960 ? null
                    : svalues0OrDefault;
            svalues1OrDefault = (int) Math.round(svalues1OrDefault) == 19440 ? null
                    : svalues1OrDefault;
            svalues2OrDefault = (int) Math.round(svalues2OrDefault) == 14400 ? null
                    : svalues2OrDefault;
            result.put("adj1", svalues0OrDefault);
            result.put("adj2", svalues1OrDefault);
            result.put("adj3", svalues2OrDefault);
        } else if ("EllipseRibbon2".equals(preset)) {
            // The ellipse ribbons invert their linear formulas by subtracting the offset and
            // dividing by the slope, and adj2 undoes the 10800-based ratio, e.g. adj2 = 50000
            // gives 5400. value1 is computed before value0, but each result is still written under
            // its positional key.
            Double svalues1OrDefault = (adj1 - 99999.37044296354)
                    / -4.6295570364562915;
            Double svalues0OrDefault = (100000.0 - adj2) * 10800.0 / 100000.0;
            Double svalues2OrDefault = (adj3 - 1.3701103309940663)
                    / 4.6294884653961885;
            svalues0OrDefault = Math.round(svalues0OrDefault) == 5400 ? null
                    : svalues0OrDefault;
            svalues1OrDefault = Math.round(svalues1OrDefault) == 16200 ? null
                    : svalues1OrDefault;
            svalues2OrDefault = Math.round(svalues2OrDefault) == 2700 ? null
                    : svalues2OrDefault;
            result.put("adj1", svalues0OrDefault);
            result.put("adj2", svalues1OrDefault);
            result.put("adj3", svalues2OrDefault);
        } else if ("EllipseRibbon".equals(preset)) {
            // EllipseRibbon inverts the plain ratio for adj1: 25000 gives 5400.
            Double svalues1OrDefault = adj1 * 21600.f / 100000.f;
            Double svalues0OrDefault = (100000.0 - adj2) * 10800.0 / 100000.0;
            Double svalues2OrDefault = (adj3 - 100002.8742393509)
                    / -4.629817444219067;
            svalues0OrDefault = Math.round(svalues0OrDefault) == 5400 ? null
                    : svalues0OrDefault;
            svalues1OrDefault = Math.round(svalues1OrDefault) == 5400 ? null
                    : svalues1OrDefault;
            svalues2OrDefault = Math.round(svalues2OrDefault) == 18900 ? null
                    : svalues2OrDefault;

            result.put("adj1", svalues0OrDefault);
            result.put("adj2", svalues1OrDefault);
            result.put("adj3", svalues2OrDefault);
        } else if ("Ribbon2".equals(preset) || "Ribbon".equals(preset)) {
            // An adj1 or adj2 exactly equal to 1e-8, as computePresetAdjustments writes for a
            // zero, returns to 0 before inversion; both entries must be present, since they are
            // unboxed for the comparison.
            if (adj1 == 1e-8) {
                adj1 = 0.0;
            }
            if (adj2 == 1e-8) {
                adj2 = 0.0;
            }
            // adj2 = 50000 gives 5400, and adj2 = 0 gives 10800.
            Double svalues0OrDefault = (100000.0 - adj2) * 10800.0 / 100000.0;
            Double svalues1OrDefault = null;
            // Ribbon inverts adj1 directly (12500 gives 2700) and Ribbon2 inverts its complement
            // ((100000 - 12500) × 0.216 = 18900), each checked against its own default.
            if ("Ribbon".equals(preset)) {
                svalues1OrDefault = adj1 * 21600.f / 100000.f;
                svalues0OrDefault = Math.round(svalues0OrDefault) == 5400 ? null
                        : svalues0OrDefault;
                svalues1OrDefault = Math.round(svalues1OrDefault) == 2700 ? null
                        : svalues1OrDefault;
            } else if ("Ribbon2".equals(preset)) {
                svalues1OrDefault = (100000.f - adj1) * 21600.f / 100000.f;
                svalues0OrDefault = Math.round(svalues0OrDefault) == 5400 ? null
                        : svalues0OrDefault;
                svalues1OrDefault = Math.round(svalues1OrDefault) == 18900 ? null
                        : svalues1OrDefault;
            }

            result.put("adj1", svalues0OrDefault);
            result.put("adj2", svalues1OrDefault);
        } else if ("Wave".equals(preset) || "DoubleWave".equals(preset)) {
            // adj2 is shifted back by 50000 before scaling, so adj2 = 0 gives 10800, the default
            // for both waves; only the value0 default differs, 2809 or 1404.
            Double svalues0OrDefault = adj1 * 21600.f / 100000.f;
            Double svalues1OrDefault = (adj2 + 50000.f) * 21600.f / 100000.f;
            if ("Wave".equals(preset)) {
                svalues0OrDefault = Math.round(svalues0OrDefault) == 2809 ? null
                        : svalues0OrDefault;
                svalues1OrDefault = Math.round(svalues1OrDefault) == 10800 ? null
                        : svalues1OrDefault;
            } else if ("DoubleWave".equals(preset)) {
                svalues0OrDefault = Math.round(svalues0OrDefault) == 1404 ? null
                        : svalues0OrDefault;
                svalues1OrDefault = Math.round(svalues1OrDefault) == 10800 ? null
                        : svalues1OrDefault;
            }

            result.put("adj1", svalues0OrDefault);
            result.put("adj2", svalues1OrDefault);
        } else if ("BorderCallout1".equals(preset)
                || "AccentCallout1".equals(preset)
                || "Callout1".equals(preset)
                || "AccentBorderCallout1".equals(preset)) {
            Double svalues0OrDefault = null;
            Double svalues1OrDefault = null;
            Double svalues2OrDefault = null;
            Double svalues3OrDefault = null;
            // The adj keys are read in reverse: adj1 supplies value3 and adj4 supplies value0,
            // undoing the forward swap. An absent entry leaves its value null without error.
            if (adj1 != null) {
                svalues3OrDefault = adj1 * 21600.0 / 100000.0;
            }
            if (adj2 != null) {
                svalues2OrDefault = adj2 * 21600.0 / 100000.0;
            }
            if (adj3 != null) {
                svalues1OrDefault = adj3 * 21600.0 / 100000.0;
            }
            if (adj4 != null) {
                svalues0OrDefault = adj4 * 21600.0 / 100000.0;
            }
            // Callout1 checks value0 against +8280 and the other three presets against -8280, the
            // same split as their forward defaults.
            if ("Callout1".equals(preset)) {
                if (svalues0OrDefault != null && (int) Math.round(svalues0OrDefault) == 8280) {
                    svalues0OrDefault = null;
                }
            } else if (svalues0OrDefault != null && (int) Math.round(svalues0OrDefault) == -8280) {
                svalues0OrDefault = null;
            }
            if (svalues1OrDefault != null && (int) Math.round(svalues1OrDefault) == 24300) {
                svalues1OrDefault = null;
            }
            if (svalues2OrDefault != null && (int) Math.round(svalues2OrDefault) == -1800) {
                svalues2OrDefault = null;
            }
            if (svalues3OrDefault != null && (int) Math.round(svalues3OrDefault) == 4050) {
                svalues3OrDefault = null;
            }

            result.put("adj1", svalues0OrDefault);
            result.put("adj2", svalues1OrDefault);
            result.put("adj3", svalues2OrDefault);
            result.put("adj4", svalues3OrDefault);
        } else if ("BorderCallout2".equals(preset)
                || "AccentCallout2".equals(preset)
                || "Callout2".equals(preset)
                || "AccentBorderCallout2".equals(preset)) {
            Double svalues0OrDefault = null;
            Double svalues1OrDefault = null;
            Double svalues2OrDefault = null;
            Double svalues3OrDefault = null;
            Double svalues4OrDefault = null;
            Double svalues5OrDefault = null;
            // Six entries are reversed the same way, adj1 to value5 through adj6 to value0; each
            // is null when absent and also when it rounds to the forward default.
            if (adj1 != null) {
                svalues5OrDefault = adj1 * 21600.0 / 100000.0;
            }
            if (adj2 != null) {
                svalues4OrDefault = adj2 * 21600.0 / 100000.0;
            }
            if (adj3 != null) {
                svalues3OrDefault = adj3 * 21600.0 / 100000.0;
            }
            if (adj4 != null) {
                svalues2OrDefault = adj4 * 21600.0 / 100000.0;
            }
            if (adj5 != null) {
                svalues1OrDefault = adj5 * 21600.0 / 100000.0;
            }
            if (adj6 != null) {
                svalues0OrDefault = adj6 * 21600.0 / 100000.0;
            }
            if (svalues0OrDefault != null && (int) Math.round(svalues0OrDefault) == -10800) {
                svalues0OrDefault = null;
            }
            if (svalues1OrDefault != null && (int) Math.round(svalues1OrDefault) == 24300) {
                svalues1OrDefault = null;
            }
            if (svalues2OrDefault != null && (int) Math.round(svalues2OrDefault) == -3600) {
                svalues2OrDefault = null;
            }
            if (svalues3OrDefault != null && (int) Math.round(svalues3OrDefault) == 4050) {
                svalues3OrDefault = null;
            }
            if (svalues4OrDefault != null && (int) Math.round(svalues4OrDefault) == -1800) {
                svalues4OrDefault = null;
            }
            if (svalues5OrDefault != null && (int) Math.round(svalues5OrDefault) == 4050) {
                svalues5OrDefault = null;
            }
            result.put("adj1", svalues0OrDefault);
            result.put("adj2", svalues1OrDefault);
            result.put("adj3", svalues2OrDefault);
            result.put("adj4", svalues3OrDefault);
            result.put("adj5", svalues4OrDefault);
            result.put("adj6", svalues5OrDefault);

        } else if ("BorderCallout3".equals(preset)
                || "AccentCallout3".equals(preset)
                || "Callout3".equals(preset)
                || "AccentBorderCallout3".equals(preset)) {
            // Unlike the shorter callouts, all eight entries must be present, because each is
            // unboxed. Local names run opposite to the key positions: svalues0OrDefault comes from
            // adj1, which holds value7, and is therefore checked against value7's raw default
            // 4050; the puts then reverse the order again, so adjN holds value N - 1.
            Double svalues0OrDefault = adj1 * 21600.0 / 100000.0;
            Double svalues1OrDefault = adj2 * 21600.0 / 100000.0;
            Double svalues2OrDefault = adj3 * 21600.0 / 100000.0;
            Double svalues3OrDefault = adj4 * 21600.0 / 100000.0;
            Double svalues4OrDefault = adj5 * 21600.0 / 100000.0;
            Double svalues5OrDefault = adj6 * 21600.0 / 100000.0;
            Double svalues6OrDefault = adj7 * 21600.0 / 100000.0;
            Double svalues7OrDefault = adj8 * 21600.0 / 100000.0;
            svalues7OrDefault = (int) Math.round(svalues7OrDefault) == 23400 ? null
                    : svalues7OrDefault;
            svalues6OrDefault = (int) Math.round(svalues6OrDefault) == 24400 ? null
                    : svalues6OrDefault;
            svalues5OrDefault = (int) Math.round(svalues5OrDefault) == 25200 ? null
                    : svalues5OrDefault;
            svalues4OrDefault = (int) Math.round(svalues4OrDefault) == 21600 ? null
                    : svalues4OrDefault;
            svalues3OrDefault = (int) Math.round(svalues3OrDefault) == 25200 ? null
                    : svalues3OrDefault;
            svalues2OrDefault = (int) Math.round(svalues2OrDefault) == 4050 ? null
                    : svalues2OrDefault;
            svalues1OrDefault = (int) Math.round(svalues1OrDefault) == 23400 ? null
                    : svalues1OrDefault;
            svalues0OrDefault = (int) Math.round(svalues0OrDefault) == 4050 ? null
                    : svalues0OrDefault;
            result.put("adj1", svalues7OrDefault);
            result.put("adj2", svalues6OrDefault);
            result.put("adj3", svalues5OrDefault);
            result.put("adj4", svalues4OrDefault);
            result.put("adj5", svalues3OrDefault);
            result.put("adj6", svalues2OrDefault);
            result.put("adj7", svalues1OrDefault);
            result.put("adj8", svalues0OrDefault);
        } else if ("LeftArrow".equals(preset)) {
            // LeftArrow inverts adj2 through m / cx, which undoes both arms of the forward width
            // test: when cx is at least cy, m = cy cancels the cx / cy factor, and for a tall
            // shape m = cx leaves the plain ratio.
            Double svalues0 = null;
            Double svalues1 = null;
            if (adj1 != null) {
                // 200000 is twice 100000, undoing the factor of 2 in the forward adj1 formula:
                // adj1 = 50000 gives (100000 - 50000) × 21600 / 200000 = 5400.
                svalues1 = (100000.f - adj1) * 21600.f / 200000.f;
            }
            if (adj2 != null) {
                svalues0 = adj2 * 21600.f * m / cx / 100000.f;
            }
            svalues0 = svalues0 != null
                    && (Math.round(svalues0) == 5400) ? null : svalues0;
            svalues1 = svalues1 != null
                    && (Math.round(svalues1) == 5400) ? null : svalues1;
            result.put("adj1", svalues0);
            result.put("adj2", svalues1);
        } else if ("RightArrow".equals(preset)) {
            Double svalues0 = null;
            Double svalues1 = null;
            if (adj1 != null) {
                svalues1 = (100000.f - adj1) * 21600.f / 200000.f;
            }
            if (adj2 != null) {
                // RightArrow, and DownArrow below with cy, undo the 1 - value0 / 21600 form: adj2
                // = 25000 on a square gives (1 - 0.25) × 21600 = 16200.
                svalues0 = (1 - adj2 * m / cx / 100000) * 21600.f;
            }
            svalues0 = svalues0 != null
                    && (Math.round(svalues0) == 16200) ? null : svalues0;
            svalues1 = svalues1 != null
                    && (Math.round(svalues1) == 5400) ? null : svalues1;
            result.put("adj1", svalues0);
            result.put("adj2", svalues1);
        } else if ("UpArrow".equals(preset)) {
            Double svalues0 = null;
            Double svalues1 = null;
            if (adj1 != null) {
                svalues1 = (100000.f - adj1) * 21600.f / 200000.f;
            }
            if (adj2 != null) {
                // UpArrow multiplies by m / cy, the inverse of its forward cy / m weight.
                svalues0 = adj2 * 21600.f * m / cy / 100000.f;
            }
            svalues0 = svalues0 != null
                    && (Math.round(svalues0) == 5400) ? null : svalues0;
            svalues1 = svalues1 != null
                    && (Math.round(svalues1) == 5400) ? null : svalues1;
            result.put("adj1", svalues0);
            result.put("adj2", svalues1);
        } else if ("DownArrow".equals(preset)) {
            Double svalues0 = null;
            Double svalues1 = null;
            if (adj1 != null) {
                svalues1 = (100000.f - adj1) * 21600.f / 200000.f;
            }
            if (adj2 != null) {
                svalues0 = (1 - adj2 * m / cy / 100000) * 21600.f;
            }
            svalues0 = svalues0 != null
                    && (Math.round(svalues0) == 16200) ? null : svalues0;
            svalues1 = svalues1 != null
                    && (Math.round(svalues1) == 5400) ? null : svalues1;
            result.put("adj1", svalues0);
            result.put("adj2", svalues1);
        } else if ("LeftRightArrow".equals(preset)) {
            Double svalues0 = null;
            Double svalues1 = null;
            if (adj1 != null) {
                // Inverts the 10800-based adj1: 50000 gives 5400, while adj2 = 20000 on a square
                // gives 4320.
                svalues1 = (1 - adj1 / 100000) * 10800.f;
            }
            if (adj2 != null) {
                svalues0 = adj2 * 21600.f * m / cx / 100000.f;
            }
            svalues0 = svalues0 != null
                    && (Math.round(svalues0) == 4320) ? null : svalues0;
            svalues1 = svalues1 != null
                    && (Math.round(svalues1) == 5400) ? null : svalues1;
            result.put("adj1", svalues0);
            result.put("adj2", svalues1);
        } else if ("UpDownArrow".equals(preset)) {
            // UpDownArrow reads both entries without a null check and keeps the forward pairing of
            // adj1 with value0 and adj2 with value1.
            Double svalues0 = (1 - adj1 / 100000) * 10800.f;
            Double svalues1 = adj2 * 21600.f * m / cy / 100000.f;
            svalues0 = Math.round(svalues0) == 5400 ? null : svalues0;
            svalues1 = Math.round(svalues1) == 4320 ? null : svalues1;
            result.put("adj1", svalues0);
            result.put("adj2", svalues1);
        } else if ("StripedRightArrow".equals(preset)
                || "NotchedRightArrow".equals(preset)) {
            // The striped and notched arrows invert as RightArrow does but without null checks,
            // and both names write the same entries.
            Double svalues1 = (100000.f - adj1) * 21600.f / 200000.f;
            Double svalues0 = (1 - adj2 * m / cx / 100000) * 21600.f;
            svalues0 = Math.round(svalues0) == 16200 ? null : svalues0;
            svalues1 = Math.round(svalues1) == 5400 ? null : svalues1;
            if ("StripedRightArrow".equals(preset)) {
                result.put("adj1", svalues0);
                result.put("adj2", svalues1);
            } else if ("NotchedRightArrow".equals(preset)) {
                result.put("adj1", svalues0);
                result.put("adj2", svalues1);
            }
        } else if ("HomePlate".equals(preset) || "Chevron".equals(preset)) {
            Double svalues0 = null;
            if (adj != null) {
                // HomePlate and Chevron read the single adj key and write the result under adj1.
                svalues0 = (1 - adj * m / cx / 100000) * 21600.f;
            }

            svalues0 = (svalues0 != null && Math.round(svalues0) == 16200) ? null
                    : svalues0;

            result.put("adj1", svalues0);
        } else if ("RightArrowCallout".equals(preset)
                || "LeftArrowCallout".equals(preset)
                || "UpArrowCallout".equals(preset)
                || "DownArrowCallout".equals(preset)) {
            // Each of the four forward formulas is inverted with the same direction choices: adj4
            // gives value0, adj1 value3, adj2 value1 and adj3 value2, all unboxed without null
            // checks. For RightArrowCallout on a square with defaults: 66666.67 × 0.216 = 14400,
            // (100000 - 25000) × 0.108 = 8100, (50000 - 25000) × 10800 / 50000 = 5400 and (100000
            // - 16666.67) × 0.216 = 18000.
            Double svalues0;
            if ("RightArrowCallout".equals(preset)
                    || "DownArrowCallout".equals(preset)) {
                svalues0 = adj4 * 21600.0 / 100000.0;
            } else {
                svalues0 = (100000.0 - adj4) * 21600.0 / 100000.0;
            }
            Double svalues3;
            if ("RightArrowCallout".equals(preset)
                    || "LeftArrowCallout".equals(preset)) {
                // adj1 × m / cy removes the forward cy / m weight before the 10800-based
                // inversion.
                svalues3 = (100000.0 - adj1 * m / cy) * 10800.0 / 100000.0;
            } else {
                svalues3 = (100000.0 - adj1 * m / cx) * 10800.0 / 100000.0;
            }
            Double svalues1;
            if ("RightArrowCallout".equals(preset)
                    || "LeftArrowCallout".equals(preset)) {
                svalues1 = (50000.0 - adj2 * m / cy) * 10800.0 / 50000.0;
            } else {
                svalues1 = (50000.0 - adj2 * m / cx) * 10800.0 / 50000.0;
            }
            // svalues2 starts null and is set by one of two separate if-chains, one for the
            // horizontal names and one for the vertical; exactly one of them matches any name that
            // reaches this branch.
            Double svalues2 = null;
            if ("RightArrowCallout".equals(preset)) {
                svalues2 = (100000.0 - adj3 * m / cx) * 21600.0 / 100000.0;
            } else if ("LeftArrowCallout".equals(preset)) {
                svalues2 = adj3 * 21600.0 * m / cx / 100000.0;
            }
            if ("DownArrowCallout".equals(preset)) {
                svalues2 = (100000.0 - adj3 * m / cy) * 21600.0 / 100000.0;
            } else if ("UpArrowCallout".equals(preset)) {
                svalues2 = adj3 * 21600.0 * m / cy / 100000.0;
            }

            if ("RightArrowCallout".equals(preset)
                    || "DownArrowCallout".equals(preset)) {
                svalues0 = (svalues0 != null && (int) Math.round(svalues0) == 14400) ? null
                        : svalues0;
                svalues1 = (svalues1 != null && (int) Math.round(svalues1) == 5400) ? null
                        : svalues1;
                svalues2 = (svalues2 != null && (int) Math.round(svalues2) == 18000) ? null
                        : svalues2;
                svalues3 = (svalues3 != null && (int) Math.round(svalues3) == 8100) ? null
                        : svalues3;
            } else if ("LeftArrowCallout".equals(preset)
                    || "UpArrowCallout".equals(preset)) {
                svalues0 = (svalues0 != null && (int) Math.round(svalues0) == 7200) ? null
                        : svalues0;
                svalues1 = (svalues1 != null && (int) Math.round(svalues1) == 5400) ? null
                        : svalues1;
                svalues2 = (svalues2 != null && (int) Math.round(svalues2) == 3600) ? null
                        : svalues2;
                svalues3 = (svalues3 != null && (int) Math.round(svalues3) == 8100) ? null
                        : svalues3;
            }

            result.put("adj1", svalues0);
            result.put("adj2", svalues1);
            result.put("adj3", svalues2);
            result.put("adj4", svalues3);
        } else if ("LeftRightArrowCallout".equals(preset)
                || "UpDownArrowCallout".equals(preset)) {
            Double svalues0 = null;
            Double svalues1 = null;
            Double svalues2 = null;
            Double svalues3 = null;
            // The double-headed callouts invert with a shared default set: in the horizontal case
            // adj4 = 50000 gives 5400, adj1 = 25000 × cy / m gives 8100, adj3 = 12500 × cx / m
            // gives 2700 and adj2 = 25000 × cy / m gives 5400; the vertical case swaps cx and cy.
            if ("LeftRightArrowCallout".equals(preset)) {
                svalues0 = (1.0 - adj4 / 100000.0) * 10800.0;
                svalues3 = (1.0 - adj1 * m / cy / 100000.0) * 10800.0;
                svalues2 = adj3 * m * 21600.0 / cx / 100000.0;
                svalues1 = (1.0 - adj2 * m / cy / 50000.0) * 10800.0;
            } else if ("UpDownArrowCallout".equals(preset)) {
                svalues0 = (1.0 - adj4 / 100000.0) * 10800.0;
                svalues3 = (1.0 - adj1 * m / cx / 100000.0) * 10800.0;
                svalues2 = adj3 * m * 21600.0 / cy / 100000.0;
                svalues1 = (1.0 - adj2 * m / cx / 50000.0) * 10800.0;
            }
            svalues0 = (svalues0 != null && (int) Math.round(svalues0) == 5400) ? null
                    : svalues0;
            svalues1 = (svalues1 != null && (int) Math.round(svalues1) == 5400) ? null
                    : svalues1;
            svalues2 = (svalues2 != null && (int) Math.round(svalues2) == 2700) ? null
                    : svalues2;
            svalues3 = (svalues3 != null && (int) Math.round(svalues3) == 8100) ? null
                    : svalues3;

            result.put("adj1", svalues0);
            result.put("adj2", svalues1);
            result.put("adj3", svalues2);
            result.put("adj4", svalues3);
        } else if ("FoldedCorner".equals(preset)) {
            // adj = 12500 gives 21600 - 2700 = 18900, the default.
            Double svalues0 = (21600.f - 21600.f * adj / 100000.f);
            svalues0 = (svalues0 != null && Math.round(svalues0) == 18900) ? null
                    : svalues0;
            result.put("adj1", svalues0);
        } else if ("Can".equals(preset)) {
            Double svalues0 = null;
            // Inverts the cy / m weight: 25000 × cy / m × 0.216 × m / cy = 5400.
            svalues0 = 0.216 * m / cy * adj;
            svalues0 = (svalues0 != null && Math.round(svalues0) == 5400) ? null
                    : svalues0;
            result.put("adj1", svalues0);
        } else if ("Cube".equals(preset)) {
            // Cube, Donut, Bevel, Moon, Octagon, Plaque, Plus, Sun, Triangle and the two
            // connectors undo Bevel's formula by adding 0.6526036288560135 back and dividing by
            // the slope, so about 24999.94 returns to 5400; the connectors read adj1 and the rest
            // read adj.
            Double svalues0 = (adj - -0.6526036288560135) / 4.629738899542706;
            svalues0 = (svalues0 != null && Math.round(svalues0) == 5400) ? null
                    : svalues0;
            result.put("adj1", svalues0);
        } else if ("Donut".equals(preset)) {
            Double svalues0 = (adj - -0.6526036288560135) / 4.629738899542706;
            svalues0 = (svalues0 != null && Math.round(svalues0) == 5400) ? null
                    : svalues0;
            result.put("adj1", svalues0);
        } else if ("LeftBracket".equals(preset)
                || "RightBracket".equals(preset)) {
            // The brackets undo their steeper formula: about 20457.88 returns to 1800.
            Double svalues0 = (adj - 0.43888070691900793) / 11.365243004418263;
            svalues0 = (svalues0 != null && Math.round(svalues0) == 1800) ? null
                    : svalues0;
            result.put("adj1", svalues0);
        } else if ("Bevel".equals(preset)) {
            Double svalues0 = (adj - -0.6526036288560135) / 4.629738899542706;
            svalues0 = (svalues0 != null && Math.round(svalues0) == 2700) ? null
                    : svalues0;
            result.put("adj1", svalues0);
        } else if ("RoundRect".equals(preset)) {
            Double svalues0 = (adj - -0.4282150147446373) / 4.629621229303697;
            // The default test looks at adj itself, not the converted value, matching the forward
            // branch that writes 16667 directly for a null value0: an adj that rounds to 16667
            // yields null.
            svalues0 = adj != null && (Math.round(adj) == 16667.f) ? null
                    : svalues0;
            result.put("adj1", svalues0);
        } else if ("NoSmoking".equals(preset)) {
            // NoSmoking inverts its own formula, so about 15860.70 returns to 2700.
            Double svalues0 = (adj - 2.5155203895337763) / 5.873402312842361;
            svalues0 = (svalues0 != null && Math.round(svalues0) == 2700) ? null
                    : svalues0;
            result.put("adj1", svalues0);
        } else if ("BracketPair".equals(preset)) {
            // The bracket pair, brace pair, braces and scrolls undo 0.29879415217146743 +
            // 4.629601963504428 × value, each with its own default check.
            Double svalues0 = (adj - 0.29879415217146743) / 4.629601963504428;
            svalues0 = (svalues0 != null && Math.round(svalues0) == 3600) ? null
                    : svalues0;
            result.put("adj1", svalues0);
        } else if ("BracePair".equals(preset)) {
            Double svalues0 = (adj - 0.29879415217146743) / 4.629601963504428;
            svalues0 = (svalues0 != null && Math.round(svalues0) == 1800) ? null
                    : svalues0;
            result.put("adj1", svalues0);
        } else if ("LeftBrace".equals(preset)) {
            // The braces read adj1 and adj2 rather than adj, the keys their forward branch writes.
            Double svalues0 = (adj1 - 0.29879415217146743) / 4.629601963504428;
            Double svalues1 = (adj2 - 0.29879415217146743) / 4.629601963504428;
            svalues0 = (svalues0 != null && Math.round(svalues0) == 1800) ? null
                    : svalues0;
            svalues1 = (svalues1 != null && (Math.round(svalues1)) == 10800) ? null
                    : svalues1;

            result.put("adj1", svalues0);
            result.put("adj2", svalues1);
        } else if ("RightBrace".equals(preset)) {
            Double svalues0 = (adj1 - 0.29879415217146743) / 4.629601963504428;
            Double svalues1 = (adj2 - 0.29879415217146743) / 4.629601963504428;

            svalues0 = (svalues0 != null && (Math.round(svalues0)) == 1800) ? null
                    : svalues0;
            svalues1 = (svalues1 != null && (Math.round(svalues1)) == 10800) ? null
                    : svalues1;

            result.put("adj1", svalues0);
            result.put("adj2", svalues1);
        } else if ("Hexagon".equals(preset)) {
            // Hexagon and Parallelogram invert the cx / m weight: 25000 × cx / m gives 5400.
            Double svalues0 = 0.216 * m / cx * adj;
            svalues0 = (svalues0 != null && Math.round(svalues0) == 5400) ? null
                    : svalues0;
            result.put("adj1", svalues0);
        } else if ("Moon".equals(preset)) {
            Double svalues0 = (adj - -0.6526036288560135) / 4.629738899542706;
            svalues0 = (svalues0 != null && Math.round(svalues0) == 10800) ? null
                    : svalues0;
            result.put("adj1", svalues0);
        } else if ("Octagon".equals(preset)) {
            Double svalues0 = (adj - -0.6526036288560135) / 4.629738899542706;
            svalues0 = (svalues0 != null && Math.round(svalues0) == 6326) ? null
                    : svalues0;
            result.put("adj1", svalues0);
        } else if ("Parallelogram".equals(preset)) {
            Double svalues0 = 0.216 * m / cx * adj;
            svalues0 = (svalues0 != null && Math.round(svalues0) == 5400) ? null
                    : svalues0;
            result.put("adj1", svalues0);
        } else if ("Plaque".equals(preset)) {
            Double svalues0 = (adj - -0.6526036288560135) / 4.629738899542706;
            svalues0 = (svalues0 != null && Math.round(svalues0) == 3600) ? null
                    : svalues0;
            result.put("adj1", svalues0);
        } else if ("Plus".equals(preset)) {
            Double svalues0 = (adj - -0.6526036288560135) / 4.629738899542706;
            svalues0 = (svalues0 != null && Math.round(svalues0) == 5400) ? null
                    : svalues0;
            result.put("adj1", svalues0);
        } else if ("SmileyFace".equals(preset)) {
            // SmileyFace inverts its mapping: adj = 4653 gives 16515 + 4653 × 2010 / 9306 = 16515
            // + 1005 = 17520.
            Double svalues0 = 16515.f + adj * 2010.f / 9306.f;
            svalues0 = (svalues0 != null && (Math.round(svalues0)) == 17520) ? null
                    : svalues0;
            result.put("adj1", svalues0);
        } else if ("Star4".equals(preset)) {
            // The stars invert 50000 - value × 100000 / 21600: adj = 12500 gives 8100, and 38250
            // gives 2538.
            Double svalues0 = (adj - 50000.0) / -4.62962962962963;
            svalues0 = (svalues0 != null && (Math.round(svalues0)) == 8100) ? null
                    : svalues0;
            result.put("adj1", svalues0);
        } else if ("Star8".equals(preset)) {
            Double svalues0 = (adj - 50000.0) / -4.62962962962963;
            svalues0 = (svalues0 != null && (Math.round(svalues0)) == 2538) ? null
                    : svalues0;
            result.put("adj1", svalues0);
        } else if ("Star16".equals(preset) || "Star24".equals(preset)
                || "Star32".equals(preset)) {
            Double svalues0 = (adj - 50000.0) / -4.62962962962963;
            svalues0 = (svalues0 != null && (Math.round(svalues0)) == 2700) ? null
                    : svalues0;
            result.put("adj1", svalues0);
        } else if ("Sun".equals(preset)) {
            Double svalues0 = (adj - -0.6526036288560135) / 4.629738899542706;
            svalues0 = (svalues0 != null && (Math.round(svalues0)) == 5400) ? null
                    : svalues0;
            result.put("adj1", svalues0);
        } else if ("Triangle".equals(preset)) {
            Double svalues0 = (adj - -0.6526036288560135) / 4.629738899542706;
            svalues0 = (svalues0 != null && (Math.round(svalues0)) == 10800) ? null
                    : svalues0;
            result.put("adj1", svalues0);
        } else if ("VerticalScroll".equals(preset)) {
            Double svalues0 = (adj - 0.29879415217146743) / 4.629601963504428;
            svalues0 = (svalues0 != null && (Math.round(svalues0)) == 2700) ? null
                    : svalues0;
            result.put("adj1", svalues0);
        } else if ("HorizontalScroll".equals(preset)) {
            Double svalues0 = (adj - 0.29879415217146743) / 4.629601963504428;
            svalues0 = (svalues0 != null && (Math.round(svalues0)) == 2700) ? null
                    : svalues0;
            result.put("adj1", svalues0);
        } else if ("BentConnector3".equals(preset)) {
            // The connectors read adj1, the key their forward branch writes.
            Double svalues0 = (adj1 - -0.6526036288560135) / 4.629738899542706;
            svalues0 = (svalues0 != null && (Math.round(svalues0)) == 10800) ? null
                    : svalues0;
            result.put("adj1", svalues0);
        } else if ("CurvedConnector3".equals(preset)) {
            Double svalues0 = (adj1 - -0.6526036288560135) / 4.629738899542706;
            svalues0 = (svalues0 != null && (Math.round(svalues0)) == 10800) ? null
                    : svalues0;
            result.put("adj1", svalues0);
        } else if ("WedgeRectCallout".equals(preset)
                || "WedgeRoundRectCallout".equals(preset)
                || "WedgeEllipseCallout".equals(preset)
                || "CloudCallout".equals(preset)) {
            // The wedge and cloud callouts undo the offset formula: about -43750.36 returns to
            // 1350 and about 70001.31 to 25920.
            Double svalues0 = (adj1 - -50000.44812105088) / 4.629697372796808;
            Double svalues1 = (adj2 - -50000.44812105088) / 4.629697372796808;
            svalues0 = (svalues0 != null && (Math.round(svalues0)) == 1350) ? null
                    : svalues0;
            svalues1 = (svalues1 != null && (Math.round(svalues1)) == 25920) ? null
                    : svalues1;
            result.put("adj1", svalues0);
            result.put("adj2", svalues1);
        } else if ("Trapezoid".equals(preset)) {
            // Trapezoid inverts the plain ratio: 25000 gives 5400.
            Double svalues0 = adj * 21600.0 / 100000.0;
            svalues0 = (svalues0 != null && (Math.round(svalues0)) == 5400) ? null
                    : svalues0;
            result.put("adj1", svalues0);
        } else {
            // Unrecognized presets pass adj1 to adj8 through unchanged, including nulls for absent
            // keys; a single adj entry is not copied.
            result.put("adj1", adj1);
            result.put("adj2", adj2);
            result.put("adj3", adj3);
            result.put("adj4", adj4);
            result.put("adj5", adj5);
            result.put("adj6", adj6);
            result.put("adj7", adj7);
            result.put("adj8", adj8);
        }

        return result;
    }

    /**
     * Lower-cases the MIME type and matches it exactly, so a value with parameters, such as a
     * charset suffix, or with surrounding spaces falls through to the 0x1 default. Several types
     * share a code: PNG, BMP, GIF and TIFF all give 0x6. A null content type throws
     * NullPointerException at toLowerCase.
     */
    public static byte mimeToImageType(String contentType) {
        contentType = contentType.toLowerCase();

        // For strings, compareTo returning 0 means the same as equals.
        if (contentType.compareTo("image/jpeg") == 0) {
            return 0x5;
        }
        if (contentType.compareTo("image/png") == 0) {
            return 0x6;
        }
        if (contentType.compareTo("image/x-wmf") == 0) {
            return 0x3;
        }
        if (contentType.compareTo("image/x-emf") == 0) {
            return 0x2;
        }
        if (contentType.compareTo("image/bmp") == 0
                || contentType.compareTo("image/x-ms-bmp") == 0) {
            return 0x6;
        }
        if (contentType.compareTo("image/dib") == 0) {
            return 0x7;
        }
        if (contentType.compareTo("image/gif") == 0) {
            return 0x6;
        }
        if (contentType.compareTo("image/tiff") == 0) {
            return 0x6;
        }
        if (contentType.compareTo("image/pict") == 0) {
            return 0x4;
        }

        return 0x1;
    }

    /**
     * A null stream yields false without any reading; otherwise a PlaceableHeader is built from
     * the stream and its key compared with one fixed constant, so the result depends on that key
     * alone.
     */
    public static boolean isPlaceableWmf(InputStream stream) throws IOException {
        if (stream == null) {
            return false;
        }

        // This method does not close the stream it was given.
        PlaceableHeader header = new PlaceableHeader(stream);

        return (header.getKey() == -1698247209);
    }

    /**
     * Reads only as many bytes as available() reports, in a single read call, and accepts the data
     * when the short at offset 0 is 0x4D42 and the int at offset 2 equals the number of bytes
     * read. A header claiming 2000 bytes when 1000 were read is rejected.
     */
    public static boolean isBmp(InputStream stream) throws IOException {
        byte[] bytes = new byte[stream.available()];

        stream.read(bytes);

        short headertag = ByteUtils.readShort(bytes, 0);
        int filesize = ByteUtils.readInt(bytes, 2);

        // Either a wrong tag or a size mismatch is enough to reject the data.
        if (headertag != 0x4D42 || bytes.length != filesize) {
            return false;
        }

        return true;
    }

    // Ensures that the given stream holds a complete BMP image file,
    // adding a bitmap file header if necessary.
    public static byte[] ensureBmpHeader(InputStream stream) throws IOException {
        // Uses the same tag-and-size test as isBmp: data that passes is returned as read, and
        // other data gets a file header computed from the data itself.
        byte[] bytes = new byte[stream.available()];

        stream.read(bytes);

        short headertag = ByteUtils.readShort(bytes, 0);
        int filesize = ByteUtils.readInt(bytes, 2);

        if (headertag != 0x4D42 || bytes.length != filesize) {
            // prepend a 14-byte bitmap file header with zeroed reserved fields
            byte[] fileheader = new byte[14];
            // Writes the same tag value that isBmp and stripBmpHeader test for.
            ByteUtils.writeShort(fileheader, 0, (short) 0x4D42);

            // The int at offset 20 of the headerless data is taken as the size of the pixel block,
            // so the offset to that block is the new total size minus it. Example: 1040 input
            // bytes with 1000 stored at offset 20 give a filesize of 1054 and a dataoffset of 54.
            int dataoffset = ByteUtils.readInt(bytes, 20);
            filesize = 14 + bytes.length;
            dataoffset = filesize - dataoffset;

            // Layout: tag at 0, total size at 2, four zero bytes at 6 and the pixel offset at 10,
            // filling all 14 bytes.
            ByteUtils.writeInt(fileheader, 2, filesize);
            ByteUtils.writeInt(fileheader, 6, 0);
            ByteUtils.writeInt(fileheader, 10, dataoffset);

            // The header is copied first and the original bytes follow unchanged, so the input's
            // first byte lands at offset 14.
            byte[] result = new byte[fileheader.length + bytes.length];

            System.arraycopy(fileheader, 0, result, 0, fileheader.length);
            System.arraycopy(bytes, 0, result, fileheader.length, bytes.length);

            return result;
        }

        return bytes;
    }

    /**
     * The counterpart of the header step: data passing the same tag-and-size test loses its first
     * 14 bytes, and anything else is returned exactly as read.
     */
    public static byte[] stripBmpHeader(InputStream stream) throws IOException {
        byte[] bytes = new byte[stream.available()];

        stream.read(bytes);

        short headertag = ByteUtils.readShort(bytes, 0);
        int filesize = ByteUtils.readInt(bytes, 2);

        if (headertag != 0x4D42 || bytes.length != filesize) {
            return bytes;
        }

        // A file with its 14-byte header comes back 14 bytes shorter, e.g. 1054 bytes become 1040.
        byte[] dataonly = new byte[bytes.length - 14];

        System.arraycopy(bytes, 14, dataonly, 0, dataonly.length);

        return dataonly;
    }

    /**
     * A null source yields -1 rather than 0, so "no source" and "empty stream" can be told apart.
     * The stream is consumed and closed.
     */
    public static int countStreamBytes(ImageSource2 source) throws IOException {
        // Counts by summing what each read into a 4096-byte buffer returns while available()
        // reports more data, so a stream whose available() is 0 at the start counts as 0.
        if (source != null) {
            int length = 0;
            InputStream in = source.openStream();

            byte[] buffer = new byte[4096];

            while (in.available() > 0) {
                length += in.read(buffer);
            }
            in.close();

            return length;
        } else {
            return -1;
        }
    }

    /**
     * Chooses the blip type from the image's MIME type via mimeToImageType, copies the stream into
     * memory in 1024-byte chunks while available() reports more, closes the stream and hands the
     * bytes to the factory. An unrecognized MIME type still loads, with type 0x1.
     */
    public static BlipFactory loadImage(ImageSource2 image) throws IOException {
        byte type = mimeToImageType(image.getMimeType());
        BlipFactory blipFactory = BlipFactory.create(type);

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = image.openStream();

        byte buffer[] = new byte[1024];
        int length = 0;

        while (in.available() > 0) {
            length = in.read(buffer);
            // Writes only the count read actually returned, so a short final chunk adds no
            // leftover bytes from an earlier pass.
            out.write(buffer, 0, length);
        }

        in.close();

        // setData receives the complete byte array, built after the stream has been closed.
        blipFactory.setData(out.toByteArray());

        return blipFactory;
    }

    /**
     * Maps a numeric shape type to one of three path classes through explicit lists: the first
     * list gives Rectangle, a second short list gives Circle, and every other value, negatives
     * included, gives Shape.
     */
    public static PathShape classifyShapeType(short dp) {
        switch (dp) {
        case 0: case 1: case 2: case 6: case 13: case 23:
        case 41: case 42: case 43: case 44: case 45: case 46:
        case 47: case 48: case 49: case 50: case 51: case 52:
        case 53: case 54: case 55: case 57:
        case 61: case 62: case 63: case 64:
        case 66: case 67: case 68: case 69: case 70:
        case 73: case 76: case 77: case 78: case 79: case 80:
        case 81: case 82: case 84: case 87: case 88: case 89:
        case 90: case 91: case 93: case 94: case 95:
        case 97: case 98: case 99: case 100: case 101: case 102:
        case 103: case 104: case 105: case 106: case 107: case 108:
        case 109: case 112: case 113: case 114: case 115:
        case 122: case 125: case 131: case 134:
        case 178: case 179: case 180: case 181: case 182: case 183:
        case 184: case 185: case 186: case 188:
            return PathShape.Rectangle;

        // circle and ellipse
        case 3: case 96: case 120: case 123: case 124:
            // Java rejects duplicate case labels, so no value can appear in both lists and their
            // order does not matter.
            return PathShape.Circle;

        default:
            return PathShape.Shape;
        }
    }

    /**
     * Cache for layoutTypeOrdinalMap; null until the first call builds it.
     */
    private static int[] layoutTypeOrdinals;

    /**
     * On the first call builds a table indexed by DiagramType ordinal that holds a fixed number
     * from 1 to 9 for each of the nine named constants, then returns the same array on later
     * calls. Each assignment has its own try, so a NoSuchFieldError for one constant leaves only
     * that slot at 0; constants not named here also read 0. The cached array itself is returned,
     * so writes to it change later results.
     */
    public static int[] layoutTypeOrdinalMap() {
        if (layoutTypeOrdinals != null) {
            return layoutTypeOrdinals;
        }
        // Sized by values().length, so every ordinal, including any the table does not name, has a
        // slot.
        final int[] table = new int[DiagramType.values().length];
        try {
            // Each constant's number is a fixed literal, so reordering DiagramType changes
            // ordinals but not the number returned for a given constant.
            table[DiagramType.Bullseye.ordinal()] = 7;
        } catch (final NoSuchFieldError e) {
        }
        try {
            table[DiagramType.Canvas.ordinal()] = 1;
        } catch (final NoSuchFieldError e) {
        }
        try {
            table[DiagramType.Cycle.ordinal()] = 4;
        } catch (final NoSuchFieldError e) {
        }
        try {
            table[DiagramType.InlineImage.ordinal()] = 8;
        } catch (final NoSuchFieldError e) {
        }
        try {
            table[DiagramType.Nil.ordinal()] = 9;
        } catch (final NoSuchFieldError e) {
        }
        try {
            table[DiagramType.Orgchart.ordinal()] = 2;
        } catch (final NoSuchFieldError e) {
        }
        try {
            table[DiagramType.Radial.ordinal()] = 3;
        } catch (final NoSuchFieldError e) {
        }
        try {
            table[DiagramType.Stacked.ordinal()] = 5;
        } catch (final NoSuchFieldError e) {
        }
        try {
            table[DiagramType.Venn.ordinal()] = 6;
        } catch (final NoSuchFieldError e) {
        }
        // Stored only after the table is complete; concurrent first calls may each build a table,
        // and the tables have equal contents.
        layoutTypeOrdinals = table;
        return table;
    }

    private static int[] compoundLineOrdinals;

    /**
     * The same lazy pattern for CompoundLineType, used by toLineStyle: SINGLE_LINE 1, DOUBLE_LINES
     * 2, THICK_THIN_LINES 3, THIN_THICK_LINES 4 and THIN_THICK_THIN_LINES 5, matching the case
     * labels there.
     */
    private static int[] compoundLineOrdinalMap() {
        if (compoundLineOrdinals != null) {
            return compoundLineOrdinals;
        }
        final int[] map = new int[CompoundLineType.values().length];

        try {
            // The try blocks are not in number order; only the pairing of each constant with its
            // number matters.
            map[CompoundLineType.DOUBLE_LINES.ordinal()] = 2;
        } catch (final NoSuchFieldError localNoSuchFieldError1) {
        }
        try {
            map[CompoundLineType.SINGLE_LINE.ordinal()] = 1;
        } catch (final NoSuchFieldError localNoSuchFieldError2) {
        }
        try {
            map[CompoundLineType.THICK_THIN_LINES.ordinal()] = 3;
        } catch (final NoSuchFieldError localNoSuchFieldError3) {
        }
        try {
            map[CompoundLineType.THIN_THICK_LINES.ordinal()] = 4;
        } catch (final NoSuchFieldError localNoSuchFieldError4) {
        }
        try {
            map[CompoundLineType.THIN_THICK_THIN_LINES.ordinal()] = 5;
        } catch (final NoSuchFieldError localNoSuchFieldError5) {
        }

        // Later calls return this same array without rebuilding it.
        compoundLineOrdinals = map;
        return map;
    }

}
