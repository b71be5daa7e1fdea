/*
 * Static helpers that translate between integer codes and the drawing enums, do color and 16.16
 * fixed-point arithmetic on property values, and write picture data. writePicture and
 * writeShapePicture build a header with createPictureHeader and seek the drawing writer's output
 * stream to its end. They record that position as the offset, write the blip through
 * writeBlipData, store offset and size on the header, and add it to listWriter, returning the
 * index that call gives. writeBlipData uses writeBlipSize when isPlaceableWmf accepts type-3 data
 * and writeBlipBody otherwise.
 */
package com.lanrobex.shapes;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public final class ShapeSerializer extends PresetShapeUtils {

    /**
     * Maps a code to a WrapSide. Unknown values are mapped to Both.
     *
     * @param wrapSideCode 32-bit integer that corresponds to a WrapSide.
     * @return WrapSide enum
     */
    public static WrapSide wrapSideFromCode(int wrapSideCode) {
        WrapSide ws;
        if (WrapSide.Both.getCode() == wrapSideCode) {
            ws = WrapSide.Both;
        } else if (WrapSide.Left.getCode() == wrapSideCode) {
            ws = WrapSide.Left;
        } else if (WrapSide.Right.getCode() == wrapSideCode) {
            ws = WrapSide.Right;
        } else if (WrapSide.Largest.getCode() == wrapSideCode) {
            ws = WrapSide.Largest;
        } else {
            ws = WrapSide.Both;
        }
        return ws;
    }

    /**
     * Maps a code to a HorizontalAlignment2. Unknown values are mapped to
     * Absolute.
     *
     * @param code 32-bit integer that corresponds to a HorizontalAlignment2.
     * @return HorizontalAlignment2 enum
     */
    public static HorizontalAlignment2 horizontalAnchorFromCode(int code) {
        HorizontalAlignment2 anchor;
        if (HorizontalAlignment2.Absolute.getCode() == code) {
            anchor = HorizontalAlignment2.Absolute;
        } else if (HorizontalAlignment2.Left.getCode() == code) {
            anchor = HorizontalAlignment2.Left;
        } else if (HorizontalAlignment2.Center.getCode() == code) {
            anchor = HorizontalAlignment2.Center;
        } else if (HorizontalAlignment2.Right.getCode() == code) {
            anchor = HorizontalAlignment2.Right;
        } else if (HorizontalAlignment2.Inside.getCode() == code) {
            anchor = HorizontalAlignment2.Inside;
        } else if (HorizontalAlignment2.Outside.getCode() == code) {
            anchor = HorizontalAlignment2.Outside;
        } else {
            anchor = HorizontalAlignment2.Absolute;
        }
        return anchor;
    }

    /**
     * Maps a code to a VerticalAlignType. Unknown values are mapped to
     * Absolute.
     *
     * @param code 32-bit integer that corresponds to a VerticalAlignType.
     * @return VerticalAlignType enum
     */
    public static VerticalAlignType verticalAnchorFromCode(int code) {
        VerticalAlignType anchor;
        if (VerticalAlignType.Absolute.getCode() == code) {
            anchor = VerticalAlignType.Absolute;
        } else if (VerticalAlignType.Top.getCode() == code) {
            anchor = VerticalAlignType.Top;
        } else if (VerticalAlignType.Center.getCode() == code) {
            anchor = VerticalAlignType.Center;
        } else if (VerticalAlignType.Bottom.getCode() == code) {
            anchor = VerticalAlignType.Bottom;
        } else if (VerticalAlignType.Inside.getCode() == code) {
            anchor = VerticalAlignType.Inside;
        } else if (VerticalAlignType.Outside.getCode() == code) {
            anchor = VerticalAlignType.Outside;
        } else {
            anchor = VerticalAlignType.Absolute;
        }
        return anchor;
    }

    /**
     * Maps a code to a HorizontalRelativeTo. Unknown values are mapped to
     * Column.
     *
     * @param relative 32-bit integer that corresponds to a
     *                 HorizontalRelativeTo. Legal values are in [0-3]
     * @return HorizontalRelativeTo enum
     */
    public static HorizontalRelativeTo horizontalRelativeFromCode(
            final int relative) {
        // Every branch overwrites this initial value. A round trip through
        // horizontalRelativeToCode returns codes 0 to 3 unchanged, but an out-of-range code such
        // as 7 becomes Column and comes back as 2.
        HorizontalRelativeTo h0 = HorizontalRelativeTo.Margin;
        if (relative == 0) {
            h0 = HorizontalRelativeTo.Margin;
        } else if (1 == relative) {
            h0 = HorizontalRelativeTo.Page;
        } else if (2 == relative) {
            h0 = HorizontalRelativeTo.Column;
        } else if (3 == relative) {
            h0 = HorizontalRelativeTo.Character;
        } else {
            h0 = HorizontalRelativeTo.Column;
        }
        return h0;
    }

    /**
     * Inverse of <code>horizontalRelativeFromCode</code>. Unknown values are
     * mapped to Page.
     *
     * @param relativeTo HorizontalRelativeTo object
     * @return Corresponding 32-bit integer in [0-3]
     */
    public static int horizontalRelativeToCode(
            final HorizontalRelativeTo relativeTo) {
        int code = 0;
        // A null argument matches none of the == tests and falls to the last branch, giving 1.
        if (HorizontalRelativeTo.Margin == relativeTo) {
            code = 0;
        } else if (HorizontalRelativeTo.Page == relativeTo) {
            code = 1;
        } else if (HorizontalRelativeTo.Column == relativeTo) {
            code = 2;
        } else if (HorizontalRelativeTo.Character == relativeTo) {
            code = 3;
        } else {
            // Unknown values are mapped to Page!
            code = 1;
        }
        return code;
    }

    /**
     * Maps a code to a VerticalRelativeTo. Unknown values are mapped to
     * Paragraph.
     *
     * @param relativePt 32-bit integer that corresponds to a
     *                   VerticalRelativeTo. Legal values are in [0-3]
     * @return Corresponding <code>VerticalRelativeTo</code> enumeration
     */
    public static VerticalRelativeTo verticalRelativeFromCode(
            final int relativePt) {
        // Negative codes and codes above 3 become Paragraph, so -1 comes back from
        // verticalRelativeToCode as 2 rather than -1.
        VerticalRelativeTo v0 = VerticalRelativeTo.Margin;
        if (relativePt == 0) {
            v0 = VerticalRelativeTo.Margin;
        } else if (1 == relativePt) {
            v0 = VerticalRelativeTo.Page;
        } else if (2 == relativePt) {
            v0 = VerticalRelativeTo.Paragraph;
        } else if (3 == relativePt) {
            v0 = VerticalRelativeTo.Line;
        } else {
            v0 = VerticalRelativeTo.Paragraph;
        }
        return v0;
    }

    /**
     * Inverse of <code>verticalRelativeFromCode</code>. Unknown values are
     * mapped to Page.
     *
     * @param relativeTo VerticalRelativeTo object
     * @return Corresponding 32-bit integer in [0-3]
     */
    public static int verticalRelativeToCode(
            final VerticalRelativeTo relativeTo) {
        int code = 0;
        // As in the horizontal version, a null argument reaches the last branch and gives 1, the
        // Page code.
        if (VerticalRelativeTo.Margin == relativeTo) {
            code = 0;
        } else if (VerticalRelativeTo.Page == relativeTo) {
            code = 1;
        } else if (VerticalRelativeTo.Paragraph == relativeTo) {
            code = 2;
        } else if (VerticalRelativeTo.Line == relativeTo) {
            code = 3;
        } else {
            code = 1;
        }
        return code;
    }

    /**
     * Maps NONE through ARROW to 0 through 5 in the listed order, and any other constant to 0. A
     * null from getValue makes the switch throw NullPointerException.
     */
    public static int arrowTypeCode(final EnumProperty<ArrowProperties.ArrowType> type) {
        int arrowType = 0;
        switch (type.getValue()) {
            case NONE:
                arrowType = 0;
                break;

            case TRIANGLE:
                arrowType = 1;
                break;

            case STEALTH:
                arrowType = 2;
                break;

            case DIAMOND:
                arrowType = 3;
                break;

            case OVAL:
                arrowType = 4;
                break;

            case ARROW:
                arrowType = 5;
                break;

            default:
                arrowType = 0;
                break;
        }
        return arrowType;
    }

    /**
     * Small, Medium and Large give 0, 1 and 2; any other constant gives 0.
     */
    public static int arrowLengthCode(final EnumProperty<ArrowProperties.ArrowWidthSize> length) {
        int arrowLength = 0;
        switch (length.getValue()) {
            case Small:
                arrowLength = 0;
                break;

            case Medium:
                arrowLength = 1;
                break;

            case Large:
                arrowLength = 2;
                break;

            default:
                arrowLength = 0;
                break;
        }
        return arrowLength;
    }

    /**
     * Uses the same 0, 1, 2 mapping as arrowLengthCode, again with 0 for any other constant.
     */
    public static int arrowWidthCode(final EnumProperty<ArrowProperties.ArrowLengthSize> width) {
        int arrowWidth;

        switch (width.getValue()) {
            case Small:
                arrowWidth = 0;
                break;

            case Medium:
                arrowWidth = 1;
                break;

            case Large:
                arrowWidth = 2;
                break;

            default:
                arrowWidth = 0;
                break;
        }
        return arrowWidth;
    }

    /**
     * Builds a new list on every call, so a caller can change it without affecting others. A
     * lock's position is its ordinal, from noAdjustHandles at 0 to noResize at 12, 13 entries in
     * all.
     */
    public static List<ShapeLock> compoundLineOrdinalMap() {
        final List<ShapeLock> m = new ArrayList<ShapeLock>();
        m.add(ShapeLock.noAdjustHandles);
        m.add(ShapeLock.noChangeArrowheads);
        m.add(ShapeLock.noChangeAspect);
        m.add(ShapeLock.noChangeShapeType);
        m.add(ShapeLock.noEditPoints);
        m.add(ShapeLock.noGroup);
        m.add(ShapeLock.noUnGroup);
        m.add(ShapeLock.noMove);
        m.add(ShapeLock.noRotation);
        m.add(ShapeLock.noSelection);
        m.add(ShapeLock.noTextEdit);
        m.add(ShapeLock.noCrop);
        m.add(ShapeLock.noResize);
        return m;
    }

    /**
     * Reverses the channel order of a color and makes it opaque (alpha=255).
     *
     * @param argb source color
     * @return opaque color with reversed channels
     */
    public static ColorEntry toOpaqueColor(final int argb) {
        // The source is read with the false flag. Its blue, green and red getters are then passed
        // in that order, with 255 last, to the four-argument constructor.
        final ColorEntry src = new ColorEntry(argb, false);
        return new ColorEntry(src.getBlue(), src.getGreen(), src.getRed(), 255);
    }

    /**
     * Calculate a blended sRGB color.
     *
     * @param srgb      opaque RGB color
     * @param argbBlend ARGB blend color
     * @return sRGB result color
     */
    public static int blendColor(final int srgb, final int argbBlend) {
        // Stays -1 when none of the three branches below matches.
        int dest = -1;
        ColorEntry src = new ColorEntry(srgb, false);
        int r0 = src.getRed();
        int g0 = src.getGreen();
        int b0 = src.getBlue();
        int r2 = 0;
        int g2 = 0;
        int b2 = 0;
        // The blend argument passes through toOpaqueColor, so g3 selects the operation and b3
        // gives the amount from its reversed channels.
        final ColorEntry dst = toOpaqueColor(argbBlend);
        int r3 = dst.getRed();
        int g3 = dst.getGreen();
        int b3 = dst.getBlue();

        if (g3 == 0 && b3 == 255) {
            // Nothing to blend: keep the source color.
            dest = srgb;
        } else if (g3 == 1) {
            // darken
            float factor = b3 / 256.0F;
            // Each channel is scaled by b3/256: a b3 of 128 turns a red of 200 into 100, and even
            // 255 turns 200 into 199.
            r2 = Math.round(r0 * factor);
            g2 = Math.round(g0 * factor);
            b2 = Math.round(b0 * factor);

            src = new ColorEntry(r2, g2, b2, 255);
            dest = src.value;
        } else if (g3 == 2) {
            // Lighten
            float factor = b3 / 256.0F;

            // Lightening scales the distance to 255 instead. With b3 at 128, a red of 100 has
            // distance 155, which becomes round(77.5) = 78, giving 255 - 78 = 177.
            int r0I = 255 - r0;
            int g0I = 255 - g0;
            int b0I = 255 - b0;

            r2 = Math.round(r0I * factor);
            g2 = Math.round(g0I * factor);
            b2 = Math.round(b0I * factor);

            src = new ColorEntry(255 - r2, 255 - g2, 255 - b2, 255);
            dest = src.value;
        }

        return dest;
    }

    public static int getFixedPercent(final PropertyTableRecord opt,
                                      final short propID) {
        // Reads a 16.16 fraction and returns it in thousandths of a percent, truncated: 32768
        // gives 50000 and 65536 gives 100000. A missing property, or a value outside 0 to 65536,
        // yields 100000.
        int result = 100000;
        final NumberProperty prop = opt.getProperty(propID);
        if ((prop != null) && (prop.getValue() >= 0) && (prop.getValue() <= 65536)) {
            result = (int) (((double) prop.getValue() / 65536) * (double) 1000 * 100);
        }
        return result;
    }

    /*
     * Resolves an RGB color and its alpha (in thousandths of a percent) for
     * the given shape kind.
     */
    public static int[] getGroupChildBounds(final Color3 value,
                                            final ShapeKind shapeType) {

        // Returns null when value is not an RgbColor, and also when modifiers exist but shapeType
        // is neither DocShape nor DocxShape. Otherwise element 0 is the color rebuilt from its
        // blue, green and red getters in that order, and element 1 is the alpha in thousandths of
        // a percent.
        int[] result = null;

        if (Color3.RgbColor.class.isInstance(value)) {

            final Color3.RgbColor castColor = (Color3.RgbColor) value;
            final List<?> list = castColor
                    .getModifiers();
            final int colorRGB = castColor.getValue();
            final ColorEntry color = new ColorEntry(colorRGB, true);

            if ((list != null) && (list.size() > 0)) {

                GammaColorValue obj = null;

                if (ShapeKind.DocShape == shapeType) {

                    // For DocShape only the first OpacityEffect counts, and its alpha is used as
                    // is; a list without one leaves the result null. Every modifier is cast to
                    // GammaColorValue before its type is checked.
                    for (int i = 0; i < list.size(); i++) {

                        obj = (GammaColorValue) list.get(i);

                        if (OpacityEffect.class.isInstance(obj)) {

                            final OpacityEffect castOpacity = (OpacityEffect) obj;

                            final int alpha = castOpacity.getAlpha();

                            final ColorEntry col = new ColorEntry(
                                    color.getBlue(), color.getGreen(),
                                    color.getRed());

                            result = new int[2];
                            result[0] = col.value;
                            result[1] = alpha;

                            break;
                        }
                    }
                } else if (ShapeKind.DocxShape == shapeType) {

                    boolean alphaFound = false;
                    int col = colorRGB;

                    result = new int[2];

                    // For DocxShape the tint and brightness filters act on the unswapped color in
                    // list order, each feeding the next. A later OpacityEffect overwrites an
                    // earlier alpha, and the channel swap happens once after the loop.
                    for (int i = 0; i < list.size(); i++) {

                        obj = (GammaColorValue) list.get(i);

                        if (OpacityEffect.class.isInstance(obj)) {

                            final OpacityEffect opacity = (OpacityEffect) obj;

                            final int alpha = opacity.getAlpha();
                            alphaFound = true;
                            result[1] = alpha;

                        } else if (InvertTintFilter.class.isInstance(obj)) {

                            final InvertTintFilter tintFilter = (InvertTintFilter) obj;
                            col = tintFilter.convertComponent(col);

                        } else if (BrightnessFilter.class.isInstance(obj)) {

                            final BrightnessFilter brightFilter = (BrightnessFilter) obj;
                            col = brightFilter.convertComponent(col);
                        }
                    }

                    final ColorEntry newColor = new ColorEntry(
                            col, true);

                    final ColorEntry colorFinal = new ColorEntry(
                            newColor.getBlue(), newColor.getGreen(),
                            newColor.getRed());
                    result[0] = colorFinal.value;

                    if (!alphaFound) {
                        result[1] = 100000;
                    }
                }
            } else {

                // Without modifiers the color is only channel-swapped and gets alpha 100000.
                final ColorEntry col = new ColorEntry(color.getBlue(),
                        color.getGreen(), color.getRed());

                result = new int[2];
                result[0] = col.value;
                result[1] = 100000;
            }
        }
        return result;
    }

    /**
     * Converts an integer from [0-100000] to a fixed point fraction. If the
     * input falls outside of the range, 1.0 is used.
     *
     * @param percent A percentage expressed in thousandths of a percent, in
     *                [0-100000]
     * @return Equivalent 16.16 fixed-point fraction.
     */
    public static int toFixedFraction(final int percent) {

        // Rounds up, so 50000 gives 32768 and 1 gives 1 rather than 0. The round trip with
        // getFixedPercent is not exact: 33333 becomes 21846, which reads back as 33334.
        int result = 65536;

        if ((percent >= 0) && (percent <= 100000)) {
            result = (int) Math.ceil(((double) percent * 65536D)
                    / (double) 100000);
        }
        return result;
    }

    public static int getRotationDegrees(final PropertyTableRecord properties) {
        final NumberProperty nval = properties
                .getProperty((short) 395);
        // Property 395 holds a 16.16 angle, and a missing property counts as 0. Integer division
        // drops the fraction before the modulo, so 450 * 65536 becomes 90, while a negative angle
        // keeps its sign, so -90 stays -90.
        final int rotationNum = (nval == null) ? 0 : nval.getValue();
        final int rotationDegrees = toDrawingAngle((rotationNum / 65536) % 360);
        return rotationDegrees;
    }

    public static double getScaleRatio(final PropertyTableRecord properties) {
        final NumberProperty prop = (NumberProperty) properties
                .getProperty((short) 4);
        // Property 4 is read as a 16.16 value, with a missing property counting as 0, so 98304
        // becomes 1.5 before normalizeAngle is applied.
        final double fixedPercent = (prop == null) ? 0 : prop.getValue();
        final double ratio = fixedPercent / 65536.;
        return normalizeAngle(ratio);
    }

    public static int toFixedPoint(double d) {
        // Rounds to the nearest 1/65536: 1.5 gives 98304 and -0.25 gives -16384.
        return (int) Math.round(d * 65536);
    }

    public static PictureRecord createPictureHeader(final ImageSource2 img) {
        final byte imgType = mimeToImageType(img.getMimeType());

        final PictureRecord imgRec = new PictureRecord(imgType);
        // Types 2, 3 and 4 get a fixed primary/fallback pair (2 with 4, or 3 with 4); any other
        // type uses itself for both.
        if (2 == imgType) {
            imgRec.setPrimaryType((byte) 2);
            imgRec.setFallbackType((byte) 4);
        } else if ((3 == imgType)
                || (4 == imgType)) {
            imgRec.setPrimaryType((byte) 3);
            imgRec.setFallbackType((byte) 4);
        } else {
            imgRec.setPrimaryType(imgType);
            imgRec.setFallbackType(imgType);
        }

        // Each header gets 16 fresh random id bytes, which the callers pass on to writeBlipData.
        // Offset and size are left for the caller to set.
        final byte[] uid = new byte[16];
        fillRandomUuid(uid);
        imgRec.setUid(uid);
        imgRec.setTag((short) 0x00FF);
        imgRec.setReferenceCount(1);
        return imgRec;

    }

    public static int writePicture(final FillPattern pat,
                                   final DrawingWriter writer)
            throws IOException {
        final DibImageSource dibSource = new DibImageSource(pat);
        final BlipWrapper bw = new BlipWrapper(dibSource);
        final PictureRecord imgRec = createPictureHeader(bw);
        // Seeking to the end first makes the recorded offset the position where this blip's bytes
        // begin, after everything already written.
        writer.outputStream.seek(LittleEndianOutput.SeekOrigin.end, 0);
        final int offset = (int) writer.outputStream.position;
        final int uSize = writeBlipData(bw, writer.outputStream,
                imgRec.getUid());
        imgRec.setOffset(offset);
        imgRec.setSize(uSize);
        final int shapeIndex = writer.listWriter.addChild(imgRec);
        return shapeIndex;
    }

    public static int writeShapePicture(final int bufid,
                                        final DrawingWriter writer)
            throws IOException {
        // Stays -1 when bufid finds no image; then nothing is written and no header is added.
        int shapeIndex = -1;
        final ImageSource2 img = writer.documentModel.getObject(bufid);
        if (img != null) {
            final PictureRecord imgRec = createPictureHeader(img);
            // The image is cast to BlipWrapper, and its wrapped source picks the path. An embedded
            // image copies itself into the stream, a zip source goes through writeBlipData, and
            // any other source gets a header added whose offset and size are not set here.
            final BlipWrapper w = (BlipWrapper) img;
            final ImageSource2 source = w.getSource();
            if (EmbeddedImage.class.isInstance(source)) {
                writer.outputStream.seek(LittleEndianOutput.SeekOrigin.end, 0);
                final int offset = (int) writer.outputStream.position;
                final EmbeddedImage embedded = (EmbeddedImage) source;
                final EmbeddedImage duplicated = embedded
                        .duplicate(writer.outputStream);
                final int uSize = duplicated.delegate.getSize();
                imgRec.setOffset(offset);
                imgRec.setSize(uSize);
            } else if (ZipPictureSource.class.isInstance(source)) {
                writer.outputStream.seek(LittleEndianOutput.SeekOrigin.end, 0);
                final int offset = (int) writer.outputStream.position;
                final int uSize = writeBlipData((ZipPictureSource) source,
                        writer.outputStream, imgRec.getUid());
                imgRec.setOffset(offset);
                imgRec.setSize(uSize);
            }
            shapeIndex = writer.listWriter.addChild(imgRec);
        }
        return shapeIndex;
    }

    private static int writeBlipData(final ImageSource2 img,
                                     final LittleEndianOutput stream, final byte[] uid)
            throws IOException {
        // Only type 3 is probed, on its own stream that is closed in finally, so the later write
        // opens a fresh stream from the start.
        final int typeCode = mimeToImageType(img.getMimeType());
        int streamSize = 0;
        boolean placeable = false;
        if (3 == typeCode) {
            final InputStream probe = img.openStream();
            try {
                placeable = isPlaceableWmf(probe);
            } finally {
                probe.close();
            }
        }
        if (placeable) {
            streamSize = writeBlipSize(img, stream);
        } else {
            streamSize = writeBlipBody(img, stream, uid);
        }
        return streamSize;
    }

    private static int writeBlipBody(final ImageSource2 img,
                                     final LittleEndianOutput stream, final byte[] uid)
            throws IOException {
        // Locking on the stream keeps each blip's header and body together against other writers
        // that lock the same stream.
        synchronized (stream) {
            int streamSize = 0;
            final byte typeCode = mimeToImageType(img.getMimeType());
            // The image size is counted before anything is written; for BMP data it is reduced by
            // 14 below to match the stripped body.
            int imageSize = countStreamBytes(img);
            switch (typeCode) {
                case 2:
                case 3:
                case 4:
                    // Types 2 to 4 write two 2-byte values, a 4-byte value equal to the bytes that
                    // follow, the 16-byte uid and 34 more bytes (eight ints and two 0xfe bytes),
                    // 58 in all. For a 1000-byte image that value is 1000 + 16 + 34 = 1050.
                    if (2 == typeCode) {
                        stream.writeIntAsShort(0x3d40);
                    } else if (3 == typeCode) {
                        stream.writeIntAsShort(0x2160);
                    } else if (4 == typeCode) {
                        stream.writeIntAsShort(0x5420);
                    }
                    stream.writeIntAsShort(-4072 + typeCode); // 0xf01a - 0xf01c
                    stream.writeInt(imageSize + 16 + 34);
                    stream.writeBytes(uid);
                    stream.writeInt(imageSize);
                    stream.writeInt(0);
                    stream.writeInt(0);
                    stream.writeInt(200);
                    stream.writeInt(200);
                    stream.writeInt(2540000);
                    stream.writeInt(2540000);
                    stream.writeInt(imageSize);
                    stream.writeByte((byte) -2); // 0xfe
                    stream.writeByte((byte) -2); // 0xfe
                    streamSize += 58;
                    break;
                case 5:
                case 6:
                case 7:
                    // Types 5 to 7 write the same 8-byte lead, the uid and one 0xff byte, 25
                    // bytes, followed by a value of imageSize + 17. A 1000-byte BMP with a 14-byte
                    // file header counts as 986 and gets 1003.
                    if (5 == typeCode) {
                        stream.writeIntAsShort(0x46a0);
                    } else if (6 == typeCode) {
                        stream.writeIntAsShort(0x6e00);
                    } else if (7 == typeCode) {
                        stream.writeIntAsShort(0x7a80);
                        // remove header for bmp
                        final InputStream bmpProbe = img.openStream();
                        try {
                            if (isBmp(bmpProbe)) {
                                imageSize -= 14;
                            }
                        } finally {
                            bmpProbe.close();
                        }
                    }
                    stream.writeIntAsShort(-4072 + typeCode); // 0xf01d - 0xf01f
                    stream.writeInt(imageSize + 16 + 1);
                    stream.writeBytes(uid);
                    stream.writeByte((byte) -1); // 0xff
                    streamSize += 25;
                    break;
                // Any other type writes no header, so the result is only the body byte count.
                default:
                    break;
            }
            final InputStream inputStream = img.openStream();
            try {
                // BMP bodies go through stripBmpHeader. Every other type is copied in 1024-byte
                // chunks while available() reports bytes, with each read count added to the total.
                if (7 == typeCode) {
                    final byte[] buffer = stripBmpHeader(inputStream);
                    stream.writeBytes(buffer);
                    streamSize += buffer.length;
                } else {
                    final byte[] buf = new byte[1024];
                    int returnCode = 0;
                    while (inputStream.available() > 0) {
                        returnCode = inputStream.read(buf);
                        streamSize += returnCode;
                        stream.writeSlice(buf, 0, returnCode);
                    }
                }
            } finally {
                inputStream.close();
            }
            return streamSize;
        }
    }

    private static int writeBlipSize(final ImageSource2 img,
                                     final LittleEndianOutput stream) throws IOException {
        synchronized (stream) {
            final BlipFactory wrapper = PresetShapeUtils.loadImage(img);
            wrapper.writeTo(stream);
            // The reported size is 8 more than getBytes().length, so 500 bytes report 508.
            final int sqRectSize = 8 + wrapper.getBytes().length;
            return sqRectSize;
        }
    }
}
